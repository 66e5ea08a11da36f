/*
 * Shows the exceptions recorded for one job in a region with a job label, an exception viewer, a
 * status label and Okay/Cancel buttons. A caller sets the job with setJob; while the region is
 * visible, updateWindow fetches the job's exceptions from the backend executor, copies them into
 * parallel arrays and hands them to the viewer through setFolderContent, which also keeps some of
 * them as storedSet. A folder listener sets the shared updated flag when rows are deleted or
 * changed, which shows a status text and enables Okay. Okay sends storedSet back through the
 * executor and closes on success, while closing with pending edits first asks the user and
 * discards them only when the answer runs the discard action.
 */
package oracle.apps.wps.resgantt.client.exceptions;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.wip.messageViewer.client.MessageFolder;
import oracle.apps.wip.messageViewer.client.MessageFolderColumn;
import oracle.apps.wip.messageViewer.client.MessageFolderListener;
import oracle.apps.wip.messageViewer.client.MessageKey;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.MessageDictionary;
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

public class JobExceptionUserInterface extends AbstractUserInterface {
  public final static String RCS_ID =
      "$Header: JobExceptionUserInterface.java 120.0 2005/05/24 17:29:48 devuser noship $";

  /**
   * Default English texts, used as they stand when the workbench runs on fake data; otherwise
   * initMessageStrings replaces each one with dictionary text before any component is built.
   */
  protected String OKAY_TEXT = "Okay <u>";
  protected String CANCEL_TEXT = "Cancel <u>";
  protected String SAVE_TEXT = "Save <u>";
  protected String DISCARD_TEXT = "Discard <u>";
  protected String JOB_TEXT = "Job <u>:";
  protected String FOLDER_UPDATED_TEXT = "Exception list modified <u>";
  protected String CHANGES_PENDING_TITLE_TEXT =
      "Proceed without saving exceptions... <u>";
  protected String CHANGES_PENDING_TEXT =
      "You have modified the current list of exceptions, by either marking " +
      "some as read or unread, or by deleting some.  " +
      "Continuing will lose those changes.  Do you wish to proceed <u>";

  protected String ACCEPT_WITHOUT_EXCEPTION =
      "Accept closest time without exceptions <u>";
  protected String ACCEPT_WITH_EXCEPTION =
      "Keep my time with exceptions <u>";


  public static final int MESSAGE_WARNING = 1;
  public static final int MESSAGE_EXCEPTION = 2;
  public static final int MESSAGE_ERROR = 3;
  public static final int MESSAGE_VIOLATION = 4;

  private ResourceWorkbench workbench;
  private ExceptionExecutor executor;

  private ExceptionViewerInterface viewer;
  private LWButton okayButton, cancelButton, gotoButton;
  private LWLabel folderUpdated;
  private LWLabel jobOpLabel, jobOpName, optimalStart, userStart;
  private LWCheckboxGroup choice;
  private LWCheckbox withException, withoutException;
  /**
   * Set of rows last passed to the viewer; save sends it to the executor and reads its
   * messageSequence, so it must have been filled by setFolderContent before save runs.
   */
  private ExceptionExecutor.ExceptionSet storedSet;

  public JobExceptionUserInterface(ResourceWorkbench workbench) {
    this.workbench = workbench;
    this.executor = workbench.getBackend().getExceptionExecutor();

    // Strings must be loaded before createComponents, because the buttons and the job label take
    // their text when constructed; changing these fields afterwards does not reach components that
    // already exist.
    if (!workbench.isFakeData()) {
      initMessageStrings();
    }

    createComponents();
  }

