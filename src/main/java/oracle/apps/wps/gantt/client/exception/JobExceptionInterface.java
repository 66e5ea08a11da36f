/*
 * Shows and edits the exceptions of one job inside a panel. It fetches the job's exception set
 * through the executor, loads it into an ExceptionViewerInterface, and hands the stored set back
 * to the executor on save. A listener on the viewer's message folder turns row changes into the
 * shared updated flag and enables the buttons, and _cancel clears that flag and disables them
 * again. Fetch and save both run asynchronously and finish in Progress listeners that clear the
 * busy state. Switching job or closing while updated first shows a confirmation dialog, and the
 * dismissable flag decides the button labels and whether cancelling or saving also closes the
 * region.
 */
package oracle.apps.wps.gantt.client.exception;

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
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.backend.ExceptionFetcher;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

// The job-specific side of the exception interface
// contains and controls an ExceptionViewerInterface,
// and the job name
//
// Cancel discards your editing changes (and closes when dismissable)
// Save stores them
// Changing to a different job with pending changes asks the user first
public class JobExceptionInterface extends AbstractUserInterface
{

  public static final String RCS_ID =
           "$Header: JobExceptionInterface.java 120.0 2005/05/24 17:31:23 appldev noship $";

  /**
   * Default English labels, kept as is when the workbench runs on fake data; otherwise the
   * constructor replaces them from the message dictionary before any component is created.
   */
  protected String OKAY_TEXT = "Okay <u>";
  protected String CANCEL_TEXT = "Cancel <u>";
  protected String SAVE_TEXT = "Save <u>";
  protected String DISCARD_TEXT = "Discard <u>";
  protected String JOB_TEXT =  "Job <u>:";
  protected String FOLDER_UPDATED_TEXT = "Exception list modified <u>";
  protected String CHANGES_PENDING_TITLE_TEXT = "Proceed without saving exceptions... <u>";
  protected String CHANGES_PENDING_TEXT = "You have modified the current list of exceptions, by either marking some as read or unread, or by deleting some.  Continuing will lose those changes.  Do you wish to proceed  <u>";

  public static final int MESSAGE_WARNING = 1;
  public static final int MESSAGE_EXCEPTION = 2;
  public static final int MESSAGE_ERROR = 3;

  private SchedulerWorkbench workbench;
  private ExceptionExecutor executor;

  // dismissable == has a Okay button that closes the dialog
  // left false for when embedded as a part of another user interface
  private boolean dismissable;
  private ExceptionViewerInterface viewer;
  private LWButton okayButton, cancelButton;
  private LWLabel folderUpdated, jobLabel, jobName;

  /**
   * Last exception set returned for the current job, or null if the fetch returned none; save
   * passes this same object to the executor's update.
   */
  private ExceptionFetcher.ExceptionSet storedSet; // for updating

  /**
   * Message strings must be loaded before createComponents, because the buttons and labels take
   * their text when they are constructed.
   */
  public JobExceptionInterface(SchedulerWorkbench workbench, ExceptionExecutor executor,
                               boolean dismissable)
  {
    this.workbench = workbench;
    this.executor = executor;
    this.dismissable = dismissable;

    if (!workbench.isFakeData())
    {
      initMessageStrings();
    }

    createComponents();
  }

  public ExceptionExecutor getExecutor() { return executor; }

  private void initMessageStrings()
  {
   MessageDictionary msgDict =
        workbench.getUserContext().getMessageDictionary();

    CANCEL_TEXT =  msgDict.getMessageText("FND", "HE_CANCEL");
    OKAY_TEXT =  msgDict.getMessageText("FND", "HE_OK");
    SAVE_TEXT = msgDict.getMessageText("FND", "HE_SAVE");
    DISCARD_TEXT = msgDict.getMessageText("FND", "DISCARD");
    JOB_TEXT = msgDict.getMessageText("WPS", "JOBS");
    FOLDER_UPDATED_TEXT = msgDict.getMessageText("WPS",
                            "PROMPT_EXCEPTION_LIST_MODIFIED");
    CHANGES_PENDING_TITLE_TEXT =
      msgDict.getMessageText("WPS","WINDOWTITLE_PRCD_EXCPTNS_NOSAV");
    CHANGES_PENDING_TEXT =
      msgDict.getMessageText("WPS","TEXT_PRCD_EXCPTNS_NOSAV");
  }

