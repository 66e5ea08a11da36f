/*
 * Declares a browser object that acts both as a time-browser object and as a tree row, with a
 * settable UI panic flag and start and end time getters that may throw ReferenceException.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.promise.ReferenceException;

public interface CommonWPSObject extends TimeBrowserObject, TreeBrowserObject {
    public static final String RCS_ID = "$Header: CommonWPSObject.java 120.0 2005/05/24 17:29:24 appldev noship $";

    public void  setUIPanicState(boolean p);
    public boolean isUIPanicState();
    public long getStartingTimeNoBlock() throws ReferenceException;
    public long getEndingTimeNoBlock() throws ReferenceException;
}
