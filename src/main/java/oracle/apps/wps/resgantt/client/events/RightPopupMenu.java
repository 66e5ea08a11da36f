package oracle.apps.wps.resgantt.client.events;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.service.AlternateResourceRequest;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.alternate.OurAlternateWindow;
import oracle.apps.wps.resgantt.client.data.GeneralDataIterator;
import oracle.apps.wps.resgantt.client.graph.BarObject;
import oracle.apps.wps.resgantt.client.graph.BarProperties;
import oracle.apps.wps.resgantt.client.graph.RowControl;
import oracle.apps.wps.resgantt.client.properties.OpResourcePropertyUserInterface;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**  
 * The right-click popup menu for the bars of the resource gantt
 */

public class RightPopupMenu extends LWPopupMenu  {
  // RCS ID
  public static final String RCS_ID = "$Header: RightPopupMenu.java 120.0 2005/05/24 17:29:12 appldev noship $";

  // MESSAGES

  protected String  SCHEDULE = "Schedule... <u>";

  protected String  VIEW_EXCEPTIONS = "View Scheduling Exceptions...<u>";

  protected String  PROPERTIES = "Properties... <u>";
  protected String  SUBSTITUTE_RESOURCE = "Choose Alternative Resource.. <u>";
  protected String  JOB_INFO = "View Job Information <u>";
  protected String  LOADING = "Loading <u>";
  protected String  SNAP_LEFT = "Snap to Left <u>";
  protected String  SNAP_RIGHT = "Snap to Right <u>";
  protected String  JOB_PROMPT = "Job <u>";
  protected String  ASSEMBLY_PROMPT = "Assembly <u>";
  protected String  JOB_NEED_UPDATE = "job has been modified by somebody else in the database and has been updated, please try again <u>";
  protected String  JOB_LOCKED_BY_OTHER = "job has been locked by somebody else, please try again later <u>";
  protected String  JOB_LOCK_ERROR = "some error occured when attempting to lock the job, please try again <u>";

  public static int CHUNK1 = 1;
  // The workbench
  private ResourceWorkbench workbench;

  // Menu Items
  private LWMenuItem      propertiesItem;
  private LWMenuItem      jobInfoItem;
  private LWMenuItem      viewExceptionsItem;
  private LWMenuItem      snapLeftItem;
  private LWMenuItem      snapRightItem;
  private LWMenuItem      scheduleItem;
  private LWMenuItem      alternateItem;

  // listener for the menu items
  private RightMenuListener    rightMenuListener;

  /**
     * Constructor
     * @param workbench the owning workbench
     */
  public RightPopupMenu(ResourceWorkbench workbench)
  {
    // Set the owner
    this.workbench = workbench;

   // if in fake data mode, don't get the messages
    if(workbench.isFakeData() == false)
    {
      // Get the messages, init the message list
     initMessageStrings();
    }

    // Initialize the components
    propertiesItem = new LWMenuItem(PROPERTIES + ".." );
    jobInfoItem = new LWMenuItem(JOB_INFO );

    snapLeftItem = new LWMenuItem(SNAP_LEFT );
    snapRightItem = new LWMenuItem(SNAP_RIGHT );
    viewExceptionsItem = new LWMenuItem(VIEW_EXCEPTIONS );
    alternateItem = new LWMenuItem(SUBSTITUTE_RESOURCE ) ;
    scheduleItem = new LWMenuItem(SCHEDULE + ".." );

    // Add the items
    add(snapLeftItem);
    add(snapRightItem);
    add (scheduleItem);
    add(new LWMenuSeparator());
    add(viewExceptionsItem);
    add(jobInfoItem );
    add(alternateItem);
    add(new LWMenuSeparator());
    add(propertiesItem);

    /*
     * Attach to the listener
     */

    rightMenuListener = new RightMenuListener();
    jobInfoItem.addActionListener(rightMenuListener);
    propertiesItem.addActionListener(rightMenuListener);
    snapLeftItem.addActionListener(rightMenuListener);
    snapRightItem.addActionListener(rightMenuListener);
    scheduleItem.addActionListener(rightMenuListener);
    viewExceptionsItem.addActionListener(rightMenuListener);
    alternateItem.addActionListener(rightMenuListener);

  } // end constructor


