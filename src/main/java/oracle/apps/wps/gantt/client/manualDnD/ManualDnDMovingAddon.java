/*
 * Abstract base for the moving addons behind a manual drag-and-drop reschedule on the time
 * browser. When a drag starts it records the dragged container's start and end times and the grip
 * offsets, asks the subclass to start the executor's work, and puts the bar inspector into drag
 * mode. On each mouse move, getHotSpotPosition has the subclass fill the shared proposed
 * ScheduledElement and validates it with the executor, then moveWithHotSpot positions the
 * containers from that same proposal. At the end, update either reports the recorded error and
 * unfreezes the browser, or stops the executor and lets its progress unfreeze the browser.
 * foundException carries an error from a drag step to the end of the drag and is cleared whenever
 * update returns.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.sql.SQLException;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MovingAddon;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.DataConcurrentlyModifiedException;
import oracle.apps.fnd.promise.DataInconsistentException;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotLockableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.components.client.progress.BrowserUnfreezeProgressListener;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.graph.CommonWPSObject;

/**
 * Abstract parent class for all the move addons.
 */
abstract class ManualDnDMovingAddon extends MovingAddon {
    public ManualDnDMovingAddon(
        ManualDnDExecutor executor,
        SchedulerWorkbench workbench) {
        super(
            0, 16, true,
            true
            );
        this.executor = executor;
        this.workbench = workbench;

        // The dictionary texts replace the built-in English field defaults only when the workbench
        // does not report fake data; otherwise the defaults stay.
        if (!workbench.isFakeData()) {
            initMessageStrings();
        }
    }




    /**
     * Retrieving our nls messages
     */
    private void initMessageStrings() {
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();
        LOCK_TAKEN_LONG = md.getMessageText("WPS", "LOCK_UNOBTAINABLE_LONG");
        DATA_LOST_LONG = md.getMessageText("WPS", "MESSAGE_NOT_LOCKABLE_LOST_DATA");;
        DATA_CHANGED_LONG = md.getMessageText("WPS", "MSG_NOT_LOCKABLE_CHANGED_DATA");
        DEFAULT_ERROR_LONG =  md.getMessageText("WPS", "FAIL_DRAG_ERROR");
        ERROR_WINDOW_TITLE = md.getMessageText("WPS", "PROBLEM_RESCHEDULING");
        DATA_RELOADED_TITLE = md.getMessageText("WPS", "WINDOWTITLE_NOT_LOCKABLE_RETRY");
    }

    public ManualDnDExecutor getExecutor() {
        return executor;
    }

    protected void dragStarted(TimeBrowserMouseEvent event, TimeBrowserAttache attache) {
        TemplatedNodePromise tnp = (TemplatedNodePromise) attache.getContainer().getObject();
        ourObject = attache.getContainer();
        DataIterator di = tnp.getDataIterator();
        TimelineManager tm = attache.getBrowser().getManager();
        // The container's screen span is converted to times. For example, with start 1000, end
        // 5000 and the mouse pressed at time 1800, leftOffset is 800 and rightOffset is 3200, so
        // subclasses can keep the grip point under the cursor.
        start = tm.getTime(attache.getContainer().getPosition().getX());
        end = tm.getTime(attache.getContainer().getBounds().getRight());
        leftOffset = tm.getTime(attache.getCanvasMouseEventPoint().getX()) - start;
        rightOffset = end - tm.getTime(attache.getCanvasMouseEventPoint().getX());
        proposed.element = di.getPrimaryKey();

        // A stop progress left from an earlier drag is dropped before the new drag's work begins.
        stopProgress = null;
        // The subclass starts the executor operation for this key, and its progress is shown on
        // the status bar.
        validateProgress = _startDrag(attache, proposed.element);
        workbench.setStatusBarProgress(validateProgress, false);
        // The listener detaches itself once the start-up progress completes.
        validateProgress.addProgressListener(
            new ProgressListener() {
                public void progressChanged(Progress o) {
                    if (o.isCompleted()) {
                        o.removeProgressListener(this);
                    }
                }
            });
        // The inspector region is opened if needed, then set to drag mode for the element's type,
        // with the bar's current dates.
        BarInspectorInterface bii = workbench.getBarInspector().getInterface();
        if (!bii.isRegionOpen()) {
            bii.openRegion();
        }
        bii.startDragMode(proposed.element.getType());
        bii.setStartingDate(start);
        bii.setEndingDate(end);
    }

    /**
     * Does whatever has to be done in this special view on the
     * client side when the drag starts, and returns the progress
     * of that work.
     */
    protected abstract Progress _startDrag(TimeBrowserAttache attache, PrimaryKey pk);

    protected long getStart() {
        return start;
    }

    private long start = Long.MIN_VALUE;

    protected long getEnd() {
        return end;
    }

    private long end = Long.MIN_VALUE;

    private long leftOffset;
    private long rightOffset;
    
    /**
     * Returns the user's grip in time coordinates on the
     * left-hand side.
     */
    protected long getLeftOffset() {
        return leftOffset;
    }
    
