package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObject;

/**
 * This interface is the minimum data stored for each object in the
 * browser.
 **/
public interface TreeBrowserObject extends
	LayoutObject, TreeBrowserObjectProperties {
	
	/** The source code control revision number */ 
    public final static String RCS_ID =
        "$Header: TreeBrowserObject.java 115.7 2002/11/24 00:15:02 builder ship $";

	static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

}
