/*
 * Moves the time range shown by a ResourceWorkbench and loads whatever data that range still
 * lacks. Three windows are kept: the buffer (the range the view wants), the cache (the range
 * already loaded) and the fetch range (the missing slice worked out by calculateFetchTime). Each
 * scroll call sets the buffer on the caller's thread, then schedules a background Task. That task
 * waits until no other such task is running, extends the cache, has the workbench's cache manager
 * fetch data, resets the graph, recomputes the browser starting point and repaints. While it runs,
 * repaints are frozen and the today button and go-to-date field are disabled; on failure the cache
 * bounds are restored and the exception is reported on a Progress.
 */
package oracle.apps.wps.resgantt.client.scroll;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchToolbar;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * HScrollHandler handles the horizontal scrolling of the ResourceWorkbench.
 * In particular, it is responsible for detecting when the horizontal scrolling
 * moves a date outside of the currently fetched range, and re-direct the
 * ResourceWorkbench to fetch data for the new horizontal range.
 */
public class HScrollHandler
{
   public static final String RCS_ID = "$Header: HScrollHandler.java 120.0 2005/05/24 18:01:45 appldev noship $";

   /**
    * Default progress text, replaced by initMessageStrings in the constructor; it stays as written
    * when the workbench uses fake data.
    */
   protected String FETCHING_DATA = "Loading data..<u>";
   /**
    * Number of timeline units a scroll shifts the buffer by, and the half-width of the window
    * built by scrollWithDataFetchAndNewResource. It is static and not final, so changing it
    * affects every instance.
    */
   public static int DATA_PREFETCH_SIZE = 30;
   private static final long MIN_JDBC_DATE = -94608000000000L;
   private static final long MAX_JDBC_DATE = 283824000000000L;
 
   private ResourceWorkbench workbench;

   /** Method used to create a new HScrollHandler. */
   public HScrollHandler(ResourceWorkbench workbench)
   {
      this.workbench = workbench;

      // With fake data the dictionary lookup is skipped, so no user context is needed.
      if( !workbench.isFakeData() )
      {
          initMessageStrings();
      }
   }
//---------------------------------------------------------------------------------------------

  /**
   * @return the ResourceWorkbench currently being worked on.
   */
public ResourceWorkbench getWorkbench()
{
   return workbench;
}

/**
  * Retrieves all the strings to be used in this HScrollHandler from
  * the dictionary - depending on the context's locale.
  */
protected void initMessageStrings()
{
   // The text is looked up under application "WPS" and key "FETCHING_DATA" in the user context's
   // message dictionary.
   FETCHING_DATA = workbench.getUserContext().getMessageDictionary().
                              getMessageText("WPS", "FETCHING_DATA");
}

//---------------------------------------------------------------------------------------------------

private volatile int numberOfMissesOutstanding;

/**
 * Counts background fetch tasks that have passed the wait loop and not yet reached their finally
 * block. Each task waits for zero before incrementing, so tasks that go through that loop keep it
 * at 0 or 1. The field is volatile, so this unlocked read sees the latest value.
 */
public boolean areMissesOutstanding()
{
  return (numberOfMissesOutstanding > 0);
}

/* Scrolls to the reverse direction.
 */
public void scrollBack()
{
    _scroll(false);
}

/* Scrolls to the forward direction.
 */
public void scrollForward()
{
    _scroll(true);
}

/**
 * Keeps the buffer width and slides it. With mode unit value U and buffer [S, E], forward gives
 * [S+30U, E+30U] and back gives [S-30U, E-30U]. The shift starts from the current buffer, which
 * was already updated synchronously, so quick repeated presses add up even before earlier fetches
 * finish.
 */
private void _scroll(boolean forward)
{
    long start;
    long end;

    //Shift the buffered range by DATA_PREFETCH_SIZE timeline units.
    if( forward )
    {
        start = bufferStartTime + workbench.getTimelineUnitHandler().getModeUnitValue() * DATA_PREFETCH_SIZE;
        end = bufferEndTime + workbench.getTimelineUnitHandler().getModeUnitValue() * DATA_PREFETCH_SIZE;
    }
    else
    {
        start = bufferStartTime - workbench.getTimelineUnitHandler().getModeUnitValue() * DATA_PREFETCH_SIZE;
        end = bufferEndTime - workbench.getTimelineUnitHandler().getModeUnitValue() * DATA_PREFETCH_SIZE;
    }

    scrollWithDataFetch(start, end);
}

