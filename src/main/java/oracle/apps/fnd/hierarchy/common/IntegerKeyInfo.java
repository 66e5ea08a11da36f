package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Both a key holding an Integer and the factory that parses such keys from their string form.
 */
public class IntegerKeyInfo extends KeyInfo implements KeyInfoFactory
{
  public static final String RCS_ID = "$Header: IntegerKeyInfo.java 120.0 2005/05/07 09:44:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");

  private static KeyInfoFactory m_factory;
  protected Integer m_id;

  /**
   * Constructor
   */
  public IntegerKeyInfo(Integer id)
  {
    m_id = id;
  }

  public IntegerKeyInfo(String s)
  {
    // Throws NumberFormatException for a string that is not a decimal integer.
    m_id = Integer.valueOf(s);
  }

  /**
   * Returns a string containing a concise, human-readable
   * description of the key.
   *
   * @return a string representation of the key
   */
  public String toString()
  {
    return m_id.toString();
  }

  /**
   * Returns the integer id.
   */
  public Integer getID()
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
    // Returns false for a null or non-IntegerKeyInfo argument, and throws NullPointerException
    // when this id is null.
    if(!(obj instanceof IntegerKeyInfo))
      return false;
    return m_id.equals(((IntegerKeyInfo)obj).m_id);
  }

  /**
   * Return the key corresponding to a given string.
   *
   * @param key a string representation of a key
   * @return a KeyInfo object corresponding to the given string
   */
  public KeyInfo parseKey(String key)
  {
    Integer id = Integer.valueOf(key);
    return new IntegerKeyInfo(id);
  }

  /**
   * Lazily creates one shared factory; its -1 id only serves parseKey. The unsynchronized check
   * may build more than one under concurrent calls.
   */
  public static KeyInfoFactory getFactory()
  {
    if(m_factory == null)
      m_factory = new IntegerKeyInfo(new Integer(-1));
    return m_factory;
  }
}
