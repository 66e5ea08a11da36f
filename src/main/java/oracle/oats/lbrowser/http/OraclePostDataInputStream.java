/*
 * Streams a byte array of post data, putting the contents of a local file in place of a
 * {{_file_name}} token. The constructor finds the token, records its offsets and opens the named
 * file. read(byte[],int,int) then returns, in order, the bytes before the token, the file's bytes,
 * and the bytes after the token. close releases only the file stream.
 */
package oracle.oats.lbrowser.http;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class OraclePostDataInputStream extends InputStream
{
  private byte [] m_postData;
  private String m_postDataStr;
  /**
   * Offset in m_postData of the next byte to copy; it jumps past the token once the file is
   * exhausted.
   */
  private int m_index;
  private boolean m_tokenExists = false;
  /**
   * Byte offsets of the token in this instance's post data.
   */
  private int m_startIndex = -1;
  /**
   * Offset of the first '}' of the closing marker, so the token spans m_startIndex through
   * m_endIndex + 1.
   */
  private int m_endIndex  = -1;
  private FileInputStream m_fileInputStream;
  
  public OraclePostDataInputStream()
  {
    
  }
  
  public OraclePostDataInputStream(byte [] postData)
  {
    m_postData = postData;
    // ISO-8859-1 maps each byte to one char, so offsets found in this string equal byte offsets in
    // m_postData.
    m_postDataStr = new String(m_postData, StandardCharsets.ISO_8859_1);
    String fileName = parseFileName(m_postDataStr);
    if(fileName != null)
    {
      // Recovers the name's raw bytes and decodes them again with the platform default charset.
      fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1));
      m_startIndex = m_postDataStr.indexOf("{{_file_");
      m_endIndex = m_postDataStr.indexOf("}}", m_startIndex);
      m_tokenExists = true;
    }
    try
    {
      // If there is no token or the open fails, the exception is swallowed and m_fileInputStream
      // stays null; the error surfaces only when a read reaches the token.
      m_fileInputStream = new FileInputStream(fileName);
    }
    catch (Exception ex)
    {
      
    }
    m_index = 0;  
  }
  

  @Override
  public int read() throws IOException
  {
    // Not implemented
    return 0;
  }
  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {    
    int ret = 0;
    
    if (b == null)
    {
      throw new NullPointerException();
    }
    else if ((off < 0) || (off > b.length) || (len < 0) ||
        ((off + len) > b.length) || ((off + len) < 0))
    {
        throw new IndexOutOfBoundsException();
    }
    
    // Example: for "a={{_file_x}}&b" the token spans 2..12 and m_endIndex is 11; calls return
    // "a=", then file x's bytes, then "&b" from offset 13 once the file reports -1.
    if (m_tokenExists)
    {
      if (m_index < m_startIndex) 
      {
        // read first part up to start index
        ret = (len < (m_startIndex - m_index)) ? len : (m_startIndex - m_index);
        System.arraycopy(m_postData, m_index, b, off, ret);
        m_index+=ret;
      } 
      else if(m_index > m_endIndex) 
      {
        // read last part after end index
        ret = (len < (m_postData.length - m_index)) ? len : (m_postData.length - m_index);
        System.arraycopy(m_postData, m_index, b, off, ret);
        m_index+=ret;
      }
      else 
      {
        // read from file 
        if (m_fileInputStream == null)
        {
          throw new IOException("Cannot open the file named in the post data");
        }
        // m_index stays inside the token while file bytes are returned, so each later call comes
        // back here until the file ends.
        ret = m_fileInputStream.read(b, off, len);
        if (ret == -1) 
        {
          //end of reading 
          m_index = m_endIndex + "}}".length();
          ret = (len < (m_postData.length - m_index)) ? len : (m_postData.length - m_index);
          System.arraycopy(m_postData, m_index, b, off, ret);
          m_index+=ret;
        }
      }
    }
    else
    {
      ret = (len < (m_postData.length - m_index)) ? len : (m_postData.length - m_index);
      System.arraycopy(m_postData, m_index, b, off, ret);
      m_index+=ret;
    }
    // A zero-byte result is reported as end of stream, except for a call with len 0.
    if (ret == 0 && len > 0) 
    {
      ret = -1;
    }
    return ret;
  }
  
  @Override
  public void close() throws IOException
  {
    if (m_fileInputStream != null)
    {
      m_fileInputStream.close();
    }
  }
  
  //<post-field> . {{ _file_ filename }} ; 
  public static String parseFileName(String postData)
  {
    String fileName = null;
    int startIndex = postData.indexOf("{{_file_");
    if (startIndex != -1)
    {
      //token is present 
      int endIndex = postData.indexOf("}}", startIndex);
      if (endIndex != -1)
      {
        fileName = postData.substring(startIndex + "{{_file_".length(), endIndex);
      }
    }
    return fileName;
  }
}