  /**
   * The buffer is set here before scheduling, so the task's calculateFetchTime reads whatever
   * buffer is current when the task actually runs. A later call made in between will have
   * overwritten it.
   */
  public void scrollWithDataFetch(final long start, final long end)
  {
     setBufferStartTime(start);
     setBufferEndTime(end);

        /* fetch in a separate thread so that it wouldn't block this one (pressing button) */
        Task t = new Task()
        {
          public void runTask(TaskEvent event)
          {
             // One progress object goes to both the status bar and the cache manager, so fetch
             // progress shows on the status bar.
             ProgressImpl progress = new ProgressImpl(500);
             synchronized( HScrollHandler.this )
             {
                // Runs tasks one at a time. The while loop re-checks the count after each wakeup,
                // and an interrupt is swallowed, so the thread keeps waiting rather than skipping
                // the lock.
                while( numberOfMissesOutstanding > 0 )
                {
                   try { HScrollHandler.this.wait(); } catch( InterruptedException ie ) { }
                }
                numberOfMissesOutstanding++;
             }

             // Snapshot taken because calculateFetchTime widens the cache bounds before the fetch;
             // if the fetch throws, the catch puts them back.
             long oldCacheStartTime = cacheStartTime;
             long oldCacheEndTime = cacheEndTime;
             try
             {

                // no notify needed on status bar
                progress.setCompleted(false);
                getWorkbench().setStatusBarProgress(progress, false);

                // Repaints stay frozen until the finally block unfreezes them, so partly updated
                // graph state is not drawn.
                getWorkbench().freezeRepaints();
                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(false);
                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(false);

                getWorkbench().setRegionLocallyBusy(true);

                // Returns false when the buffer already lies inside the cache; no fetch is made,
                // but the graph is still rebuilt below because the visible range moved.
                boolean fetchNeeded = calculateFetchTime();
                if (fetchNeeded)
                {
                   getWorkbench().getCacheSupport().getCacheManager().fetchData(fetchStartTime, fetchEndTime, false, progress, true);
                }

                // The graph is reset before the starting point is read from it, so the browser
                // position matches the new range.
                getWorkbench().getGraph().resetGraph();
                getWorkbench().getBrowserManager().setStartingPoint( getWorkbench().getGraph().getStartingPoint(progress) );

                getWorkbench().getBrowserManager().recalculate();
                getWorkbench().setRegionLocallyBusy(false);

                // redo is needed after calculation
                getWorkbench().validate();
                getWorkbench().repaint();
             }
             catch(Exception e)
             {
                // the cached range is restored and the failure is reported on the progress
                cacheStartTime = oldCacheStartTime;
                cacheEndTime = oldCacheEndTime;
                progress.setCompleted(true);
                progress.setThrowable(e);
                progress.notifyProgressListeners();
                Debug.printException(e);
                // Returning here still runs the finally block, so the count is released and the
                // controls are re-enabled on failure too.
                return;
             }
             finally
             {
                // Decrement and notifyAll must happen under the same lock the waiters use, or a
                // waiting task could miss the wakeup.
                synchronized( HScrollHandler.this )
                {
                   numberOfMissesOutstanding--;
                   HScrollHandler.this.notifyAll();
                }
                // Cleared again here because the try block only clears the busy flag on the
                // success path.
                getWorkbench().setRegionLocallyBusy(false);
                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(true);
                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(true);
                getWorkbench().unfreezeRepaints();
                Debug.println("..done", 2, workbench.getDebugMessageLevel());
             }
          }
        };
        // Delay 0: the task is queued to run as soon as the scheduler gets to it.
        BackendTaskScheduler.scheduler.schedule(t, 0);

  }

  public void compulsoryMiss(final boolean forceFetch, final User user, final PrimaryKey key,
                           final Object obj, final boolean last)
      throws DataAccessException
  {
  }

  private long bufferStartTime;
  public long getBufferStartTime()
  {
     return bufferStartTime;
  }

