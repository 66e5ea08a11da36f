package oracle.apps.wip.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

/**********************************************************************
 * Static utilities to read and write serializable objects from and to
 * <code>String</code>s.<br>
 * 
 */
public class Serialization
{
  public static final String RCS_ID =
    "$Header: Serialization.java 120.0 2005/05/25 08:28:45 appldev noship $";

  /**
   * Returns a serialized representation of the specified object as a 
   * <code>String</code>.
   * 
   * @param    object         object to translate 
   * @return                  serialized representation 
   * @exception               {@link IOException}
   */    
  public synchronized static String object2string(Object object) throws IOException
  {
    ostream.reset();
    ostream.writeObject(object);
    ostream.flush();
    return composer.getString();
  }
  
  
  /**
   * Returns the object represented by the specified serialized 
   * <code>String</code>.
   * 
   * @param    string         string to read 
   * @return                  object representation 
   * @exception               {@link OptionalDataException}
   * @exception               {@link ClassNotFoundException}
   * @exception               {@link IOException}
   */    
  public synchronized static Object string2object(String string) 
    throws OptionalDataException, ClassNotFoundException, IOException
  {
    decomposer.setString(string);
    return istream.readObject();
  }
  
  
  // Initialization
  
  static
  {
    try
    {
      Serialization.composer = new StringComposer();
      Serialization.ostream = new ObjectOutputStream(Serialization.composer);
      Serialization.ostream.writeObject(new Integer(1));
      Serialization.ostream.flush();
      Serialization.decomposer = new StringDecomposer();
      Serialization.decomposer.setString(Serialization.composer.getString());
      Serialization.istream = new ObjectInputStream(Serialization.decomposer);
      Serialization.istream.readObject();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      System.exit(1);
    }
  }
  
  
  // Members
  
  private static StringComposer composer;
  private static StringDecomposer decomposer;
  private static ObjectOutputStream ostream;
  private static ObjectInputStream istream;
}