  /**
   * Replaces every default label and message with text from the user's message dictionary. It must
   * run before the menu items are created, because they copy the strings at construction.
   */
  private void initMessageStrings()
  {
   FndMessageDictionary dictionary =
           (FndMessageDictionary) workbench.getUserContext().getMessageDictionary();

  SCHEDULE = dictionary.getMessageText("WPS","SCHEDULE_PROMPT");
  VIEW_EXCEPTIONS =       dictionary.getMessageText("WPS","MENU_VIEW_EXCEPTIONS");
  PROPERTIES =  dictionary.getMessageText("WIP","PROPERTIES_TAB");
  SUBSTITUTE_RESOURCE =    dictionary.getMessageText("WPS","MENU_SUBSTITUTE_RES");
  JOB_INFO =    dictionary.getMessageText("WPS","VIEW_JOB_INFO");
  SNAP_LEFT =   dictionary.getMessageText("WPS","SNAP_LEFT");
  SNAP_RIGHT =  dictionary.getMessageText("WPS","SNAP_RIGHT");
  JOB_PROMPT = dictionary.getMessageText("WIP","JOB_PROMPT");
  ASSEMBLY_PROMPT = dictionary.getMessageText("WIP","ASSEMBLY_PROMPT");
  JOB_NEED_UPDATE  = dictionary.getMessageText("WPS","JOB_NEED_UPDATE");
  JOB_LOCKED_BY_OTHER = dictionary.getMessageText("WPS","JOB_LOCKED_BY_OTHER");
  JOB_LOCK_ERROR = dictionary.getMessageText("WPS","JOB_LOCK_ERROR");
  LOADING = dictionary.getMessageText("WPS", "WPS_LOADING");

}

  /**
   * Snap iteration state. scheduleSnap and cancelSnap reset it together with the time fields
   * below.
   */
  GeneralDataIterator di = null;

  class RightMenuListener implements ActionListener
  {
    /*
     * Process action command
     */
    public void actionPerformed(ActionEvent event)
    {

      LWMenuItem item = (LWMenuItem) event.getSource();
      ProgressImpl progress = null;


      if (item == jobInfoItem)
      {
        // A failure while loading job information is logged and its progress completed. The job
        // view has already been shown and stays open.
        try
        {
          workbench.showJobView(true);

          // create a progress object
          progress = new ProgressImpl(500);
          progress.setCompleted(false);
          workbench.setStatusBarProgress(progress, false);
          workbench.getSupportingDataFetcher()
                  .fetchJobInfo(wipEntityID, progress, true);
          // Two-line label: a leading space, the job prompt and name, then a newline and the
          // assembly prompt and name. It uses the values the fetcher has just loaded.
          workbench.getJobLabel().setText(" " + JOB_PROMPT + ": " +
                  workbench.getSupportingDataFetcher().getJobName()+"\n " + ASSEMBLY_PROMPT +": "+
                  workbench.getSupportingDataFetcher().getAssemblyName()
                  );
          workbench.getJobGraphEngine().resetGraph();
          // The job graph is reset before its starting point is asked for, so that the point comes
          // from the newly fetched job.
          workbench.getJobBrowserManager().
                  setStartingPoint(workbench.getJobGraphEngine().
                  getStartingPoint(progress));
          workbench.getJobBrowserManager().setStartingTop(15.0);
          workbench.getJobBrowserManager().recalculate();

        }
        catch(Exception e)
        {
          Debug.printException(e);
          if (progress != null)
          {
            progress.setCompleted(true);
            progress.notifyProgressListeners();
          }
        }
      }
      else if (item == propertiesItem)
      {
        // Get the parent property and check if it's already created
        Property property = workbench.getProperty();

        // If the primary key is not there
        if(!property.checkWindowExists(primaryKey))
        {
          // create a window
          PropertyWindow propertyWindow = new PropertyWindow(workbench,
                                                        property, primaryKey, WindowType.DIALOG , false);

        try
        {
          // A missing or mistyped header only loses the title; the window is still built.
          propertyWindow.setTitle( ((BarProperties)((BarObject)clickedObject).getHeaderProperties())
                                    .getText());
        }
        catch(Exception e)
        {
          Debug.println("exceptions when getting bar properties." + e, 0,workbench.getDebugMessageLevel());
        }
          OpResourcePropertyUserInterface orpui = new OpResourcePropertyUserInterface(workbench, propertyWindow,
                                                                 primaryKey);

          propertyWindow.setContent(orpui);
          orpui.show();

          /*
           * Tie property window to the property
           */
          property.addPropertyWindow(primaryKey, propertyWindow);
        }

        property.showPropertyWindow(primaryKey);

      } // if snap left is selected
      else if (item == snapLeftItem)
      {
         // lock the job only if no one else has a lock on it
        int lockRes = 3; // if error occurs, no lock is obtained
        try{
          lockRes = workbench.getBackend().getTransaction().lockJob(primaryKey);
        } catch(Exception e)
         {
           lockRes = 4;
         }
         if(lockRes == 1) // is seed is wrong,, db is updated, display msg to user
           popupAlert(workbench, JOB_NEED_UPDATE);
         else if(lockRes == 3)      // no lock obt
           popupAlert(workbench, JOB_LOCKED_BY_OTHER);
         else if(lockRes == 4)     // some exception occurred lock could not be obtained
           popupAlert(workbench, JOB_LOCK_ERROR);
         else // there is a lock obtained
          {
          // The snapping flag is set only after the bar has moved. Callers use isSnapping() to
          // know that the move still needs scheduleSnap() or cancelSnap().
          _snapLeftInGraph();
          _snapping = true;
         }
      }
      else if (item == snapRightItem)
      {
         // lock the job only if no one else has a lock on it
        int lockRes = 3; // if error occurs, no lock is obtained
        try{
          lockRes = workbench.getBackend().getTransaction().lockJob(primaryKey);
        } catch(Exception e)
         {
           lockRes = 4;
         }
         if(lockRes == 1) // is seed is wrong,, db is updated, display msg to user
           popupAlert(workbench, JOB_NEED_UPDATE);
         else if(lockRes == 3)      // no lock obt
           popupAlert(workbench, JOB_LOCKED_BY_OTHER);
         else if(lockRes == 4)     // some exception occurred lock could not be obtained
           popupAlert(workbench, JOB_LOCK_ERROR);
         else // there is a lock obtained
        {
          _snapRightInGraph();
          _snapping = true;
        }

      }
      else if (item == alternateItem)
      {
         // lock the job only if no one else has a lock on it
        int lockRes = 3; // if error occurs, no lock is obtained
        try{
          lockRes = workbench.getBackend().getTransaction().lockJob(primaryKey);
        } catch(Exception e)
         {
           lockRes = 4;
         }
         if(lockRes == 1) // is seed is wrong,, db is updated, display msg to user
           popupAlert(workbench, JOB_NEED_UPDATE);
         else if(lockRes == 3)      // no lock obt
           popupAlert(workbench, JOB_LOCKED_BY_OTHER);
         else if(lockRes == 4)     // some exception occurred lock could not be obtained
           popupAlert(workbench, JOB_LOCK_ERROR);
         else // there is a lock obtained
        _displayAlternateWindow();
      }
      else if (item == scheduleItem)
      {
         // lock the job only if no one else has a lock on it
        int lockRes = 3; // if error occurs, no lock is obtained
        try{
          lockRes = workbench.getBackend().getTransaction().lockJob(primaryKey);
        } catch(Exception e)
         {
           lockRes = 4;
         }
         if(lockRes == 1) // is seed is wrong,, db is updated, display msg to user
           popupAlert(workbench, JOB_NEED_UPDATE);
         else if(lockRes == 3)      // no lock obt
           popupAlert(workbench, JOB_LOCKED_BY_OTHER);
         else if(lockRes == 4)     // some exception occurred lock could not be obtained
           popupAlert(workbench, JOB_LOCK_ERROR);
         else{
          // open the auto schedule palette
          workbench.getAutoScheduleWindow().getPaletteUI().openRegion();
          // A null object is only logged here. The cast and the setScheduledObject call below
          // still run with the null value.
          if (object == null)
            Debug.println("object is null", 2,workbench.getDebugMessageLevel());
          workbench.getAutoScheduleWindow().getPaletteUI().
                  setScheduledObject((BarObject)object);
          try
          {
            workbench.getAutoScheduleWindow().getPaletteUI().
                    setDate(((BarObject)object).getStartingTime());
          }
          catch(Exception e)
          {
            Debug.println("Exception happens when set date.", 0,workbench.getDebugMessageLevel());
          }
          // Stays true until cancelSchedule() clears it.
          _scheduling = true;
        }
      }
      else if (item == viewExceptionsItem)
      {
          Debug.println("View Exception for " + primaryKey, 2,workbench.getDebugMessageLevel());
          // Stays 0 when the key is neither an operation resource nor an instance, and the
          // exception window is then opened for job 0.
          long wipID = 0;
          if (primaryKey instanceof OpResourcePrimaryKey)
            wipID = ((OpResourcePrimaryKey)primaryKey).wipEntityID;
          else if (primaryKey instanceof OpInstancePrimaryKey)
            wipID = ((OpInstancePrimaryKey)primaryKey).wipEntityID;

          workbench.getExceptionWindow().getExceptionInterface().openRegion();
          workbench.getExceptionWindow().getExceptionInterface().setJob(
                      wipID,"");
      }
    } // end of action performed
  } // end of menu listener class






