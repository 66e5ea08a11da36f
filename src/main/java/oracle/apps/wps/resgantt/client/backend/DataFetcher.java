/*
 * Loads resource scheduling data from a server service into a client-side chunk cache and stores
 * capacity exceptions in two hashtables. The fetchData overloads and init build a DataRequest from
 * a date window, the organization and the preference filters, and send it through the workbench's
 * ServiceProvider. They run either on the calling thread or as a Task on the backend scheduler,
 * and report state through a ProgressImpl. A DataReply is handed to _installCache, which puts
 * chunks and bounding sentinels into the cache, and then to _installCapExceptions, which expands
 * each capacity exception into one entry per day. dumpData prints the cached hierarchy, and the
 * clear methods drop stored exceptions.
 */
package oracle.apps.wps.resgantt.client.backend;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.MaximumOrderingChunk;
import oracle.apps.fnd.promise.cache.MinimumOrderingChunk;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.SerializableThrowableWrapper;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.cache.LowerBoundSentinelChunk;
import oracle.apps.wps.components.common.cache.UpperBoundSentinelChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.cache.CacheSupport;
import oracle.apps.wps.resgantt.client.data.CapException;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.InstanceRangeKey;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourceRangeKey;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.DataReply;
import oracle.apps.wps.resgantt.common.service.DataRequest;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

public class DataFetcher
{

  public static final String RCS_ID = "$Header: DataFetcher.java 120.0 2005/05/24 18:04:11 buildacct noship $";
  
  public static final int PROGRESS_DELAY = 500;

  /**
   * Default progress texts. With fake data they are used as they are; otherwise the constructor
   * replaces all three from the message dictionary.
   */
  protected String FETCHING_DATA = "Fetching data from server... <u>";
  protected String DATA_FETCHED = "Data fetched. <u>";
  protected String FETCH_FAILURE = "Unable to load data from the server. <u>";
  /**
   * Source of everything the fetch paths need: service provider, preferences, organization ID,
   * cache support and the debug level passed to every Debug call.
   */
  private ResourceWorkbench workbench;

  /**
   * Construct a new DataFetcher for the specified workbench.
   */
  public DataFetcher(ResourceWorkbench workbench) 
  {
    this.workbench = workbench;
    // With fake data the message dictionary is never read, so the default texts above stay in
    // place.
    if (workbench.isFakeData() == false)
      initMessageStrings();
  }
  private void initMessageStrings()
  {
    if (workbench.isFakeData())
      return;

    // Each text is looked up under the WPS application code, with a message name equal to the
    // field's name.
    MessageDictionary dict = workbench.getUserContext().getMessageDictionary();

    FETCHING_DATA   = dict.getMessageText("WPS", "FETCHING_DATA" );
    DATA_FETCHED    = dict.getMessageText("WPS", "DATA_FETCHED"  );
    FETCH_FAILURE   = dict.getMessageText("WPS", "FETCH_FAILURE" );
  }
  /**
   * Fetch data from the chunking service into the cache.
   * Any failure recorded in the progress is rethrown.  @see Progress.getThrowable
   */
  public void fetchData(long startDate, long endDate,
                        boolean firstTime, ProgressImpl progress,
                        boolean blocking)
    throws DataAccessException
  {

    // The blocking helper returns only after the reply is installed. The non-blocking helper
    // returns as soon as its task is scheduled, so the progress check below can run before the
    // task ends. A later failure then shows up only in the progress.
    try
    {
      if( blocking )
      {
        _fetchData_blocking(startDate, endDate, firstTime, progress);
      }
      else
      {
        _fetchData_non_blocking(startDate, endDate, firstTime, progress);
      }
    }
    catch (Exception e)
    {
      // Exceptions reach here mainly when progress is null, because with a progress the blocking
      // helpers record the failure instead of throwing it. Runtime exceptions are rethrown with
      // their stack trace refilled at this point. Any checked exception is printed and replaced by
      // an InternalError, which is what callers then see instead of the original type.
      if (e instanceof RuntimeException)
      {
        RuntimeException re = (RuntimeException) e;
        throw (RuntimeException) re.fillInStackTrace();
      }
      else
      {
        e.printStackTrace();
        throw new InternalError("No exceptions allowed here ");
      }
    }

    // A failure a helper stored in the progress is rethrown according to its kind. Runtime
    // exceptions, errors and DataAccessException keep their type, with the stack trace refilled
    // here. Any other throwable is wrapped in a new DataAccessException.
    if (progress != null && progress.getThrowable() != null)
    {
      Throwable t = progress.getThrowable();

      if (t instanceof RuntimeException)
      {
        throw (RuntimeException) t.fillInStackTrace();
      }
      else if (t instanceof Error)
      {
        throw (Error) t.fillInStackTrace();
      }
      else if (t instanceof DataAccessException)
      {
        throw (DataAccessException) t.fillInStackTrace();
      }
      else
      {
        throw new DataAccessException(t, null, "Found exception when fetching trees.");
      }
    }
  }
  
  /**
   * Fetch data for the given keys from the chunking service into the cache.
   * Any failure recorded in the progress is rethrown.  @see Progress.getThrowable
   */
  public void fetchData(PrimaryKey[] key, long startDate, long endDate,
                        boolean firstTime, ProgressImpl progress,
                        boolean blocking)
    throws DataAccessException
  {

    // Same dispatch and rethrow rules as the overload above, but the keys to fetch come from the
    // caller instead of the preferences.
    try
    {
      if( blocking )
      {
        _fetchData_blocking(key, startDate, endDate, firstTime, progress);
      }
      else
      {
        _fetchData_non_blocking(key, startDate, endDate, firstTime, progress);
      }
    }
    catch (Exception e)
    {
      if (e instanceof RuntimeException)
      {
        RuntimeException re = (RuntimeException) e;
        throw (RuntimeException)re.fillInStackTrace();
      }
      else
      {
        e.printStackTrace();
        throw new InternalError("No exceptions allowed here ");
      }
    }

    if (progress != null && progress.getThrowable() != null)
    {
      Throwable t = progress.getThrowable();

      if (t instanceof RuntimeException)
      {
        throw (RuntimeException) t.fillInStackTrace();
      }
      else if (t instanceof Error)
      {
        throw (Error) t.fillInStackTrace();
      }
      else if (t instanceof DataAccessException)
      {
        throw (DataAccessException) t.fillInStackTrace();
      }
      else
      {
        throw new DataAccessException(t, null, "Found exception when fetching trees.");
      }
    }
  }

