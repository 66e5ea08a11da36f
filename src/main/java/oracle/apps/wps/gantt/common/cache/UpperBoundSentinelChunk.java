/*
 * Has no fields or methods beyond its version header, which loading the class records through
 * VersionInfo under the package name.
 */
package oracle.apps.wps.gantt.common.cache;

import oracle.apps.fnd.common.VersionInfo;

public class UpperBoundSentinelChunk
{
  public static final String RCS_ID="$Header: UpperBoundSentinelChunk.java 120.0 2005/05/24 17:52:01 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.cache");

}
