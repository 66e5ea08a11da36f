/*
 * Preference creates a PreferenceExecutor and a non-modal PreferenceWindow on the workbench, then
 * serves as the entry point for showing and hiding that dialog and for editing the
 * department/resource list. The list exists only in the executor's PreferenceInfo. Every change
 * here reads that object through getPreferenceData and assigns a new deptResources array to it
 * rather than editing the old array. Adding runs inside a scheduled Task and reports through a
 * ProgressImpl, while refreshing and removing run on the caller's thread. Each of these ends by
 * reloading the tree or rebuilding the graph and browser-manager layout. openWindow sets the
 * workbench's busy and modal state, and closeWindow clears it again.
 */
package oracle.apps.wps.resgantt.client.preference;

import java.awt.Dimension;
import java.util.Vector;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * class Preference - This class is the main controller for the Preference dialog.
 * It opens the preference dialog and performs adding, removing and refetching of
 * resources in the preference data.
 */
public class Preference
{
  public static final String RCS_ID = "$Header: Preference.java 120.0 2005/05/24 17:32:01 appldev noship $";

  // timeline scales
  public static final int SCALE_WEEKS = 0;
  public static final int SCALE_DAYS = 1;
  public static final int SCALE_HOURS = 2;
  public static final int SCALE_THIRTYMINUTES = 3;
  public static final int SCALE_FIVEMINUTES = 4;

  // filter statuses
  public static final int FILTER_RELEASED = 3;
  public static final int FILTER_UNRELEASED = 1;
  public static final int FILTER_ONHOLD = 6;
  public static final int FILTER_COMPLETE_CHARGES = 4;
  public static final int FILTER_COMPLETE_NO_CHARGES = 5;

  /**
   * Default progress text for addResourceToList; the constructor replaces it from the message
   * dictionary unless the workbench runs on fake data.
   */
  protected String FETCHING_DATA = "Fetching data <u>";

  /**
   * Stays true until openWindow has positioned the dialog once; later openings keep wherever the
   * window was left.
   */
  private boolean         firstTimeOpen = true;
  private ResourceWorkbench     workbench;
  private PreferenceExecutor executor;
  private PreferenceWindow window;

  public Preference( ResourceWorkbench workbench )
  {
    this.workbench = workbench;
    if (!workbench.isFakeData())
      initMessageStrings();

    // The executor must exist before the window, because the window hands it to the
    // PreferenceUserInterface it builds.
    executor = new PreferenceExecutor( workbench );
    
    // create window
    window = new PreferenceWindow( workbench, executor, WindowType.DIALOG, workbench.getMainWindow(), false );
  }