  /**
   * Each text field is overwritten from the user context's message dictionary, looked up by
   * product code and message name, including the title and body used only by the pending-changes
   * dialog.
   */
  private void initMessageStrings() {
    MessageDictionary dictionary =
        workbench.getUserContext().getMessageDictionary();
    CANCEL_TEXT = dictionary.getMessageText("FND", "HE_CANCEL");
    OKAY_TEXT = dictionary.getMessageText("FND", "HE_OK");
    SAVE_TEXT = dictionary.getMessageText("WIP", "SAVE_BUTTON");
    DISCARD_TEXT = dictionary.getMessageText("FND", "DISCARD");
    JOB_TEXT = dictionary.getMessageText("WIP", "JOB_PROMPT");
    FOLDER_UPDATED_TEXT =
        dictionary.getMessageText("WPS", "PROMPT_EXCEPTION_LIST_MODIFIED");
    CHANGES_PENDING_TITLE_TEXT =
        dictionary.getMessageText("WPS", "WINDOWTITLE_PRCD_EXCPTNS_NOSAV");
    CHANGES_PENDING_TEXT =
        dictionary.getMessageText("WPS", "TEXT_PRCD_EXCPTNS_NOSAV");
    ACCEPT_WITHOUT_EXCEPTION =
        dictionary.getMessageText("WPS", "ACCEPT_WITHOUT_EXCEPTIONS");
    ACCEPT_WITH_EXCEPTION =
        dictionary.getMessageText("WPS", "KEEP_WITH_EXCEPTIONS");
  }

  /**
   * Busy handling just toggles the busy plane, which the layout stretches over the whole region.
   */
  protected void _setContentsBusy(boolean isBusy) {
    busyPlane.setVisible(isBusy);
  }