  /**
       * Display the alternates window
       */
  private void _displayAlternateWindow()
  {
    // Create a progress indicator
    ProgressImpl progress = new ProgressImpl(0);
    // Starts at 10% for a single step. The task raises it to 50% after the key check and to 100%
    // when the window opens.
    progress.setProgressMessage(LOADING);
    progress.setCompleted(false);
    progress.setStep(0);
    progress.setPercentage(0.1f);
    progress.setTotalSteps(1);


    // create a task, set it to scheduler
    Task taskFetchAlternates = new Task()
    {
      public void runTask(TaskEvent event)
      {
        try{
        // -1 marks "no index found". Unknown key types return before this value is used.
        int seedNum = -1;

        // Get the index of the substitute group number for this bar
        Protocol protocol = (Protocol) workbench.getProtocol();
        // If it's operation resource
        if (primaryKey instanceof OpResourcePrimaryKey)
        {
          // Which property index holds the substitute group number depends on the key type, so
          // each type looks up its own index.
          seedNum = protocol.getValueIndex(2,
                                           CommonChunkValues.CHUNK1_KEY, 49);
        }
        // If it's operation resource instance
        else if (primaryKey instanceof OpInstancePrimaryKey)
        {
          seedNum = protocol.getValueIndex(3,
                                         CommonChunkValues.CHUNK1_KEY, 49);
        }
        else
        {
          Debug.println(
                  "RightpopupMenu._displayAlternateWindow() - Invalid bar object");
          return;
        }

        progress.setPercentage(0.5f);
        progress.notifyProgressListeners();

        // Get the chunk of the bar
        GeneralChunk chunk = (GeneralChunk) workbench.getCacheSupport().getCacheManager().
                checkoutChunkForRead(false,
                workbench.getCacheSupport().getUser(), primaryKey,
                CommonChunkValues.ORDERING_KEY);

        // Get the substitute group number from the current chunk
       long subNum = ((Long) chunk.getProperty(seedNum)).longValue();

        workbench.getCacheSupport().getCache().checkinChunkForRead(
               workbench.getCacheSupport().getUser(), chunk);

        // Create an alternate resource request
        AlternateResourceRequest request = new AlternateResourceRequest();
        request.wipEntityID = wipEntityID;
        request.operationSeqNum = operationSeqNum;
        request.substituteGroupNum = subNum;
        // Bring up a frame
        (new OurAlternateWindow(workbench, WindowType.DIALOG, false,
                                (BarObject)clickedObject, request)).openRegion();

        // Progress is marked complete here on success. The catch below completes it if an
        // exception is thrown.
        progress.setCompleted(true);
        progress.setPercentage(1f);
        progress.notifyProgressListeners();
        }
        catch(Exception e)
       {
          e.printStackTrace();
          progress.setCompleted(true);
          progress.notifyProgressListeners();
        }

      }// end of runtask
    };
    // Set the status bar progress
      workbench.setStatusBarProgress(progress, false);
      // Schedule the job
      BackendTaskScheduler.scheduler.schedule(taskFetchAlternates, 0);
  }