  /**
   * Fetch data from the chunking service into the cache.
   * If a progress is given, any exception is reported there without throwing.  @see Progress.getThrowable
   */
  private void _fetchData_blocking(long startDate, long endDate,
                        boolean firstTime, ProgressImpl progress)
    throws Exception
  {
    // Any exception in the steps below, including one unwrapped from an ErrorReply, lands in the
    // catch at the end. With a progress it is recorded and not thrown; without one it is rethrown.
    try
    {
      Debug.println("in data fetcher: _fetchData", 1, workbench.getDebugMessageLevel());
      // Install initial progress report.
      if (progress != null)
      {
        // Initial progress is step 0 of 1 total step, shown at 20 percent. Any earlier throwable
        // is cleared, so a reused progress object does not report an old failure.
        progress.setCompleted(false);
        progress.setPercentage((float) 0.2);
        progress.setStep(0);
        progress.setTotalSteps(1);
        progress.setThrowable(null);
        progress.setProgressMessage(FETCHING_DATA);
        progress.notifyProgressListeners();
      }

      ServiceProvider sp = workbench.getServiceProvider();
      DataRequest request = new DataRequest();
      // The preferences supply the resources to fetch, plus the status filter and the
      // completed-operations flag sent with the request.
      PreferenceInfo prefs = workbench.getPreference().getPreferenceData();
      //no department resources
      if ( prefs == null || prefs.deptResources == null || (prefs.deptResources.length == 0) )
      {
        // With no preferences or no department resources nothing is requested. The progress is
        // marked completed with no throwable, so fetchData returns normally and the cache is left
        // unchanged.
        if (progress != null) 
        {
          progress.setCompleted(true);
          progress.notifyProgressListeners();
        }

        return;
      }

      // One ResourcePrimaryKey is built per preferred department resource, from its resource ID
      // and department ID, in the same order as the preference array.
      PrimaryKey[] key = new PrimaryKey[prefs.deptResources.length];
      for (int i=0; i<prefs.deptResources.length; i++)
        key[i] = new ResourcePrimaryKey(prefs.deptResources[i].resourceID,
                        prefs.deptResources[i].deptID);

      // The request carries the caller's date window, the workbench organization, the preference
      // filters and firstTime. _installCache reads the same firstTime flag to decide which chunk
      // kinds to install.
      request.startDate = startDate;
      request.endDate = endDate;
      request.orgID = workbench.getOrganizationID();
      request.filterStatuses = prefs.filterStatuses;
      request.showCompletedOps = prefs.showCompletedOps;
      request.firstTime = firstTime;
      request.key = key;
      Debug.println("in DataFetcher: the data request is " + request, 1, workbench.getDebugMessageLevel());

      // Invoke service.
      Serializable reply = sp.startService(request).receive();
  	   
  	   // An ErrorReply carries the server-side failure. BackendUtils turns it back into a
  	   // throwable, which is thrown here and then recorded or rethrown by the catch below.
  	   if (reply instanceof ErrorReply)
        {
           throw (Exception) BackendUtils.handlePossiblyWrappedException(((ErrorReply)reply).error);
        }

      // Check reply.
      else if (!(reply instanceof DataReply))
      {
        // Any reply that is neither an ErrorReply nor a DataReply is treated as a failure.
        throw new IllegalStateException("Received an unexpected reply: " +
                                        reply + ", expected " +
                                        "DataReply");
      }
      else
      {
            // The cache is filled before the capacity exceptions are stored, and the completed
            // progress is published only after both. Listeners that see completion can therefore
            // read both kinds of data.
            DataReply drpy = (DataReply) reply ;

            // Install the returned data into the cache
            _installCache(drpy, firstTime);
            Debug.println("in DataFetcher: _installCache is done", 1, workbench.getDebugMessageLevel());
            _installCapExceptions(drpy, firstTime);
            Debug.println("in DataFetcher: _installCapException is done", 1, workbench.getDebugMessageLevel());



         // Install final progress report.
         if (progress != null)
         {
            // Final progress is step 1 of 1 at 100 percent, with the success text.
            progress.setCompleted(true);
            progress.setPercentage((float) 1.0);
            progress.setStep(1);
            progress.setProgressMessage(DATA_FETCHED);
            progress.notifyProgressListeners();
         }
      }
    }
    catch (Exception e)
    {
      // Without a progress, the failure is rethrown with its stack trace refilled here. With one,
      // the failure is stored as the throwable and the progress is marked completed, while
      // percentage and step keep their last values.
      if (progress == null)
      {
        throw (Exception) e.fillInStackTrace();
      }
      else
      {
        /* save exception in progress and call finish */
        progress.setCompleted(true);
        progress.setThrowable(e);
        progress.setProgressMessage(FETCH_FAILURE);
        progress.notifyProgressListeners();
      }
    }
  }
  
  /**
   * Non-blocking fetch for the given keys; does nothing.
   */
  private void _fetchData_non_blocking(PrimaryKey[] pKeyArray, 
                        long startDate, long endDate,
                        boolean firstTime, ProgressImpl progress)
    throws Exception
  {
  }
  