  /**
   * Only shows or hides the busy plane, which createComponents adds first so that it spans the
   * rest of the grid from the origin.
   */
  protected void _setContentsBusy(boolean busy)
  {
    busyPlane.setVisible(busy);
  }

  public void createComponents()
  {
    viewer = new ExceptionViewerInterface(workbench);

    // In a dismissable dialog this button reads Okay, since saving there also closes it, and when
    // embedded it reads Save; it starts disabled until the folder reports an edited row.
    okayButton = new LWButton(dismissable ? OKAY_TEXT:SAVE_TEXT);
    okayButton.addActionListener(new ActionListener()
      {
	public void actionPerformed(ActionEvent ae)
        {
          save();
        }
      });
    okayButton.setEnabled(false);

    // In a read-only dismissable dialog the save button is never added, so this button reads Okay
    // and is the way out; when embedded it reads Discard.
    cancelButton = new LWButton(dismissable ?
                      (workbench.isReadOnly() ? OKAY_TEXT:CANCEL_TEXT):
                                   DISCARD_TEXT);
    cancelButton.addActionListener
      (new ActionListener()
         {
           public void actionPerformed(ActionEvent ae)
           {
             cancel();
             // When embedded, discarding also reloads the job so the viewer drops the local edits;
             // a dismissable dialog is closed by cancel instead.
             if (!dismissable)
             {
               updateWindow();
             }
            }
         });

    folderUpdated = new LWLabel(" ");
    jobLabel = new LWLabel(JOB_TEXT);
    jobName = new LWLabel(" ");

    setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    c.gridx =0;
    c.gridy=0;
    // A width and height of 0 mean REMAINDER, so the busy plane stretches over every row and
    // column after the origin.
    c.gridwidth=0;
    c.gridheight=0;
    c.fill = GridBagConstraints.BOTH;
    add(busyPlane, c);


    c.gridx =0;
    c.gridy=0;
    c.gridwidth=1;
    c.gridheight=1;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    c.weightx=0;
    c.weighty=0;

    add(jobLabel, c);

    c.gridx=1;
    c.gridy=0;
    c.gridwidth=0;
    c.gridheight=1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    c.weightx=1;
    c.weighty=0;
    c.insets = new Insets(5, 10, 5, 0);
    add(jobName, c);
    // Insets are reset after each use because the same constraints object is reused for every
    // component.
    c.insets = new Insets(0, 0, 0, 0);

    c.gridx=0;
    c.gridy=1;
    c.gridwidth=0;
    c.gridheight=1;
    c.fill = GridBagConstraints.BOTH;
    c.weightx=1;
    // The viewer is the only component with vertical weight, so it takes all extra height.
    c.weighty=1;
    add(viewer, c);


    c.gridx=0;
    c.gridy=2;
    // The status text spans two columns and takes all extra width, which pushes both buttons to
    // the right edge.
    c.gridwidth=2;
    c.gridheight=1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.weightx=1;
    c.weighty=0;
    add(folderUpdated, c);

    c.gridx=2;
    c.gridy=2;
    c.gridwidth=1;
    c.gridheight=1;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.SOUTHEAST;
    c.weightx=0;
    c.weighty=0;
    c.insets = new Insets(10, 0, 0, 0);
    // In read-only mode no save button is shown.
    if (!workbench.isReadOnly())
    {
      add(okayButton, c);
    }
    c.insets = new Insets(0, 0, 0, 0);

    c.gridx=3;
    c.gridy=2;
    c.gridwidth=1;
    c.gridheight=1;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.SOUTHEAST;
    c.weightx=0;
    c.weighty=0;


    // Cancel is left out only for an embedded read-only panel.
    if (!workbench.isReadOnly()||dismissable)
    {
      add(cancelButton, c);
    }
  }

