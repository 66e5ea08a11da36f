/*
 * Handles drags of job bars in the time browser by building one mover and two edge resizers, all
 * sharing the given executor and workbench. The mover shifts the bar container horizontally to the
 * position of the proposed start time. Both resizers set the bar width from the proposed duration
 * times the timeline scale, and the left one also shifts the bar so that its start follows the new
 * time. Before a resize starts, the resizer scans the operation bars inside the job container for
 * their earliest start and latest finish. It passes that span to the executor as the caption
 * element.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.util.Enumeration;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TopologicallyHintedContainer;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.graph.OperationBrowserObject;

/**
 * Handles moving and resizing of job bars.
 *
 **/
class JobManualDnDEventHandler extends AbstractJobTreeEventHandler
{
    public final static String RCS_ID = "$Header: JobManualDnDEventHandler.java 120.0 2005/05/24 17:30:58 devuser noship $";

    /**
     * Creates a JobManualDnDEventHandler.
     */
    public JobManualDnDEventHandler(JobManualDnDExecutor e, SchedulerWorkbench s)
    {
        super(e, s);
    }

    //----------------------------------------------------------------------------
    // Protected Methods
    //----------------------------------------------------------------------------

    /**
     * Creates the mover and the left and right resizers.
     */
    protected void _createHandlers(ManualDnDExecutor e, SchedulerWorkbench s)
    {
        // Fills the inherited handler fields; true selects the left-edge resizer and false the
        // right-edge one.
        barMover = new JobBarMover(s, e);
        barLeftResizer = new JobBarResizer(true, s, e);
        barRightResizer = new JobBarResizer(false, s, e);
    }

    //-----------------------------------------------------------------------------
    // Inner Classes.
    //-----------------------------------------------------------------------------

    /**
     * Bar move handler for jobs.
     *
     *
     */
    protected class JobBarMover extends BarMover
    {
        public JobBarMover(SchedulerWorkbench aMainWindow, ManualDnDExecutor e)
        {
            super(aMainWindow, e);
        }

        protected void _moveWithHotSpot(ScheduledElement pse, TimeBrowserAttache attache)
        {
            TimelineManager mgr = attache.getBrowser().getManager();
            // The bar moves by the difference between its current x and the x of the new start,
            // and translateAll moves the container together with its contents. For example, a
            // current x of 120 and a target of 150 give a shift of 30.
            double currentPos = attache.getContainer().getPosition().getX() ;
            double newPos = mgr.getPosition(pse.startingTime);
            double deltaX = newPos - currentPos;

            attache.getContainer().translateAll(deltaX, 0);
        }
    }

    protected class JobBarResizer extends BarResizer
    {
        /**
         * Creates a JobBarResizer.
         */
        public JobBarResizer(boolean l, SchedulerWorkbench m, ManualDnDExecutor e)
        {
            super(l, m, e);
        }

        ////////////////////////////////////////////////////////////////////////////////
        // Protected Methods
        ////////////////////////////////////////////////////////////////////////////////

        protected Progress _startDrag(TimeBrowserAttache baseContainer, PrimaryKey pk)
        {
            // The cast requires the job bar to be a TopologicallyHintedContainer whose storage
            // holds only such containers; any other element type throws ClassCastException.
            TopologicallyHintedContainer tContainer = (TopologicallyHintedContainer) baseContainer.getContainer();
            TimelineManager mgr = baseContainer.getBrowser().getManager();
            
            //Find the max length of the collapsed gantts in this job.
            Enumeration e = tContainer.getStorage().getObjects();
            // The bounds start at opposite extremes so that the first operation sets both of them.
            // If no child holds an operation, the caption keeps Long.MAX_VALUE as its start and
            // Long.MIN_VALUE as its end.
            long minTime = Long.MAX_VALUE;
            long maxTime = Long.MIN_VALUE;
            while(e.hasMoreElements())
            {
                TopologicallyHintedContainer inner = (TopologicallyHintedContainer) e.nextElement();
                Object innerObj = inner.getObject();
                if(innerObj instanceof OperationBrowserObject)
                {
                        // The pixel edges of each drawn operation bar are converted back to times,
                        // so the span reflects the bars as currently drawn.
                        long start = mgr.getTime(inner.getBounds().getX());
                        long finish = mgr.getTime(inner.getBounds().getRight());
                        
                        minTime = Math.min(minTime, start);
                        maxTime = Math.max(maxTime, finish);
                }
            }
            
            ScheduledElement pseCaption = new ScheduledElement();
            pseCaption.element = pk;
            pseCaption.startingTime = minTime;
            pseCaption.endingTime = maxTime;

            // The executor receives the drag start and end from the base class together with the
            // operation span built above.
            return getExecutor().startResize(pk, getStart(), getEnd(), pseCaption);
        }

        protected void _moveWithHotSpot(ScheduledElement pse, TimeBrowserAttache attache)
        {
            TimelineManager mgr = attache.getBrowser().getManager();
            
            double scale = mgr.getScale();
            // Width in pixels is the proposed duration times the scale. For example, a duration of
            // 3600000 at scale 0.0001 gives 360 pixels. The current height is kept.
            double newWidth = (pse.endingTime - pse.startingTime) * scale;
            double newHeight = attache.getContainer().getSize().getHeight();

            // Only a left resize changes the start, so only then is the container shifted; a right
            // resize keeps its x and changes only the width.
            if(isLeftResize())
            {
                double currentPos = attache.getContainer().getPosition().getX() ;
                double newPos = mgr.getPosition(pse.startingTime);
                double deltaX = newPos - currentPos;
                
                attache.getContainer().translateAll(deltaX, 0);
            }
            attache.getContainer().setSize(newWidth, newHeight);
        }
    }

}