  /**
   * Builds the grid: job prompt and job name in row 0, the viewer filling row 3 and taking all
   * extra height, and the status label plus buttons in row 4. Okay and Cancel are always created
   * and wired, but in read-only mode they are left out of the layout.
   */
  public void createComponents() {
    viewer = new ExceptionViewerInterface(workbench);

    okayButton = new LWButton(OKAY_TEXT);
    okayButton.setLeftmost(true);
    okayButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        save();
      }
    });
    // Okay starts disabled; only folderUpdated enables it, and _cancel disables it again.
    okayButton.setEnabled(false);

    cancelButton = new LWButton(CANCEL_TEXT);
    cancelButton.setRightmost(true);
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cancel();
      }
    });

    folderUpdated = new LWLabel(" ");
    jobOpLabel = new LWLabel(JOB_TEXT);
    jobOpName = new LWLabel(" ");

    setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.BOTH;
    // Spans every cell from 0,0 so that, when made visible, it lies over all the other components.
    add(busyPlane, constraints);

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    add(jobOpLabel, constraints);

    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    // These insets stay on the reused constraints until reset below.
    constraints.insets = new Insets(5, 10, 5, 0);
    add(jobOpName, constraints);

    constraints.gridx = 0;

    // Reset so the viewer gets no inset; the insets set later for Okay also apply to Cancel
    // because the same constraints object is reused.
    constraints.insets = new Insets(0, 0, 0, 0);

    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    add(viewer, constraints);

    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.SOUTHWEST;
    // Weight 100 against 10 for each button gives the status label most of the spare width: with
    // both buttons present it gets 100 of 120, about 83 percent.
    constraints.weightx = 100.0;
    constraints.weighty = 0.0;
    add(folderUpdated, constraints);

    constraints.gridx = 2;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.SOUTHEAST;
    constraints.weightx = 10.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(3, 2, 3, 2);
    if (!workbench.isReadOnly()) {
      add(okayButton, constraints);
    }

    constraints.gridx = 3;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.SOUTHEAST;
    constraints.weightx = 10.0;
    constraints.weighty = 0.0;
    if (!workbench.isReadOnly()) {
      add(cancelButton, constraints);
    }
  }

  /**
   * Only deletions and row changes count as edits; resorting, full replacement and added rows
   * leave updated as it is. The listener is detached during updateWindow's reload, so row events
   * fired while the viewer's content is replaced are not counted.
   */
  private MessageFolderListener messageFolderListener =
      new MessageFolderListener() {
    /**
     * Invoked whenever the data in the specified rows has been morphed, such
     * as by sorting or filtering.
     *
     * @param folder The folder which has had data morphed
     */
    public void folderResorted(MessageFolder folder, MessageFolderColumn column,
                               boolean ascending) {
    }

    /**
     * Invoked when the data in the folder has been removed and then replaced
     * by entirely new content.  The old content is no longer available, nor
     * are its keys valid.
     *
     * @param folder The folder whose data has entirely changed
     */
    public void folderEntirelyChanged(MessageFolder folder) {
    }

    /**
     * Invoked whenever rows are added to the folder.  The specified rows are
     * within the valid bounds of the rows of the folder and are contiguous.
     * The rows are specified inclusive on both ends.
     *
     * @param firstRow The minimum row added to the folder
     * @param lastRow The last row added to the folder (inclusive)
     */
    public void rowsAdded(MessageFolder folder, int firstRow, int lastRow) {
    }

    /**
     * Invoked whenever rows are removed from the folder.  The specified rows
     * are now gone from the folder.  In addition, all the keys that were on
     * or were after the deleted rows are no longer valid.  The rows are
     * specified inclusive on both ends.
     *
     * @param firstRow The minimum row removed from the folder
     * @param lastRow The last row removed from the folder (inclusive)
     */
    public void rowsDeleted(MessageFolder folder, int firstRow, int lastRow) {
      // A deletion marks the list as edited and, like rowChanged, updates the label and enables
      // the buttons.
      updated = true;
      folderUpdated();
    }

    /**
     * Invoked whenever the row at the specified key has had its data
     * changed.  Clients should refresh their data contents for the row
     * specified.
     *
     * @param row The row that has changed
     */
    public void rowChanged(MessageFolder folder, MessageKey row) {
      // Handled exactly like a deletion.
      updated = true;
      folderUpdated();
    }
  };

  /**
   * True from the first counted folder edit until _cancel resets it; closeRegion uses it to decide
   * whether to ask before discarding.
   */
  public boolean isUpdated() {
    return updated;
  }

  private boolean updated = false;
  private AbstractPrimaryKey primaryKey;

  /**
   * Cancel is enabled here but _cancel never disables it, so after the first edit it stays
   * enabled.
   */
  protected void folderUpdated() {
    folderUpdated.setText(FOLDER_UPDATED_TEXT);
    okayButton.setEnabled(true);
    cancelButton.setEnabled(true);
  }


  public void setKey(AbstractPrimaryKey key) {
    this.primaryKey = key;
  }


  /**
   * The opSeqNum text is shown at once, but a successful fetch replaces it with the name from the
   * backend reply.
   */
  public void setJob(long job, String opSeqNum) {
    this.job = job;
    jobOpName.setText(opSeqNum);
    _setJob(job);
  }

  /**
   * Loads only while the region is visible; when hidden, the job is just stored and nothing is
   * fetched here.
   */
  protected void _setJob(long job) {
    this.job = job;
    if (isRegionVisible()) {
      updateWindow();
    }
  }

  /**
   * The fifteen arrays are parallel and indexed by row; sequence.length fixes the row count used
   * for logDates.
   */
  public void setFolderContent(int[] sequence,
                               int[] severity,
                               String[] content,
                               long[] opSeqNum,
                               long[] resSeqNum,
                               String[] instance,
                               long[] instanceId,
                               String[] serialNumber,
                               String[] resName,
                               String[] itemName,
                               long[] resourceId,
                               long[] deptId,
                               boolean[] read,
                               boolean[] deleted,
                               long[] startTime) {

      // Only sequence, text, severity, read and deleted flags go into the stored set; resource,
      // item and time columns go to the viewer alone. logDates is a zero-filled array of the same
      // length, e.g. three zeros for three rows.
      ExceptionExecutor.ExceptionSet[] sets =
        new ExceptionExecutor.ExceptionSet[1];

      sets[0] = new ExceptionExecutor.ExceptionSet();
      sets[0].messageSequence = sequence;
      sets[0].messageText = content;
      sets[0].messageSeverity = severity;
      sets[0].messageDeleted = deleted;
      sets[0].messageRead = read;
      sets[0].logDates = new long[sequence.length];

      storedSet = sets[0];
      // The viewer receives the very same read and deleted array references that storedSet holds.
      viewer.setFolderContents(storedSet.messageSequence, severity, content,
                               opSeqNum, resSeqNum, instance, instanceId,
                               serialNumber, resName, itemName, resourceId,
                               deptId, storedSet.messageRead,
                               storedSet.messageDeleted, startTime);
    // Registered only after the contents are set, so loading them is not reported as an edit.
    viewer.getMessageFolder().addMessageFolderListener(messageFolderListener);
  }

  public long getJob() {
    return job;
  }

  /**
   * -1 means no job; updateWindow then shows an empty folder instead of fetching.
   */
  private long job = -1;
  /**
   * Detaches the listener first so that the reload is not counted as an edit by the user.
   */
  protected void updateWindow() {
    if (viewer.getMessageFolder() != null) {
      viewer.getMessageFolder().removeMessageFolderListener(
          messageFolderListener);
    }

    // With no job the viewer is cleared with zero-length arrays and the method returns before the
    // listener is added back, so updated keeps whatever value it had.
    if (job == -1) {
      viewer.setFolderContents(new int[0], new int[0], new String[0],
                               new long[0], new long[0], new String[0],
                               new long[0], new String[0], new String[0],
                               new String[0], new long[0], new long[0],
                               new boolean[0], new boolean[0], new long[0]);
      return;
    }

    fetchAndSetExceptions(job);

    viewer.getMessageFolder().addMessageFolderListener(messageFolderListener);
  }


  /**
   * Keeps the region busy during the backend call; a null reply clears busy and leaves the viewer,
   * the job label and storedSet as they were.
   */
  public void fetchAndSetExceptions(long job) {
    setRegionLocallyBusy(true);
    JobViolationReply reply =
        workbench.getBackend().getExceptionExecutor().fetchExceptions(job);
    if (reply == null) {
      setRegionLocallyBusy(false);
      return;
    }

    // reply.opSeqNum.length fixes the row count, and every other reply array is read at the same
    // indexes, so each must be at least that long or the loop throws
    // ArrayIndexOutOfBoundsException; with 3 rows, all fifteen local arrays get length 3.
    int sequence[] = new int[reply.opSeqNum.length];
    int severity[] = new int[reply.opSeqNum.length];
    long opSeqNum[] = new long[reply.opSeqNum.length];
    long resSeqNum[] = new long[reply.opSeqNum.length];
    String instance[] = new String[reply.opSeqNum.length];
    long instanceId[] = new long[reply.opSeqNum.length];
    String serialNumber[] = new String[reply.opSeqNum.length];
    String resName[] = new String[reply.opSeqNum.length];
    String itemName[] = new String[reply.opSeqNum.length];
    String message[] = new String[reply.opSeqNum.length];
    long resourceId[] = new long[reply.opSeqNum.length];
    long deptId[] = new long[reply.opSeqNum.length];
    boolean read[] = new boolean[reply.opSeqNum.length];
    boolean delete[] = new boolean[reply.opSeqNum.length];
    long startTime[] = new long[reply.opSeqNum.length];

    for (int i = 0; i < reply.opSeqNum.length; i++) {
      sequence[i] = reply.sequence[i];
      severity[i] = reply.severity[i];
      message[i] = reply.messageText[i];
      opSeqNum[i] = reply.opSeqNum[i];
      resSeqNum[i] = reply.resSeqNum[i];
      instance[i] = reply.instance[i];
      instanceId[i] = reply.instanceId[i];
      serialNumber[i] = reply.serialNum[i];
      resName[i] = reply.resource[i];
      itemName[i] = reply.material[i];
      resourceId[i] = reply.resourceId[i];
      deptId[i] = reply.deptId[i];
      // The reply's marked flags become the read flags, and no row starts as deleted.
      read[i] = reply.marked[i];
      delete[i] = false;
      startTime[i] = reply.startTime[i];
    }

    jobOpName.setText(reply.name);

    setFolderContent(sequence, severity, message, opSeqNum, resSeqNum, instance,
		     instanceId, serialNumber, resName, itemName,
                     resourceId, deptId, read, delete, startTime);

    setRegionLocallyBusy(false);
  }


  /**
   * Busy stays on until the update reports completion. On failure the error is shown and cancel
   * drops the edits and closes without prompting; on success busy is cleared, _cancel resets
   * updated so closeRegion does not ask, and closeRegion then closes through cancel.
   */
  protected void save() {
    setRegionLocallyBusy(true);
    for (int i = 0; i < storedSet.messageSequence.length; i++) {

    }

    executor.updateExceptionsForJob(job, storedSet).
        addProgressListener(new ProgressListener() {
      public void progressChanged(Progress progress) {
        if (progress.isCompleted()) {
          if (progress.getThrowable() != null) {
            workbench.getExceptionHandler().displayException(true,
                progress.getThrowable());
            cancel();
          }else {
            setRegionLocallyBusy(false);
            _cancel();
            closeRegion();
          }

        }
      }
    });
  }

  /**
   * Discards edits without asking: resets the edit state, then closes the viewer and the region.
   */
  protected void cancel() {
    _cancel();
    superCloseRegion();
  }

  /**
   * Resets the edit state only; it neither closes anything nor restores the rows shown in the
   * folder.
   */
  protected void _cancel() {
    updated = false;
    folderUpdated.setText(" ");
    okayButton.setEnabled(false);
  }

  /**
   * Reached from closeRegion once changes are to be dropped; it simply cancels.
   */
  protected void abandonOnDismissal() {
    cancel();
  }

  /**
   * Shows a dialog with CHANGES_PENDING_TEXT and keeps the region busy while it is open. Whichever
   * button is pressed, busy is cleared and the window is closed and disposed; action runs only
   * when the value returned by whichButton has bit 1 set.
   */
  protected void askUserAboutUpdate(final Runnable action) {
    final AlertPane alert =
        new AlertPane(CHANGES_PENDING_TEXT, 1, 3);
    alert.setDefaultButton(2);
    final LWWindow window =
        new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
    alert.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        int whichButton = alert.whichButton((Component)evt.getSource());
        setRegionLocallyBusy(false);
        window.close();
        window.dispose();
        if ((whichButton & 1) != 0) {
          action.run();
        }
      }
    });

    setRegionLocallyBusy(true);
    window.setTitle(CHANGES_PENDING_TITLE_TEXT);
    window.setContent(alert);
    workbench.getDesktop().addWindow(window, false);
    window.pack();
    // Placed at this region's location within its window.
    window.setLocation(getLocationInWindow());
    window.setVisible(true);
  }

  /**
   * Repaints are frozen while the base region and the viewer open and the layout is redone, then
   * released once; setRegionVisible(true) lets later setJob calls load the job at once.
   */
  public void openRegion() {
    freezeRepaints();
    super.openRegion();

    viewer.openRegion();
    invalidateSplitter();
    doLayout();
    setRegionVisible(true);
    unfreezeRepaints();
  }
  /**
   * Closes the viewer before the base class closes the region; cancel uses this path to skip the
   * pending-changes check in closeRegion.
   */
  protected void superCloseRegion() {
    viewer.closeRegion();
    super.closeRegion();
  }
  /**
   * With pending edits the close waits on the dialog; if the user answers with a button that does
   * not run the action, the region stays open and the edits are kept.
   */
  public void closeRegion() {
    if (updated) {
      askUserAboutUpdate(new Runnable() {
        public void run() {
          abandonOnDismissal();
        }
      });
    } else {
      abandonOnDismissal();
    }
  }


  /**
   * Passes the request straight through to the viewer.
   */
  public void invalidateSplitter() {
    viewer.invalidateSplitter();
  }


}