  /**
   * Only a row change counts as an edit; re-sorting, full reloads and added or deleted rows leave
   * the updated flag alone.
   */
  private MessageFolderListener messageFolderListener = new MessageFolderListener()
    {
      public void folderResorted(MessageFolder mf, MessageFolderColumn col, boolean ascending)
        { }
      public void folderEntirelyChanged(MessageFolder messageFolder)
      { }
      public void rowsAdded(MessageFolder messageFolder, int firstRow, int lastRow)
      { }
      public void rowsDeleted(MessageFolder messageFolder, int firstRow, int lastRow)
      { }
      public void rowChanged(MessageFolder messageFolder, MessageKey key)
      {
        updated = true;
        folderUpdated();
      }
    };

  // Find out if there are any updates to the folder - this will mean that the
  // user will have to be asked whether to drop the changes if, say, they
  // acknowledge a message and then switch to a different job
  public boolean isUpdated()
  {
    return updated;
  }
  private boolean updated = false;

  private JobPrimaryKey job;

  /**
   * Shows the modified notice and enables save; the discard button is enabled only when embedded.
   */
  protected void folderUpdated()
  {
    folderUpdated.setText(FOLDER_UPDATED_TEXT);
    okayButton.setEnabled(true);
    if (!dismissable)
    {
      cancelButton.setEnabled(true);
    }
  }

  // Asks before dropping unsaved changes of the current job
  public void setJob(JobPrimaryKey job)
  {
    // The question is asked only when a job is already set and has edits; proceeding clears the
    // edit state and then switches, while declining keeps the current job.
    if (this.job != null && updated)
    {
      final JobPrimaryKey _job = job;
      askUserAboutUpdate(
        new Runnable()
        {
          public void run()
          {
            _cancel();
            _setJob(_job);
          }
      });
    }
    else
    {
      _setJob(job);
    }
  }

  // Sets the job without checking for unsaved changes
  protected void _setJob(JobPrimaryKey job)
  {
    this.job = job;
    // While the region is hidden the job is only remembered, and openRegion loads it later.
    if (isRegionVisible())
    {
      updateWindow();
    }
  }

  public JobPrimaryKey getJob()
  {
    return job;
  }

  // reloads the exceptions of the current job
  protected void updateWindow()
  {
    // The listener is detached first so that replacing the folder contents is not counted as an
    // edit.
    if (viewer.getMessageFolder() != null)
    {
      viewer.getMessageFolder().removeMessageFolderListener(messageFolderListener);
    }

    // With no job an empty list is shown at once, without a fetch or busy state, and the listener
    // stays detached.
    if (job == null)
    {
      viewer.setFolderContents(new int[0], new String[0], new int[0], new long[0],
                               new boolean[0], new boolean[0]);
      return;
    }
    setRegionLocallyBusy(true);
    // A one-element array lets the executor hand the fetched set to the listener below; results[0]
    // is read only after the progress reports completion.
    final ExceptionFetcher.ExceptionSet[] results = new ExceptionFetcher.ExceptionSet[1];
    Progress progress = executor.getExceptionsForJob(job, results);
    progress.addProgressListener
      (new ProgressListener()
       {
         public void progressChanged(Progress progress)
         {
           if (progress.isCompleted())
           {
             if (progress.getThrowable() != null)
             {
               // On a failed fetch the error is shown and the region is cancelled, which also
               // closes a dismissable dialog.
               workbench.getExceptionHandler().displayException(true, progress.getThrowable());
               setRegionLocallyBusy(false);
               cancel();
             }
             else  // normal case
             {
               storedSet = results[0];
               if (storedSet != null)
               {
                 viewer.setFolderContents(storedSet.messageSequence,
                                          storedSet.messageText, storedSet.messageSeverity,
                                          storedSet.logDates, storedSet.messageRead,
                                          storedSet.messageDeleted);
               }
               else
               {
                 viewer.setFolderContents(new int[0], new String[0], new int[0],
                                          new long[0], new boolean[0], new boolean[0]);
               }
               // Freshly loaded contents have no edits, so the buttons go back to disabled before
               // the listener is attached again.
               if (!dismissable)
               {
                 cancelButton.setEnabled(false);
               }
               okayButton.setEnabled(false);
               viewer.getMessageFolder().addMessageFolderListener(messageFolderListener);

               // the job name comes with the exception set, so there is
               // nothing to show without one
               if (storedSet!=null)
               {
                 jobName.setText(storedSet.jobName);
               }
               setRegionLocallyBusy(false);
             }
           }
         }
       });
    workbench.setStatusBarProgress(progress, false);
  }

