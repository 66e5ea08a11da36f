/*
 * Declares an interface with no methods, holding only a header string registered with VersionInfo.
 */
package oracle.apps.fnd.metadata;

import oracle.apps.fnd.common.VersionInfo;

/*
 * Empty marker interface.
 */
public interface DatabaseClass
{
  public static final String RCS_ID = "$Header: DatabaseClass.java 120.3 2006/05/25 14:20:00 devone noship $";
  /**
   * Registration runs as a side effect of initializing this interface, under the package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.metadata");

}
