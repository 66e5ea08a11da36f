package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The KeyInfoFactory interface creates KeyInfo objects
 * from their string representation.
 */
public interface KeyInfoFactory
{
  public static final String RCS_ID = "$Header: KeyInfoFactory.java 120.0 2005/05/07 09:44:03 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");

  /**
   * Must accept the strings produced by the matching KeyInfo.toString so keys survive a round trip
   * to the server.
   */
  public KeyInfo parseKey(String id);
}
