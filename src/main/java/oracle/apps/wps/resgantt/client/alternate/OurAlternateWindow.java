/*
 * Links the alternate resource window to the resource Gantt workbench. apply hands a job bar and
 * the chosen alternate to the workbench's automatic reschedule palette. jumpTo brings the
 * alternate resource's row into view; if that row is not visible yet, it first adds the resource
 * to the list and redraws once the load completes. While this window is open the workbench is
 * read-only with a read-only background, and closing restores both.
 */
package oracle.apps.wps.resgantt.client.alternate;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.alternate.AlternateWindow;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.AltResourceJobInfo;
import oracle.apps.wps.components.common.service.AlternateResourceRequest;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.graph.BarObject;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class OurAlternateWindow extends AlternateWindow
{
    public static final String RCS_ID = "$Header: OurAlternateWindow.java 120.0 2005/05/24 17:31:23 appldev noship $";
    /**
     * Job bar this window was opened for; apply schedules it and takes the palette's date from its
     * starting time.
     */
    protected  BarObject barObject;
    protected  ResourceWorkbench workbench;

/*=======================================================================
 * MEMBER FUNCTION:  OurAlternateWindow
 *=======================================================================*/
    public OurAlternateWindow(Workbench mainWindow, WindowType type,
                               boolean reizable, BarObject barObject,
                                AlternateResourceRequest request)
    {
       
        super(mainWindow, type, reizable, request);
        // The cast means the given Workbench must be a ResourceWorkbench, otherwise construction
        // fails with a ClassCastException.
        workbench = (ResourceWorkbench) mainWindow;
        this.barObject = barObject;
    }


/*=======================================================================
 * PUBLIC JAVA METHOD apply(AltResourceJobInfo info)
 *=======================================================================*/
    /**
     * Opens the automatic reschedule palette for the bar, set up to
     * assign the job to the given alternate resource.
     */
    public void apply(AltResourceJobInfo info)
    {
        Debug.println("Apply called with alt. info= "+ info,
                      1, workbench.getDebugMessageLevel());

        try
        {
            // The palette is opened before it is loaded with the bar, the alternate and the date;
            // any exception on this chain is only printed, so apply returns normally even if the
            // palette was not fully set up.
            workbench.getAutoScheduleWindow().getPaletteUI().openRegion();
            workbench.getAutoScheduleWindow().getPaletteUI().setScheduledObject(barObject);
            workbench.getAutoScheduleWindow().getPaletteUI().setAssignToAlternate(info);
            workbench.getAutoScheduleWindow().getPaletteUI().setDate(barObject.getStartingTime());
        } catch (Exception except) { except.printStackTrace();}
    }

/*=======================================================================
 * PUBLIC JAVA METHOD Jump To (AltResourceJobInfo info)
 *=======================================================================*/
    /**
     * This jumps to the alternate resource
     */
    public void jumpTo(AltResourceJobInfo info)
    {
        Debug.println("Jump called with alt. info= "+ info,
                      2, workbench.getDebugMessageLevel());
        workbench.getCacheSupport().getUser();

        Debug.println("-----------------------------------------------------------------");
        // Rows are matched by resource and department together, so the same resource in another
        // department counts as a different row.
        ResourcePrimaryKey resourcekey = new ResourcePrimaryKey(info.resourceID, info.departmentID);

        Debug.println("resourcekey: "+ resourcekey,
                      2, workbench.getDebugMessageLevel());
        try
        {
            ProgressImpl progress = new ProgressImpl(0);
            // Only currently visible rows are scanned; each is cast to ResourcePrimaryKey, and a
            // row of another key type throws, which the catch below logs.
            PrimaryKey[] rowsAttached = workbench.getTreeBrowser().getVisibleRows();
            boolean contains = false;
            for (int i=0; i< rowsAttached.length; i++)
            {
                if (((ResourcePrimaryKey)rowsAttached[i]).equals(resourcekey))
                {
                    contains =true;
                    break;
                }
            }

            if (!contains)
            {
                Debug.println("Adding new resource to list....",
                              2, workbench.getDebugMessageLevel());
                // The resource is added from the timeline's current starting time; the returned
                // Progress reports the load, which this method does not wait for.
                progress = (ProgressImpl) workbench.getPreference()
                                                   .addResourceToList(resourcekey, workbench.getTimelineManager().getStartingTime(), false);
                progress.addProgressListener(new ProgressListener()
                {
                    public void progressChanged(Progress p)
                    {
                        // Intermediate progress notifications are ignored; the graph is rebuilt
                        // only once the load reports completion.
                        if (p.isCompleted())
                        {
                            Debug.println("Progress completed.",
                                          2, workbench.getDebugMessageLevel());
                            workbench.getGraph().resetGraph();
                            // refresh the lot. we just don't know whats changed!
                            workbench.getBrowserManager().setStartingPoint(workbench.getGraph().getStartingPoint(workbench.getTreeBrowser().getVisibleRows(), null));
                            // The top offset is the row height plus 49 minus the timeline's
                            // preferred height; for example a row height of 20 and a timeline
                            // height of 40 give 29.
                            workbench.getBrowserManager().setStartingTop(workbench.getRowHeight () + (49 - workbench.getTimeline().getPreferredSize().height));
                            int value = workbench.getVerticalScrollbar().getValue();
                            // Re-applying the current scrollbar value and recalculating brings the
                            // browser in line with the rebuilt graph before the new row is shown.
                            workbench.getBrowserManager().scroll(value);
                            workbench.getBrowserManager().recalculate();
                            workbench.getTreeBrowser().showRow(resourcekey);
                        }
                    }
                });
            }
            else
            {
                // The row is already listed, so it is shown directly without reloading.
                workbench.getTreeBrowser().showRow(resourcekey);
            }
      }
      catch (Exception e)
      {
          // Any failure, including the cast above, is logged at level 0 and not rethrown.
          Debug.println("Exception happens in jumpTo "+ e,
                        0, workbench.getDebugMessageLevel());
      }
    }

    public void openRegion()
    {
        super.openRegion();
        // Opening this window locks the workbench against edits until close.
        workbench.setReadOnly(true);
        workbench.setReadonlyBackground(true);
    }

    public boolean close()
    {
        super.close();
        workbench.setReadOnly(false);
        workbench.setReadonlyBackground(false);
        // Always reports success, whatever super.close did.
        return true;
    }

}