  private long fetchStartTime;
  public  long getFetchStartTime()
  { return fetchStartTime; }
  public void setFetchStartTime(long start)
  { fetchStartTime = start; }
//-------------------------------------------
  private long fetchEndTime;
  public long getFetchEndTime()
  {
    return fetchEndTime;
  }
  public void setFetchEndTime(long end)
  {
    fetchEndTime = end;
  }
//-------------------------------------------
  public void setBufferStartTime(long start)
  {
   bufferStartTime = start;
  }
//-------------------------------------------
  private long bufferEndTime;
  public long getBufferEndTime()
  {
    return bufferEndTime;
  }
  public void setBufferEndTime(long end)
  {
     bufferEndTime = end;
  }
//-------------------------------------------
  /** The variable cacheStartTime contains the time that the cache contains earliest.
  */
   private long cacheStartTime;
   public long getCacheStartTime()
   {
      return cacheStartTime;
   }
   public void setCacheStartTime(long start)
   {
      cacheStartTime = start;
   }
//-------------------------------------------
   /** The variable cacheEndTime contains the maximum of time that
    * the cache contains.
    */
	private long cacheEndTime;
	public long getCacheEndTime()
   {
 	   return cacheEndTime;
   }
	public void setCacheEndTime(long end)
   {
	 	cacheEndTime = end;
  }
//--------------------------------------------------------------------------
/**
 * Calculates the new fetchStartTime and fetchEndTime for the part of the
 * buffered range that is not yet cached, and extends the cached range
 * accordingly.
 * @return true if a fetch should be performed
 */
  public boolean calculateFetchTime()
  {
	  // Worked example with cache [100,200]. Buffer [150,250] takes the third branch: fetch
	  // [200,250], cache becomes [100,250]. Buffer [50,150] takes the second: fetch [50,100],
	  // cache [50,200]. Buffer [120,180] needs no fetch and leaves the fetch fields unchanged. The
	  // cache fields start at 0 until set, so the first call compares the buffer against [0,0].
	  boolean fetchNeeded = true;

	  // When the buffer sticks out on both sides, the whole buffer is fetched again, including the
	  // part already cached, rather than two separate slices.
	  if( bufferStartTime < cacheStartTime && bufferEndTime > cacheEndTime )
	  {
       fetchStartTime = bufferStartTime;
       fetchEndTime = bufferEndTime;
	  	cacheStartTime = bufferStartTime;
	  	cacheEndTime = bufferEndTime;
	  }
	  else if( bufferStartTime < cacheStartTime )
	  {
       fetchStartTime = bufferStartTime;
       fetchEndTime = cacheStartTime;
	  	cacheStartTime = bufferStartTime;
	  }
	  else if( bufferEndTime > cacheEndTime )
	  {
       fetchStartTime = cacheEndTime;
       fetchEndTime = bufferEndTime;
	  	cacheEndTime = bufferEndTime;
	  }
	  else
     {
 		 fetchNeeded = false;
     }

	  return fetchNeeded;
  }

  /**
   * A variant of scrollWithDataFetch.  This fetches the data around the
   * given time, DATA_PREFETCH_SIZE timeline units on each side.
   */
  public Progress scrollWithDataFetchAndNewResource(final PrimaryKey[] newkeys,
          final PrimaryKey[] oldkeys, long time)
  {
     // These checks only choose a debug message; the arrays are passed on unchanged, including
     // null.
     if( newkeys == null )
        Debug.println("No new resources", 2, workbench.getDebugMessageLevel());
     else
        Debug.println("there are " + newkeys.length + " news", 2, workbench.getDebugMessageLevel());
     if( oldkeys == null )
        Debug.println("No old resources.", 2, workbench.getDebugMessageLevel());

     // With time T and mode unit value U, the requested buffer is [T-30U, T+30U].
     return scrollWithDataFetch(newkeys, oldkeys,
                        time - workbench.getTimelineUnitHandler().getModeUnitValue() * DATA_PREFETCH_SIZE,
                        time + workbench.getTimelineUnitHandler().getModeUnitValue() * DATA_PREFETCH_SIZE);
  }