  /**
   * Fetch data for the given keys from the chunking service into the cache.
   * If a progress is given, any exception is reported there without throwing.  @see Progress.getThrowable
   */
  private void _fetchData_blocking(PrimaryKey[] pKeyArray, 
                        long startDate, long endDate,
                        boolean firstTime, ProgressImpl progress)
    throws Exception
  {
    // Unlike the preference-driven helper, this one takes its keys from the caller, prints every
    // failure through Debug, and resets percentage and step to zero on failure.
    try
    {
      Debug.println("in data fetcher: _fetchData", 1, workbench.getDebugMessageLevel());
      // Install initial progress report.
      if (progress != null)
      {
        progress.setCompleted(false);
        progress.setPercentage((float) 0.2);
        progress.setStep(0);
        progress.setTotalSteps(1);
        progress.setThrowable(null);
        progress.setProgressMessage(FETCHING_DATA);
        progress.notifyProgressListeners();
      }

      ServiceProvider sp = workbench.getServiceProvider();
      DataRequest request = new DataRequest();
      // The preferences are read only for the status filter and the completed-operations flag; the
      // key list comes from pKeyArray.
      PreferenceInfo prefs = workbench.getPreference().getPreferenceData();
      //no keys requested
      if ( pKeyArray == null || (pKeyArray.length == 0) )
      {
        // A null or empty key array completes the progress without contacting the server and
        // leaves the cache unchanged.
        if (progress != null) 
        {
          progress.setCompleted(true);
          progress.notifyProgressListeners();
        }

        return;
      }

      request.startDate = startDate;
      request.endDate = endDate;
      request.orgID = workbench.getOrganizationID();
      request.filterStatuses = prefs.filterStatuses;
      request.showCompletedOps = prefs.showCompletedOps;
      request.firstTime = firstTime;
      // The caller's array is placed in the request as it is.
      request.key = pKeyArray;
      Debug.println("in DataFetcher: the data request is " + request, 1, workbench.getDebugMessageLevel());
      
      // Invoke service.
      Serializable reply = sp.startService(request).receive();

      if (reply instanceof ErrorReply)
      {
           throw (Exception) BackendUtils.handlePossiblyWrappedException(((ErrorReply)reply).error);
      }

      // Check reply.
      else if (!(reply instanceof DataReply))
      {
        throw new IllegalStateException("Received an unexpected reply: " +
                                        reply + ", expected " +
                                        "DataReply");
      }
      else
      {
           DataReply drpy = (DataReply) reply ;

           // Install the returned data into the cache
           _installCache(drpy, firstTime );
           Debug.println("in DataFetcher: _installCache is done", 1, workbench.getDebugMessageLevel());
           _installCapExceptions( drpy, firstTime );  
           Debug.println("in DataFetcher: _installCapException is done", 1, workbench.getDebugMessageLevel());

          // Install final progress report.
          if (progress != null)
          {
               Debug.println("in DataFetcher: Set progress complete ", 2, workbench.getDebugMessageLevel());
             progress.setCompleted(true);
             progress.setPercentage((float) 1.0 );
               progress.setStep(1  );
               progress.setProgressMessage( DATA_FETCHED );
             progress.notifyProgressListeners();
          }
      }
    }
    catch (Exception e)
    {
        // Every failure is printed through Debug before it is rethrown or recorded.
        Debug.printException(e);
        if (progress == null)
        {
          throw (Exception) e.fillInStackTrace();
        }
        else
        {
          /* save exception in progress and call finish */
          progress.setCompleted(true);
          // On failure, percentage and step drop back to 0 while completed is set. The
          // preference-driven helper leaves them at their last values instead.
          progress.setPercentage((float) 0.0 );
          progress.setStep(0 );
          progress.setThrowable(e);
          progress.setProgressMessage(FETCH_FAILURE);
          progress.notifyProgressListeners();
        }
    }
  }
  

  /**
   * Fetch data from the chunking service into the cache in a background task.
   * Any exception is reported in the progress.  @see Progress.getThrowable
   */
  private void _fetchData_non_blocking
  (
    long startDate , long endDate , boolean firstTime , ProgressImpl progressImpl
   
   )
    throws Exception
  {
   
  // The final copies let the anonymous Task below read the arguments, since an inner class may
  // capture only final or effectively final locals.
  final long startDateCopy = startDate ;
  final long endDateCopy = endDate ;
  final boolean  firstTimeCopy = firstTime ;
  final ProgressImpl progressCopy = progressImpl ;
    
    Debug.println("in data fetcher (non-blocking): _fetchData", 1, workbench.getDebugMessageLevel());
    // Install initial progress report.
    if (progressImpl != null)
    {
      // The initial progress is published on the calling thread before the task is scheduled, so
      // listeners see the fetch start at once.
      progressCopy.setCompleted(false);
      progressCopy.setPercentage((float) 0.2);
      progressCopy.setStep(0);
      progressCopy.setTotalSteps(1);
      progressCopy.setThrowable(null);
      progressCopy.setProgressMessage(FETCHING_DATA);
      progressCopy.notifyProgressListeners();
    }

    // shortcut for fake data
    if (workbench.isFakeData())
    {
      // With fake data no task is scheduled and the progress is only marked completed.
      progressCopy.setCompleted(true);
      return;
    }

    // Runs on the backend scheduler's thread and repeats the blocking fetch steps. Every exception
    // it meets is recorded in the progress, because nothing can be thrown back to the caller that
    // scheduled it.
    Task task = new Task() 
    {
        public void runTask(TaskEvent event) 
        {
            try 
            {   
                Debug.println("About to create DataRequest", 1, workbench.getDebugMessageLevel());   
                ServiceProvider sp = workbench.getServiceProvider();
                DataRequest request = new DataRequest();
                PreferenceInfo prefs = workbench.getPreference().getPreferenceData();
                Debug.println("Got preferenceData", 1, workbench.getDebugMessageLevel());
                // Same no-resources shortcut as the blocking path: the progress is marked
                // completed and nothing is requested.
                if ( prefs == null || prefs.deptResources == null || (prefs.deptResources.length == 0) )
                {
                  if (progressCopy != null) 
                  {
                    progressCopy.setCompleted(true);
                    progressCopy.notifyProgressListeners();
                  }

                  return;
                }

                PrimaryKey[] key = new PrimaryKey[prefs.deptResources.length];
                for (int i=0; i<prefs.deptResources.length; i++)
                  key[i] = new ResourcePrimaryKey(prefs.deptResources[i].resourceID,
                        prefs.deptResources[i].deptID);

                    
                request.startDate = startDateCopy;
                request.endDate = endDateCopy;
                request.orgID = workbench.getOrganizationID();
                request.filterStatuses = prefs.filterStatuses;
                request.showCompletedOps = prefs.showCompletedOps;
                       request.firstTime = firstTimeCopy;
                request.key = key;
                Debug.println("in DataFetcher: the data request is " + request, 1, workbench.getDebugMessageLevel());

                // Invoke service.
                Serializable reply = sp.startService(request).receive();
  		
  		  // The server failure is logged at level 0 before it is unwrapped and thrown to the catch
  		  // below.
  		  if (reply instanceof ErrorReply)
        {
           SerializableThrowableWrapper errorStc = ((ErrorReply)reply).error;
            
           Debug.println( "Got Error reply in DataFetcher "+errorStc, 0, workbench.getDebugMessageLevel() );
           throw (Exception) BackendUtils.handlePossiblyWrappedException(errorStc);
        }
                // Check reply.
                else if (!(reply instanceof DataReply)) 
                {
                    throw new IllegalStateException("Received an unexpected reply: " +
                                                    reply + ", expected " +
                                                    "DataReply");
                }
                else
                {
                    DataReply drpy = (DataReply) reply ;
                    // Install the returned data into the cache
                    _installCache(drpy, firstTimeCopy);
                    Debug.println("in DataFetcher: _installCache is done", 1, workbench.getDebugMessageLevel());
                    _installCapExceptions( drpy, firstTimeCopy ); 
                    
                    // Install final progress report.
                    if (progressCopy != null)
                    {
                      progressCopy.setCompleted(true);
                      progressCopy.setPercentage((float) 1.0 );
                      progressCopy.setStep(1  );
                      progressCopy.setProgressMessage( DATA_FETCHED );
                      progressCopy.notifyProgressListeners();
                    }
                    
                }
            }
            catch (Exception e)
            {
                // The stack trace goes to standard error. The failure is recorded as the
                // throwable, with percentage and step reset to 0 and the failure text.
                e.printStackTrace();
                progressCopy.setCompleted(true);
                progressCopy.setPercentage((float) 0.0 );
                progressCopy.setStep( 0 );
                progressCopy.setThrowable(e);
                progressCopy.setProgressMessage( FETCH_FAILURE );
                progressCopy.notifyProgressListeners();
            }
        }
    };

    // Schedule the task.
    BackendTaskScheduler.scheduler.schedule(task, 0);
    return; 
   
  }
  
