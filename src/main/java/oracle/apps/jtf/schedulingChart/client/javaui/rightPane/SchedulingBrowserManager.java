/*
 * Drives the scheduling chart's right pane for one data client: it scrolls the pane to an
 * assignee's row, and for a located foreground bar it has the client locate the bar's assignee,
 * shifts the timeline start so the bar falls in the visible window, and then starts a thread that
 * makes the bar blink. The data client is the single shared source of the data source, the date
 * range controller and the timeline manager. Every repaint, including those made by the blinker,
 * goes through recalculateAndUnfreeze. Both scroll and locateFgBar dereference the client, so they
 * need it set and cannot run after destroy.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.Util;

/*******************************************************************************
 * A custom version of BrowserManagerImpl that knows how to locate a FgBar
 *******************************************************************************/
public class SchedulingBrowserManager extends BrowserManagerImpl implements Destroyable {
    public static final String RCS_ID = "$Header: SchedulingBrowserManager.java 115.4 2004/11/19 19:09:07 devuser noship $";
    /**
     * Computed during class initialization, so the header string is recorded with VersionInfo the
     * first time this class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
        (RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.RightPane");


    /**
     * The client is held until destroy and supplies the data source, date range controller and
     * chart UI used by both scroll and locate.
     */
    public SchedulingBrowserManager(SchedulingDataClient dataClient) {
        super();
        m_dataClient = dataClient;
    }

    /**
     * scrolls the right pane to the given assignee and row
     */
    public void scroll(int actionID, int rowNumber) {
        SchedulingChartDataSource dataSrc =
            m_dataClient.getSchedulingChartDataSource();
        // The assignee business object for actionID becomes the starting point and rowNumber the
        // top row, and both are set before recalculateAndUnfreeze so the recalculation sees the
        // new position.
        this.setStartingPoint(dataSrc.findAssigneeBO(actionID));
        this.setStartingTop(rowNumber);
        this.recalculateAndUnfreeze();
    }

