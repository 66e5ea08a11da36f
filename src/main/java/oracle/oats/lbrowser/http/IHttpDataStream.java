package oracle.oats.lbrowser.http;

import java.io.InputStream;

/**
 * A data source for an HTTP body that can be read whole, from an offset, or as a stream.
 */
public interface IHttpDataStream
{
  /**
   * The delimiters STARTTOKEN and ENDTOKEN hold the same text as in IPostDataStream, so markers
   * built with either interface match.
   */
  static final String STARTTOKEN = "{{_file_";
  static final String ENDTOKEN = "}}";

  /**
   * Returns the length of the post data stream in bytes.
   * 
   * @return The post data length
   */
  public long getHttpDataLength();

  /**
   * Returns the entire contents of the data stream as a byte array. This can be
   * used in order to buffer the entire contents with lazy allocation.
   * 
   * @return A copy of the post data bytes
   */
  public byte[] getAllHttpData();

  /**
   * Returns a portion of the data stream as a byte array.
   * 
   * @param offset
   *          - the offset that should be used in order to get the data
   *          within
   *          the data stream
   * @return A copy of the post data bytes
   */
  public byte[] getHttpData(int offset);

  /**
   * Returns a input stream interface for the data stream. This can be used when
   * a processor would prefer not to buffer the entire contents of the data
   * stream
   * in a single large byte array.
   * 
   * @return The post data input stream which should be closed after it is
   *         finished with
   */
  public InputStream getInputStream();
}