  /**
   * Fetches the data for the old and new keys in the background.
   * @return the progress of the fetch
   */
  public Progress scrollWithDataFetch(final PrimaryKey[] newKey,
      final PrimaryKey[] oldKey, final long start, final long end)
  {
     setBufferStartTime(start);
     setBufferEndTime(end);


    // Returned to the caller at once and updated from the background task: 0.2 now, 0.5 after the
    // old-key fetch, 0.8 after the new-key fetch, then 1.0 with completed set.
    final ProgressImpl progress = new ProgressImpl(0);
    progress.setCompleted(false);
    progress.setPercentage(0.2f);
    progress.setThrowable(null);
    progress.setProgressMessage(FETCHING_DATA);
    progress.notifyProgressListeners();

        /* fetch in a separate thread so that it wouldn't block this one (pressing button) */
        Task t = new Task()
        {
          public void runTask(TaskEvent event)
          {
             synchronized( HScrollHandler.this )
             {
                while( numberOfMissesOutstanding > 0 )
                {
                   try { HScrollHandler.this.wait(); } catch( InterruptedException ie ) { }
                }
                numberOfMissesOutstanding++;
             }

             long oldCacheStartTime = cacheStartTime;
             long oldCacheEndTime = cacheEndTime;
             try
             {
                // Separate progress passed to the cache manager and the graph; the caller only
                // sees the coarse steps on progress.
                ProgressImpl fetchProgress = new ProgressImpl(500);

                fetchProgress.setCompleted(false);

                getWorkbench().freezeRepaints();
                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(false);
                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(false);

                getWorkbench().setRegionLocallyBusy(true);

                // Old keys only need the missing slice of the time range, so their fetch runs only
                // when calculateFetchTime reports one.
                boolean oldFetched = calculateFetchTime();
                if (oldFetched)
                {
                   Debug.println("HScrollHandler() -- Fetching old keys.", 2, workbench.getDebugMessageLevel());
                   getWorkbench().getCacheSupport().getCacheManager().fetchData(oldKey, fetchStartTime, fetchEndTime,
                                                                         false, fetchProgress, true);
                    progress.setPercentage(0.5f);
                    progress.setThrowable(null);
                    progress.setProgressMessage(FETCHING_DATA);
                    progress.notifyProgressListeners();
                }


                Debug.println("Fetching new keys", 2, workbench.getDebugMessageLevel());
                // New keys are fetched over the whole cached range as it stands after
                // calculateFetchTime has widened it, not just the missing slice.
                getWorkbench().getCacheSupport().getCacheManager().fetchData(newKey, cacheStartTime, cacheEndTime,
                                                                      true, fetchProgress, true);
                Debug.println("Done fetching new keys", 2, workbench.getDebugMessageLevel());

                progress.setPercentage(0.8f);
                progress.setThrowable(null);
                progress.setProgressMessage(FETCHING_DATA);
                progress.notifyProgressListeners();

                getWorkbench().getGraph().resetGraph();
                Debug.println("graph reset", 2, workbench.getDebugMessageLevel());
                getWorkbench().getBrowserManager().setStartingPoint( getWorkbench().getGraph().getStartingPoint(fetchProgress) );
                Debug.println("in horizontal scrolling:  recalculate....", 2, workbench.getDebugMessageLevel());

                getWorkbench().getBrowserManager().recalculate();
                getWorkbench().setRegionLocallyBusy(false);
                // redo is needed after calculation
                getWorkbench().validate();
                getWorkbench().repaint();


	// Completion with a null throwable is reported only here; the catch reports completion
	// together with the exception.
	progress.setCompleted(true);
	progress.setPercentage(1.0f);
	progress.notifyProgressListeners();
             }
             catch(Exception e)
             {
                progress.setCompleted(true);
                progress.setPercentage(1.0f);
                progress.setThrowable(e);
                progress.setProgressMessage(FETCHING_DATA);
                progress.notifyProgressListeners();
                Debug.println("error happened at HScrollHandler::scrollWithDataFetch", 2, workbench.getDebugMessageLevel());
                Debug.printException(e);
                // Here the cache bounds are restored after listeners are notified, so a listener
                // acting at once still sees the widened bounds.
                cacheStartTime = oldCacheStartTime;
                cacheEndTime = oldCacheEndTime;
                return;
             }
             finally
             {
                synchronized( HScrollHandler.this )
                {
                   numberOfMissesOutstanding--;
                   HScrollHandler.this.notifyAll();
                }
                getWorkbench().setRegionLocallyBusy(false);

                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(true);
                getWorkbench().getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(true);

                getWorkbench().unfreezeRepaints();
                Debug.println("..done", 2, workbench.getDebugMessageLevel());

             }
          }
        };
        BackendTaskScheduler.scheduler.schedule(t, 0);

        // The task has probably not run yet when this returns, so callers must learn of completion
        // or failure through progress listeners.
        return progress;
  }
}