  /**
   * Initial load of the cache in a background task, covering 90 days before
   * and after now. Any exception is reported in the returned progress.
   */
  public Progress init()
  {
    
    // The progress is created here and filled in by the background task. The caller must watch it,
    // through its listeners or its state, to learn when the load ends and whether it failed.
    ProgressImpl progress = new ProgressImpl(0);
    // Install initial progress report.
    {
      progress.setCompleted(false);
      progress.setPercentage((float) 0.0);
      progress.setStep(0);
      progress.setTotalSteps(1);
      progress.setThrowable(null);
      progress.setProgressMessage("initializing...");
      progress.notifyProgressListeners();
    }
    
    // Fake data completes at once without scheduling a task.
    if (workbench.isFakeData())
    {
      progress.setCompleted(true);
      return progress;
    }
    
    // Background first load. It requests all preferred department resources over a window around
    // now and installs the reply with firstTime set, so resource and instance chunks and their
    // sentinels are put into the cache. Capacity exceptions in the reply are not stored by this
    // path.
    Task task = new Task() 
    {
        public void runTask(TaskEvent event) 
        {
            try {
            
            ServiceProvider sp = workbench.getServiceProvider();
            DataRequest request = new DataRequest();
            PreferenceInfo prefs = workbench.getPreference().getPreferenceData();       
      
              //no department resources
              if ( prefs == null || prefs.deptResources == null )
              {
                progress.setCompleted(true);
                  return;
              }

              // Unlike the fetch paths, an empty deptResources array does not stop the load here;
              // a request with zero keys is still sent.
              PrimaryKey[] key = new PrimaryKey[prefs.deptResources.length];
              for (int i=0; i<prefs.deptResources.length; i++)
                key[i] = new ResourcePrimaryKey(prefs.deptResources[i].resourceID,
                        prefs.deptResources[i].deptID);
                                      
              // 90 days in milliseconds on either side of now
              request.startDate = System.currentTimeMillis() - 86400000L*90;
              // 86400000L * 90 = 7,776,000,000 ms, which is beyond the int range, so the long
              // literal keeps the product from overflowing. currentTimeMillis is called twice, so
              // the window is centred on now only to within a few milliseconds.
              request.endDate = System.currentTimeMillis() + 86400000L*90;
              request.orgID = workbench.getOrganizationID();
              request.filterStatuses = prefs.filterStatuses;
              request.showCompletedOps = prefs.showCompletedOps;
              request.firstTime = true;               
              request.key = key;
              Debug.println(request.toString(), 2, workbench.getDebugMessageLevel());

            Serializable reply = sp.startService(request).receive();
              // The error is thrown exactly as the reply carries it, without the BackendUtils
              // unwrapping used by the fetch paths. The catch below stores it in the progress.
              if (reply instanceof ErrorReply)
              {
                   throw ((ErrorReply)reply).error;
              }
                    // Check reply.
                    if (reply instanceof DataReply) 
                    {
                   DataReply drpy = (DataReply) reply ;
                   // All four chunk arrays are read for their lengths before installation, so each
                   // must be non-null at this point.
                   Debug.println("resourceChunks.length is " + drpy.resourceChunks.length, 1, workbench.getDebugMessageLevel());
                   Debug.println("instanceChunks.length is " + drpy.instanceChunks.length, 1, workbench.getDebugMessageLevel());
                   Debug.println("opResourceChunks.length is " + drpy.opResourceChunks.length, 1, workbench.getDebugMessageLevel());
                   Debug.println("opInstanceChunks.length is " + drpy.opInstanceChunks.length, 1, workbench.getDebugMessageLevel());

                   // Install the returned data into the cache
                            _installCache(drpy, true);
                    
                    // Install final progress report.
                    progress.setCompleted(true);
                    progress.setPercentage((float) 1.0 );
                    progress.setStep(1  );
                    progress.setProgressMessage( "initialization finished." );
                    progress.notifyProgressListeners();
                  }
                  else {
                    throw new IllegalStateException("Received an unexpected reply: " +
                                                    reply + ", expected " +
                                                 "DataReply");
                     }

               }catch(Exception e)
                {
                  // Any failure completes the progress at 0 percent, with the exception as the
                  // throwable and the failure text.
                  progress.setCompleted(true);
                  progress.setPercentage((float) 0.0 );
                  progress.setStep(0 );
                  progress.setThrowable( e );
                  progress.setProgressMessage( FETCH_FAILURE );
                  progress.notifyProgressListeners();
                  Debug.println("data fetcher has some error", 1, workbench.getDebugMessageLevel());
                }
       }  
    };
    
    // Schedule the task.
    BackendTaskScheduler.scheduler.schedule(task, 0);
    return progress;
  }
  
  
 