  /**
   * Clears the snap state after a snap is accepted. Unlike cancelSnap, it leaves the timeline
   * where the snap put it.
   */
  public void scheduleSnap(){
    _snapping = false;
    oldTime = -1;
    di = null;
    currentET = 0;
    currentST = 0;
    prevET = null;
    prevST = null;
    nextET = null;
    nextST = null;

    }

    public boolean isSnapping()
    {
      return _snapping;
    }

    public boolean isScheduling()
    {
      return _scheduling;
    }


  /**
   * Clears the snap state, then scrolls the timeline back to where it was before the snap moved
   * it.
   */
  public void cancelSnap()
  {
     _snapping = false;
     di = null;
     currentET = 0;
     currentST = 0;
     prevET = null;
     prevST = null;
     nextET = null;
     nextST = null;
     // oldTime starts at -1 and is set only when a snap succeeds. Before that, cancelling does not
     // move the timeline.
     if(oldTime > 0)
     workbench.getTimelineManager().setStartingTime(oldTime);
     oldTime = -1;
  }

  /**
   * Dropping the object lets the next popup store a fresh bar.
   */
  public void cancelSchedule(){
    _scheduling = false;
    object = null;
  }

  /**
   * Moves the bar left onto the nearest snap point among the bars linked to its sentry. The snap
   * point is the end of a bar that finishes before this one starts, or the start of an overlapping
   * bar that starts earlier. Example: a bar spanning 100 to 150 next to a bar ending at 80 moves
   * to 80 to 130. If the nearer bar instead starts at 90 and overlaps, the result is 90 to 140.
   */
  private void _snapLeftInGraph()
  {
     // open the auto schedule palette
    workbench.getAutoScheduleWindow().getPaletteUI().openRegion();
    // set the object to it
    workbench.getAutoScheduleWindow().getPaletteUI().
            setScheduledObject((BarObject)object);

    try
    {
      // if snap left, the bar goes leftwards to the closest bar on its left
      // if the nearest one overlaps, then snap to its start, else snap to its end

      // if no object snap point found
      if(((BarObject)object).getSentry().moveToPreviousChildThread() == null &&
        ((BarObject)object).getSentry().moveToNextChildThread() == null)
      {
        (workbench.getAutoScheduleWindow().getPaletteUI()).setDate(((BarObject)object).getStartingTime());
        return;
      }

      MaterialBrowserSentry oldsentry;
      MaterialBrowserSentry nextMostSentry;
      BarObject tempStay;
      MaterialBrowserSentry movingSentry;
      MaterialBrowserSentry nextStaySentry;
      // get starting sentry
      MaterialBrowserSentry sentry = ((BarObject)object).getSentry();
      movingSentry = sentry;
      MaterialBrowserSentry testSentry =  (MaterialBrowserSentry)sentry.moveToPreviousChildThread();

      // find the closest bar. get the first bar to its left, if we found
      // such a bar then get the bars to its left.
      // if bars overlaps with the moving object, then if its start time is smaller, then we found the nearest
      // else we got to compare it with its ending time
      long temp = -1;
      tempStay = null;
      nextStaySentry = null;

      // preventing exception when the moving object is on the first row
      if(testSentry != null)
      {
        // The first neighbour is taken without the draggable test that the loops below apply.
        BarObject tester = (BarObject)testSentry.moveToFirstThreadNode();
        if(tester.getEndingTime() < ((BarObject)object).getStartingTime())
        {
           temp = tester.getEndingTime();
           tempStay = tester;
           nextStaySentry = testSentry;
        }
        else if(tester.getStartingTime() < ((BarObject)object).getStartingTime())
        {
           temp = tester.getStartingTime();
           tempStay = tester;
           nextStaySentry = testSentry;
        }
      }

      while(testSentry != null) //  this loop looks for the nearest object to it where a bar is found
      {
        testSentry = (MaterialBrowserSentry)testSentry.moveToPreviousChildThread();

        // no more bars to its left
        if(testSentry == null)
        {
          break;
        }
        BarObject tester = (BarObject)testSentry.moveToFirstThreadNode();

        // Only draggable bars that start before the moving bar can become candidates.
        if(tester.isDraggable() && tester.getStartingTime() < ((BarObject)object).getStartingTime())
          if(tester.getEndingTime() < ((BarObject)object).getStartingTime())
          {
            if(temp < tester.getEndingTime())
            {
               temp = tester.getEndingTime();
               tempStay = tester;
               nextStaySentry = testSentry;
            }
          }
          else
            if(temp < tester.getStartingTime())
            {
               temp = tester.getStartingTime();
               tempStay = tester;
               nextStaySentry = testSentry;
            }
      }// end of while

      // now look at the bars on the right hand side
      testSentry = (MaterialBrowserSentry)movingSentry.moveToNextChildThread();

      // the first bar to its right
      if(testSentry != null)
      {
        BarObject tester = (BarObject)testSentry.moveToFirstThreadNode();

        // if tester cross paths with the moving object
       if(tester.getEndingTime() < ((BarObject)object).getStartingTime())
        {
          // if the snap point is closer then the current one
         if(temp < tester.getEndingTime())
         {
            temp = tester.getEndingTime();
            tempStay = tester;
            nextStaySentry = testSentry;
          }
        }
         else if(tester.getStartingTime() < ((BarObject)object).getStartingTime() && temp < tester.getStartingTime())
         {
            temp = tester.getStartingTime();
            tempStay = tester;
            nextStaySentry = testSentry;
         }
      }

      while(testSentry != null) //  this loop looks for the nearest object to it where a bar is found
      {
        testSentry = (MaterialBrowserSentry)testSentry.moveToNextChildThread();

        // no more bars to its right
        if(testSentry == null)
          break;

        BarObject tester = (BarObject)testSentry.moveToFirstThreadNode();

        if(tester.isDraggable() && tester.getStartingTime() < ((BarObject)object).getStartingTime())
          if(tester.getEndingTime() < ((BarObject)object).getStartingTime())
          {
            if(temp < tester.getEndingTime())
            {
               temp = tester.getEndingTime();
               tempStay = tester;
               nextStaySentry = testSentry;
            }
          }
          else
            if(temp < tester.getStartingTime())
            {
               temp = tester.getStartingTime();
               tempStay = tester;
               nextStaySentry = testSentry;
            }
       }// end of while

        // No candidate was found, so the bar is left where it is.
        if(tempStay == null)       // not bars nearby to snap to
        {
           (workbench.getAutoScheduleWindow().getPaletteUI()).setDate(((BarObject)object).getStartingTime());
           return;
        }

        // The bar is taken out of its row before its times change and added back afterwards, so
        // the row sees it at its new position.
        RowControl rowHandler = ((BarObject)object).getRowControl();

        // remove the bar from the row
        rowHandler.removeObject((BarObject)object);

        // The duration is kept across the move. Only the start and end shift.
        long duration = ((BarObject)object).getEndingTime() - ((BarObject)object).getStartingTime();

        // If the target ends before the bar starts, the bar snaps to its end; otherwise it is an
        // overlapping bar and the bar snaps to its start.
        if(tempStay.getEndingTime() < ((BarObject)object).getStartingTime()) // if the stay object is on the left
        {
          ((BarObject)object).setStartingTime(tempStay.getEndingTime());
          ((BarObject)object).setEndingTime(tempStay.getEndingTime() + duration);
        }
        else
        {
          ((BarObject)object).setStartingTime(tempStay.getStartingTime());
          ((BarObject)object).setEndingTime(tempStay.getStartingTime() + duration);
        }

        // re-insert the object
        rowHandler.addObject((BarObject)object);

        // unlink the moving sentry from its neighbours
        oldsentry = (MaterialBrowserSentry)movingSentry.moveToPreviousChildThread();
        MaterialBrowserSentry movingSentry2 = (MaterialBrowserSentry)movingSentry.moveToNextChildThread();

        if(oldsentry == null)
          movingSentry2.setPreviousChildThread(null);
        else
          if(movingSentry2 == null)
            oldsentry.setNextChildThread(null);
          else
          {
            oldsentry.setNextChildThread(movingSentry2);
            movingSentry2.setPreviousChildThread(oldsentry);
          }

        // link it in after the sentry of the bar snapped to
        nextMostSentry = (MaterialBrowserSentry)nextStaySentry.moveToNextChildThread();
        if(nextStaySentry == null)
        {
          movingSentry.setPreviousChildThread(null);
          movingSentry.setNextChildThread(nextMostSentry);
          nextMostSentry.setPreviousChildThread(movingSentry);
        }
        else
          if(nextMostSentry == null)
          {
            nextStaySentry.setNextChildThread(movingSentry);
            movingSentry.setPreviousChildThread(nextStaySentry);
            movingSentry.setNextChildThread(null);
          }
          else
          {
            nextStaySentry.setNextChildThread(movingSentry);
            movingSentry.setPreviousChildThread(nextStaySentry);
            movingSentry.setNextChildThread(nextMostSentry);
            nextMostSentry.setPreviousChildThread(movingSentry);
          }

       (workbench.getAutoScheduleWindow().getPaletteUI()).setDate(((BarObject)object).getStartingTime());

       // The timeline start is saved so cancelSnap can restore it. The timeline scrolls left only
       // when the new start would be off screen.
       oldTime = workbench.getTimelineManager().getStartingTime();
       long startingTime = ((BarObject)object).getStartingTime();

       if(startingTime < (oldTime))
         workbench.getTimelineManager().setStartingTime(startingTime);
   }
   catch(Exception e)
   {
       e.printStackTrace();
   }

   // Recalculation runs even after a failure or an early return inside the try, so the browser
   // always redraws.
   workbench.getTimeBrowser().recalculate();
 }