  protected void initMessageStrings()
  {
    // Looked up under application "WPS", message "WPS_LOADING", the same key PreferenceExecutor
    // uses for its loading text.
    FETCHING_DATA = workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "WPS_LOADING");
  }
  
  /**
   * method closeWindow - Hides the window and sets up workbench modal state.
   */
  public void closeWindow()
  {
    // Hides the region before the window, then releases the busy and modal state that openWindow
    // set.
    window.getPreferenceUserInterface().setRegionVisible( false );
    window.setVisible( false );
    workbench.setRegionLocallyBusy( false );
    workbench.getMenu().setWorkbenchInModalState( false );
  }

  /**
   * method openWindow - Opens the window and displays it, positioning it the first time.
   */
  public void openWindow()
  {
    // Busy and modal state are set before anything is shown, so the workbench is locked while the
    // dialog is up.
    workbench.setRegionLocallyBusy( true );
    workbench.getMenu().setWorkbenchInModalState( true );
    // The region is opened only the first time; later calls just make the existing region visible
    // again.
    if( window.getPreferenceUserInterface().isRegionOpen() )
    {
      window.getPreferenceUserInterface().setRegionVisible( true );
    }
    else
    {
      window.getPreferenceUserInterface().openRegion();
    }
    // pack lays out the content, and the fixed 450x600 size then replaces the packed size.
    window.pack(); 
    window.setSize( 450, 600 );

    if( firstTimeOpen )
    {
      // center horizontally, near the top of the desktop
      Dimension desktopSize = workbench.getDesktop().getSize(); 
      Dimension windowSize  = window.getSize();
      // Example: a 1024x768 desktop with the 450-wide window gives x = (1024-450)/2 = 287 and y =
      // (int)(768*0.05) = 38.
      window.setLocation((desktopSize.width-windowSize.width)/2, (int)(desktopSize.height*0.05));
      firstTimeOpen = false;
    }

    window.setVisible( true );
    window.setActive( true );
  }
  
  /**
   * method getPreferenceData - Returns the preference data (from the preference executor) for use 
   * by anything modifying this data.
   */
  public PreferenceInfo getPreferenceData()
  {
    // Returns the executor's own object, so changes made to it are what savePreference later
    // sends.
    return executor.getPreferenceData();
  }

  /**
   * method setPreferenceData - Replaces the preference data held by the executor. Does not refetch
   * any data and does not save the data to the database.
   */
  public void setPreferenceData( PreferenceInfo preferenceData )
  {
    // Only the reference changes; a later prepare call in the executor can replace this object
    // again when saved preferences arrive.
    executor.setPreferenceData( preferenceData );
  }


  /**
   * method refreshResourceInList - attempts to refetch the passed in resource if it is in the preference list.
   */
  public Progress refreshResourceInList( ResourcePrimaryKey resourcePrimaryKey )
  {
    Debug.println( "---------------------------------------------------------", 2, workbench.getDebugMessageLevel() );
    ResourcePrimaryKey k = resourcePrimaryKey;
    workbench.setRegionLocallyBusy( true );
    try
    {
      boolean found = false;

      Debug.println( "about to find resource", 2, workbench.getDebugMessageLevel() );
      PreferenceInfo  info = getPreferenceData();
      PreferenceInfo.DeptResource[] deptResources = info.deptResources;
      int deptIndex = 0;
      // A linear search that succeeds only when both resourceID and deptID match; on an empty list
      // nothing is fetched and only the debug line is printed.
      for (int i = 0; i < deptResources.length; i++)
      {
        if (deptResources[i].resourceID == k.resourceID
            && deptResources[i].deptID == k.deptID) {
          found = true;
          break;
        }
      }
      if (found)
      {
        Debug.println( "Resource found .. going to refetch: "+k, 2, workbench.getDebugMessageLevel() );

        // Any exception the data fetcher has recorded for this key is cleared first, and the key
        // is then fetched across the horizontal scroll handler's current cache start and end
        // times.
        workbench.getBackend().getDataFetcher().clearResourceException( k );
        workbench.getCacheSupport().getCacheManager().fetchData(
          new ResourcePrimaryKey[]{ k },
          workbench.getHScrollHandler().getCacheStartTime(),
          workbench.getHScrollHandler().getCacheEndTime(),
          true,
          null,
          true);

        Debug.println( "done fetching.. back in Preference", 2, workbench.getDebugMessageLevel() );

        // resetup the browsermanager
        workbench.getGraph().resetGraph();
        workbench.getBrowserManager().setStartingPoint( workbench.getGraph().getStartingPoint( workbench.getTreeBrowser().getVisibleRows(), null ) );
        workbench.getBrowserManager().setStartingTop( workbench.getRowHeight()+( 49-workbench.getTimeline().getPreferredSize().height ) );
        int v = workbench.getVerticalScrollbar().getValue();
        workbench.getBrowserManager().scroll( v );
        workbench.getBrowserManager().recalculate();
        Debug.println( "done recalculating", 2, workbench.getDebugMessageLevel() );
      }
      else
      {
        Debug.println( "resource not found", 2, workbench.getDebugMessageLevel() );
      }
      workbench.setRegionLocallyBusy( false );
    }
    catch( Exception e )
    {
      // Errors are shown rather than rethrown, and busy is released on this path as well as after
      // the try block.
      workbench.setRegionLocallyBusy( false );
      workbench.getExceptionHandler().displayException( false, e );
    }
    Debug.println( "---------------------------------------------------------", 2, workbench.getDebugMessageLevel() );
    // Null is returned on every path, so there is no progress for callers to wait on.
    return null;
  }

  /**
   * method addResourceToList - schedules a task which scrolls with a data fetch for the new resource,
   * then adds the resource to the department resource list and reloads the tree. Returns a progress
   * object tracking the operation.
   */
  public Progress addResourceToList( ResourcePrimaryKey resourcePrimaryKey, long rightmostFetchedTime, final boolean makePermanent )
  {
    // The progress is published at 10% with one total step before the task is scheduled, so the
    // status bar shows activity at once.
    final ProgressImpl progress = new ProgressImpl(0);
    progress.setProgressMessage(FETCHING_DATA);
    progress.setCompleted(false);
    progress.setStep(0);
    progress.setPercentage(0.1f);
    progress.setTotalSteps(1);
    workbench.setStatusBarProgress(progress,false);

    // Copied into finals so the anonymous Task can read them.
    final ResourcePrimaryKey resource = resourcePrimaryKey;
    final long time = rightmostFetchedTime;
    workbench.setRegionLocallyBusy( true );
 
    Task o = new Task()
    {
      public void runTask(TaskEvent tQ)
      {
        try
        {
          window.getPreferenceUserInterface().setSaveCheckbox( makePermanent );

          PreferenceInfo.DeptResource[] existingResources = getPreferenceData().deptResources;
          // Keys for the resources already in the list, passed to the scroll handler as the
          // existing set beside the single new resource.
          ResourcePrimaryKey[] rk = new ResourcePrimaryKey[existingResources.length];
          for (int i = 0; i < existingResources.length; i++)
          {
            rk[i] = new ResourcePrimaryKey(existingResources[i].resourceID, existingResources[i].deptID);
          }

          // While the scroll fetch runs, its own progress is shown in the status bar; once it
          // completes, the status bar returns to the overall progress, now at 80%.
          Progress progressA = workbench.getHScrollHandler().scrollWithDataFetchAndNewResource( new ResourcePrimaryKey[]{resource}, rk, time);
          workbench.setStatusBarProgress(progressA,false);
          oracle.apps.wip.progress.common.ProgressJoiner.waitOnProgress(progressA);
          workbench.setStatusBarProgress(progress,false);
          progress.setPercentage(0.8f);
          progress.notifyProgressListeners();

          // --------------------------------------------------
          // create new tree and load it
          // --------------------------------------------------
          final Protocol protocol = (Protocol)workbench.getProtocol();
          // The dept and resource codes for the new entry come from the cached chunk for this
          // resource, checked out for reading.
          GeneralChunk resChunk = (GeneralChunk)workbench.getCacheSupport().getCacheManager().checkoutChunkForRead(false, workbench.getCacheSupport().getUser(), resource, CommonChunkValues.ORDERING_KEY);

          String deptCode = (String)resChunk.getProperty( protocol.getValueIndex(0, CommonChunkValues.CHUNK1_KEY, 36 ));
          String resourceCode = (String)resChunk.getProperty( protocol.getValueIndex(0, CommonChunkValues.CHUNK1_KEY, 37 ));

          PreferenceInfo info = getPreferenceData();
          // The new array is one longer than the old, existing entries are copied by reference,
          // and the new entry goes last. For example, 3 entries become 4 with the new resource at
          // index 3. There is no check for a resource that is already listed.
          PreferenceInfo.DeptResource[] deptResources = new PreferenceInfo.DeptResource[ info.deptResources.length+1 ];
          for( int i = 0; i < info.deptResources.length; i++ )
          {
            deptResources[ i ] = info.deptResources[ i ];
          }
          deptResources[ deptResources.length-1 ] = new PreferenceInfo.DeptResource();
          deptResources[ deptResources.length-1 ].deptID = resource.getDeptID();
          deptResources[ deptResources.length-1 ].deptCode = deptCode;
          deptResources[ deptResources.length-1 ].resourceID = resource.getResourceID();
          deptResources[ deptResources.length-1 ].resourceCode = resourceCode;
          // Assigned on the executor's own PreferenceInfo, so the new list is live before the tree
          // reload below.
          info.deptResources = deptResources;
          

          // then reload the tree
          oracle.apps.wip.progress.common.ProgressJoiner.waitOnProgress( workbench.loadTreeData() );

          // The progress is completed at 100% only after the tree reload has been waited on.
          progress.setProgressMessage( "" );
          progress.setCompleted( true );
          progress.setPercentage( (float)1.0 );
          progress.notifyProgressListeners();
          workbench.setRegionLocallyBusy( false );
        }
        catch( Exception e )
        {
          // On failure the progress is still completed, carrying the throwable and its message, so
          // anyone waiting on it stops; busy is released before the error is shown.
          progress.setThrowable( e );
          progress.setProgressMessage(e.getMessage());
          progress.setCompleted(true);
          progress.notifyProgressListeners();
          workbench.setRegionLocallyBusy( false );

          workbench.getExceptionHandler().displayException( false, e );
        }
      }
    };
    (new TaskScheduler()).schedule(o,0);

    return( progress );
  }
  
  /**
   * method removeResourceFromList - removes the resource from the preference list, reloads the
   * tree and resets the graph and browser manager.
   */
  public void removeResourceFromList( long resourceID, long deptID, boolean makePermanent )
  {
    // --------------------------------------------------
    // remove from preference list
    // --------------------------------------------------
    PreferenceInfo info = getPreferenceData();
    // The save checkbox is set to makePermanent before the list is changed.
    window.getPreferenceUserInterface().setSaveCheckbox( makePermanent );

    Vector deptResourceV = new Vector();
    Debug.println( "old list size="+info.deptResources.length, 2, workbench.getDebugMessageLevel() );
    // Every entry matching both IDs is dropped, so duplicates all go. For example, [A,B,A] with A
    // removed becomes [B]; if nothing matches, a new array with the same entries replaces the old
    // one.
    for( int i = 0; i < info.deptResources.length; i++ )
    {
      if( info.deptResources[ i ].deptID == deptID && info.deptResources[ i ].resourceID == resourceID )
      {
        Debug.println( "Removing resource from preference list- "+deptID+" resID- "+resourceID, 2, workbench.getDebugMessageLevel() );
        continue;
      }
      else
      {
        deptResourceV.addElement( info.deptResources[ i ] );
      }
    }
    PreferenceInfo.DeptResource[] temp = new PreferenceInfo.DeptResource[ deptResourceV.size() ];
    deptResourceV.copyInto( temp );
    info.deptResources = temp;
    Debug.println( "new list size= "+info.deptResources.length, 2, workbench.getDebugMessageLevel() );

    // --------------------------------------------------
    // refresh tree
    // --------------------------------------------------
    ProgressJoiner.waitOnProgress( workbench.loadTreeData() );
    workbench.getGraph().resetGraph();
    workbench.getBrowserManager().setStartingPoint( workbench.getGraph().getStartingPoint( workbench.getTreeBrowser().getVisibleRows(), null ) );
    workbench.getBrowserManager().setStartingTop( workbench.getRowHeight()+( 49-workbench.getTimeline().getPreferredSize().height ) );
    int v = workbench.getVerticalScrollbar().getValue();
    workbench.getBrowserManager().scroll( v );
    workbench.getBrowserManager().recalculate();
  }

  /**
   * Exposes the dialog as a plain LWWindow.
   */
  public LWWindow getPreferenceWindow()
  {
    return window;
  }
}