  /**
   * Install the data contained in the specified DataReply into the cache.
   *
   */

  public void _installCache( DataReply drpy, boolean firstTime )
     throws DataAccessException
  {
    // Works in four steps. Steps 1 and 2 run only on a first load and install resource and
    // instance chunks with their bounding sentinels. Steps 3 and 4 run on every call and install
    // op resource and op instance chunks, skipping locked elements. Each checkout below is paired
    // with a checkin for the same cache user.
    if (drpy == null)
       return;

  // install all resources
  Debug.println( " ..start install all the caches, time: "+ System.currentTimeMillis() , 2, workbench.getDebugMessageLevel());
  // All cache access in this method goes through this one user, which checkouts and checkins are
  // matched against.
  CacheSupport cs = workbench.getCacheSupport();

  LockingRandomlyAccessable cache = cs.getCache();
  User user = cs.getUser();

  // step 0, number of locked jobs in cache
  int numOfLocks = workbench.getCacheSupport().getCacheManager().getNumOfLockedJobs();

  // step 1, install resource chunks
  if (firstTime == true )
  {
    // first install the resources, and also append sentinel chunks
    for (int i=0; i< drpy.resourceChunks.length; i++)
    {
      // The existing chunk, if any, is checked out for read first. Its modified state is then
      // tested after the sentinels are in place.
      GeneralChunk chunk = drpy.resourceChunks[i];
       if (chunk != null)
       {
        GeneralChunk existingChunk =
           (GeneralChunk)cache.checkoutChunkForRead(user, chunk.getPrimaryKey(), chunk.getChunkKey());
         // put in op resources lower bound sentinel
         LowerBoundSentinelChunk opResLowerSent = new LowerBoundSentinelChunk(
           new OpResourceRangeKey((ResourcePrimaryKey)chunk.getPrimaryKey()));
         // Four sentinels are put for each resource: a lower and an upper bound for its op
         // resource range, and the same pair for its instance range. A walk of either range, as in
         // dumpData, starts and ends at these bounds. They are put even when the cached resource
         // chunk is kept.
         cache.putChunk(user, opResLowerSent);
         cache.checkinChunkForWrite(user, opResLowerSent);
   
         // put in op resources upper bound sentinel
         UpperBoundSentinelChunk opResUpperSent = new UpperBoundSentinelChunk(
           new OpResourceRangeKey((ResourcePrimaryKey)chunk.getPrimaryKey()));
         cache.putChunk(user, opResUpperSent);
         cache.checkinChunkForWrite(user, opResUpperSent);

         // put in instances lower bound sentinels
         LowerBoundSentinelChunk instLowerSent = new LowerBoundSentinelChunk(
            new InstanceRangeKey((ResourcePrimaryKey)chunk.getPrimaryKey()));
         cache.putChunk(user, instLowerSent);
         cache.checkinChunkForWrite(user, instLowerSent);
   
         // put in instances upper bound sentinels
         UpperBoundSentinelChunk instUpperSent = new UpperBoundSentinelChunk(
            new InstanceRangeKey((ResourcePrimaryKey)chunk.getPrimaryKey()));
         cache.putChunk(user, instUpperSent);
         cache.checkinChunkForWrite(user, instUpperSent);

         // A locally modified resource chunk is kept and the server copy is dropped. Otherwise the
         // read checkout is returned, and the new chunk is put and checked in for write, replacing
         // any unmodified copy.
         if( existingChunk != null && 
           existingChunk.isModified() )
         {
        cache.checkinChunkForRead(user,existingChunk);
         }
         else
         {
        if (existingChunk != null)
          cache.checkinChunkForRead(user, existingChunk);
        // chunk.use(user) precedes every putChunk of a data chunk in this method, but not the
        // sentinel puts.
        chunk.use(user);
        Debug.println("New chunks found " + chunk.getPrimaryKey(), 2, workbench.getDebugMessageLevel());
        cache.putChunk(user, chunk);
        cache.checkinChunkForWrite(user, chunk);
         }
       }
    }

   // install the top range lower bound
   LowerBoundSentinelChunk topRangeLowerBound = new LowerBoundSentinelChunk(AbstractPrimaryKey.TOP_RANGE_KEY);
   // These two bounds enclose the whole resource list; dumpData begins its walk from
   // TOP_RANGE_KEY.
   cache.putChunk(user, topRangeLowerBound);
   cache.checkinChunkForWrite(user, topRangeLowerBound);
   // install the top range upper bound
   UpperBoundSentinelChunk topRangeUpperBound = new UpperBoundSentinelChunk(AbstractPrimaryKey.TOP_RANGE_KEY);
   cache.putChunk(user, topRangeUpperBound);
   cache.checkinChunkForWrite(user, topRangeUpperBound);

  }

  // step 2, install instance chunks
  if (firstTime == true)
  {
    for (int i=0; i< drpy.instanceChunks.length; i++)
    {
      GeneralChunk chunk = drpy.instanceChunks[i];
       if (chunk != null)
       {
         // Instance chunks follow the same keep-if-modified rule as resource chunks.
         GeneralChunk existingChunk =
         (GeneralChunk)cache.checkoutChunkForRead(user, chunk.getPrimaryKey(), chunk.getChunkKey());

         // install sentinels
         LowerBoundSentinelChunk lowerOpInsSent =
           new LowerBoundSentinelChunk((InstancePrimaryKey)chunk.getPrimaryKey());
         // An instance's sentinels are keyed by the instance key itself, so they bound the op
         // instances listed under that instance.
         cache.putChunk(user, lowerOpInsSent);
         cache.checkinChunkForWrite(user, lowerOpInsSent);

         UpperBoundSentinelChunk upperOpInsSent =
           new UpperBoundSentinelChunk((InstancePrimaryKey)chunk.getPrimaryKey());
         cache.putChunk(user, upperOpInsSent);
         cache.checkinChunkForWrite(user, upperOpInsSent);

         if (existingChunk != null && 
                 existingChunk.isModified() )
         {
           cache.checkinChunkForRead(user, existingChunk);      
         }
         else
         {
           if (existingChunk != null)
             cache.checkinChunkForRead(user, existingChunk);
           chunk.use(user);
           cache.putChunk(user, chunk);
           cache.checkinChunkForWrite(user, chunk);
         }
       }
    }
  }

  // step 3, install the op resource chunks
  
  Debug.println( " install cache for op resources, time: "+ System.currentTimeMillis() , 2, workbench.getDebugMessageLevel());
  if (drpy.opResourceChunks != null)
    Debug.println( "num of op res "+ drpy.opResourceChunks.length, 2, workbench.getDebugMessageLevel());
  else
    Debug.println( "num of op res  is null", 2, workbench.getDebugMessageLevel());

  // Op resource chunks are installed on every call, whether or not this is a first load. The lock
  // count read before step 1 is used for the whole loop.
  for (int i=0; i< drpy.opResourceChunks.length; i++)
  {
    GeneralChunk chunk = drpy.opResourceChunks[i];
    if (chunk != null)
    {
      /************************************************************
       * When jobs are locked, check if the element has already been
       * locked, and if so, skip the replacement for this element.
       */
      if( numOfLocks > 0 && 
      cache.containsChunk(user, chunk.getPrimaryKey() ,chunk.getChunkKey() ))
      {
        // The ElementStateChunk is read only when some job is locked and this chunk is already
        // cached. A locked element keeps its cached chunk, and the server copy is skipped. For an
        // unlocked element the old chunk is removed before the new one is put. With no locks, or
        // no cached copy, the new chunk is put directly.
        ElementStateChunk stateChunk = (ElementStateChunk)
          cache.checkoutChunkForRead(user, chunk.getPrimaryKey(), ElementStateChunk.KEY);
        if( stateChunk!=null && stateChunk.locked )
        {
          cache.checkinChunkForRead(user,stateChunk);
          continue;
        }
        else
        {
          // if the object is not locked, remove it from cache and update
        if (stateChunk != null)
          cache.checkinChunkForRead(user, stateChunk);
        cache.removeChunk(user, chunk.getPrimaryKey() ,chunk.getChunkKey() );
        }
      }
        chunk.use(user);
        cache.putChunk(user, chunk);
        cache.checkinChunkForWrite(user, chunk);
       }
  }
        
  // step 4, install the op instance chunks
  Debug.println( " install cache for op instances, time: "+ System.currentTimeMillis() , 2, workbench.getDebugMessageLevel());
  // Op instance chunks follow exactly the same lock rule as op resource chunks.
  for (int i=0; i< drpy.opInstanceChunks.length; i++)
  {
    GeneralChunk chunk = drpy.opInstanceChunks[i];
    if (chunk != null)
    {
      /************************************************************
      * When jobs are locked, check if the element has already been
      * locked, and if so, skip the replacement for this element.
      */
      if( numOfLocks > 0 && 
      cache.containsChunk(user, chunk.getPrimaryKey() ,chunk.getChunkKey() ))
      {
        ElementStateChunk stateChunk = (ElementStateChunk)
          cache.checkoutChunkForRead(user, chunk.getPrimaryKey(), ElementStateChunk.KEY);
        if( stateChunk!=null && stateChunk.locked )
        {
          cache.checkinChunkForRead(user,stateChunk);
          continue;
        }
        else
        {
          // if the object is not locked, remove it from cache and update
          if (stateChunk != null)
            cache.checkinChunkForRead(user, stateChunk);
          cache.removeChunk(user, chunk.getPrimaryKey() ,chunk.getChunkKey() );
        }
      }
      chunk.use(user);
      cache.putChunk(user, chunk);
      cache.checkinChunkForWrite(user, chunk);
     }
  }
  Debug.println( " ...done install all the caches, time: "+ System.currentTimeMillis() , 2, workbench.getDebugMessageLevel());
  }
  public void fetchData(){}
  
  
  /** 
   * Storage area for the capacity exceptions 
   *
  */
  private Hashtable resourceCapExceptions = new Hashtable();
  /**
   * Both tables map a key to a Vector of CapException: resourceCapExceptions by
   * ResourcePrimaryKey, instanceCapExceptions by InstancePrimaryKey. _installCapExceptions fills
   * them, and the getters return them directly.
   */
  private Hashtable instanceCapExceptions = new Hashtable();
  
