/*
 * Row-level browser object for the job view that answers false to body mouse, body mouse-motion
 * and header mouse-motion events, and holds a browser manager, links to first and last child rows
 * after a collapse, an indentation flag and the JobViewRowControl for its row.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.graph.Graph;

public class JobViewRowObject
        extends MaterialBrowserObject
{
  public static final String RCS_ID =
  "$Header: JobViewRowObject.java 120.0 2005/05/24 17:39:52 appldev noship $";
    public JobViewRowObject(Graph graph, Object primaryKey, BrowserManagerImpl manager)
    {
        super(graph, primaryKey);
        browserManager = manager;
    }

    public boolean processBodyMouseEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attachPt)
    {
        return false;
    }

    public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attachPt)
    {
        return false;
    }

    public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attachPt)
    {
        return false;
    }

    /**
     * Package-private, and set only by the constructor in this class.
     */
    BrowserManagerImpl browserManager;
    public boolean indented;
    public JobViewRowObject firstChildAfterCollapse;
    public JobViewRowObject lastChildAfterCollapse;
    /**
     * Public, and also set and read through setRowControl and getRowControl.
     */
    public JobViewRowControl rc;

    
    public void setRowControl(JobViewRowControl rc)
    {
      this.rc = rc;
    }
    public JobViewRowControl getRowControl()
    {
      return rc;
    }
}