  /**
   * On success the edit state is cleared before closeRegion runs, so closeRegion finds updated
   * false, does not ask, and goes through abandonOnDismissal, cancel and superCloseRegion.
   */
  protected void save()
  {
    setRegionLocallyBusy(true);
    Progress progress = executor.updateExceptionsForJob(storedSet);
    progress.addProgressListener
      (new ProgressListener()
      {
        public void progressChanged(Progress progress)
      {
        if (progress.isCompleted())
        {
          if (progress.getThrowable() != null)
          {
            workbench.getExceptionHandler().displayException(true, progress.getThrowable());
            setRegionLocallyBusy(false);
            cancel();
          }
          else  // normal case
          {
            setRegionLocallyBusy(false);
            _cancel();
            if (dismissable)
            {
              closeRegion();
            }
          }
        }
      }
      });
    workbench.setStatusBarProgress(progress, false);
  }

  /**
   * Drops the edit state and, for a dialog, closes the viewer and the region directly, without the
   * unsaved-changes check in closeRegion.
   */
  protected void cancel()
  {
    _cancel();
    if (dismissable)
    {
      superCloseRegion();
    }
  }

  /**
   * Resets only the flag, the notice and the buttons; the viewer's rows are not reloaded here,
   * which is why the embedded discard button calls updateWindow afterwards.
   */
  protected void _cancel()
  {
    updated = false;
    folderUpdated.setText(" ");
    okayButton.setEnabled(false);
    if (!dismissable)
    {
      cancelButton.setEnabled(false);
    }
  }

  /**
   * Runs when a close goes ahead; through cancel it also closes a dismissable panel.
   */
  protected void abandonOnDismissal()
  {
    cancel();
  }

  // stops us from losing what's been edited
  protected void askUserAboutUpdate(final Runnable action)
  {
    final AlertPane alertPane = new AlertPane(CHANGES_PENDING_TEXT,
        1,
        3);

    alertPane.setDefaultButton(2);

    // The alert sits in a non-modal dialog window over the main window; the panel stays locally
    // busy from here until any alert button is pressed.
    final LWWindow window = new LWWindow(WindowType.DIALOG,
          workbench.getMainWindow(),false);

    alertPane.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          int which = alertPane.whichButton((Component)ae.getSource());
          setRegionLocallyBusy(false);
          window.close();
          window.dispose();
          // The action runs only when the returned button value has its lowest bit set; for any
          // other button the dialog just closes and nothing changes.
          if ((which&1)!=0)
          {
            // proceed and drop the pending changes
            action.run();
          }
        }
      });
    setRegionLocallyBusy(true);
    window.setTitle(CHANGES_PENDING_TITLE_TEXT);
    window.setContent(alertPane);
    workbench.getDesktop().addWindow(window,false);
    window.pack();
    window.setLocation(getLocationInWindow());
    window.setVisible(true);
  }

  @Override
  public void openRegion()
  {
    // Repaints are frozen so that opening the viewer, the reload and the layout appear as one
    // update.
    freezeRepaints();
    super.openRegion();
    viewer.openRegion();
    invalidateSplitter();
    updateWindow();
    doLayout();
    setRegionVisible(true);
    unfreezeRepaints();
  }

  /**
   * Closes the viewer and then this region, with no check for unsaved edits.
   */
  protected void superCloseRegion()
  {
    viewer.closeRegion();
    super.closeRegion();
  }

  @Override
  public void closeRegion()
  {
    // Closing with edits asks first; declining leaves the region open and keeps the edits.
    if (updated)
    {
      askUserAboutUpdate(new Runnable()
          {
            public void run()
            {
              abandonOnDismissal();
            }
          });
    }
    else
    {
      abandonOnDismissal();
    }
  }

   public void invalidateSplitter() { viewer.invalidateSplitter(); }
}
