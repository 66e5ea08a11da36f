package oracle.apps.wip.util;

import java.io.IOException;
import java.io.OutputStream;

/**********************************************************************
 * Builds a <code>String</code> from bytes in a stream.<br>
 * 
 */
public class StringComposer extends OutputStream
{
  public static final String RCS_ID =
    "$Header: StringComposer.java 120.0 2005/05/25 08:37:04 appldev noship $";
    
  /**
   * Appends the specified byte to the string
   * 
   * @param b                 byte to append 
   * @exception               {@link IOException}
   */
  // OutputStream method
  public void write(int b) throws IOException
  {
    buffer.append((char)(b & 0xff));
  }
 
 
  /** 
   * Clears and returns the current buffer contents as a <code>String</code>.
   * 
   * @return                  string representation of bytes written since 
   *                          the last call to this method
   */ 
  public String getString()
  {
    String retval = buffer.toString();
    buffer.setLength(0);
    return retval;
  }
  
  
  // Members
  
  private StringBuffer buffer = new StringBuffer();
}