  /** 
   * this function installs the capacity exceptions for resources and
   *    instances
   * NOTE : the new exceptions are always appended to the existing
   *  exceptions hashtable
   *
  */
  public void _installCapExceptions( DataReply drpy, boolean firstTime )
  {
     /* 
      *   Install the Resource Capacity Exceptions
      * Note : The same resource may have multiple exceptions
     */
     if ( drpy.resourceCapExceptions == null || 
        drpy.resourceCapExceptions.length == 0 )
    {
     // do nothing for now
    }
    else
    {  
      // Each reply entry is appended to the vector already stored for its resource. Entries from
      // earlier fetches stay until a clear method removes them.
      Vector vec = null;
      
      for (int count=0; count< drpy.resourceCapExceptions.length; count++)
    {
          Debug.println( "**********************"
              + "\n resource id " + drpy.resourceCapExceptions[count].getResourceID()
              + "\n department id " + drpy.resourceCapExceptions[count].getDepartmentID()
              + "\n action type " + drpy.resourceCapExceptions[count].getActionType()
              + "\n from date " + new Date(drpy.resourceCapExceptions[count].getFromDate())
              + "\n to date "+ new Date(drpy.resourceCapExceptions[count].getToDate())
              + "\n from time " + drpy.resourceCapExceptions[count].getFromTime()
              + "\n to time " + drpy.resourceCapExceptions[count].getToTime()
              + "\n reason code " + drpy.resourceCapExceptions[count].getReasonCode(),
              2, workbench.getDebugMessageLevel() );


      // Dates are millisecond timestamps, as their use with Date shows. Times are seconds within a
      // day: they are multiplied by 1000, and a day is taken as 86400 seconds.
      long resId    = drpy.resourceCapExceptions[count].getResourceID();  
      long resDept  = drpy.resourceCapExceptions[count].getDepartmentID();
  	   long fromDate = drpy.resourceCapExceptions[count].getFromDate();
   	 long toDate   = drpy.resourceCapExceptions[count].getToDate();   
    	  long fromTime = drpy.resourceCapExceptions[count].getFromTime();
  	  long toTime   = drpy.resourceCapExceptions[count].getToTime();   
    	  long actionType = drpy.resourceCapExceptions[count].getActionType();
   	  String reasonCode = drpy.resourceCapExceptions[count].getReasonCode();   

  	  // A to-time earlier than the from-time means the window crosses midnight, so one day of
  	  // seconds is added. For example, from 79200 to 7200 becomes from 79200 to 93600.
  	  if ( toTime < fromTime )
  	    toTime = toTime + 86400;

        ResourcePrimaryKey resPK = 
    	  new ResourcePrimaryKey(resId, resDept );

          // The key is newly built, so finding an existing vector depends on ResourcePrimaryKey's
          // equals and hashCode.
          vec = (Vector) resourceCapExceptions.get( resPK );
          
          if (vec == null)
          {
        vec = new Vector();
        resourceCapExceptions.put( resPK, vec );
          }
          
          /*
           * Add one exception per day of the date range
        */
          long fromTS = fromDate+fromTime*1000;
          // Both ends are offset from fromDate, so each entry covers the same time window on
          // successive days. With toDate one day after fromDate and times 28800 to 36000, entries
          // start at fromDate+28,800,000 and fromDate+115,200,000. The next start,
          // fromDate+201,600,000, is not below toDate+86,400,000, which is fromDate+172,800,000,
          // so two entries are added. When toDate equals fromDate, only one entry is added.
          long toTS = fromDate+toTime*1000;
          while ( fromTS < toDate + 86400*1000 )
          {
         vec.addElement( 
           new CapException(resId,resDept,fromTS,toTS,actionType,reasonCode) );
         fromTS = fromTS + 86400*1000;                                             
         toTS= toTS + 86400*1000;                                             
          }
          Debug.println("vector size is " + vec.size(), 2, workbench.getDebugMessageLevel());
    	}
      }
    
    Debug.println("ResourceCapExceptions size= " +resourceCapExceptions.size(), 1, workbench.getDebugMessageLevel());
    
    /* 
     *   Install the Instance Capacity Exceptions 
    */
    if ( drpy.instanceCapExceptions == null || 
	drpy.instanceCapExceptions.length == 0 )
    {
      // do nothing for now
    }
    else
    {
      // Instance exceptions follow the same rules, keyed by resource, department, instance ID and
      // serial number. Each entry also carries the work order name and the negotiable flag.
      Vector vec = null;
      
      for (int count=0; count< drpy.instanceCapExceptions.length; count++)
    {
          Debug.println( " **********************", 2, workbench.getDebugMessageLevel() );
          Debug.println( " resource id " + drpy.instanceCapExceptions[count].getResourceID(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " department id " + drpy.instanceCapExceptions[count].getDepartmentID(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " instance id " + drpy.instanceCapExceptions[count].getInstanceID()  , 2, workbench.getDebugMessageLevel());

        Debug.println( " serial num " + drpy.instanceCapExceptions[count].getSerialNum(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " action type " + drpy.instanceCapExceptions[count].getActionType(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " from date " + new Date(drpy.instanceCapExceptions[count].getFromDate()), 2, workbench.getDebugMessageLevel() );
          Debug.println( " to date "+ new Date(drpy.instanceCapExceptions[count].getToDate()), 2, workbench.getDebugMessageLevel() );
          Debug.println( " from time " + drpy.instanceCapExceptions[count].getFromTime(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " to time " + drpy.instanceCapExceptions[count].getToTime(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " reason code " + drpy.instanceCapExceptions[count].getReasonCode(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " work order name " + drpy.instanceCapExceptions[count].getWorkOrderName(), 2, workbench.getDebugMessageLevel() );
          Debug.println( " negotiable " + drpy.instanceCapExceptions[count].getNegotiable(), 2, workbench.getDebugMessageLevel() );


      long resId    = drpy.instanceCapExceptions[count].getResourceID();  
      long resDept  = drpy.instanceCapExceptions[count].getDepartmentID();
      long opId     = drpy.instanceCapExceptions[count].getInstanceID();
      String serialNum     = drpy.instanceCapExceptions[count].getSerialNum();
  	   long fromDate = drpy.instanceCapExceptions[count].getFromDate();
   	 long toDate   = drpy.instanceCapExceptions[count].getToDate();   
    	  long fromTime = drpy.instanceCapExceptions[count].getFromTime();
  	  long toTime   = drpy.instanceCapExceptions[count].getToTime();   
    	  long actionType = drpy.instanceCapExceptions[count].getActionType();
   	  String reasonCode = drpy.instanceCapExceptions[count].getReasonCode();   
      String workOrdName = drpy.instanceCapExceptions[count].getWorkOrderName();   
      boolean negotiable = drpy.instanceCapExceptions[count].getNegotiable();   
      
  	  if ( toTime < fromTime )
  	    toTime = toTime + 86400;

        InstancePrimaryKey opPK = 
  	new InstancePrimaryKey(resId, resDept, opId, serialNum );

          vec = 
	    (Vector) instanceCapExceptions.get( opPK );
          
          if (vec == null)
          {
        vec = new Vector();
              instanceCapExceptions.put( opPK, vec );    
          }
          
          /*
           * Add one exception per day of the date range
        */
          long fromTS = fromDate+fromTime*1000;
          long toTS = fromDate+toTime*1000;
          while ( fromTS < toDate + 86400*1000 )
          {
         vec.addElement(new CapException(resId,resDept,opId,serialNum, 
         fromTS,toTS,actionType,reasonCode, workOrdName, negotiable));
         fromTS = fromTS + 86400*1000;                                             
         toTS= toTS + 86400*1000;                                             
          }
    	}
      }
    Debug.println("Instance Capacity exceptions= " + instanceCapExceptions.size(), 1, workbench.getDebugMessageLevel());
    
    }

  /**
   * Prints the cache hierarchy to the stream by walking the OrderProvider ordering. It visits
   * resources within TOP_RANGE_KEY; for each resource, its op resource range and then its instance
   * range; and for each instance, its op instances. Sentinel keys appear as marker lines, which is
   * how the bounds put by _installCache show up in the output.
   */
  public void dumpData(User user, PrintStream os)
  {

    OrderProvider ordProvider = workbench.getCacheSupport().getOrderProvider();

    LockingRandomlyAccessable cache = workbench.getCacheSupport().getCache();

    try
    {
      // The banner goes to the Debug log, not to the given stream.
      Debug.println("====================================================", 2, workbench.getDebugMessageLevel());
      Debug.println(" dumping cache", 2, workbench.getDebugMessageLevel());
      Debug.println("====================================================", 2, workbench.getDebugMessageLevel());

      // Each level starts with getFirstElementInRange and advances with getNextElementInRange
      // until that returns null.
      PrimaryKey resPkey = ordProvider.getFirstElementInRange(AbstractPrimaryKey.TOP_RANGE_KEY);
      while (resPkey != null)
      {
        if (resPkey instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
        {
          os.println("----resource lower sentinel----");
        }
        else if (resPkey instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
        {
          os.println("----resource upper sentinel----");
        }
        else
        {
          // Only resource chunks are checked out, under CHUNK1_KEY, and each is checked back in
          // right after printing. The lower levels print keys only.
          ResourcePrimaryKey pKey = (ResourcePrimaryKey) resPkey;
          GeneralChunk ck1 = (GeneralChunk) cache.checkoutChunkForRead(user, pKey, CommonChunkValues.CHUNK1_KEY);

          os.println("resource chunk " + pKey);
          os.println("Chunk " + ck1);
          cache.checkinChunkForRead(user, ck1);

          PrimaryKey opResPKey = ordProvider.getFirstElementInRange(new OpResourceRangeKey((ResourcePrimaryKey) resPkey));
          while (opResPKey != null)
          {
            if (opResPKey instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
            {
              os.println("\t----op resource lower sentinel----");
            }
            else if (opResPKey instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
            {
              os.println("\t----op resource upper sentinel----");
            }
            else
            {
              OpResourcePrimaryKey opResKey = (OpResourcePrimaryKey) opResPKey;
              os.println("\top resource chunk " + opResKey);
            }
            opResPKey = ordProvider.getNextElementInRange(opResPKey);
          }

          PrimaryKey instPKey = ordProvider.getFirstElementInRange(new InstanceRangeKey((ResourcePrimaryKey) resPkey));
          while (instPKey != null)
          {
            if (instPKey instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
            {
              os.println("\t----instance lower sentinel----");
            }
            else if (instPKey instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
            {
              os.println("\t----instance upper sentinel----");
            }
            else
            {
              InstancePrimaryKey instKey = (InstancePrimaryKey) instPKey;
              os.println("\tinstance chunk " + instKey);
              
              PrimaryKey opInstPKey = ordProvider.getFirstElementInRange((InstancePrimaryKey)instPKey);
              while(opInstPKey != null)
              {
                if  (opInstPKey instanceof MinimumOrderingChunk.MinimumElementPrimaryKey)
                {
                  os.println("\t\t----op instance lower sentinel----");                
                }
                else if (opInstPKey instanceof MaximumOrderingChunk.MaximumElementPrimaryKey)
                {
                  os.println("\t\t----op instance upper sentinel----");                                
                }
                else
                {
                  OpInstancePrimaryKey opInstKey = (OpInstancePrimaryKey) opInstPKey;
                  os.println("\t\t op instance chunk " + opInstKey);          
                }
                opInstPKey = ordProvider.getNextElementInRange(opInstPKey);              
              }
            }
            instPKey = ordProvider.getNextElementInRange(instPKey);
          }
        }
        resPkey = ordProvider.getNextElementInRange(resPkey);
      }
    }
    catch (Exception e)
    {
      // Any failure ends the walk, and its trace is written to the same stream. The stream is
      // flushed either way.
      os.println("Exception caught while dumping cache to stream:");
      e.printStackTrace(os);
    }
    os.flush();
  }

  /**************************************************************************
   *  Capacity Exceptions API
  ***************************************************************************/

  /**
  * get the resource capacity exceptions
  */
  public Hashtable getResourceCapExceptions() 
  {
    // The live table is returned, so later installs and removals are visible to the holder.
    // clearExceptions replaces the table, after which a held reference no longer tracks this
    // object.
    return resourceCapExceptions;
  }

  /**
   *  get the instance capacity exceptions
  */
  public Hashtable getInstanceCapExceptions() 
  {
    return instanceCapExceptions;
  }

  /**
  * clear all exceptions
  */
  public void clearExceptions() 
  {
    // New tables are assigned rather than the old ones being emptied, so tables already handed out
    // by the getters keep their old contents.
    instanceCapExceptions = new Hashtable();
    resourceCapExceptions = new Hashtable();
  }

  /**
  * clear a resource exception, and all its associated instance exceptions
  */
  public void clearResourceException(ResourcePrimaryKey key) 
  {
    // Removes the resource's own entry, then every instance entry whose resource ID and department
    // ID both match the key.
    resourceCapExceptions.remove( key );

    // Matching keys are collected first and removed after the enumeration, so the table is not
    // changed while its keys are being enumerated.
    Vector vec = new Vector();
    Enumeration exceptions = instanceCapExceptions.keys();     
    while (exceptions.hasMoreElements() )
    {
  	  
	    InstancePrimaryKey pkey = 
	      (InstancePrimaryKey) exceptions.nextElement();
	
	    if ( pkey.getResourceID() == key.getResourceID() &&
           pkey.getDeptID() == key.getDeptID() )
      {
	      vec.addElement( pkey );   	
	    }
   }	 

   for (int count=0; count < vec.size(); count++)
     instanceCapExceptions.remove( 
     (InstancePrimaryKey) vec.elementAt( count ) );	  
  }

  /**
  * clear a instance exception
  */
  public void clearInstanceException(InstancePrimaryKey key) 
  {
    // Removes only this instance's vector; the exceptions stored for its resource stay.
    instanceCapExceptions.remove( key );
  }
    
 
  
}
