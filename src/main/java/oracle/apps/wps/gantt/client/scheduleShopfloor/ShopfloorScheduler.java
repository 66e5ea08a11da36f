/*
 * Drives one client-side shopfloor rescheduling run at a time. start() either cancels a pending
 * request or calls submitRequest, which locks the workbench and, if locked jobs exist, asks
 * whether to save or discard them; the commit or rollback then opens the parameter dialog, which
 * otherwise opens directly. Confirming that dialog calls beginProcess, which submits a concurrent
 * request (or assigns a fixed ID in stand-alone or fake-data mode) and starts a thread that polls
 * its status every POLLING_INTERVAL. Completion or an error shows a dialog whose handler calls
 * finish() to restore menus, toolbar, read-only and modal state. The UI and the polling thread
 * share cRequest, pollThread and canceled.
 */
package oracle.apps.wps.gantt.client.scheduleShopfloor;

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
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.SchedulingParamOptionsReply;
import oracle.apps.wps.components.common.service.SchedulingParamOptionsRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchMenu;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchToolbar;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchUtils;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Shopfloor scheduler for WPS client side. It provide UI interface.
 */
public class ShopfloorScheduler extends AbstractShopfloorScheduler
{
  /**
   * $Header: ShopfloorScheduler.java 120.0 2005/05/24 17:59:22 appldev noship $
   */
  public static final String RCS_ID = "$Header: ShopfloorScheduler.java 120.0 2005/05/24 17:59:22 appldev noship $";


  /**
   * The polling thread sleeps this long between status checks, so with 10000 a request is checked
   * about every 10 seconds.
   */
  public static final int POLLING_INTERVAL = 10000; /* milliseconds */

  /**
   * Default texts, replaced from the message dictionary by initMessageStrings unless the workbench
   * uses fake data. They are static, so every constructed instance overwrites them for all
   * instances.
   */
  protected static String REQUEST = "Request<u>";  
  protected static String REQUEST_SUBMITTING = "Submitting concurrent request to schedule shopfloor ...<u>";
  protected static String REQUEST_SUBMIT_FAILED = "Request is not submitted!<u>";
  protected static String REQUEST_HAS_COMPLETED = "has<u>";
  
  protected static String SCHED_SAVE_DIALOG_TEXT = "Do you want to save the pending changes <u>";
  protected static String SCHED_SAVE_DIALOG_TITLE = "Save Data<u>";
  protected static String SCHED_CONFIRM_DIALOG_TITLE = "Request Completed<u>";

  protected static String SCHED_POLLING_ERR_DIALOG_TEXT = "<u>";
  /**
   * These titles are what the polling loop and beginProcess pass to showErrorDialog when a
   * ServiceException occurs.
   */
  protected static String SCHED_POLLING_ERR_DIALOG_TITLE = "Unexpected Exception<u>";
  protected static String SCHED_SUBMIT_ERR_DIALOG_TEXT = "<u>";
  protected static String SCHED_SUBMIT_ERR_DIALOG_TITLE = "Unexpected Exception<u>";

  private static ShopfloorScheduler schedulerInstance = null;

  /**
   * Static, so each new ShopfloorScheduler replaces the workbench used by every instance and by
   * all pending anonymous listeners.
   */
  private static SchedulerWorkbench workbench;

  /**
   * Set true by submitRequest and false by finish() and reset().
   */
  private boolean isRunning = false;

