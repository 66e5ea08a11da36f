package oracle.apps.wip.util;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**********************************************************************
 * A flexible class for reading and writing object {@link Serializable}s
 * to and from <code>String</code>s. The class discards and regenerates
 * its streams once MAX_BYTES_PER_STREAM bytes have passed through them.
 * <br>
 * 
 */
public class SerializationEndpoint
{
  public static final String RCS_ID =
    "$Header: SerializationEndpoint.java 120.0 2005/05/25 07:26:55 appldev noship $";

  /**
   * Writes the specified serializable object and returns its representation
   * as a <code>String</code>.
   * 
   * @param    object         object to write
   * @return                  serialized representation of the object
   * @exception               any exceptions thrown in the process
   */
  public String write(Serializable object) throws Exception
  {
    if (composer == null)
    {
      composer = new StringComposer();
      ostream = new ObjectOutputStream(composer);
      nBytesSent = 0;
    }
    ostream.writeObject(object);
    ostream.flush();
    String retval = composer.getString();
    nBytesSent += retval.length()*2;
    if (nBytesSent >= MAX_BYTES_PER_STREAM)
    {
      composer = null;
      ostream = null;
    }
    return retval;
  }
  
  /**
   * Returns the object represented by the specified serialized 
   * <code>String</code>.
   * 
   * @param    string         string from which to read the object
   * @return                  the deserialized object
   * @exception               any exceptions thrown in the process
   */
  public Object read(String string) throws Exception
  {
    if (decomposer == null)
    {
      decomposer = new StringDecomposer();
      nBytesReceived = 0;
    }
    decomposer.setString(string);
    if (istream == null) istream = new ObjectInputStream(decomposer);
    Object retval = istream.readObject();
    nBytesReceived += string.length()*2;
    if (nBytesReceived >= MAX_BYTES_PER_STREAM)
    {
      decomposer = null;
      istream = null;
    }
    return retval;
  }
  
  // Members
  
  static final int MAX_BYTES_PER_STREAM = 50000;
  private StringComposer composer = null;
  private StringDecomposer decomposer = null;
  private ObjectOutputStream ostream = null;
  private ObjectInputStream istream = null;
  private int nBytesSent = 0;
  private int nBytesReceived = 0;
}
