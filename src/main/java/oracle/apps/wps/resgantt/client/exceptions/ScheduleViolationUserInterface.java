/*
 * Shows a job's schedule violation in a panel with two exclusive choices and an exception folder:
 * the job name, the closest start time the scheduler offers, the user's requested time, and the
 * job's exceptions in an ExceptionViewerInterface. setJob or _setJob records the job; when the
 * region is visible, updateWindow detaches the folder listener and reloads through
 * fetchAndSetExceptions and setFolderContent, which keep the read and deleted flags in storedSet
 * and attach the listener again. Any changed row in the folder sets the shared updated flag, which
 * decides whether save writes anything and whether closing asks the user first. OK either updates
 * the job at the user's time or asks the scheduler for a solution, then refreshes the graph,
 * browser starting point and time browser; Cancel withdraws the schedule request and closes
 * without saving. While open, the region holds the workbench in read-only mode, which
 * superCloseRegion lifts, or closeRegion when nothing is pending.
 */
package oracle.apps.wps.resgantt.client.exceptions;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import oracle.apps.wip.messageViewer.client.MessageFolder;
import oracle.apps.wip.messageViewer.client.MessageFolderColumn;
import oracle.apps.wip.messageViewer.client.MessageFolderListener;
import oracle.apps.wip.messageViewer.client.MessageKey;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.backend.ExceptionExecutor;
import oracle.apps.wps.resgantt.common.service.JobViolationReply;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Provides a user interface for the schedule violation information of a job.
 * The user can keep the requested time with exceptions or accept the closest
 * time without exceptions, and review the job's exceptions.
 */
public class ScheduleViolationUserInterface extends AbstractUserInterface {

    public static final String RCS_ID = "$Header: ScheduleViolationUserInterface.java 120.0 2005/05/24 17:38:45 appldev noship $";

    /**
     * Each text below is a default that initMessageStrings replaces with dictionary text unless
     * the workbench uses fake data; button, label and checkbox captions are copied once in
     * createComponents, while FOLDER_UPDATED_TEXT and the pending-changes texts are read each time
     * they are shown.
     */
    protected String OKAY_TEXT = "Ok <u>";

    protected String CANCEL_TEXT = "Cancel <u>";

    protected String SAVE_TEXT = "Save <u>";

    protected String DISCARD_TEXT = "Discard <u>";

    protected String JOB_TEXT = "Job <u>:";

    protected String FOLDER_UPDATED_TEXT = "Exception list modified <u>";

    protected String CHANGES_PENDING_TITLE_TEXT = "Proceed without saving exceptions... <u>";

    protected String CHANGES_PENDING_TEXT = "You have modified the current list of exceptions, by either marking some as read or unread, or by deleting some.  Continuing will lose those changes.  Do you wish to proceed <u>";

    protected String ACCEPT_WITHOUT_EXCEPTION = "Accept closest time without exceptions <u>";

    protected String ACCEPT_WITH_EXCEPTION = "Keep my time with exceptions <u>";

    public static final int MESSAGE_WARNING = 1;

    public static final int MESSAGE_EXCEPTION = 2;

    public static final int MESSAGE_ERROR = 3;

    /**
     * Workbench
     */
    private ResourceWorkbench workbench;

    /**
     * The Starting Point used by the User Interface
     */
    private long startingPoint;

    /**
     * Backend executor
     */
    private ExceptionExecutor executor;

    /**
     * Exception Viewer
     */
    private ExceptionViewerInterface viewer;

    /**
     * The OK Button
     */
    private LWButton okayButton;

    /**
     * The Cancel Button
     */
    private LWButton cancelButton;

    /**
     * The Goto Button
     */
    private LWButton gotoButton;

    /**
     * The Folder updated indicator
     */
    private LWLabel folderUpdated;

    /**
     * The Job indicator
     */
    private LWLabel jobOpLabel;

    /**
     * The Job name
     */
    private LWLabel jobOpName;

    /**
     * The optimal start time
     */
    private LWLabel optimalStart;