    /**
     * locates the assignee of the specified FgBar, makes sure that the time
     * range set is relevant for the selected FgBar and lets the FgBar blink
     */
    public void locateFgBar(String fgBarID) {
        SchedulingChartDataSource dataSrc =
            m_dataClient.getSchedulingChartDataSource();
        // An unknown ID yields null, and the method then returns without locating, adjusting or
        // blinking.
        ForegroundBar fgBar = dataSrc.findForegroundBar(fgBarID);
        if (fgBar == null) {
            return;
        }
        ForegroundBar locatableBar = fgBar;
        try {

            // The bar's data must be a ForegroundDataObject; otherwise the cast throws, the catch
            // below prints it, and no blink starts.
            ForegroundDataObject fbDataObj =
                (ForegroundDataObject)locatableBar.getData();
            m_dataClient.doLocateAssignee(fbDataObj.getAssigneeId());

            DateRangeController dateRngCtrl =
                m_dataClient.getDateRangeController();

            Date fgBarStartDate =
                new Date(locatableBar.getStartingTime());
            Date fgBarEndDate =
                new Date(locatableBar.getEndingTime());

            // The visible window comes from the timeline manager and the in-memory range from the
            // controller; the branches below only change the timeline manager's starting time.
            Date existingStartDate =
                new Date(m_dataClient.getSchedulingChartUi().getTimelineManager().getStartingTime());
            Date existingEndDate =
                new Date(m_dataClient.getSchedulingChartUi().getTimelineManager().getEndingTime());

            Date inMemoryStartDate =
                new Date(dateRngCtrl.getInMemoryRange().getStart());
            Date inMemoryEndDate =
                new Date(dateRngCtrl.getInMemoryRange().getEnd());


            // if the FB is completely outside of the current range but within
            // the Time Range, move it to the beining of the range
            if (fgBarStartDate.getTime() < existingStartDate.getTime() &&
                              fgBarStartDate.getTime() > inMemoryStartDate.getTime()) {
                // The controller is flagged before the timeline moves. For example, with a
                // 10:00–18:00 window and a bar starting at 08:00 inside the in-memory range, the
                // window then starts at 08:00.
                dateRngCtrl.setUiAdjustmentNeeded();

                m_dataClient.getSchedulingChartUi().
                    getTimelineManager().setStartingTime(fgBarStartDate.getTime());
                    }
            // if the FB is completely outside of the current range but within
            // the Time Range, move it to the end of the range
            else if (fgBarEndDate.getTime() > existingEndDate.getTime() &&
                fgBarEndDate.getTime() < inMemoryEndDate.getTime()) {
                dateRngCtrl.setUiAdjustmentNeeded();
                // Keeps the window width: for a 10:00–18:00 window (8 h) and a bar ending at
                // 20:00, the new start is 20:00 − 8 h = 12:00, so the bar's end lands on the right
                // edge.
                long oldDiff =
                    m_dataClient.getSchedulingChartUi().
                    getTimelineManager().getEndingTime() -
                    m_dataClient.getSchedulingChartUi().
                    getTimelineManager().getStartingTime();
                m_dataClient.getSchedulingChartUi().
                    getTimelineManager().setStartingTime
                    (fgBarEndDate.getTime() - oldDiff);
            }
            // if the FB is partially outside of the Time Range, move the range
            // to match the FB
            else if (fgBarStartDate.getTime() < inMemoryStartDate.getTime() &&
                fgBarEndDate.getTime() > inMemoryStartDate.getTime()) {
                // Reached when the bar begins before the in-memory start and ends after it; the
                // window is pinned to the in-memory start because earlier times lie outside that
                // range.
                dateRngCtrl.setUiAdjustmentNeeded();
                m_dataClient.getSchedulingChartUi().
                    getTimelineManager().setStartingTime(inMemoryStartDate.getTime());
            }
            else if (fgBarStartDate.getTime() < inMemoryEndDate.getTime() &&
            fgBarEndDate.getTime() > inMemoryEndDate.getTime()) {
                dateRngCtrl.setUiAdjustmentNeeded();
                // Uses the same width-preserving shift, anchored to the in-memory end: an end of
                // 18:00 with an 8 h window gives a start of 10:00.
                long oldDiff =
                    m_dataClient.getSchedulingChartUi().
                    getTimelineManager().getEndingTime() -
                    m_dataClient.getSchedulingChartUi().
                    getTimelineManager().getStartingTime();
                m_dataClient.getSchedulingChartUi().
                    getTimelineManager().setStartingTime
                    (inMemoryEndDate.getTime() - oldDiff);
            }

            // Runs even when no branch matched because the bar was already visible; the thread
            // runs apart from the caller, so this method returns before the blinking ends.
            new BlinkerThread(this, fgBar).start();

        } catch (Exception ex) {
            // Any failure while locating or adjusting is printed and swallowed, and the caller
            // gets no signal.
            ex.printStackTrace();
        }
        
    }

    // lets the located FgBar blink a few times
    private static class BlinkerThread extends Thread {
        public BlinkerThread(SchedulingBrowserManager manager, ForegroundBar fgBar) {
            m_browserManager = manager;
            m_browserManager = manager;
            m_fgBar = fgBar;
        }

        /**
         * Sets blinking on, then toggles it ten times, with a repaint and a 500 ms pause after
         * each. An even number of toggles ends back on true after about five seconds, and the
         * final call then forces it off.
         */
        public void run() {
            try {
                // The bar must also be a MaterialBrowserObject whose header properties are
                // ForegroundBarProperties; otherwise the cast throws and is printed without any
                // blink.
                ForegroundBarProperties fgBarProperties = (ForegroundBarProperties)
                        ((MaterialBrowserObject)m_fgBar).getHeaderProperties();
                fgBarProperties.setBarBlinking(true);
                for (int i = 0; i < 10; i++) {
                    fgBarProperties.setBarBlinking(!fgBarProperties.isBarBlinking());

                    ((BrowserManager)m_browserManager).recalculateAndUnfreeze();
                    // An interrupt during the sleep jumps to the catch, which skips the final
                    // reset, so blinking can remain on.
                    Thread.sleep(500);
                }

                fgBarProperties.setBarBlinking(false);
                ((BrowserManager)m_browserManager).recalculateAndUnfreeze();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private SchedulingBrowserManager m_browserManager;
        private ForegroundBar m_fgBar;
    }

    /**
     * Clears the starting point before clear() and then drops the client reference.
     */
    public void destroy() {
    if (Util.isDebugOn()) {
        Util.out("In Destroy(): SchedulingBrowserManager: in Destroy()");
    }
        this.setStartingPoint(null);
        this.clear();
        m_dataClient = null;
    }

    private SchedulingDataClient m_dataClient;
}
