/*
 * Asks the server for job, operation and resource trees shaped by a TreeTemplate, and collects the
 * streamed TreeDataReply results into one array. _fetchTrees starts a TreeDataRequest through the
 * workbench's service provider and receives replies until the announced total has arrived, driving
 * an optional ProgressImpl from 0.2 up to 1. When a progress object is given, failures are stored
 * on it instead of thrown, and the three-argument fetchTrees reads that throwable back and
 * rethrows it. The static templates fix which chunk keys come down at each tree level.
 */
package oracle.apps.wps.gantt.client.backend;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.discovery.CachingSubset;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.cache.JobChunk1;
import oracle.apps.wps.gantt.common.cache.JobChunk2;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.cache.OperationChunk1;
import oracle.apps.wps.gantt.common.cache.OperationChunk2;
import oracle.apps.wps.gantt.common.cache.OperationComparableChunk;
import oracle.apps.wps.gantt.common.cache.ResourceChunk1;
import oracle.apps.wps.gantt.common.cache.ResourceChunk2;
import oracle.apps.wps.gantt.common.cache.ResourceComparableChunk;
import oracle.apps.wps.gantt.common.data.TreeIntermediate;
import oracle.apps.wps.gantt.common.data.TreeTemplate;
import oracle.apps.wps.gantt.common.service.TreeDataReply;
import oracle.apps.wps.gantt.common.service.TreeDataRequest;

public class TreeDataFetcher
{
  public static final String RCS_ID="$Header: TreeDataFetcher.java 120.0 2005/05/24 17:44:13 builder noship $";

  public static final int PROGRESS_DELAY = 500;

  /**
   * Default progress texts; the constructor replaces all three with message dictionary lookups
   * unless the workbench reports fake data.
   */
  protected String FETCHING_DATA="Fetching data from server... <u>";
  protected String DATA_FETCHED="Data fetched. <u>";
  protected String FETCH_FAILURE="Unable to load data from the server. <u>";

  //////////////////////////////////////////////////////
  // Constructor
  //////////////////////////////////////////////////////

  public TreeDataFetcher(SchedulerWorkbench workbench)
  {
    this.workbench=workbench;
    if(!workbench.isFakeData())
    {
      initMessageStrings();
    }
  }

  // Initializes message strings from the given workbench.
  private void initMessageStrings()
  {
    // The early return repeats the constructor's fake-data check, so the defaults stay in place
    // whenever this runs for a fake-data workbench.
    if(workbench.isFakeData())
    {
      return;
    }
    MessageDictionary messageDictionary=workbench.getUserContext().getMessageDictionary();
    FETCHING_DATA=messageDictionary.getMessageText("WPS","FETCHING_DATA");
    DATA_FETCHED=messageDictionary.getMessageText("WPS","DATA_FETCHED");
    FETCH_FAILURE=messageDictionary.getMessageText("WPS","FETCH_FAILURE");
  }

  private SchedulerWorkbench workbench;

  //////////////////////////////////////////////////////
  // Templates
  //////////////////////////////////////////////////////

  // A plain, stripped-down template used when
  // discovering what subjobs are contained in
  // a given subset, down to the resources.
  public static final TreeTemplate SUBJOB_DISCOVERY_TEMPLATE=new TreeTemplate(
    JobComparableChunk.JOB_RANGE_KEY_FACTORY,
    new Object[]
    { JobComparableChunk.KEY },
    new TreeTemplate[]
    {
      new TreeTemplate(
         OperationComparableChunk.OPERATION_RANGE_KEY_FACTORY,
         new Object[]
         { OperationComparableChunk.KEY },
         new TreeTemplate[]
         {
           new TreeTemplate(ResourceComparableChunk.PRIMARY_RANGE_KEY_FACTORY,
                            new Object[]
                                 {ResourceComparableChunk.KEY},
                            null),
           new TreeTemplate(ResourceComparableChunk.SUBSTITUTE_RANGE_KEY_FACTORY,
                            new Object[]
                                 {ResourceComparableChunk.KEY},
                            null),
         }
      )
    }
  );

