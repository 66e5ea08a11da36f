package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The KeyInfo class defines how generic key objects
 * are used in a tree. Each key must be able to produce
 * a string version of itself, and compare itself to
 * other keys for both equality and uniqueness. Most
 * likely, each tree will have one class extending
 * this class. The string version of the key is
 * usually sent to a server, allowing the server to
 * identify the key.
 */
public abstract class KeyInfo
{
  /**
   * Recorded at load so the loaded revision can be reported.
   */
  public static final String RCS_ID = "$Header: KeyInfo.java 120.0 2005/05/07 09:44:02 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");


  /**
   * Returns a string containing a concise, human-readable
   * description of the key.
   *
   * @return a string representation of the key
   */
  public abstract String toString();
  /**
   * Subclasses must keep hashCode consistent with equals, since keys identify nodes and may be
   * used in hash tables.
   */
  public abstract int hashCode();
  public abstract boolean equals(Object o);
}