    /**
     * Returns the user's grip in time coordinates on the
     * right-hand side.
     */
    protected long getRightOffset() {
        return rightOffset;
    }


    protected ScheduledElement proposed = new ScheduledElement();

    /**
     * Validates the current proposal and returns the hot spot for it
     */
    protected Point2D getHotSpotPosition(
        Point2D mouseStartPoint,
        Point2D currentPoint,
        final TimeBrowser timeBrowser) {
        // Once an error has been recorded, later moves skip validation and follow the mouse with
        // the non-validated hot spot until update clears the error.
        if (foundException != null) {
            _initializeProposal(mouseStartPoint, currentPoint, timeBrowser);
            return _getNonValidatedHotSpot(proposed, mouseStartPoint, currentPoint, timeBrowser);
        }

        // After the start-up work has completed, the executor's entity dates replace the
        // screen-derived start and end, so getStart and getEnd return them from then on.
        if (validateProgress.isCompleted()) {
            start = executor.getEntityStartDate();
            end = executor.getEntityEndDate();
        }

        _initializeProposal(mouseStartPoint, currentPoint, timeBrowser);

        BarInspectorInterface bii = workbench.getBarInspector().getInterface();
            try {
                // A ReferenceException from validation turns off autoscroll, paints the bar red,
                // ends the inspector's drag mode and falls back to the non-validated hot spot. On
                // success the inspector shows the proposal's times.
                executor.validate(proposed);
            } catch (ReferenceException exception) {
                setAutoscrollable(false);
                handleExceptionDuringDrag(exception);
                if (bii.isDragging()) {
                    bii.stopDragMode();
                }
                return _getNonValidatedHotSpot(proposed, mouseStartPoint, currentPoint, timeBrowser);
            }
            bii.setStartingDate(proposed.startingTime);
            bii.setEndingDate(proposed.endingTime);
            bii.repaint();            
            return _getValidatedHotSpot(proposed, mouseStartPoint, currentPoint, timeBrowser);
    }

    /**
     * Initializes the proposed startingTime, endingTime and
     * element.
     */
    protected abstract void _initializeProposal(
        Point2D mouseStartPoint,
        Point2D currentPoint,
        TimeBrowser timeBrowser);

    /**
     * Returns a hotspot that positions the container(s)
     * according to the proposal
     */
    protected abstract Point2D _getValidatedHotSpot(
        ScheduledElement proposedElement,
        Point2D mouseStartPoint,
        Point2D currentPoint,
        TimeBrowser timeBrowser);

    /**
     * Returns a hotspot according to the current
     * position, not taking into account the proposedElement.
     */
    protected abstract Point2D _getNonValidatedHotSpot(
        ScheduledElement proposedElement,
        Point2D mouseStartPoint,
        Point2D currentPoint,
        TimeBrowser timeBrowser);

    /**
     * Sets the container(s) to position for this proposal
     */
    protected void moveWithHotSpot(TimeBrowserAttache attache, double dx, double dy) {
        // dx and dy are ignored: the position comes only from the proposal computed in
        // getHotSpotPosition.
        _moveWithHotSpot(proposed, attache);
    }

    /**
     * Sets the containers to the correct positions for the
     * proposal.
     */
    protected abstract void _moveWithHotSpot(ScheduledElement proposed, TimeBrowserAttache attache);

    /**
     * Ends the drag: reports any error found, otherwise stops the
     * executor and unfreezes the browser once that has completed.
     */
    protected void update(double dx, double dy, TimeBrowserAttache attache) {
        // Clearing ourObject first means errors handled from here on are reported but no longer
        // paint containers red.
        validateProgress = null;
        ourObject = null;
        try {
            BarInspectorInterface bii = workbench.getBarInspector().getInterface();
            // Repaints are frozen so that leaving drag mode and setting the key appear together,
            // and they are unfrozen even if either call throws.
            bii.freezeRepaints();
            try {
                if (bii.isDragging()) {
                    bii.stopDragMode();
                }
                bii.setPrimaryKey(proposed.element);
            } finally {
                bii.unfreezeRepaints();
            }

            // An error recorded during the drag takes precedence over the executor's last
            // exception.
            if (foundException == null) {
                foundException = executor.getLastException();
            }
            // On error the executor is not stopped; the message is shown and the browser is
            // unfrozen and recalculated here. The finally block still clears the error after this
            // return.
            if (foundException != null) {
                handleExceptionDuringDrag(foundException);
                handleExceptionAtEndOfDrag();
                attache.getBrowser().getBrowserManager().unfreeze();
                attache.getBrowser().recalculate();
                return;
            }

            stopProgress = executor.stop();

            workbench.setStatusBarProgress(stopProgress, false);

            // Unfreezing is deferred to the stop progress, unlike the error paths, which unfreeze
            // at once.
            stopProgress.addProgressListener(new BrowserUnfreezeProgressListener(attache.getBrowser()));
            
            // This listener can run after update has returned and cleared foundException, so an
            // error from the stop work is recorded, shown and then cleared again to keep it out of
            // the next drag.
            stopProgress.addProgressListener(
                new ProgressListener() {
                    public void progressChanged(Progress o) {
                        if (o.isCompleted()) {
                            if (o.getThrowable() != null) {
                                handleExceptionDuringDrag(o.getThrowable());
                                handleExceptionAtEndOfDrag();
                                foundException = null;
                            }
                            o.removeProgressListener(this);
                        }
                    }
                });

        } catch (ReferenceException exception) {
            handleExceptionDuringDrag(exception);
            handleExceptionAtEndOfDrag();
            attache.getBrowser().getBrowserManager().unfreeze();
            attache.getBrowser().recalculate();
            return;
        } catch (SQLException exception) {
            handleExceptionDuringDrag(exception);
            handleExceptionAtEndOfDrag();
            attache.getBrowser().getBrowserManager().unfreeze();
            attache.getBrowser().recalculate();
            return;
        } finally {
            // Runs on every path, so the next drag starts with no error.
            foundException = null;

        }
    }


