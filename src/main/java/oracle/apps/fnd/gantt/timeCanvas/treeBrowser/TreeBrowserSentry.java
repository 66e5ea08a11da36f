package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;

/**
 * This interface is a sentry heading a thread of children within a
 * tree browser graph.
 **/
public interface TreeBrowserSentry extends LayoutSentry, TreeBrowserSentryProperties {
	
	/** The source code control revision number */ 
    public final static String RCS_ID =
        "$Header: TreeBrowserSentry.java 115.7 2002/11/24 00:15:18 builder ship $";

	static final boolean RCS_ID_RECORDED = 
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

}
