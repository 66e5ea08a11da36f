/*
 * Runs a shopfloor rescheduling request from the resource workbench and keeps the workbench menu,
 * toolbar and read-only state in step with it. submitRequest first clears any pending edits
 * through a save dialog, whose commit or rollback then opens the parameter dialog. That dialog's
 * OK leads to beginProcess, which submits the request and starts a polling thread. The thread
 * checks the request's status until it completes, fails or is canceled, then shows a confirmation
 * or error dialog, and that dialog's OK calls finish to restore the menu and editing state. The
 * static workbench, the cRequest used here, and the canceled and isRunning flags are shared by the
 * dialogs, the action listeners and the poll thread.
 */
package oracle.apps.wps.resgantt.client.scheduleShopfloor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Serializable;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.scheduleShopfloor.AbstractShopfloorScheduler;
import oracle.apps.wps.components.client.scheduleShopfloor.ScheduleParameterDialog;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.SchedulingParamOptionsReply;
import oracle.apps.wps.components.common.service.SchedulingParamOptionsRequest;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchMenu;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchToolbar;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class ShopfloorScheduler extends AbstractShopfloorScheduler
{
  public static final String RCS_ID =
     "$Header: ShopfloorScheduler.java 120.0 2005/05/24 18:04:21 appldev noship $";
  /**
   * Pause in milliseconds between two status checks in the poll loop, used only while the request
   * has not yet completed.
   */
  public static final int POLLING_INTERVAL = 10000;

//translatable message strings -
  protected static String REQUEST = "Request<u>";
  protected static String REQUEST_SUBMITTING = "Submitting concurrent request to schedule shopfloor ...<u>";
  protected static String REQUEST_SUBMIT_FAILED = "Request is not submitted!<u>";
  protected static String REQUEST_HAS_COMPLETED = "has<u>";
  protected static String SCHED_SAVE_DIALOG_TEXT = "Do you want to save the pending changes <u>";
  protected static String SCHED_SAVE_DIALOG_TITLE = "Save Data <u>";
  protected static String SCHED_CONFIRM_DIALOG_TITLE = "Request Completed<u>";
  protected static String SCHED_POLLING_ERR_DIALOG_TEXT = "<u>";
  protected static String SCHED_POLLING_ERR_DIALOG_TITLE = "Unexpected Exception<u>";
  protected static String SCHED_SUBMIT_ERR_DIALOG_TEXT = "<u>";
  protected static String SCHED_SUBMIT_ERR_DIALOG_TITLE = "Unexpected Exception<u>";

  private static ShopfloorScheduler schedulerInstance = null;

  /**
   * Loads every text from the message dictionary under the "WPS" application, then fetches the
   * parameter options once. The fetch happens only here, so in fake-data mode schedParamOptions
   * stays null.
   */
  private void initMessageStrings()
  {
     MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();

     REQUEST =     messageDictionary.getMessageText("WPS", "REQUEST");
     REQUEST_SUBMITTING =  messageDictionary.getMessageText("WPS", "REQUEST_SUBMITTING");
     REQUEST_HAS_COMPLETED=   messageDictionary.getMessageText("WPS", "REQUEST_HAS_COMPLETED");
     REQUEST_SUBMIT_FAILED =   messageDictionary.getMessageText("WPS", "REQUEST_SUBMIT_FAILED");

     SCHED_SAVE_DIALOG_TEXT =  messageDictionary.getMessageText("WPS", "SCHED_SAVE_DIALOG_TEXT");
     SCHED_SAVE_DIALOG_TITLE =  messageDictionary.getMessageText("WPS", "SCHED_SAVE_DIALOG_TITLE");
     SCHED_POLLING_ERR_DIALOG_TEXT =  messageDictionary.getMessageText("WPS", "SCHED_POLLING_ERR_DIALOG_TEXT");
     SCHED_POLLING_ERR_DIALOG_TITLE =  messageDictionary.getMessageText("WPS", "SCHED_POLLING_ERR_DIALOG_TITLE");
     SCHED_SUBMIT_ERR_DIALOG_TEXT =  messageDictionary.getMessageText("WPS", "SCHED_SUBMIT_ERR_DIALOG_TEXT");
     SCHED_SUBMIT_ERR_DIALOG_TITLE =  messageDictionary.getMessageText("WPS", "SCHED_SUBMIT_ERR_DIALOG_TITLE");
     SCHED_CONFIRM_DIALOG_TITLE =  messageDictionary.getMessageText("WPS", "SCHED_CONFIRM_DIALOG_TITLE");


    // retrieve all the parameter options from server
   // here we assume all of the option values are not translatable

    getSchedulingParamOptions();
  }

  /**
   * The workbench is stored in a static field, so each new scheduler replaces the workbench seen
   * by every instance.
   */
  public ShopfloorScheduler(ResourceWorkbench wb)
  {
    super(wb);

    this.workbench = wb;

    if (!workbench.isFakeData())
    {
      initMessageStrings();
    }

    // isViewOnly records the read-only state at construction, before any run switches the
    // workbench to read-only, and setReadonlyMode uses it to refuse leaving read-only later.
    isViewOnly = workbench.isReadOnly();// initially it's readOnly - so it is iVO
  }

// getter

  public boolean isRunning()
  {
    return isRunning;
  }

 /************************
  *   User Operation
  ************************/

  public boolean hasRequestPending() // whether it's running
  {

    // All three checks are needed: submitRequest sets isRunning and clears cRequest before any
    // request exists, so this stays false until beginProcess has built a new request.
    if (isRunning() && cRequest != null && cRequest.isPending())
    {
      return true;
    }
    else
    {
      return false;
    }
  }


  /**
   * Asks whether to save locked jobs before scheduling; both Yes and No lead to the parameter
   * dialog through the transaction's progress listener.
   */
  public void handlePendingChanges()
  {
    final LWWindow window =  new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
    final AlertPane alert = new AlertPane(
      SCHED_SAVE_DIALOG_TEXT,
      1, 7);

    alert.setDefaultButton(1);
    alert.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          int whichButton = alert.whichButton((Component)ae.getSource());

          window.close();
          window.dispose();

          // bit 4: cancel, bit 1: yes
          if ((whichButton & 4) == 0) {
              // The workbench becomes modal again so no edits slip in while the commit or rollback
              // runs and the parameter dialog is pending.
              setModal(true);

              if ((whichButton & 1) != 0) {
                Debug.println("Yes Pressed", 2, workbench.getDebugMessageLevel());

                _commitTransaction();
              }
              else {
                Debug.println("No Pressed", 2, workbench.getDebugMessageLevel());

                _rollbackTransaction();
              }
          }
          else {
            // Cancel ends the whole submission, restoring the menu item, editing mode and toolbar
            // as if nothing had started.
            finish();
          }
        }
      }
    );

    window.setTitle(SCHED_SAVE_DIALOG_TITLE);
    window.setContent(alert);

    workbench.getDesktop().addWindow(window, false);
    window.pack();

    // The dialog is centred only after pack, because calcLocation needs its final size.
    window.setLocation(calcLocation(window.size()));

    window.setVisible(true);
    workbench.setRegionLocallyBusy(true);
  }

  public void getSchedulingParameters()
  {
    // Receives the options fetched by getSchedulingParamOptions, which may still be null if that
    // fetch failed or never ran.
    final ScheduleParameterDialog lwParam = new ScheduleParameterDialog(workbench, WindowType.DIALOG, true, schedParamOptions);

    lwParam.addActionListener(new Runnable() {
      public void run() {
         if (lwParam.getPressedButton() == 1)
         {
           // get dir and alt
           Debug.println("OK pressed", 2, workbench.getDebugMessageLevel());
           int dir, alt;
           String date;

           dir = lwParam.getSchedulingDirection();
           alt = lwParam.getUseAlternateResource();
           date = lwParam.getFirmWindowDate();

           Debug.println("dir = "+dir+" alt="+alt, 2, workbench.getDebugMessageLevel());

           // The dialog values are shifted before use: a direction of 0 is sent as 2 and 1 as 1,
           // and an alternate-resource value of 0 is sent as 1.
           lwParam.close();
           lwParam.dispose();

           // be careful about the order of the values
           beginProcess(2-dir, alt+1, date);
         }
         else if (lwParam.getPressedButton() == 2)
         {
           Debug.println("Cancel pressed", 2, workbench.getDebugMessageLevel());
           lwParam.close();
           lwParam.dispose();

           // Cancel and closing without a button both end the run through finish, so nothing is
           // submitted.
           finish();
         }
         else
         {
           Debug.println("Nothing pressed", 2, workbench.getDebugMessageLevel());

           lwParam.close();
           lwParam.dispose();
           finish();
         }
      }
    });

    // Repaints are frozen while the dialog opens and moves, so the move to the centre is not drawn
    // in two steps.
    workbench.getDesktop().freezeRepaints();
    lwParam.open();
    lwParam.setLocation(calcLocation(lwParam.size()));
    workbench.getDesktop().unfreezeRepaints();

    workbench.setRegionLocallyBusy(true);
  }

  /**
   * Builds and submits the request, then hands status tracking to a new poll thread. Read-only
   * mode is switched on first and stays on until a dialog's OK leads to finish.
   */
  public void beginProcess(int sd, int ra, String firmWindowDate)
  {
    setReadonlyMode(true);

    long orgID = workbench.getOrganizationID();
    int et = workbench.getEntityType();


    // The request carries the organization, the entity type, the shifted direction and alternate
    // values, the firm window date, and a fixed 2.
    cRequest = new SchopfloorScheduleConcurretRequest(orgID, 2, sd, ra, firmWindowDate, et);

    setMessage(REQUEST_SUBMITTING);

    try
    {
      // In standalone or fake-data mode nothing is sent; a fixed request id is assigned and the
      // poll loop makes up the status.
      if (workbench.isStandAlone() || workbench.isFakeData())
      {
         Debug.println("Pretending submit request ... ", 2, workbench.getDebugMessageLevel());


         cRequest.requestID = "123456";
      }
      else
      {
         cRequest.submit();
      }

      Debug.println("Request "+ cRequest.requestID + " is running!", 2, workbench.getDebugMessageLevel());
      // Modal state is lifted so the user can reach the menu item, which setMenuToCancel below
      // turns into the cancel action while polling runs.
      setModal(false);

      ((ResourceWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(true);
      ((ResourceWorkbenchMenu)workbench.getMenu()).SetReadonlyModeEnabled(true);

      setMenuToCancel(true);

   // the Thread of polling should be handled by the class itself, not outside
   // so here we start it
      canceled = false;
      // canceled is reset just above; otherwise a flag left by an earlier reset would stop the new
      // poller before its first check.
      pollThread = new Thread(getPollingRunnable());
      pollThread.start();

    }
    catch(ServiceException e)
    {
      // On a failed submit no thread starts; the error dialog's OK calls finish, which restores
      // editing.
      String errMessage = REQUEST_SUBMIT_FAILED +" : "+ e.toString();
      setMessage(errMessage);

      showErrorDialog(SCHED_SUBMIT_ERR_DIALOG_TITLE, errMessage);
    }
  }


  /**
   * Each run of the returned loop checks status, shows it in the message line, and ends on
   * completion, an error, an interrupt or a set canceled flag.
   */
  public Runnable getPollingRunnable()
  {
    return new Runnable()
    {
      public void run()
      {
         boolean finish = false;
         int loops = 1;

         while (!finish && !canceled)
         {

           Debug.println("Polling ...", 2, workbench.getDebugMessageLevel());
           try
           {
              if (workbench.isStandAlone() || workbench.isFakeData())
              {
                 Debug.println("Preteding checking status ... ", 2, workbench.getDebugMessageLevel());
                 Debug.println("loops "+ loops, 2, workbench.getDebugMessageLevel());

                 // In fake mode loops starts at 1: the first pass sees 1, decrements to 0 and
                 // reports Running, then sleeps 10000 ms; the second pass sees 0 and reports
                 // Completed.
                 if (loops-- <= 0)
                 {
                   cRequest.phase = "Completed";
                   cRequest.status = "Fake";
                   cRequest.dev_phase = "COMPLETE";
                   cRequest.dev_status = "Fake";
                 }
                 else
                 {
                   cRequest.phase = "Running";
                   cRequest.status = "Fake";
                   cRequest.dev_phase = "RUNNING";
                   cRequest.dev_status = "Fake";
                 }

              }
              else
              {
                 cRequest.checkStatus();
              }

              // A reset that lands during the status check stops the loop here, before the message
              // line or any dialog is touched.
              if (canceled)
                 break;

              String msg = REQUEST +" "+ cRequest.requestID +" :  "+cRequest.phase+ " "+cRequest.status+ " ...";

              setMessage(msg);

              // On completion the cancel item is disabled and the confirmation dialog is shown;
              // finish waits for that dialog's OK.
              if (cRequest.isCompleted())
              {
                 finish = true;
                 setMenuToCancel(false);
                 showConfirmationDialog();
              }
              else
              {
                 // An interrupt from reset() cuts the sleep short and ends polling.
                 try{ Thread.sleep(POLLING_INTERVAL);} catch (InterruptedException e) { finish = true; }
              }
           }
           catch(ServiceException e)
           {
              // Any service failure during a check ends polling after showing the error; the error
              // dialog's OK then restores the workbench.
              String msg = REQUEST +" "+ cRequest.requestID +" :  "+ e.toString();

              setMessage(msg);

              showErrorDialog(SCHED_POLLING_ERR_DIALOG_TITLE, msg);
              finish = true;
           }
         }


      } // run
    }; // new Runnable

  }

  public void showConfirmationDialog()
  {
    final LWWindow window =  new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
    // The message joins the request id, the completed text and the final phase and status reported
    // by the request.
    String msg =  REQUEST +" "+ cRequest.requestID +" "+ REQUEST_HAS_COMPLETED +" "+cRequest.phase + " "+cRequest.status;
    final AlertPane alert = new AlertPane(
      msg, 2, 1);

    alert.setDefaultButton(1);
    alert.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae)
      {
          int whichButton = alert.whichButton((Component)ae.getSource());

          // The busy flag clears on any button, but refresh and finish run only when bit 1 (OK) is
          // set in the pressed-button value.
          workbench.setRegionLocallyBusy(false);

          window.close();
          window.dispose();


          if ((whichButton & 1) != 0)
          {
              Debug.println("OK Pressed", 2, workbench.getDebugMessageLevel());

              refresh();

              finish();
          }

      }
    });

    window.setTitle(SCHED_CONFIRM_DIALOG_TITLE);
    window.setContent(alert);

    workbench.getDesktop().addWindow(window, false);
    window.pack();
    window.setLocation(calcLocation(window.size()));

    window.setVisible(true);
  }


  /**
   * Shared by submit failures, polling failures and option-fetch failures; only its OK button
   * calls finish.
   */
  public void showErrorDialog(String title, String msg)
  {
    final LWWindow window =  new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
    final AlertPane alert = new AlertPane(
      msg, 0, 1);

    alert.setDefaultButton(1);
    alert.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae)
      {
          int whichButton = alert.whichButton((Component)ae.getSource());

          workbench.setRegionLocallyBusy(false);

          window.close();
          window.dispose();

          if ((whichButton & 1) != 0)
          {
             Debug.println("OK Pressed", 2, workbench.getDebugMessageLevel());

            finish();
          }

      }
    });

    window.setTitle(title);
    window.setContent(alert);

    workbench.getDesktop().addWindow(window, false);
    window.pack();
    window.setLocation(calcLocation(window.size()));

    window.setVisible(true);
  }

