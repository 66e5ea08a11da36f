/*
 * Declares version constants for this package: a header string recorded through VersionInfo when
 * the interface initializes, major 11, minor 5, and a null tag.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.common.VersionInfo;

public interface Version 
{
  static final String RCS_ID = "$Header: Version.java 115.0 2005/08/25 19:40:45 devone noship $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public static final Integer  major  = new Integer (11);
  public static final Integer  minor  = new Integer (5);
  public static final String   tag    = null;
}
