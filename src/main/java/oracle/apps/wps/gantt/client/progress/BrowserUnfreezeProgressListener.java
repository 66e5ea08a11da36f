/*
 * Holds only a revision header string, which is registered with VersionInfo when the class is
 * initialized; the class declares no methods.
 */
package oracle.apps.wps.gantt.client.progress;

import oracle.apps.fnd.common.VersionInfo;

public class BrowserUnfreezeProgressListener
{
  public static final String RCS_ID="$Header: BrowserUnfreezeProgressListener.java 120.0 2005/05/24 18:07:42 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.wps.gantt.client.progress" );
}