    /**
     * The User start time
     */
    private LWLabel userStart;

    /**
     * The choice group
     */
    private LWCheckboxGroup choice;

    /**
     * The With Exception checkbox
     */
    private LWCheckbox withException;

    /**
     * The Without Exception checkbox
     */
    private LWCheckbox withoutException;

    /**
     * The exception set currently shown in the folder
     */
    private ExceptionExecutor.ExceptionSet storedSet;

    //--------------------------------------------------------------------------------------------
    // Constructor and initialization methods
    //--------------------------------------------------------------------------------------------

    /**
     * Constructor
     */
    public ScheduleViolationUserInterface(ResourceWorkbench workbench) {
        super();
        this.workbench = workbench;
        // The executor is looked up once here; save sends the edited exceptions through it.
        executor = workbench.getBackend().getExceptionExecutor();
        // Message text has to be loaded before createComponents, because the widgets take their
        // captions when they are constructed; with fake data the built-in defaults stay.
        if (!workbench.isFakeData())
            initMessageStrings();
        createComponents();
    }

    private void initMessageStrings() {
        // Each text is looked up by an application short name and a message name, for example the
        // job prompt under WIP and JOB_PROMPT.
        FndMessageDictionary _dict = (FndMessageDictionary) workbench
                .getUserContext().getMessageDictionary();

        CANCEL_TEXT = _dict.getMessageText("FND", "HE_CANCEL");
        OKAY_TEXT = _dict.getMessageText("FND", "HE_OK");
        SAVE_TEXT = _dict.getMessageText("FND", "HE_SAVE");
        DISCARD_TEXT = _dict.getMessageText("FND", "DISCARD");
        JOB_TEXT = _dict.getMessageText("WIP", "JOB_PROMPT");
        FOLDER_UPDATED_TEXT = _dict.getMessageText("WPS",
                "PROMPT_EXCEPTION_LIST_MODIFIED");
        CHANGES_PENDING_TITLE_TEXT = _dict.getMessageText("WPS",
                "WINDOWTITLE_PRCD_EXCPTNS_NOSAV");
        CHANGES_PENDING_TEXT = _dict.getMessageText("WPS",
                "TEXT_PRCD_EXCPTNS_NOSAV");
        ACCEPT_WITHOUT_EXCEPTION = _dict.getMessageText("WPS",
                "ACCEPT_WITHOUT_EXCEPTIONS");
        ACCEPT_WITH_EXCEPTION = _dict.getMessageText("WPS",
                "KEEP_WITH_EXCEPTIONS");
    }

    /**
     * Shows or hides busyPlane, which createComponents adds first with gridwidth and gridheight of
     * 0 and fill BOTH, so that it spans the whole grid.
     */
    protected void _setContentsBusy(boolean busy) {
        busyPlane.setVisible(busy);
    }

