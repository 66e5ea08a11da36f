package oracle.apps.wip.util;

import java.io.IOException;
import java.io.InputStream;

/**********************************************************************
 * Converts a <code>String</code> to a stream of bytes for reading by
 * an <code>ObjectInputStream</code>.<br>
 * 
 */
public class StringDecomposer extends InputStream
{
  public static final String RCS_ID =
    "$Header: StringDecomposer.java 120.0 2005/05/25 08:16:24 appldev noship $";
    
  // InputStream methods
  
  public int available() throws IOException
  {
    return byteLength - bytePosition;
  }
  
  public synchronized void mark(int readAheadLimit)
  {
    markedPosition = bytePosition;
  }
  
  public boolean markSupported()
  {
    return true;
  }
  
  
  /**
   * Reads a byte from the string.
   * 
   * @return                the byte read, or -1 if EOF is reached
   * @exception             {@link IOException}
   */
  public int read() throws IOException
  {
    int retval;
    if (bytePosition == byteLength)
    {
      retval = -1;
    }
    else
    {
      retval = buffer.charAt(bytePosition++);
    }
    return retval;
  }
  
  public synchronized void reset()
  {
    bytePosition = markedPosition;
  }
   
  public long skip(long n)
  {
    bytePosition += (int)n;
    int overlap = bytePosition - byteLength;
    if (overlap > 0)
    {    
      n -= overlap;
      bytePosition = byteLength;
    }
    return n;
  }
  
  /** 
   * Sets the string to be decomposed from the input.
   * 
   * @param string            the string from which to read 
   */ 
  public void setString(String string)
  {
    buffer = string;
    bytePosition = 0;
    markedPosition = 0;
    byteLength = string.length();
  }
  
  
  /** Constructor. */
  public StringDecomposer()
  {
    setString("");
  }
  
  // Members
  
  private String buffer;
  private int bytePosition;
  private int byteLength;
  private int markedPosition;
}