  // A plain, stripped-down template used when
  // discovering the jobs only.
  public static final TreeTemplate JOB_DISCOVERY_TEMPLATE=new TreeTemplate(
    JobComparableChunk.JOB_RANGE_KEY_FACTORY,
    new Object[]
    { JobComparableChunk.KEY },
    null
  );

  // A template used when discovering what children are contained in
  // a given chunk1-level subset.
  // Note that this template will also bring down the chunk1 data
  // for each level.
  public static final TreeTemplate JOB_CHUNK1_SUBJOB_DISCOVERY_TEMPLATE=
    new TreeTemplate(
      JobComparableChunk.JOB_RANGE_KEY_FACTORY,
      new Object[]
      { JobComparableChunk.KEY, JobChunk1.KEY},
      new TreeTemplate[]
      {
        new TreeTemplate(
          OperationComparableChunk.OPERATION_RANGE_KEY_FACTORY,
          new Object[]
          { OperationComparableChunk.KEY, OperationChunk1.KEY },
          new TreeTemplate[]
          {
            new TreeTemplate(
              ResourceComparableChunk.PRIMARY_RANGE_KEY_FACTORY,
              new Object[]
              { ResourceComparableChunk.KEY, ResourceChunk1.KEY},
              null),
            new TreeTemplate(
              ResourceComparableChunk.SUBSTITUTE_RANGE_KEY_FACTORY,
              new Object[]
              { ResourceComparableChunk.KEY, ResourceChunk1.KEY},
              null)
          }
        )
      }
    );

  // A template used when bringing down the data
  // encapsulated by a chunk1-level subset.
  public static final TreeTemplate CHUNK1_TEMPLATE=new TreeTemplate(
    JobComparableChunk.JOB_RANGE_KEY_FACTORY,
    new Object[]
    { JobChunk1.KEY },
    new TreeTemplate[]
    {
      new TreeTemplate(
        OperationComparableChunk.OPERATION_RANGE_KEY_FACTORY,
        new Object[]
        { OperationChunk1.KEY},
        new TreeTemplate[]
        {
          new TreeTemplate(
            ResourceComparableChunk.PRIMARY_RANGE_KEY_FACTORY,
            new Object[]
            { ResourceChunk1.KEY},
            null),
          new TreeTemplate(
            ResourceComparableChunk.SUBSTITUTE_RANGE_KEY_FACTORY,
            new Object[]
            { ResourceChunk1.KEY},
            null)
        }
      )
    }
  );

  // A template used when bringing down the data
  // encapsulated by a chunk2-level subset.
  public static final TreeTemplate CHUNK2_TEMPLATE=new TreeTemplate(
    JobComparableChunk.JOB_RANGE_KEY_FACTORY,
    new Object[]
    { JobChunk2.KEY },
    new TreeTemplate[]
    {
      new TreeTemplate(
        OperationComparableChunk.OPERATION_RANGE_KEY_FACTORY,
        new Object[]
        { OperationChunk2.KEY},
        new TreeTemplate[]
        {
          new TreeTemplate(
            ResourceComparableChunk.PRIMARY_RANGE_KEY_FACTORY,
            new Object[]
            { ResourceChunk2.KEY},
            null),
          new TreeTemplate(
            ResourceComparableChunk.SUBSTITUTE_RANGE_KEY_FACTORY,
            new Object[]
            { ResourceChunk2.KEY},
            null)
        }
      )
    }
  );