  /**
   * Besides replacing the static texts, this fetches the scheduling parameter options. In
   * fake-data mode it is skipped, so schedParamOptions stays null when the parameter dialog is
   * built.
   */
  private void initMessageStrings()
  {  
    MessageDictionary MD = workbench.getUserContext().getMessageDictionary();
    REQUEST = MD.getMessageText("WPS", "REQUEST");
    REQUEST_SUBMITTING = MD.getMessageText("WPS", "REQUEST_SUBMITTING");
    REQUEST_HAS_COMPLETED = MD.getMessageText("WPS", "REQUEST_HAS_COMPLETED");
    REQUEST_SUBMIT_FAILED = MD.getMessageText("WPS", "REQUEST_SUBMIT_FAILED");
    SCHED_SAVE_DIALOG_TEXT = MD.getMessageText("WPS", "SCHED_SAVE_DIALOG_TEXT");
    SCHED_SAVE_DIALOG_TITLE = MD.getMessageText("WPS", "SCHED_SAVE_DIALOG_TITLE");
    SCHED_POLLING_ERR_DIALOG_TEXT = MD.getMessageText("WPS", "SCHED_POLLING_ERR_DIALOG_TEXT");
    SCHED_POLLING_ERR_DIALOG_TITLE = MD.getMessageText("WPS", "SCHED_POLLING_ERR_DIALOG_TITLE");
    SCHED_SUBMIT_ERR_DIALOG_TEXT = MD.getMessageText("WPS", "SCHED_SUBMIT_ERR_DIALOG_TEXT");
    SCHED_SUBMIT_ERR_DIALOG_TITLE = MD.getMessageText("WPS", "SCHED_SUBMIT_ERR_DIALOG_TITLE");
    SCHED_CONFIRM_DIALOG_TITLE = MD.getMessageText("WPS", "SCHED_CONFIRM_DIALOG_TITLE");
    
    // Runs during construction, so the blocking service call and any error dialog it raises happen
    // before the constructor returns.
    getSchedulingParamOptions();
  }

  private boolean isViewOnly = false;

  /**
   * Constructor.
   * @param workbench the workbench.
   */
  public ShopfloorScheduler(SchedulerWorkbench workbench)
  {
    super(workbench);
    ShopfloorScheduler.workbench = workbench;

    // Fake-data workbenches keep the default texts and make no options request.
    if(!ShopfloorScheduler.workbench.isFakeData())
	    initMessageStrings();

    // Captured once here, before any run calls setReadonlyMode(true), so the workbench's original
    // read-only setting survives later changes to its read-only flag.
    isViewOnly = workbench.isReadOnly();
  }

  public boolean isRunning()
  {
    return isRunning;
  }

  /**
   * Shows a non-modal save prompt over the main window. The handler closes the prompt first, then
   * either ends the run with finish() or keeps the workbench modal while a commit or rollback
   * runs. Both of those call getSchedulingParameters once their progress completes.
   */
  public void handlePendingChanges()
  {
    // Prompt to see if user wants to save dirty jobs
    final LWWindow window = new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);

    final AlertPane alertPane = new AlertPane(SCHED_SAVE_DIALOG_TEXT, 1, 7);