    /**
     * The error is always recorded, but the bar is painted red only while a drag is in progress,
     * that is while ourObject is set.
     */
    protected void handleExceptionDuringDrag(Throwable t) {
        foundException = t;
        if (ourObject != null) {
            makeRed(ourObject);
        }
    }

    /**
     * Recurses through the container's storage, setting the panic state on every nested
     * container's object, each of which must be a CommonWPSObject. The whole time browser is
     * repainted once for each container visited.
     */
    private void makeRed(final TimeBrowserContainer objectCont) {
        CommonWPSObject cObj = (CommonWPSObject) (objectCont.getObject());
        cObj.setUIPanicState(true);
        BrowserSpatialAccessMethod arq = objectCont.getStorage();
        if (arq != null) {
            Enumeration it = arq.getObjects();
            while (it.hasMoreElements()) {
                makeRed((TimeBrowserContainer) it.nextElement());
            }
        }
        workbench.getTimeBrowser().repaint();
    }

    /**
     * Maps the error type to a message and title: a lock failure uses the lock text with the
     * problem title, inconsistent data the lost-data text and concurrent modification the
     * changed-data text, both with the reload title, and any other error the default text. With no
     * error it does nothing.
     */
    protected void handleExceptionAtEndOfDrag() {
        if (foundException == null) {
            return;
        }

        String exceptionDisplayed = null;
        String windowTitle = null;

        if (foundException instanceof DataNotLockableException) {
            exceptionDisplayed = LOCK_TAKEN_LONG;
            windowTitle = ERROR_WINDOW_TITLE;
        } else if (foundException instanceof DataInconsistentException) {
            exceptionDisplayed = DATA_LOST_LONG;
            windowTitle = DATA_RELOADED_TITLE;
        } else if (
            foundException instanceof DataConcurrentlyModifiedException) {
            exceptionDisplayed = DATA_CHANGED_LONG;
            windowTitle = DATA_RELOADED_TITLE;
        } else { // for the diverse communication exceptions.
            exceptionDisplayed = DEFAULT_ERROR_LONG;
            windowTitle = ERROR_WINDOW_TITLE;
        }

        workbench.getExceptionHandler().displayException(
            false,
            exceptionDisplayed,
            windowTitle,
            JOptionPane.INFORMATION_MESSAGE,
            foundException);

    }

    /**
     * Set by dragStarted and read by getHotSpotPosition, so moves are only expected between
     * dragStarted and update, which nulls it.
     */
    private Progress validateProgress;
    private Progress stopProgress;

    private Throwable foundException;

    /**
     * The dragged container; non-null only between dragStarted and update.
     */
    private TimeBrowserContainer ourObject;

    private SchedulerWorkbench workbench;
    private ManualDnDExecutor executor;

    /**
     * Built-in English texts, replaced by message-dictionary texts in the constructor.
     */
    protected String LOCK_TAKEN_LONG = "The job you were dragging could not be rescheduled at the moment because it could not be protected from changes by other people before you could save.  One possible reason is that someone else might be rescheduling the same job right now; if that is so, please wait a few minutes before trying again.  If you know this not to be the case, then send the details (from the button) to your system administrator. <u>";
    protected String DATA_CHANGED_LONG = "The job you were dragging could not be rescheduled at the moment because it has been modified and saved by someone else since you last refreshed.  The job will be refreshed to show the changes, and you may then choose to modify it further. <u>";
    protected String DATA_LOST_LONG = "The job you were dragging could not be rescheduled at the moment because, for storage reasons, we had to unload part of the job from the workbench.  The job will be reloaded from the database, after which you may then choose to modify it further. <u>";
    protected String DEFAULT_ERROR_LONG =
        "The job you were dragging could not be rescheduled because an error occured while trying to talk to the server.  Please contact your system administrator with the details of this error (see the button). <u>";

    protected String ERROR_WINDOW_TITLE = "Problem found while rescheduling... <u>";
    protected String DATA_RELOADED_TITLE = "Reloading job... Try to schedule again. <u>";

    public static final String RCS_ID = "$Header: ManualDnDMovingAddon.java 120.0 2005/05/24 17:56:01 appldev noship $";
}