  // A template used when bringing down the data
  // encapsulated by a chunk1-level
  // and chunk2-level subset.
  public static final TreeTemplate CHUNKS1_2_TEMPLATE=new TreeTemplate(
    JobComparableChunk.JOB_RANGE_KEY_FACTORY,
    new Object[]
    { JobChunk1.KEY, JobChunk2.KEY },
    new TreeTemplate[]
    {
      new TreeTemplate(
        OperationComparableChunk.OPERATION_RANGE_KEY_FACTORY,
        new Object[]
        { OperationChunk1.KEY, OperationChunk2.KEY },
        new TreeTemplate[]
        {
          new TreeTemplate(
            ResourceComparableChunk.PRIMARY_RANGE_KEY_FACTORY,
            new Object[]
            { ResourceChunk1.KEY, ResourceChunk2.KEY },
            null),
          new TreeTemplate(
            ResourceComparableChunk.SUBSTITUTE_RANGE_KEY_FACTORY,
            new Object[]
            { ResourceChunk1.KEY, ResourceChunk2.KEY },
            null)
        }
      )
    }
  );


  //////////////////////////////////////////////////////
  // fetchTrees (2 flavors)
  //////////////////////////////////////////////////////

  // Convenience signature without a progress listener.
  public TreeIntermediate[] fetchTrees(TreeTemplate template,
      CachingSubset discoverySubset) throws Exception
  {
    // Passes a null progress, so any failure in _fetchTrees is thrown straight to the caller
    // rather than recorded.
    return _fetchTrees(template,discoverySubset,null);
  }

  /**
   * Runs the fetch with a progress object, then turns a failure recorded on it back into an
   * exception; progress must not be null here, because its throwable is read after the fetch.
   */
  public TreeIntermediate[] fetchTrees(TreeTemplate template,
      CachingSubset subset, ProgressImpl progress) throws DataAccessException
  {
    TreeIntermediate[] data;
    try
    {
      data=_fetchTrees(template,subset,progress);
    } catch(Exception e)
    {
      // With a progress object, _fetchTrees records its exceptions instead of throwing them, so
      // anything reaching here is rethrown if unchecked, while a checked one is printed and
      // replaced by an InternalError.
      if (e instanceof RuntimeException) throw(RuntimeException)(e.fillInStackTrace());
      e.printStackTrace();
      throw new InternalError("No exceptions allowed here ");
    }

    // A recorded throwable is rethrown as it is when it is a RuntimeException, Error or
    // DataAccessException, each with its stack trace refilled at this point; any other checked
    // exception is wrapped in a DataAccessException.
    if (progress.getThrowable() != null)
	{
        Throwable fetchFailed = progress.getThrowable();
        if (fetchFailed instanceof RuntimeException) throw(RuntimeException)(fetchFailed.fillInStackTrace());
        if (fetchFailed instanceof Error) throw(Error)(fetchFailed.fillInStackTrace());
        if (fetchFailed instanceof DataAccessException) throw (DataAccessException)(fetchFailed.fillInStackTrace());
        throw new DataAccessException(fetchFailed,null,"Found exception when fetching trees.");
    }

    return data;
  }