  /**
   * Mirror of the left snap. The bar moves so that it ends at the start of the nearest bar
   * beginning after its end, or at the end of an overlapping bar that ends later. Example: a bar
   * spanning 100 to 150 and a bar starting at 200 give 150 to 200. An overlapping bar ending at
   * 170 gives 120 to 170.
   */
  private void _snapRightInGraph()
  {
    // open the auto schedule palette, set the object to it
    workbench.getAutoScheduleWindow().getPaletteUI().openRegion();
    workbench.getAutoScheduleWindow().getPaletteUI().
            setScheduledObject((BarObject)object);

    try
    {
      // if snap right, the bar goes rightwards to the closest bar on its right hand side
      // first of all, find all nodes on the right hand side
        if(((BarObject)object).getSentry().moveToNextChildThread() == null &&
        ((BarObject)object).getSentry().moveToPreviousChildThread() == null)
       {
         (workbench.getAutoScheduleWindow().getPaletteUI()).setDate(((BarObject)object).getStartingTime());
         return;
       }

        MaterialBrowserSentry sentry = ((BarObject)object).getSentry();
        MaterialBrowserSentry oldsentry ;
        MaterialBrowserSentry nextMostSentry;
        // Long.MAX_VALUE is above any real time, so the first candidate always wins. After that, a
        // smaller temp means a snap point closer to the bar's end.
        long temp = Long.MAX_VALUE ;
        BarObject tempStay = null;
        MaterialBrowserSentry movingSentry = sentry;
        MaterialBrowserSentry nextStaySentry = null;
        sentry = (MaterialBrowserSentry)sentry.moveToNextChildThread();

        // get the first bar on its right hand side
        if(sentry != null)
        {
          BarObject tester = (BarObject)sentry.moveToFirstThreadNode();

          if(tester.getStartingTime() > (((BarObject)object).getEndingTime()))
          {
            temp = tester.getStartingTime();
            tempStay = tester;
            nextStaySentry = sentry;
          }
          else if(tester.getEndingTime() >  ((BarObject)object).getEndingTime()) // if it overlaps the moving bar, we pick this one because it is the nearest bar
          {
              temp = tester.getEndingTime();
              tempStay = tester;
              nextStaySentry = sentry;
          }
        }

        // then get the bars on the right to the first bar on right hand side
        while( sentry != null )
        {
         sentry = (MaterialBrowserSentry)sentry.moveToNextChildThread();

         if(sentry == null)
           break;

          BarObject tester = (BarObject)sentry.moveToFirstThreadNode();
          // Only draggable bars that end after the moving bar can become candidates.
          if(tester.isDraggable() && tester.getEndingTime() > (((BarObject)object).getEndingTime()))
          {
            if(tester.getStartingTime() > (((BarObject)object).getEndingTime()))
            {
              if(temp > tester.getStartingTime())
              {
                temp = tester.getStartingTime();
                tempStay = tester;
                nextStaySentry = sentry;
              }
            }
            else
               if(temp > tester.getEndingTime())
               {
                temp = tester.getEndingTime();
                tempStay = tester;
                nextStaySentry = sentry;
               }
            }
        } // end of while for nodes on the right

        // get the bars on the left hand side
        sentry = (MaterialBrowserSentry)movingSentry.moveToPreviousChildThread();

        // get the first bar on its left hand side
        if(sentry != null)
        {
          BarObject tester = (BarObject)sentry.moveToFirstThreadNode();

          if(tester.getStartingTime() > (((BarObject)object).getEndingTime()) && temp > tester.getStartingTime())
          {
            temp = tester.getStartingTime();
            tempStay = tester;
            nextStaySentry = sentry;
          }
          else if(tester.getEndingTime() >  ((BarObject)object).getEndingTime() && temp > tester.getEndingTime()) // if it overlaps the moving bar, we pick this one because it is the nearest bar
          {
              temp = tester.getEndingTime();
              tempStay = tester;
              nextStaySentry = sentry;
          }
        }

        // then get the bars on the left to the first bar on left hand side
        while( sentry != null )
        {
         sentry = (MaterialBrowserSentry)sentry.moveToPreviousChildThread();

         if(sentry == null)
           break;

          BarObject tester = (BarObject)sentry.moveToFirstThreadNode();
          if(tester.isDraggable()  && tester.getEndingTime() > (((BarObject)object).getEndingTime()))
          {
            if(tester.getStartingTime() > (((BarObject)object).getEndingTime()))
            {
              if(temp > tester.getStartingTime())
              {
                temp = tester.getStartingTime();
                tempStay = tester;
                nextStaySentry = sentry;
              }
            }
            else
               if(temp > tester.getEndingTime())
                { temp = tester.getEndingTime();
                  tempStay = tester;
                  nextStaySentry = sentry;
               }
            }
        } // end of while for nodes on the left


      if(tempStay == null)       // not bars nearby to snap to
      {
        (workbench.getAutoScheduleWindow().getPaletteUI()).setDate(((BarObject)object).getStartingTime());
        return;
      }

        RowControl rowHandler = ((BarObject)object).getRowControl();
        // remove the bar from the row
        rowHandler.removeObject((BarObject)object);

        // The start is computed back from the new end, so the duration stays the same.
        long duration = ((BarObject)object).getEndingTime() - ((BarObject)object).getStartingTime(); // duration of the object
        // if the stay object is on the right
        if(tempStay.getStartingTime() > ((BarObject)object).getEndingTime())
        {
          ((BarObject)object).setStartingTime(tempStay.getStartingTime() -  duration);
          ((BarObject)object).setEndingTime(tempStay.getStartingTime());
        }
        else
        {
          ((BarObject)object).setStartingTime(tempStay.getEndingTime() -  duration);
          ((BarObject)object).setEndingTime(tempStay.getEndingTime());
      }

        (workbench.getAutoScheduleWindow().getPaletteUI()).setDate(((BarObject)object).getStartingTime());

      // re-insert the object
      rowHandler.addObject((BarObject)object);

      // unlink the moving sentry from its neighbours
      oldsentry = (MaterialBrowserSentry)movingSentry.moveToPreviousChildThread();
      nextMostSentry = (MaterialBrowserSentry)movingSentry.moveToNextChildThread();


      if(oldsentry == null)
          nextMostSentry.setPreviousChildThread(null);
        else
          if(nextMostSentry == null)
            oldsentry.setNextChildThread(null);
          else
          {
            oldsentry.setNextChildThread(nextMostSentry);
            nextMostSentry.setPreviousChildThread(oldsentry);
          }

        // link it in before the sentry of the bar snapped to
        oldsentry = (MaterialBrowserSentry)nextStaySentry.moveToPreviousChildThread();
        if(oldsentry == null)
        {
          nextStaySentry.setPreviousChildThread(movingSentry);
          movingSentry.setNextChildThread(nextStaySentry);
          movingSentry.setPreviousChildThread(null);
        }
        else
        {
          nextStaySentry.setPreviousChildThread(movingSentry);
          movingSentry.setNextChildThread(nextStaySentry);
          movingSentry.setPreviousChildThread(oldsentry);
          oldsentry.setNextChildThread(movingSentry);
        }

      // The timeline moves to the bar's start only when the bar's new end lies past the visible
      // end time.
      oldTime = workbench.getTimelineManager().getStartingTime();
      long  currentTime = workbench.getTimelineManager().getEndingTime();

      if( ((BarObject)object).getEndingTime() > (currentTime))
        workbench.getTimelineManager().setStartingTime(((BarObject)object).getStartingTime());
    }// end of try block
   catch(Exception e)
    {
      Debug.printException(e);
     }

    workbench.getTimeBrowser().recalculate();

  }