/**************
 * Action
 **************/
  public void start()
  {
    // One menu item serves both actions, and isMenuActionCancel, set by setMenuToCancel and
    // setMenuToSubmit, picks which one runs.
    if (isMenuActionCancel)
      cancelRequest();
    else
      submitRequest();
  }

  public void submitRequest()
  {
     Debug.println("Submittting ...", 2, workbench.getDebugMessageLevel());

     if (hasRequestPending())
     {
        Debug.println("Can not start another request while one is still running!", 2, workbench.getDebugMessageLevel());
        return;
     }

     // The item's label is captured once, before any switch to the cancel label, so
     // setMenuToSubmit can restore the original text.
     if (menuSubmitText == null)
       menuSubmitText = ((ResourceWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().getLabel();

   // for submit request, we assume no current request is running and record it here
     isRunning = true;
     // reset it
     cRequest = null;

     ((ResourceWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(false);
     ((ResourceWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(false);

     // Modal state holds the workbench while the save or parameter dialog is open; finish or
     // beginProcess releases it.
     setModal(true);

     if (hasDirtyJobs())
       handlePendingChanges();
     else
       getSchedulingParameters();
  }


  /**
   * The label always becomes the cancel text; the argument only decides whether the item can be
   * clicked.
   */
  private void setMenuToCancel(boolean buttonEnabled)
  {
    Debug.println("Set Menu to Cancel "+buttonEnabled, 2, workbench.getDebugMessageLevel());
    ((ResourceWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setLabel(menuCancelText);
    isMenuActionCancel = true;
    ((ResourceWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(buttonEnabled);
  }


  private void setMenuToSubmit(boolean buttonEnabled)
  {
    ((ResourceWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setLabel(menuSubmitText);
    isMenuActionCancel = false;
    ((ResourceWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(buttonEnabled);
  }

  public void setMenuTextCancel(String str)
  {
    this.menuCancelText = str;
  }


  /**
   * The cleanup point for every path: OK on the confirmation or error dialog, and Cancel on the
   * save or parameter dialog.
   */
  protected void finish()
  {
     ((ResourceWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(true);
     setMenuToSubmit(true);

     setReadonlyMode(false);

     setModal(false);

     ((ResourceWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(false);

     isRunning = false;
  }

  protected void setReadonlyMode(boolean ro)
  {
    // Entering read-only always goes ahead; only the return to edit mode is refused for a
    // workbench that started read-only.
    if (!ro && isViewOnly)
    {
      Debug.println("In a view only mode!", 2, workbench.getDebugMessageLevel());
      return;
      // don't allow the user to enable regular 'edit' since we are in
      // a 'view only' mode.
    }

    workbench.setReadOnly(ro);

    Debug.println("set ReadonlyMode = "+ro, 2, workbench.getDebugMessageLevel());

    ((ResourceWorkbenchMenu)workbench.getMenu()).SetReadonlyModeEnabled(ro);
    ((ResourceWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(ro);

    workbench.setReadonlyBackground(ro);

  }

  protected void setMessage(String msg)
  {
    Debug.println(msg, 2, workbench.getDebugMessageLevel());

    // The status bar is reset first so a leftover commit or rollback progress bar does not stay
    // beside the new message.
    workbench.resetStatusBar(); // clear progress bar
    workbench.setMessageLine(msg);
  }

  /**
   * Setting canceled before the interrupt means the loop stops even if the thread is between
   * checks rather than asleep.
   */
  public void reset()
  {
    // interrupt the poll thread if it has a chance to run
    canceled = true;

    if (pollThread != null && pollThread.isAlive())
    {
       pollThread.interrupt();
       // Waits at most 100 ms on this object's monitor, giving the interrupted poller a moment to
       // exit before its reference is dropped.
       try { synchronized (this) { wait(100); } } catch (InterruptedException e) {}
    }

    pollThread = null;

    isRunning = false;
  }


  public  boolean hasDirtyJobs()
  {
    // Locked jobs count as unsaved changes; any count above zero makes submitRequest show the save
    // dialog first.
    int numOfDirtyJobs = workbench.getCacheSupport().getCacheManager().getNumOfLockedJobs();
    Debug.println("Has dirty jobs : "+numOfDirtyJobs, 2, workbench.getDebugMessageLevel());

    if (numOfDirtyJobs > 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }


  /**
   * Applies the same flag to toolbar, menu and the region's busy state so the three never
   * disagree.
   */
  protected void setModal(boolean modal)
  {
    ((ResourceWorkbenchToolbar)workbench.getToolbar()).setWorkbenchInModalState(modal);
    ((ResourceWorkbenchMenu)workbench.getMenu()).setWorkbenchInModalState(modal);
    workbench.setRegionLocallyBusy(modal);
  }

  protected void _commitTransaction()
  {
      // The listener is added after the progress is handed to the status bar; the parameter dialog
      // opens only once the commit reports completion.
      Progress progress = workbench.getBackend().getTransaction().commit();
      workbench.setStatusBarProgress(progress, true);

      progress.addProgressListener(
        new ProgressListener() {
          public void progressChanged(Progress progress) {
            if (progress.isCompleted()) {
                getSchedulingParameters();
            }
          }
        }
      );
  }

  protected void _rollbackTransaction()
  {
    // Same flow as the commit: the parameter dialog opens only after the rollback's progress
    // reports completion.
    Progress progress = workbench.getBackend().getTransaction().rollback();
    workbench.setStatusBarProgress(progress, true);

    progress.addProgressListener(
      new ProgressListener() {
        public void progressChanged(Progress progress) {
          if (progress.isCompleted()) {
            getSchedulingParameters();
          }
        }
      }
    );
  }

  protected void refresh()
  {
    Debug.println("Refresing ...", 2, workbench.getDebugMessageLevel());
    workbench.getToolAction()._refresh();
  }

  private static ResourceWorkbench workbench;
  private boolean isRunning = false;
  private boolean isViewOnly = false;

  private String[] schedParamOptions = null;

  private Thread pollThread = null;
  /**
   * Written by reset on the caller's thread and read by the poll thread, which is why it is
   * volatile.
   */
  private volatile boolean canceled = false;

  private boolean isMenuActionCancel = false;
  private String menuCancelText = "Cancel Request<u>";
  private String menuSubmitText = null;


  /**
   * Centres a window of the given size on the desktop, clamped to 0: on a desktop at (0,0) sized
   * 800x600, a 300x200 window goes to (250,200); on one at (10,0) 200 wide, a 500-wide window
   * gives 10+100-250=-140, clamped to x=0.
   */
  private Point calcLocation(Dimension size) {
    Point point = workbench.getDesktop().getLocation();
    Dimension gantSize = workbench.getDesktop().getSize();

    Debug.println(" point ="+point+ " size="+gantSize, 2, workbench.getDebugMessageLevel());

    int x = Math.max(0, point.x + ((gantSize.width / 2) - (size.width / 2)));
    int y = Math.max(0, point.y + ((gantSize.height / 2) - (size.height / 2)));

    return new Point(x, y);

  }
  /**
   * Fetches the options only while none are cached. On an error reply, a reply of another type, or
   * fewer than four options, the cache stays null and the next call tries again.
   */
  private void getSchedulingParamOptions()
  {
     if (schedParamOptions != null)
       return;

     try
     {
       SchedulingParamOptionsRequest req = new SchedulingParamOptionsRequest();
       Serializable obj = workbench.getServiceProvider().startService(req).receive();

       if (obj instanceof ErrorReply)
       {
          // An error reply shows the error dialog and leaves the cache null; a reply of any other
          // unexpected type returns without a message.
          showErrorDialog("TCF Exception", ((ErrorReply)obj).toString());
          return;
       }
       else if(!(obj instanceof SchedulingParamOptionsReply))
          return;

       schedParamOptions = ((SchedulingParamOptionsReply)obj).options;
       // The null and length check runs before the debug line reads options [0] to [3].
       if (schedParamOptions == null || schedParamOptions.length < 4)
       {
         schedParamOptions = null;
         showErrorDialog("TCF Exception", "Can not get the parameter options.");
         return;
       }

       Debug.println("options =" + schedParamOptions[0]+" "+ schedParamOptions[1]+" "+schedParamOptions[2]+" "+schedParamOptions[3], 1, workbench.getDebugMessageLevel());

     }
     catch (IOException e)
     {
       // A transport failure is shown in the error dialog, and the options stay null.
       showErrorDialog("TCF Error", e.toString());
       return;
     }

  }

}