  //////////////////////////////////////////////////////
  // _fetchTrees implementation
  //////////////////////////////////////////////////////
  // Performs most of the work normally accomplished by
  // fetchTrees().
  private TreeIntermediate[] _fetchTrees(TreeTemplate template,
      CachingSubset subset, ProgressImpl progress) throws Exception
  {
    try
    {
      // Starts the bar at 20% on step 0 of 1 and clears any throwable left by an earlier fetch,
      // since fetchTrees reads that field afterwards to decide whether to throw.
      if (progress != null)
      {
        progress.setCompleted(false);
        progress.setPercentage(.2f);
        progress.setStep(0);
        progress.setTotalSteps(1);
        progress.setThrowable(null);
        progress.setProgressMessage(FETCHING_DATA);
        progress.notifyProgressListeners();
      }

      Messenger messenger=
        workbench.getServiceProvider().startService(
          new TreeDataRequest(subset,template));

      Vector fetchedData=new Vector();
      // loadedCount sums the results of every reply, finalCount is the total announced by the
      // finished reply, and receivedFinalResults becomes 1 once that reply arrives; the finished
      // reply can come before all results have, so the loop keeps receiving until loadedCount
      // matches the total.
      int loadedCount=0;
      int receivedFinalResults = 0;
      int finalCount = 0;

      // Get the first reply
      Serializable message = messenger.receive();

      // The loop runs only while TreeDataReply messages arrive; any other message ends it and is
      // handled below.
      for ( ; (message instanceof TreeDataReply) ; message = messenger.receive())
      {
        TreeDataReply reply = (TreeDataReply) message;

        int increment = reply.results.length;
        loadedCount += increment;
        // Example: replies of 40 and 30 results followed by a finished reply of 30 with total 100
        // reach loadedCount 100 and end the loop here; if the finished reply had come second, 70
        // would differ from 100 and the loop would keep receiving until the last 30 arrived.
        if (reply.finished)
        {
          // final message
          for (int i=0;i<reply.results.length;i++)
          {
            fetchedData.addElement(reply.results[i]);
          }
          finalCount=reply.total;
          receivedFinalResults = 1;
          if (loadedCount != finalCount)
          {
            continue;
          }
          else if (progress != null)
          {
            progress.setCompleted(true);
          }
          break;
        }

        // intermediate message
        for (int i=0;i<reply.results.length;i++)
        {
          fetchedData.addElement(reply.results[i]);
        }

        // update the progress
        if (progress != null)
        {
          // Once the total is known, the percentage follows the counted results, and otherwise the
          // server's reported fraction; because .8f is multiplied first, the division is done in
          // float, so 50 of 100 loaded gives 0.2 + 0.8 * 0.5 = 0.6.
          if (receivedFinalResults != 0 && finalCount != 0)
          {
            progress.setPercentage(.2f + .8f * loadedCount / finalCount);
          }
          else
          {
            progress.setPercentage(.2f + .8f * reply.fraction);
          }

          progress.notifyProgressListeners();
        }
        // An intermediate reply that brings loadedCount up to a total that was already announced
        // ends the loop, because the finished reply has already been consumed.
        if (receivedFinalResults == 0 || loadedCount != finalCount)
        {
          continue;
        }
        else if (progress != null)
        {
          progress.setCompleted(true);
        }
        break;
      }

      // the loop ended on a reply of another kind
      if (!(message instanceof TreeDataReply) && progress != null)
      {
        progress.setCompleted(true);
      }

      if (message instanceof ErrorReply)
      {
        ErrorReply error=(ErrorReply)message;
        // The server's error is turned into an exception through BackendUtils and thrown, which
        // leads into the catch block below.
        throw (Exception) BackendUtils.handlePossiblyWrappedException(error.error);
      }

      if (!(message instanceof TreeDataReply))
      {
        throw new IllegalStateException(
          "Received an unexpected reply: " +
          message + ", expected " +
          "TreeDataReply");
      }

      // Reached only after the loop broke on a matching count, so the bar is set to 100% on step 1
      // with the success message.
      if (progress != null)
      {
        progress.setCompleted(true);
        progress.setPercentage(1);
        progress.setStep(1);
        progress.setProgressMessage(DATA_FETCHED);
        progress.notifyProgressListeners();
      }

      // Results keep the order in which the replies and their entries arrived.
      TreeIntermediate[] results=new TreeIntermediate[fetchedData.size()];
      fetchedData.copyInto(results);
      return results;
    }
    catch(Exception e)
    {
      // Without a progress object the exception is rethrown; with one it is recorded for
      // fetchTrees, the bar is reset to 0 with the failure message, and null is returned instead
      // of results.
      if (progress == null)
      {
        throw (Exception)(e.fillInStackTrace());
      }
      progress.setCompleted(true);
      progress.setPercentage(0);
      progress.setStep(0);
      progress.setThrowable(e);
      progress.setProgressMessage(FETCH_FAILURE);
      progress.notifyProgressListeners();
      return null;
    }
  }
}
