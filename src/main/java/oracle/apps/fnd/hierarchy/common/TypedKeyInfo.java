package oracle.apps.fnd.hierarchy.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A KeyInfo and KeyInfoFactory implementation for keys
 * which consists of an integer ID and a type code
 */
public class TypedKeyInfo extends KeyInfo implements KeyInfoFactory
{
  public static final String RCS_ID = "$Header: TypedKeyInfo.java 120.0 2005/05/07 09:44:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");


  private static KeyInfoFactory m_factory;

  protected Integer m_id;
  protected int m_type;

  /**
   * Constructor
   */
  public TypedKeyInfo(Integer id, int type)
  {
    m_id = id;
    m_type = type;
  }

  /**
   * Throws NumberFormatException when the id string is not a decimal integer.
   */
  public TypedKeyInfo(String S, int type)
  {
    m_id = Integer.valueOf(S);
    m_type = type;
  }

  /**
   * Returns a string containing a concise, human-readable
   * description of the key.
   *
   * @return a string representation of the key
   */
  public String toString()
  {
    // Id and type separated by a backslash
    return m_id + "\\" + m_type;
  }

  /**
   * Returns the integer id.
   */
  public Integer getID()
  {
    return m_id;
  }

  public int getType()
  {
    return m_type;
  }

  /**
   * Returns the hash code for this key
   */
  public int hashCode()
  {
    // Hashes the id and type text, e.g. "42\7", which stays consistent with equals on both fields.
    return toString().hashCode();
  }

  /**
   * Compares this object to the specified object.
   * @param o the Object to compare
   * @return true if the objects are the same; false otherwise.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof TypedKeyInfo))
      return false;
    TypedKeyInfo key = (TypedKeyInfo) o;
    return (m_id.equals(key.m_id) && (m_type == key.m_type));
  }

  /**
   * Return the key corresponding to a given string.
   *
   * @param s a string representation of a key
   * @return a KeyInfo object corresponding to the given string
   */
  public KeyInfo parseKey(String s)
  {
    // Expects "id\type", e.g. "42\7"; a missing part throws NoSuchElementException and a
    // non-number throws NumberFormatException.
    StringTokenizer tokenizer=new StringTokenizer(s,"\\");
    Integer id = Integer.valueOf(tokenizer.nextToken());
    int type = Integer.parseInt(tokenizer.nextToken());
    return new TypedKeyInfo(id, type);
  }

  public static KeyInfoFactory getFactory()
  {
    // The shared factory's -1 id and type only serve parseKey.
    if(m_factory == null)
      m_factory = new TypedKeyInfo(new Integer(-1),-1);
    return m_factory;
  }
}