    alertPane.setDefaultButton(1);
    alertPane.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e)
      {
       int type = alertPane.whichButton((Component)e.getSource()); 
       window.close();
       window.dispose();
 
       if ((type & 4) == 0) // not cancelled
       {
         // Keeps the toolbar, menu and region locked while the commit or rollback progresses,
         // since the prompt itself no longer holds the workbench.
         setModal(true);       
         if ((type & 1) != 0) // save
           _commitTransaction();
         else                      // don't save
           _rollbackTransaction();
         // after commit/rollback, getSchedulingParameters() should be called when finished
       }
       else
       {
         finish();
       }
      }
    });

    window.setTitle(SCHED_SAVE_DIALOG_TITLE);

    window.setContent(alertPane);
    // The window is added to the desktop and packed before it is positioned, because calcLocation
    // centres it using the packed size.
    workbench.getDesktop().addWindow(window, false);
    window.pack();
    window.setLocation(calcLocation(window.size()));
    window.setVisible(true);
    // The workbench stays busy until setModal or finish() releases it.
    workbench.setRegionLocallyBusy(true); //lock the workbench while showing dialog
  }
  
  // Show scheduler parameter dialog
  public void getSchedulingParameters()
  {
    // Opened as a modal dialog with schedParamOptions, which is null if the options fetch was
    // skipped, failed, or returned fewer than four entries.
    final oracle.apps.wps.components.client.scheduleShopfloor.ScheduleParameterDialog lwParam = new oracle.apps.wps.components.client.scheduleShopfloor.ScheduleParameterDialog(workbench, WindowType.DIALOG, true, schedParamOptions);
    lwParam.addActionListener (
       new Runnable ()
       {
          public void run ()
          {
            
           // Only button 1 continues to beginProcess; every other button closes the dialog and
           // ends the run through finish().
           if (lwParam.getPressedButton () ==  1)
           {              
              // The values are read before the dialog is closed and then mapped for beginProcess:
              // direction d becomes 2 - d (0 gives 2, 1 gives 1), and the alternate flag a becomes
              // a + 1 (0 gives 1, 1 gives 2).
              int scheduleDirection = lwParam.getSchedulingDirection();
              int onlyAlternate = lwParam.getUseAlternateResource();
              String firmDate = lwParam.getFirmWindowDate();       

              lwParam.close();
              lwParam.dispose();

               // convert direction value 
              beginProcess(2 - scheduleDirection, onlyAlternate + 1, firmDate);
            }
            else
            {
              if(lwParam.getPressedButton () ==  2)
              {
                // no tracking....
              }

              lwParam.close();
              lwParam.dispose();
              finish();
            }

          } 
       }
    );

    // Repaints are frozen across open and setLocation, so the dialog's opening and its move to the
    // centre are painted together.
    workbench.getDesktop().freezeRepaints();
    lwParam.open();
    lwParam.setLocation(calcLocation(lwParam.size()));
    workbench.getDesktop().unfreezeRepaints();
    workbench.setRegionLocallyBusy(true); //lock the workbench while showing dialog
  }

  // start to schedule shopfloor now
  public void beginProcess(int direction, int onlyAlternate, String firmDate)
  {
    // set readonly mode
    setReadonlyMode(true);
    
    // submit request
    long organizationID = workbench.getOrganizationID();

    int entityType = workbench.getEntityType();
    // cRequest is inherited and replaced for each run; the polling thread and the confirmation
    // dialog read it afterwards.
    cRequest = new SchopfloorScheduleConcurretRequest(organizationID, 2, 
      direction, onlyAlternate, firmDate, 
      entityType);

    // Read-only mode is already on when this message appears and stays on until finish() or a
    // view-only workbench.
    setMessage(REQUEST_SUBMITTING);

    try
    {
      // Stand-alone or fake-data workbenches submit nothing and get a fixed request ID; the
      // polling loop then simulates the status for that ID.
      if(workbench.isStandAlone() ||workbench.isFakeData())
      {
        cRequest.requestID = "123456";

      }
      else  
        cRequest.submit();
   
      // Reached only when submission did not throw, so the menu switches to cancel mode only for a
      // request that exists.
      Debug.println("Request " + cRequest.requestID + " is running!");

      // set menu to cancel
      setMenuToCancel(true);

      // set modal
      setModal(false);
      ((SchedulerWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(true);
      ((SchedulerWorkbenchMenu)workbench.getMenu()).SetReadonlyModeEnabled(true);            

      // start poll thread to watch request status for completion
  	  pollThread =  new Thread(getPollingRunnable());
      // Kept in pollThread so that reset() can interrupt it.
      pollThread.start();
    }
    catch (ServiceException e)
    {
      // No poll thread starts on this path. Read-only mode stays on until the error dialog's
      // handler calls finish().
      String msg = REQUEST_SUBMIT_FAILED + " : " + e.toString();
      setMessage(msg);
      showErrorDialog(SCHED_SUBMIT_ERR_DIALOG_TITLE, msg);      
    }
  
  }

  /**
   * Each pass updates cRequest's phase and status and shows them on the message line. The loop
   * ends on completion (menu disabled in cancel mode, then the confirmation dialog), on a
   * ServiceException (error dialog), or on an interrupt during sleep. The dialogs are created on
   * this polling thread.
   */
  public Runnable getPollingRunnable()
  {
    return new Runnable()
    {
      public void run() 
      {
        // In stand-alone or fake-data mode the first pass sees count 1 and reports Running, and
        // the second sees 0 and reports Completed, so a simulated run finishes after one
        // POLLING_INTERVAL.
        int count = 1; // simulating timeout
        while (true)
        {
          // check if request is completed 
          if(canceled)
            Debug.println("Trying to cancel request ... "); 

          try
          {
            if(workbench.isStandAlone() || workbench.isFakeData())
            {
              // testing: 
              if(count-- <= 0)
              {
                cRequest.phase = "Completed";
                cRequest.status = "Fake";     
                cRequest.dev_phase = "COMPLETE";
                cRequest.dev_status = "Fake";             
              } 
              else {
                  cRequest.phase = "Running";
                  cRequest.status = "Fake";         
                  cRequest.dev_phase = "RUNNING";
                  cRequest.dev_status = "Fake";              
              } 
            }
            else
               cRequest.checkStatus();
            
            // The message reads REQUEST, the request ID, then the phase and status, for example
            // REQUEST + " 123456 :  Running Fake ..." in fake mode.
            String msg = REQUEST + " " + cRequest.requestID + " :  " + cRequest.phase + " " + cRequest.status + " ...";
            setMessage(msg);
            if(cRequest.isCompleted())
            {
              setMenuToCancel(false);
              showConfirmationDialog();
              break;
            }
          }
          catch (ServiceException e)
          {
            String msg = REQUEST + " " + cRequest.requestID + " :  " + e.toString();
            setMessage(msg);
            // The loop stops after a status error; finish() then depends on the error dialog's
            // button.
            showErrorDialog(SCHED_POLLING_ERR_DIALOG_TITLE, msg);
            break;
          }
          // Sleeping after the check means the first status check happens immediately after the
          // thread starts.
          try
          {
            // An interrupt from reset() ends the polling.
            Thread.sleep(POLLING_INTERVAL);
          }
          catch (java.lang.InterruptedException e) { break; }   
        }
      }
    };
  }

  // show confirmation dialog when shopfloor has completed
  public void showConfirmationDialog()
  {
    // Built like the save prompt. The handler unlocks the workbench for any button, but only a
    // button with bit 1 set refreshes the data and calls finish().
    final LWWindow window = new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
    
    String message = REQUEST + " " + cRequest.requestID + " " + REQUEST_HAS_COMPLETED + " " + cRequest.phase + " " + cRequest.status;
    
    final AlertPane alertPane = new AlertPane(message, 2, 1);

    alertPane.setDefaultButton(1);
    alertPane.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e)
      {
       int type = alertPane.whichButton((Component)e.getSource()); 
       workbench.setRegionLocallyBusy(false); //unlock workbench
       window.close();
       window.dispose();
 
       if ((type & 1) != 0)
       {
          // refresh                 
          refresh();
          // finish() runs right after refresh() starts; the refresh's rollback and resource-load
          // fetch complete later through its progress listener.
          finish();
       }
      }
    });

    window.setTitle(SCHED_CONFIRM_DIALOG_TITLE);

    window.setContent(alertPane);
    workbench.getDesktop().addWindow(window, false);
    window.pack();
    window.setLocation(calcLocation(window.size()));
    window.setVisible(true);
  }

  /**
   * Generic non-modal error dialog. Any button unlocks the workbench, and a button with bit 1 set
   * also ends the run with finish().
   */
  public void showErrorDialog(String title, String message)
  {
    final LWWindow window = new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
    
    final AlertPane alertPane = new AlertPane(message, 0, 1);

    alertPane.setDefaultButton(1);
    alertPane.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e)
      {
       int type = alertPane.whichButton((Component)e.getSource()); 
       workbench.setRegionLocallyBusy(false); //unlock
       window.close();
       window.dispose();
 
       if ((type & 1) != 0)
       {
          finish();
       }
      }
    });

    window.setTitle(title);

    window.setContent(alertPane);
    workbench.getDesktop().addWindow(window, false);
    window.pack();
    window.setLocation(calcLocation(window.size()));
    window.setVisible(true);
  }


  // Called by "Reschedule Shopfloor" main menu
  public void start()
  {
    // The flag is set by setMenuToCancel and cleared by setMenuToSubmit, so the one menu item
    // switches between submitting and cancelling.
    if(isMenuActionCancel) // cancel request
      cancelRequest();
   else // submit request
      submitRequest(); 
  }

  public void submitRequest()
  {
    // Does nothing while a request is pending, leaving menus and locks untouched.
    if(hasRequestPending()) // can't submit 
      return; 
      
    // save submit menu item label
    if(menuSubmitText == null)
      menuSubmitText = ((SchedulerWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().getLabel();
    
    // cRequest is cleared so a later step cannot reuse the previous run's request.
    isRunning = true;   
    cRequest = null;
    
    // disable "Reschedule Shopfloor" menu item
    ((SchedulerWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(false);
    // disable DnD mode
    ((SchedulerWorkbenchMenu)workbench.getMenu()).setEnableDndMode(false); 
    ((SchedulerWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(false);
    // lock workbench
    setModal(true);

    // Locked jobs in the cache count as pending changes and must be saved or discarded before
    // parameters are asked for.
    if(hasDirtyJobs())
        handlePendingChanges();
    else
      getSchedulingParameters();
  }

  /**
   * Always switches the item to cancel mode; the argument only sets whether the item is enabled.
   */
  private void setMenuToCancel(boolean isEnabled)
  {
    // set menu to cancel
    ((SchedulerWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setLabel(menuCancelText); 
    isMenuActionCancel = true;
    ((SchedulerWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(isEnabled);
  }

  /**
   * menuSubmitText is null until submitRequest first saves the item's label; until then the label
   * is left as is.
   */
  private void setMenuToSubmit(boolean isEnabled)
  {
    // set menu to submit
    if(menuSubmitText != null)
      ((SchedulerWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setLabel(menuSubmitText);
    isMenuActionCancel = false;
    ((SchedulerWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(isEnabled);
  }

  /**
   * Replaces the default label shown when the menu item is in cancel mode.
   */
  public void setMenuTextCancel(String text)
  {
    menuCancelText = text; 
  }

  /**
   * Undoes what submitRequest and beginProcess changed: the menu back in submit mode, read-only
   * off (unless view-only), modal lock released, drag-and-drop and toolbar restored.
   */
  protected void finish()
  {
    ((SchedulerWorkbenchMenu)workbench.getMenu()).getRescheduleShopfloorMenuItem().setEnabled(true);
    setMenuToSubmit(true);
    setReadonlyMode(false);
    setModal(false);
    // enable DnD mode
    ((SchedulerWorkbenchMenu)workbench.getMenu()).setEnableDndMode(true);
    ((SchedulerWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(false);

    isRunning = false;   
  }

  /**
   * Turning read-only off is refused while the workbench started as view-only, so a run never
   * unlocks a read-only workbench. Turning it on always updates the workbench, menu, toolbar and
   * background together.
   */
  protected void setReadonlyMode(boolean readonly)
  {
    if (!readonly && isViewOnly)
      Debug.println("In a view only mode!");
    else
    {
 
      workbench.setReadOnly(readonly); 
      Debug.println("set ReadonlyMode = " + readonly);     
      ((SchedulerWorkbenchMenu)workbench.getMenu()).SetReadonlyModeEnabled(readonly);
      ((SchedulerWorkbenchToolbar)workbench.getToolbar()).setReadonlyModeEnabled(readonly);
      workbench.setReadonlyBackground(readonly);   
    }
  }

  /**
   * Also called from the polling thread; it clears the status bar before writing the message line.
   */
  protected void setMessage(String message)
  {
    Debug.println(message);
    workbench.resetStatusBar();
    workbench.setMessageLine(message);  
  }

  // cancel threads
  public void reset()
  {
    // Set before the interrupt, so the polling thread logs the cancel attempt if it passes the
    // check again.
    canceled = true;
    if(pollThread != null && pollThread.isAlive())
    {
      pollThread.interrupt();
      // Waits at most 100 ms on this object's monitor, giving the interrupted thread time to leave
      // its sleep.
      try{ synchronized(this) { wait(100); } } catch(InterruptedException e){}
    }

    pollThread = null;
    isRunning = false;   
  }

  /**
   * Counts the jobs locked in the cache manager; any count above zero means there are pending
   * changes.
   */
  public boolean hasDirtyJobs()
  {
    int numOfJobs = workbench.getCacheSupport().getCacheManager().getNumOfLockedJobs();
    Debug.println("Has dirty jobs : " + numOfJobs);
    if(numOfJobs > 0)
      return true;
    else
      return false;
  }

  /**
   * Switches the toolbar's and menu's modal state and the region's busy flag together.
   */
  protected void setModal(boolean enabled)
  {
    ((SchedulerWorkbenchToolbar)workbench.getToolbar()).setWorkbenchInModalState(enabled);
    ((SchedulerWorkbenchMenu)workbench.getMenu()).setWorkbenchInModalState(enabled);  
    workbench.setRegionLocallyBusy(enabled); 
  }

  /**
   * The listener is added after the progress is handed to the status bar; completion leads to the
   * parameter dialog.
   */
  protected void _commitTransaction()
  {  
    // Commit data by data iterator
    Progress progress = workbench.getDataIteratorFactory().commitData();
    workbench.setStatusBarProgress(progress, true);

    progress.addProgressListener(new ProgressListener()
    {
      public void progressChanged(Progress p)
      {
        if (p.isCompleted())
        {
          // after commit, now ready to submit request
          getSchedulingParameters();
        }
      }
    });
  } 

  /**
   * Same flow as the commit, but it also recentres the scrollbars before the parameter dialog
   * opens.
   */
  protected void _rollbackTransaction()
  {
    // Rollback data by data iterator
    Progress progress = workbench.getDataIteratorFactory().rollbackData();
    workbench.setStatusBarProgress(progress, true);
 
    progress.addProgressListener(new ProgressListener()
    {
      public void progressChanged(Progress p)
      {
        if (p.isCompleted())
        {
          SchedulerWorkbenchUtils.centerScrollbars(workbench);

          // after rollback, now ready to submit request
          getSchedulingParameters();
        }
      }
    });
  } 

  protected void refresh()
  {
    // Rolls data back to the current date and, once that completes, recentres the scrollbars and
    // refetches resource load.
    Debug.println("Refresing ...");

    // rollback data to sysdate by data iterator
    Progress progress = workbench.getDataIteratorFactory().rollbackDataToSysdate();
    workbench.setStatusBarProgress(progress, true);
    // the fake data's rollback is done when it returns and gives no progress to wait on
    if (progress == null)
      return;

    progress.addProgressListener(new ProgressListener()
    {
      public void progressChanged(Progress p)
      {
        if (p.isCompleted())
        {
          // refresh screen
          SchedulerWorkbenchUtils.centerScrollbars(workbench);

          // refresh resource load
          Debug.println("refresh resouse load");        
          workbench.getToolAction().fetchResourceLoad(); 
        }
      }
    });

  }

  /**
   * Centres a box of the given size on the desktop, clamped at 0. For example, a desktop at (0,0)
   * sized 1000x800 and a 400x200 dialog give (300,300); a 1200-wide dialog gives x = max(0, 500 -
   * 600) = 0.
   */
  private Point calcLocation(Dimension dimension)
  {   
    Point pt1 = workbench.getDesktop().getLocation();
    Dimension dim1 = workbench.getDesktop().getSize();
    Debug.println(" point =" + pt1 + " size=" + dim1);
        
    int x = Math.max (0, pt1.x + ((dim1.width / 2) - (dimension.width / 2)));
    int y = Math.max (0, pt1.y + ((dim1.height / 2) - (dimension.height / 2)));

    return new Point(x, y);
  }

  /**
   * The options are cached after the first success. The service call blocks until it replies. An
   * ErrorReply or IOException shows an error dialog, and any other unexpected reply type returns
   * silently; both leave the options null.
   */
  private void getSchedulingParamOptions()
  {
    if(schedParamOptions != null)
      return;

    // get options from TCF

    try
    {
        // Create a request
        SchedulingParamOptionsRequest request = new SchedulingParamOptionsRequest();
        // Start it and wait for reply
        Serializable result = workbench.getServiceProvider().startService(request).receive();
        if (result instanceof ErrorReply)
        {
          showErrorDialog("TCF Exception", result.toString());
          return;
        }

        if (!(result instanceof SchedulingParamOptionsReply))
          return;

        SchedulingParamOptionsReply reply = (SchedulingParamOptionsReply)result;
        schedParamOptions = reply.options;         
        
        // At least four entries are required; a shorter array is discarded and reported as missing
        // parameter options.
        if(schedParamOptions != null && schedParamOptions.length >= 4)
        {
          Debug.println("options =" + schedParamOptions[0] + " " + schedParamOptions[1] + " " + schedParamOptions[2] + " " + schedParamOptions[3]);         
          return;
        }

        schedParamOptions = null;
        // notify No parameters

        showErrorDialog("TCF Exception", "Can not get the parameter options.");  
    }
    catch (IOException ioe)
    {
        showErrorDialog("TCF Error", ioe.toString());       
    }
  }

  /**
   * Filled by getSchedulingParamOptions and passed to each parameter dialog.
   */
  private String[] schedParamOptions = null;

  private Thread pollThread = null;
  /**
   * Volatile because reset() writes it on one thread while the polling thread reads it.
   */
  private volatile boolean canceled = false;

  /**
   * Decides whether start() cancels the pending request or submits a new one.
   */
  private boolean isMenuActionCancel = false;
  private String menuCancelText = "Cancel Request<u>";
  private String menuSubmitText = null;  
}