    private boolean _snapping = false;
    private boolean _scheduling = false;
    private long wipEntityID;
    private long operationSeqNum;
    private long oldTime = -1;
    private AbstractPrimaryKey primaryKey;
    private MaterialNode object;
    private MaterialNode clickedObject;


    long currentST = 0;
    Long prevST = null;
    Long prevET = null;
    long currentET = 0;
    Long nextST = null;
    Long nextET = null;


    private TimeBrowserAttache attache;

    /**
     * Process the popup menu
     */
    public boolean processPopupMenu(MaterialNode object, TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    {
      // Bars of type 2 or 3 get no menu; returning false tells the caller the popup was not
      // handled.
      if ((( BarObject ) object).getBarType() == 2 ||
              (( BarObject ) object).getBarType() == 3)
      {
        return false;
      }
    else
    {
      try
      { // if read only or not draggable, the snap and schedule items are grayed out
        // In read-only mode, or for a bar that cannot be dragged, the actions that move the bar or
        // lock its job are greyed out.
        if((workbench.isReadOnly()) || (( BarObject ) object).isDraggable()==false)
        {
          snapLeftItem.setEnabled(false);
          snapRightItem.setEnabled(false);
          scheduleItem.setEnabled(false);
          alternateItem.setEnabled(false);
        }
        else
            {
          snapLeftItem.setEnabled(true);
          snapRightItem.setEnabled(true);
          scheduleItem.setEnabled(true);
        }

          primaryKey = (( BarObject ) object).getAbstractPrimaryKey();
          clickedObject = object;
        // While the auto schedule palette is open, the stored object keeps pointing at the bar
        // being scheduled and is not replaced by the clicked bar. Only primaryKey and clickedObject
        // follow the click, and the snap and schedule items are disabled unless the click is on that same
        // scheduled entity.
        if(workbench.getAutoScheduleWindow().isVisible())
        {
          AbstractPrimaryKey scheduledEntity =
                  workbench.getAutoScheduleWindow().getPaletteUI().getScheduledEntity();
          if(!primaryKey.equals(scheduledEntity))
          {
            snapLeftItem.setEnabled(false);
            snapRightItem.setEnabled(false);
            scheduleItem.setEnabled(false);
          }
        }else
        {
          // The clicked bar is remembered here only when the palette is closed. The schedule
          // action and the snap code read this field rather than the event.
          this.object=object;
          primaryKey = (( BarObject ) object).getAbstractPrimaryKey();
        }
            // wipEntityID and operationSeqNum are filled only for the two known key types. For any
            // other key they keep the values from the previous popup.
            if (primaryKey instanceof OpResourcePrimaryKey)
            {
              wipEntityID = (( OpResourcePrimaryKey ) primaryKey).wipEntityID;
              operationSeqNum = (( OpResourcePrimaryKey ) primaryKey).operationSeqNum;
            }
            else if (primaryKey instanceof OpInstancePrimaryKey)
            {
              wipEntityID = (( OpInstancePrimaryKey ) primaryKey).wipEntityID;
              operationSeqNum = ((OpInstancePrimaryKey)primaryKey).operationSeqNum;
            }
            else
            {
              Debug.println(
                      "error: the object you right clicked is not a operation resource or a operation resource instance",
                      2,workbench.getDebugMessageLevel());
        }

            // the alternate menu item is greyed out if the bar has no alternates
            if(!(( BarObject ) object).getHasAlternates())
              alternateItem.setEnabled(false);
            else if(!workbench.isReadOnly() && (( BarObject ) object).isDraggable())
              alternateItem.setEnabled(true);

            // show the popup menu
            popup(attache.getBrowser(), (int)attache.getDeviceMouseEventPoint().getX(),
                  (int)attache.getDeviceMouseEventPoint().getY());

          // true means the popup was handled and shown for this bar.
          return true;

        }  // if error occured when dealing with the mouse event. ignore the error
        catch (Exception e)
      {
          // Any failure while preparing the menu is swallowed and still reported as handled, so no
          // other handler reacts to this click.
          return true;
      }
    }

    } // end of process popup menu

    // display the pop up message to the users for lock errors
    public void popupAlert(final ResourceWorkbench workbench, String msg)
    {
      // Keep a reference to the window so we can close it.
      final LWWindow w = new LWWindow(
                     WindowType.DIALOG, workbench.getMainWindow(), false );

      final AlertPane a;
     // The alert is non-modal. Closing it releases the busy flag on the region.
     a = new AlertPane ( msg , 2 , 1 );
      a.setDefaultButton ( 1 );

     a.addActionListener ( new ActionListener ( )
      {
        public void actionPerformed( ActionEvent evt )
        {
          // Find the button that was pressed.
          int btn = a.whichButton(( Component ) evt.getSource() );

          // Release the input lock on our Desktop.
          workbench.setRegionLocallyBusy(false);
          w.close();
          w.dispose();

          // Output the button the user picked.
          if (( btn & 1 ) != 0 )
           Debug.println("OK Pressed", 0,workbench.getDebugMessageLevel());
       }
      }

      );

      // Set the Alert as the content of our Dialog.
      w.setTitle( "Alert" );
      w.setContent(a);

      // Put the dialog on the Desktop while we're
      // choosing our button.
      workbench.getDesktop().addWindow ( w , false );

      // Have our Dialog configure for the optimal size.
      w.pack ( );

      // Center our Alert over the desktop.
      w.setLocation(calcLocation(workbench, w.size()));

      // Put our Dialog on the displayable hierarchy.
      w.setVisible ( true );
    }

    /* Find out where the desktop is so we can determine
    * our location. We center ourselves on the desktop.
    */
    private Point calcLocation(ResourceWorkbench workbench, Dimension size )
    {
      Point point = workbench.getDesktop().getLocation();
      Dimension pSize = workbench.getDesktop().getSize();
      Debug.println( " point ="+point + " size="+pSize, 2,workbench.getDebugMessageLevel() );
      int x = Math.max(0 , point.x + ((pSize.width  / 2) - (size.width  / 2)));
      int y = Math.max(0 , point.y + ((pSize.height / 2) - (size.height / 2)));
      return new Point( x, y );
    }
}
