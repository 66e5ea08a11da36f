package oracle.oats.lbrowser.http;

import java.io.InputStream;

/**
 * The post-specific form of the body data source, with the same shape as IHttpDataStream.
 */
public interface IPostDataStream
{
  /**
   * These must stay equal to the tokens in IHttpDataStream, because both interfaces mark file
   * content the same way.
   */
  static final String STARTTOKEN = "{{_file_";
  static final String ENDTOKEN = "}}";

  /**
   * Returns the length of the post data stream in bytes.
   * 
   * @return The post data length
   */
  public long getPostDataLength();

  /**
   * Returns the entire contents of the data stream as a byte array. This can be
   * used in order to buffer the entire contents with lazy allocation.
   * 
   * @return A copy of the post data bytes
   */
  public byte[] getAllPostData();

  /**
   * Returns a portion of the data stream as a byte array.
   * 
   * @param offset
   *          - the offset that should be used in order to get the data within
   *          the data stream
   * @return A copy of the post data bytes
   */
  public byte[] getPostData(int offset);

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
