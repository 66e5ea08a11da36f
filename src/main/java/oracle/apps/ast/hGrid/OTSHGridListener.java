/*
 * Callback through which the grid table hands events to its owner; OTSHGridContainer implements it
 * and registers itself.
 */
package oracle.apps.ast.hGrid;

import oracle.apps.fnd.common.VersionInfo;

public interface OTSHGridListener 
{
	public static final String RCS_ID = "$Header: OTSHGridListener.java 120.0 2005/05/31 01:55:29 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
	public void processGridEvent(OTSHGridEvent gevent);
}
