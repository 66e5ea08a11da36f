package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

public class StringKeyInfo extends KeyInfo implements KeyInfoFactory
{
  public static final String RCS_ID = "$Header: StringKeyInfo.java 120.0 2005/05/07 09:44:08 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");

  private static KeyInfoFactory m_factory;
  protected String m_id;

  /**
   * Constructor
   */
  public StringKeyInfo(String id)
  {
    m_id = id;
  }

  /**
   * Returns a string containing a concise, human-readable
   * description of the key.
   *
   * @return a string representation of the key
   */
  public String toString()
  {
    return m_id;
  }

  /**
   * Returns the string id.
   */
  public String getID()
  {
    return m_id;
  }

  /**
   * Returns the hash code for this key
   */
  public int hashCode()
  {
    return m_id.hashCode();
  }

  /**
   * Compares this object to the specified object.
   * @param obj the Object to compare
   * @return true if the objects are the same; false otherwise.
   */
  public boolean equals(Object obj)
  {
    // Returns false for a null or non-StringKeyInfo argument, and throws NullPointerException when
    // this id is null.
    if(!(obj instanceof StringKeyInfo))
      return false;
    return m_id.equals(((StringKeyInfo)obj).m_id);
  }

  /**
   * Return the key corresponding to a given string.
   *
   * @param key a string representation of a key
   * @return a KeyInfo object corresponding to the given string
   */
  public KeyInfo parseKey(String key)
  {
    return new StringKeyInfo(key);
  }

  public static KeyInfoFactory getFactory()
  {
    // The shared factory is built from an empty id that only serves parseKey.
    if(m_factory == null)
      m_factory = new StringKeyInfo("");
    return m_factory;
  }
}
