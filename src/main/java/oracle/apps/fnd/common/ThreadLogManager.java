/*
 * Hands this class's RCS header and package name to VersionInfo.recordClassVersion during static
 * initialization.
 */
package oracle.apps.fnd.common;

class ThreadLogManager
{
  public static final String RCS_ID = "$Header: ThreadLogManager.java 120.0 2005/05/07 09:29:31 appldev noship $" ;
   
  private static final String _self = ThreadLogManager.class.getName();
  /**
   * Cutting at the last dot turns oracle.apps.fnd.common.ThreadLogManager into
   * oracle.apps.fnd.common.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf("."))) ;
}
