package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentryProperties;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface contains the properties which are used for children
 * within a graph for layout.
 **/
public interface TreeBrowserSentryProperties extends LayoutSentryProperties{

	/** The source code control revision number */ 
    public final static String RCS_ID =
        "$Header: TreeBrowserSentryProperties.java 115.7 2002/11/24 00:15:23 builder ship $";

	static final boolean RCS_ID_RECORDED = 
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

	/**
	 * Extra indent, in pixels, added to child labels beyond LABEL_INDENT during layout.
	 */
	public int getIndentation() throws ReferenceException;
	
}