    public void createComponents() {
        // The viewer is created before any handler can run; updateWindow, setFolderContent,
        // openRegion and superCloseRegion all use it without a null check.
        viewer = new ExceptionViewerInterface(workbench);

        okayButton = new LWButton(OKAY_TEXT);
        okayButton.setLeftmost(true);
        // OK follows the selected option: with keep-my-time checked the job is updated as it
        // stands, otherwise the scheduler is asked for a solution for primaryKey. Both paths clear
        // the workbench's local busy state and rebuild the graph, browser starting point and time
        // browser once their progress completes.
        okayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (withException.getState()) {
                    workbench.getBackend().getFiniteScheduler().updateJob(job)
                            .addProgressListener(new ProgressListener() {
                                public void progressChanged(Progress progress) {
                                    if (progress.isCompleted()) {

                                        workbench
                                                .setRegionLocallyBusy(false);
                                        // A fresh, incomplete progress built with 500 is shown on
                                        // the status bar and also passed to getStartingPoint as
                                        // its progress argument.
                                        ProgressImpl p = new ProgressImpl(500);
                                        p.setCompleted(false);
                                        workbench
                                                .setStatusBarProgress(p, false);
                                        workbench.getGraph().resetGraph();
                                        workbench.getBrowserManager()
                                                .setStartingPoint(
                                                        workbench.getGraph()
                                                                .getStartingPoint(
                                                                        p));
                                        workbench.getTimeBrowser()
                                                .recalculate();

                                        // A save started here finishes by calling closeRegion
                                        // itself, so closeRegion is called here only without one.
                                        if (isUpdated())
                                            save();
                                        else
                                            closeRegion();
                                    }
                                }
                            });
                } else {
                    // Without a key from setKey the closest-time request cannot be made, so the
                    // click does nothing, the trailing save below is skipped too, and the region
                    // stays open.
                    if (primaryKey == null)
                        return;
                    workbench
                            .getBackend()
                            .getFiniteScheduler()
                            .getSolution(primaryKey, 1)
                            .addProgressListener(new ProgressListener() {
                                public void progressChanged(Progress progress) {
                                    if (progress.isCompleted()) {
                                        workbench
                                                .setRegionLocallyBusy(false);
                                        // On this path the region is closed before the graph is
                                        // refreshed, while the keep-my-time path refreshes first
                                        // and then saves or closes; if the folder was edited,
                                        // closeRegion asks the user before closing.
                                        closeRegion();
                                        ProgressImpl p = new ProgressImpl(500);
                                        p.setCompleted(false);
                                        workbench
                                                .setStatusBarProgress(p, false);
                                        workbench.getGraph().resetGraph();
                                        workbench.getBrowserManager()
                                                .setStartingPoint(
                                                        workbench.getGraph()
                                                                .getStartingPoint(
                                                                        p));
                                        workbench.getTimeBrowser()
                                                .recalculate();
                                    }
                                }
                            });
                }

                // For the closest time this runs as soon as the scheduler request has been issued,
                // without waiting for it to finish. save() does nothing unless the folder has been edited.
                if (isUpdated() && !withException.getState())
                    save();

            }
        }); // addActionListener

        cancelButton = new LWButton(CANCEL_TEXT);
        cancelButton.setRightmost(true);
        // Cancel withdraws the pending schedule request for job; only after that completes does it
        // close the region without saving or asking, update the job and rebuild the views.
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Busy is set here and cleared near the end of the completion handler, after the
                // graph and time browser have been rebuilt.
                workbench.setRegionLocallyBusy(true);
                workbench.getBackend().getFiniteScheduler().cancelScheduleRequest(
                        job).addProgressListener(new ProgressListener() {
                    public void progressChanged(Progress progress) {
                        if (progress.isCompleted()) {
                            cancel();
                            // The status bar progress moves through 0, 0.5 and 1.0 across the job
                            // update, graph reset and recalculation, and is then marked complete.
                            ProgressImpl p = new ProgressImpl(500);
                            p.setCompleted(false);
                            p.setPercentage(0f);
                            workbench.setStatusBarProgress(p, false);
                            // The job update's progress is passed to ProgressJoiner.waitOnProgress
                            // before the graph is reset, so within this handler the reset follows
                            // the update call.
                            ProgressJoiner.waitOnProgress(
                                    workbench
                                            .getBackend()
                                            .getFiniteScheduler()
                                            .updateJob(job));
                            p.setPercentage(0.5f);
                            workbench.getGraph().resetGraph();
                            workbench.getBrowserManager().setStartingPoint(
                                    workbench.getGraph().getStartingPoint(p));
                            Debug.println("Sentry chain recreated...", 2
                            , workbench.getDebugMessageLevel());
                            workbench.getTimeBrowser().recalculate();
                            p.setPercentage(1.0f);
                            Debug.println("Done.. set busy false.", 2
                            , workbench.getDebugMessageLevel());
                            workbench.setRegionLocallyBusy(false);
                            p.setCompleted(true);
                        }
                    }
                });
            }
        }); // addActionListener ends
        folderUpdated = new LWLabel(" ");
        jobOpLabel = new LWLabel(JOB_TEXT);
        jobOpName = new LWLabel(" ");

        // Both checkboxes share one group, so selecting one clears the other; openRegion selects
        // withException each time the region opens.
        choice = new LWCheckboxGroup();
        withException = new LWCheckbox(ACCEPT_WITH_EXCEPTION);
        withoutException = new LWCheckbox(ACCEPT_WITHOUT_EXCEPTION);

        withException.setCheckboxGroup(choice);
        withoutException.setCheckboxGroup(choice);

        optimalStart = new LWLabel(" ");
        userStart = new LWLabel(" ");

        // Grid rows: 0 holds the job prompt and name, 1 the closest-time choice with its time in
        // column 2, 2 the keep-my-time choice with the user's time, 3 the exception viewer taking
        // all extra height, and 4 the modified indicator and the buttons.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // A gridwidth or gridheight of 0 equals GridBagConstraints.REMAINDER, so the cell runs to
        // the end of its row or column.
        gbc.gridwidth = 0;
        gbc.gridheight = 0;
        gbc.fill = GridBagConstraints.BOTH;
        add(busyPlane, gbc);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        add(jobOpLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 0;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        gbc.weighty = 0;
        // gbc is reused, so these insets and the REMAINDER width also apply to the four components
        // in rows 1 and 2, until the insets are reset just before the viewer is added.
        gbc.insets = new Insets(5, 10, 5, 0);
        add(jobOpName, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        add(withoutException, gbc);
        gbc.gridx = 2;
        add(optimalStart, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        add(withException, gbc);
        gbc.gridx = 2;
        add(userStart, gbc);

        gbc.gridx = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 0;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        add(viewer, gbc);

        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.weightx = 100;
        gbc.weighty = 0;
        add(folderUpdated, gbc);

        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.weightx = 10;
        gbc.weighty = 0;
        gbc.insets = new Insets(3, 2, 3, 2);
        // OK and Cancel are added only if the workbench is not read-only when the panel is built;
        // later read-only changes neither add nor remove them.
        if (!workbench.isReadOnly())
            add(okayButton, gbc);

        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.weightx = 10;
        gbc.weighty = 0;
        if (!workbench.isReadOnly())
            add(cancelButton, gbc);
    }

    //--------------------------------------------------------------------------------------------
    //   Utility methods
    //--------------------------------------------------------------------------------------------

    private MessageFolderListener messageFolderListener = new MessageFolderListener() {
        public void folderResorted(MessageFolder folder,
                MessageFolderColumn column, boolean ascending) {
        }

        public void folderEntirelyChanged(MessageFolder folder) {
        }

        public void rowsAdded(MessageFolder folder, int firstRow, int lastRow) {
        }

        public void rowsDeleted(MessageFolder folder, int firstRow, int lastRow) {
        }

        // Only a changed row marks the folder as edited; resorting, full reloads and added or
        // deleted rows leave the flag alone. The listener is attached in setFolderContent and
        // detached in updateWindow.
        public void rowChanged(MessageFolder folder, MessageKey key) {
            updated = true;
            folderUpdated();
        }
    };

    /**
     * Return true if the Exception folder has been updated.
     */
    public boolean isUpdated() {
        // Read by the OK handler to choose between save and closeRegion.
        return updated;
    }

    /**
     * Internal Flag indicating the fact that the Exception Folder has been
     * updated.
     */
    private boolean updated = false;

    /**
     * The primarykey of the job
     */
    private AbstractPrimaryKey primaryKey;

    /**
     * Callback triggered when the exceptions are edited by the user.
     */
    protected void folderUpdated() {
        // Sets the indicator text and the flag that save, closeRegion and the OK handler test;
        // _cancel clears both.
        folderUpdated.setText(FOLDER_UPDATED_TEXT);
        updated = true;
    }

    /**
     * Called when the user wishes to save any changes to the local list of
     * exceptions to the database.
     */
    protected void save() {
        // With no edits nothing is sent and the region is not closed either, so callers check
        // isUpdated first, as the OK handler does.
        if (!updated)
            return;

         setRegionLocallyBusy(true);
        // storedSet carries the read and deleted flag arrays that setFolderContent handed to the
        // viewer, together with zero log dates.
        executor.updateExceptionsForJob(job, storedSet).addProgressListener(
                new ProgressListener() {
                    public void progressChanged(Progress progress) {
                        if (progress.isCompleted()) {
                            if (progress.getThrowable() != null) {
                                workbench.getExceptionHandler().displayException(
                                        true, progress.getThrowable());
                                // On failure the error is displayed and the region closes through
                                // cancel, which clears the edited flag and does not ask.
                                cancel();
                            } else {
                                setRegionLocallyBusy(false);
                                // The flag is cleared before closeRegion so that it skips the
                                // prompt and closes straight through abandonOnDismissal.
                                _cancel();
                                closeRegion();
                            }
                        }
                    }
                });
    }

    /**
     * Sets the primary key
     * @param primaryKey
     */
    public void setKey(AbstractPrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Sets the job to be examined by the window and shows the optimal and
     * user start times.
     */
    public void setJob(long jb, String jobName, long optimal, long user) {
        // job is assigned both here and in _setJob, which also reloads the folder when the region
        // is visible.
        job = jb;
        _setJob(jb);

        // A non-positive optimal time means there is no closest time to offer, so its label is
        // blanked and that choice disabled; for example, 0 disables it, while any positive
        // millisecond value is shown in the user's date-time format.
        if (optimal > 0) {
            optimalStart.setText(workbench
                    .getUserContext()
                    .getDateTimeFormat()
                    .format(new Date(optimal)));
            withoutException.setEnabled(true);
        } else {
            optimalStart.setText(" ");
            withoutException.setEnabled(false);
        }
        // The user's time is formatted whatever its value, since the keep-my-time choice is never
        // disabled here.
        userStart.setText(workbench
                .getUserContext()
                .getDateTimeFormat()
                .format(new Date(user)));
    }

    /**
     * Sets the job to be examined by the window, but doesn't update its
     * contents unless the window is already open.
     */
    protected void _setJob(long jb) {
        job = jb;

        // While hidden, only job is stored and the folder keeps its earlier content.
        if (isRegionVisible())
            updateWindow();
    }

    public void enableGotoButton(boolean state) {
        if (gotoButton != null)
            gotoButton.setEnabled(state);
    }

    /**
     * Sets the contents of the folder.
     */
    public void setFolderContent(int[] messageSequence, int[] messageSeverity,
            String[] messageText, long[] opSeqNum, long[] resSeqNum,
            String[] instance, long[] instanceId, String[] sn, String[] res,
            String[] item, long[] resourceId, long[] deptId,
            boolean[] messageRead, boolean[] messageDeleted, long[] startTime) {
        // Only the sequence, severity, text, read and deleted arrays go into storedSet for save;
        // the location columns reach the viewer alone. logDates is a zero-filled array of the same
        // length, so three messages give three zeros.
        ExceptionExecutor.ExceptionSet[] sets = new ExceptionExecutor.ExceptionSet[1];
        sets[0] = new ExceptionExecutor.ExceptionSet();
        sets[0].messageSequence = messageSequence;
        sets[0].messageText = messageText;
        sets[0].messageSeverity = messageSeverity;
        sets[0].messageDeleted = messageDeleted;
        sets[0].messageRead = messageRead;
        sets[0].logDates = new long[messageSequence.length];
        storedSet = sets[0];

        // The viewer gets the same read and deleted array references that storedSet holds.
        viewer.setFolderContents(storedSet.messageSequence, messageSeverity,
                messageText, opSeqNum, resSeqNum, instance, instanceId, sn,
                res, item, resourceId, deptId, storedSet.messageRead,
                storedSet.messageDeleted, startTime);
        // The listener is registered after the contents are set, so row events fired during
        // loading cannot reach it; updateWindow detaches it before the next load.
        viewer.getMessageFolder().addMessageFolderListener(
                messageFolderListener);
    }

    /**
     * Returns the job being examined by this window
     */
    public long getJob() {
        // Returns -1 until a job has been set.
        return job;
    }

    /**
     * The job being examined at the moment.
     */
    private long job = -1l;

    /**
     * Updates the content of the popup window to reflect the new status.
     */
    protected void updateWindow() {
        // The listener is detached first so that a reload is not counted as a user edit; it stays
        // detached when job is -1, because only setFolderContent attaches it again.
        if (viewer.getMessageFolder() != null)
            viewer.getMessageFolder().removeMessageFolderListener(
                    messageFolderListener);

        // -1 is the no-job value that job starts with: the folder is emptied with fifteen
        // zero-length arrays and nothing is fetched.
        if (job == -1l) {
            viewer.setFolderContents(new int[0], new int[0], new String[0],
                    new long[0], new long[0], new String[0], new long[0],
                    new String[0], new String[0], new String[0], new long[0],
                    new long[0], new boolean[0], new boolean[0], new long[0]);
            return;
        }

        fetchAndSetExceptions(job);
    }

    public void fetchAndSetExceptions(long jobId) {
        // fetchExceptions returns the reply directly, so the region stays busy through the whole
        // fetch and conversion on the calling thread.
        setRegionLocallyBusy(true);
        JobViolationReply ex = 
            workbench.getBackend().getExceptionExecutor().fetchExceptions(jobId);
        // A null reply leaves the folder and job name as they were and only clears busy.
        if (ex == null) {
            setRegionLocallyBusy(false);
            return;
        }

        // Every column array is sized by opSeqNum, so the reply's other arrays must be at least
        // that long; a reply with three exceptions yields fifteen arrays of length three.
        int[] messageSequence = new int[ex.opSeqNum.length];
        int[] messageSeverity = new int[ex.opSeqNum.length];
        long[] opSeqNum = new long[ex.opSeqNum.length];
        long[] resSeqNum = new long[ex.opSeqNum.length];
        long[] resourceId = new long[ex.opSeqNum.length];
        String[] messageText = new String[ex.opSeqNum.length];
        String[] instance = new String[ex.opSeqNum.length];
        String[] serialNum = new String[ex.opSeqNum.length];
        String[] resource = new String[ex.opSeqNum.length];
        String[] material = new String[ex.opSeqNum.length];
        long[] instanceId = new long[ex.opSeqNum.length];
        long[] deptId = new long[ex.opSeqNum.length];

        boolean[] messageRead = new boolean[ex.opSeqNum.length];
        boolean[] messageDeleted = new boolean[ex.opSeqNum.length];
        long[] startTime = new long[ex.opSeqNum.length];

        for (int i = 0; i < ex.opSeqNum.length; i++) {
            messageSequence[i] = ex.sequence[i];
            messageSeverity[i] = ex.severity[i];
            messageText[i] = ex.messageText[i];
            opSeqNum[i] = ex.opSeqNum[i];
            resSeqNum[i] = ex.resSeqNum[i];
            instance[i] = ex.instance[i];
            instanceId[i] = ex.instanceId[i];
            serialNum[i] = ex.serialNum[i];
            resource[i] = ex.resource[i];
            material[i] = ex.material[i];
            resourceId[i] = ex.resourceId[i];
            deptId[i] = ex.deptId[i];
            // The reply's marked flag becomes the read flag, and no row starts out deleted.
            messageRead[i] = ex.marked[i];
            messageDeleted[i] = false;
            startTime[i] = ex.startTime[i];
        }

        setFolderContent(
                messageSequence,
                messageSeverity,
                messageText,
                opSeqNum,
                resSeqNum,
                instance,
                instanceId,
                serialNum,
                resource,
                material,
                resourceId,
                deptId,
                messageRead,
                messageDeleted,
                startTime);

        // The job name comes from the reply and is shown after the folder is filled.
        jobOpName.setText(ex.name);
        setRegionLocallyBusy(false);
    }

    /**
     * Called when the user wishes to cancel/exit the window without saving
     * changes to the exceptions.
     */
    protected void cancel() {
        // Closes without asking: the flag is cleared first so nothing is pending, then
        // superCloseRegion closes and lifts read-only mode.
        _cancel();
        superCloseRegion();
    }

    protected void _cancel() {
        // Clears the pending state only and leaves the region open; save relies on this before it
        // calls closeRegion.
        updated = false;
        folderUpdated.setText(" ");
    }

    /**
     * Called whenever revisions are lost; discards the changes and closes
     * the window.
     */
    protected void abandonOnDismissal() {
        // Runs when the user proceeds at the prompt, or directly from closeRegion when nothing is
        // pending.
        cancel();
    }

    protected void askUserAboutUpdate(final Runnable onProceed) {
        // The AlertPane is built with the pending-changes text and the arguments 1 and 3, and
        // button 2 is made the default.
        AlertPane query = new AlertPane(CHANGES_PENDING_TEXT
                , 1, 3);
        query.setDefaultButton(2);

        final LWWindow window = new LWWindow(WindowType.DIALOG, workbench
                .getMainWindow(), false);

        query.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Any button clears busy and closes and disposes the dialog; onProceed runs only
                // when the pressed button's index has its low bit set, so 1 or 3 proceed while 2
                // does not.
                int index = query.whichButton((Component) e.getSource());
                setRegionLocallyBusy(false);
                window.close();
                window.dispose();
                if ((index & 1) != 0) {
                    onProceed.run();
                }
            }
        });
        // The region stays busy while the dialog is up, and the dialog is placed at this panel's
        // location in the window.
        setRegionLocallyBusy(true);
        window.setTitle(CHANGES_PENDING_TITLE_TEXT);
        window.setContent(query);
        workbench.getDesktop().addWindow(window, false);
        window.pack();
        window.setLocation(getLocationInWindow());
        window.setVisible(true);
    }

    @Override
    public void openRegion() {
        // Repaints are frozen while the viewer opens and the layout is redone, and they resume
        // only at the end.
        freezeRepaints();
        super.openRegion();
        viewer.openRegion();

        // Lay out again after invalidating the splitter.
        invalidateSplitter();
        doLayout();
        setRegionVisible(true);
        // Each opening resets the choice to keeping the user's time and records the timeline's
        // starting time.
        withException.setState(true);
        startingPoint = workbench.getTimelineManager().getStartingTime();
        // The workbench, menu, toolbar and background go read-only while this panel is open;
        // superCloseRegion, or closeRegion with nothing pending, undoes all four.
        workbench.setReadOnly(true);
        workbench.getMenu().SetReadonlyModeEnabled(true);
        workbench.getToolbar().setReadonlyModeEnabled(true);
        workbench.setReadonlyBackground(true);
        unfreezeRepaints();
    }

    protected void superCloseRegion() {
        // Closes unconditionally without checking the updated flag; callers that must ask first go
        // through closeRegion.
        viewer.closeRegion();
        super.closeRegion();
        workbench.setReadOnly(false);
        workbench.getMenu().SetReadonlyModeEnabled(false);
        workbench.getToolbar().setReadonlyModeEnabled(false);
        workbench.setReadonlyBackground(false);
    }

    @Override
    public void closeRegion() {
        /** If the user has modified the contents of the exception folder,
         * asks whether or not to proceed before calling abandonOnDismissal;
         * otherwise calls it directly. */
        if (updated)
            askUserAboutUpdate(new Runnable() {
                public void run() {
                    abandonOnDismissal();
                }
            });
        else
            abandonOnDismissal();

        // While the prompt is pending, the workbench stays read-only until the user proceeds.
        if (!updated) {
            // Repeats the four calls that superCloseRegion already made on this path, leaving the
            // workbench editable.
            workbench.setReadOnly(false);
            workbench.getMenu().SetReadonlyModeEnabled(false);
            workbench.getToolbar().setReadonlyModeEnabled(false);
            workbench.setReadonlyBackground(false);
        }
    }

    /**
     * Invalidates the splitter so that laying it out is necessary.
     */
    public void invalidateSplitter() {
        // openRegion calls this before doLayout so that the viewer's splitter is laid out again.
        viewer.invalidateSplitter();
    }
}
