/*
 * Extends Proxy with readSynch, which takes a request Item and a Dispatcher and returns an Item as
 * its result.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public interface SynchronousProxy extends Proxy{
  public static final String RCS_ID="$Header: SynchronousProxy.java 115.1 99/07/17 00:39:19 porting ship  $";
  public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion
		(RCS_ID, "oracle.apps.fnd.tcf");
  public Item readSynch(Item request, Dispatcher dispatcher);
}
