/*
 * Loads one job's exception messages, writes back their read and deleted flags, and lists every
 * job that has exceptions, each as a Task given to BackendTaskScheduler. Each public method builds
 * a worker, schedules it and returns the worker's ProgressImpl. The worker later writes its result
 * into element 0 of the caller's array, so callers should read that element only after the
 * progress reports completion. Each worker calls a private method that either queries a service
 * through the workbench's ServiceProvider or, in fake-data mode, reads the fake job data iterator.
 * Progress texts come from the message dictionary unless fake data is in use.
 */
package oracle.apps.wps.gantt.client.backend;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.FakeJobDataIteratorImpl;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.service.AllExceptionsReply;
import oracle.apps.wps.gantt.common.service.AllExceptionsRequest;
import oracle.apps.wps.gantt.common.service.JobExceptionReply;
import oracle.apps.wps.gantt.common.service.JobExceptionRequest;
import oracle.apps.wps.gantt.common.service.JobExceptionUpdateReply;
import oracle.apps.wps.gantt.common.service.JobExceptionUpdateRequest;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Class to fetch exceptions for a given job.
 * Handles related message translation.
 * Returns a Progress object marking the progress of the fetch.
 */

public class ExceptionFetcher
{
  public final static String RCS_ID =
    "$Header: ExceptionFetcher.java 120.0 2005/05/24 18:14:23 appldev noship $";

  //---------------------------------------------------------------------------
  /**
   * Struct class for the message list for a job.
   *
   * @see oracle.apps.wps.gantt.client.backend.ExceptionFetcher
   */
  public static class ExceptionSet
  {
    public JobPrimaryKey job;
    public String jobName;
    /**
     * messageSequence, messageText, logDates, messageRead, messageDeleted and messageSeverity are
     * parallel arrays indexed by message; the update request sends all six back together, and the
     * fake update matches entries by messageSequence.
     */
    public int[] messageSequence;

    // Can be null until set!
    public String[] messageText;

    /**
     * Its length sizes messageDeleted in the service path and every array in the fake path.
     */
    public long[] logDates;
    public boolean[] messageRead;
    /**
     * Starts all false when loaded from the service, because the reply carries no delete flags;
     * callers set entries before an update.
     */
    public boolean[] messageDeleted;
    public int[] messageSeverity;
  }

  /**
   * English defaults, used as they stand in fake-data mode; otherwise the constructor overwrites
   * all six with dictionary texts.
   */
  protected String EXCEPTIONS_LOADING = "Loading exceptions for given job...<u>"; // will be translated
  protected String EXCEPTIONS_LOADED = "Loaded.<u>"; // will be translated
  protected String EXCEPTIONS_UPDATING = "Updating viewed exceptions...<u>"; // will be translated
  protected String EXCEPTIONS_UPDATED = "Updated.<u>"; // will be translated

  protected String ALL_EXCEPTIONS_LOADING = "Finding which jobs have exceptions...<u>"; // will be translated
  protected String ALL_EXCEPTIONS_LOADED = "Found.<u>"; // will be translated

  /**
   * Supplies fake-data mode, the service provider, message dictionary, exception handler and data
   * iterator factory to every worker below.
   */
  private SchedulerWorkbench workbench;

  //---------------------------------------------------------------------------
  /**
   * Constructor.
   *
   * @param sw the workbench which will be providing views of the list.
   */
  public ExceptionFetcher(SchedulerWorkbench  sw)
  {
    // Assigned before initMessageStrings, which reads the user context through this field.
    workbench = sw;

    // If we can localise this, do so.
    if (!workbench.isFakeData())
      initMessageStrings();
  }

  /**
   * Set up translated message strings.
   */
  private void initMessageStrings()
  {
    // Called only from the constructor and only outside fake-data mode; each text is looked up
    // under "WPS" with its own key.
    MessageDictionary dict = workbench.getUserContext().getMessageDictionary();

    EXCEPTIONS_LOADING = dict.getMessageText("WPS","PROGRESS_EXCPTNS_LOADING");
    EXCEPTIONS_LOADED = dict.getMessageText("WPS","PROGRESS_EXCPTNS_LOADED");
    EXCEPTIONS_UPDATING = dict.getMessageText("WPS","PROGRESS_EXCPTNS_UPDATING");
    EXCEPTIONS_UPDATED = dict.getMessageText("WPS","PROGRESS_EXCPTNS_UPDATED");
    ALL_EXCEPTIONS_LOADING = dict.getMessageText("WPS","PROGRESS_ALL_EXCPTNS_LOADING");
    ALL_EXCEPTIONS_LOADED = dict.getMessageText("WPS","PROGRESS_ALL_EXCPTNS_LOADED");
  }

  /**
   * Fetch and return a set of exceptions relating to a particular job.
   * @param job the primary key of the job to fetch.
   * @param out on return but not before, will contain the fetched exception set.
   */
  public Progress getExceptionsForJob(JobPrimaryKey job,
                                      ExceptionSet[] out)
  {
    // The loader keeps the caller's array; out[0] is filled when the task runs and is left
    // untouched if the fetch throws.
    ExceptionLoader el = new ExceptionLoader(job, out);
    BackendTaskScheduler.scheduler.schedule(el, 0);
    // This is the same object the task updates, so listeners added to it see the loading message,
    // the completion or a recorded error.
    return (el.getProgress());
  }

  /**
   * Update exception faultsets on a given job.
   * @param messages An exception set. Should have valid RUNNING message details.
   * @param out On return will have been modified if and only if there are no exceptions
   *            left in the set for the given job. Will contain a single value TRUE
   *            if no exceptions left for the job.
   */
  public Progress updateExceptionsForJob(ExceptionSet messages,
                                         boolean[] out)
  {
    // results[0] becomes true when nothing is left, false when messages remain or the service
    // answered with an error; it is not written if the update throws.
    ExceptionUpdater eu = new ExceptionUpdater(messages, out);
    BackendTaskScheduler.scheduler.schedule(eu, 0);
    return (eu.getProgress());
  }

  /**
   * Fetch the names and PKs of all jobs with exceptions outstanding
   * @param out for return.
   */
  public Progress getAllJobsWithExceptions(Object[][][] out)
  {
    // out[0] receives rows of {job key, job name}, or null when the service returned an error or
    // the fake scan failed.
    AllJobsWithExceptionsLoader ajwwel = new AllJobsWithExceptionsLoader(out);
    BackendTaskScheduler.scheduler.schedule(ajwwel, 0);
    return ajwwel.getProgress();
  }

  //---------------------------------------------------------------------------
  //  Exception Fetch Worker
  //---------------------------------------------------------------------------
  protected class ExceptionLoader implements Task
  {
    private oracle.apps.wip.progress.common.ProgressImpl progress;
    private JobPrimaryKey job;
    private ExceptionSet[] out;

    public ExceptionLoader(JobPrimaryKey job,
                           ExceptionSet[] out)
    {
      this.job = job;
      this.out = out;
      progress = new oracle.apps.wip.progress.common.ProgressImpl(0);
    }

    public oracle.apps.wip.progress.common.Progress getProgress()
    {
      return progress;
    }

    /**
     * Completion is set even when the service replied with an error, because the fetch records
     * that reply as the progress throwable and returns null rather than throwing.
     */
    public void runTask(TaskEvent e)
    {
      try {
        out[0] = _fetchExceptionsForJob(progress, job);
        progress.setCompleted(true);
        progress.notifyProgressListeners();
      }
      catch (Exception ex) {
        // A thrown exception skips setCompleted and the notify, so the progress never reports
        // completion; the error goes to the workbench's exception handler instead.
        workbench.getExceptionHandler().displayException(true, ex);
      }
    }
  }

  //---------------------------------------------------------------------------
  //  Exception Update Worker
  //---------------------------------------------------------------------------
  protected class ExceptionUpdater implements Task
  {
    private oracle.apps.wip.progress.common.ProgressImpl progress;
    private boolean[] results;
    private ExceptionSet exceptions;

    public ExceptionUpdater(ExceptionSet es, boolean[] results)
    {
      this.exceptions = es;
      this.results = results;
      progress = new oracle.apps.wip.progress.common.ProgressImpl(0);
    }

    public oracle.apps.wip.progress.common.Progress getProgress()
    {
      return progress;
    }

    public void  runTask(TaskEvent e)
    {
      try
      {
        // Same order as the loader: store the result, mark completion, then notify listeners once.
        results[0] = _updateExceptionsForJob(progress, exceptions);
        progress.setCompleted(true);
        progress.notifyProgressListeners();
      }
      catch (Exception ex)
      {
        workbench.getExceptionHandler().displayException(true, ex);
      }
    }
  }

  //---------------------------------------------------------------------------
  //  All Jobs with exceptions Worker.
  //---------------------------------------------------------------------------
  protected class AllJobsWithExceptionsLoader implements Task
  {
    private oracle.apps.wip.progress.common.ProgressImpl progress;
    private Object[][][] out;

    public AllJobsWithExceptionsLoader(Object[][][] out)
    {
      this.out = out;
      progress = new oracle.apps.wip.progress.common.ProgressImpl(0);
    }

    public oracle.apps.wip.progress.common.Progress getProgress()
    {
      return progress;
    }

    public void runTask(TaskEvent e)
    {
      try
      {
        // Stores null here when the service replied with an error, still followed by completion.
        out[0] = _fetchAllJobsWithExceptions(progress);
        progress.setCompleted(true);
        progress.notifyProgressListeners();
      }
      catch (Exception ex)
      {
        workbench.getExceptionHandler().displayException(true, ex);
      }
    }
  }

  //---------------------------------------------------------------------------
  //  INTERNAL METHOD LAND
  //---------------------------------------------------------------------------

  private ExceptionSet _fetchExceptionsForJob(ProgressImpl progress,
                                              JobPrimaryKey job)
  throws ReferenceException, IOException
  {
    ExceptionSet out;

    // One step in total: listeners are notified now with the loading text, while the finishing
    // step, percentage and text set at the end reach them only through runTask's notify after
    // completion.
    progress.setTotalSteps(1);
    progress.setProgressMessage(EXCEPTIONS_LOADING);
    progress.notifyProgressListeners();

    if (workbench.isFakeData()) {
      out = getFakeJobExceptions(job);
    } else {
      ServiceProvider sp = workbench.getServiceProvider();
      Messenger messenger = sp.startService(new JobExceptionRequest(job));
      Serializable reply = messenger.receive();
      // An error reply is not thrown: it becomes the progress throwable with a null result, so
      // callers must check the throwable as well as completion.
      if (reply instanceof ErrorReply) {
        progress.setThrowable(((ErrorReply)reply).error);
        out = null;
      } else {
        // A reply that is neither ErrorReply nor JobExceptionReply fails this cast with
        // ClassCastException, which reaches runTask's catch.
        JobExceptionReply r = (JobExceptionReply)reply;

        out = new ExceptionSet();
        out.job = job;
        out.jobName = r.name;
        // The reply's arrays are assigned, not copied, so this set shares them with the reply.
        out.logDates = r.reportedDate;
        out.messageDeleted = new boolean[out.logDates.length];
        out.messageRead = r.marked;
        out.messageSequence = r.sequence;
        out.messageSeverity = r.severity;

        out.messageText = r.messageText;
      }
    }

    // Reached on the fake path, a normal reply and an error reply alike.
    progress.setStep(1);
    progress.setPercentage(1f);
    progress.setProgressMessage(EXCEPTIONS_LOADED);

    return out;

  }

  /**
   * Update exception faultsets on a given job.
   * @param progress the progress object to report to.
   * @param exceptions An exception set. Should have valid RUNNING message details.
   * @return true if no exceptions are left for the job.
   */
  private boolean _updateExceptionsForJob(ProgressImpl progress,
                                          ExceptionSet exceptions)
  throws ReferenceException, IOException
  {
    // Stays false on an error reply, so a failed update never reports the job as clear.
    boolean result = false;

    progress.setTotalSteps(1);
    progress.setProgressMessage(EXCEPTIONS_UPDATING);
    progress.notifyProgressListeners();

    if (workbench.isFakeData()) {
      result = updateFakeJobExceptions(exceptions);
    } else {
      ServiceProvider sp = workbench.getServiceProvider();
      // Sends the job key with all six parallel arrays; whether anything remains comes back in the
      // reply's isNothingLeft.
      Messenger messenger = sp.startService(new JobExceptionUpdateRequest(exceptions.job,
                                                                          exceptions.messageSequence,
                                                                          exceptions.messageText,
                                                                          exceptions.messageRead,
                                                                          exceptions.messageDeleted,
                                                                          exceptions.logDates,
                                                                          exceptions.messageSeverity));
      Serializable reply = messenger.receive();
      if (reply instanceof ErrorReply) {
        progress.setThrowable(((ErrorReply)reply).error);
        result = false;
      } else {
        JobExceptionUpdateReply r = (JobExceptionUpdateReply)reply;
        result = r.isNothingLeft;
      }
    }

    progress.setStep(1);
    progress.setPercentage(1f);
    progress.setProgressMessage(EXCEPTIONS_UPDATED);

    return result;
  }

  private Object[][] _fetchAllJobsWithExceptions(ProgressImpl progress)
  throws ReferenceException, IOException
  {
    // Left null on an error reply, so the caller sees null rather than an empty table.
    Object[][] out = null;

    progress.setTotalSteps(1);
    progress.setProgressMessage(ALL_EXCEPTIONS_LOADING);
    progress.notifyProgressListeners();

    if (workbench.isFakeData()) {
      out = getFakeAllJobsWithExceptions();
    } else {
      ServiceProvider sp = workbench.getServiceProvider();
      Messenger messenger = sp.startService(new AllExceptionsRequest());
      Serializable reply = messenger.receive();
      if (reply instanceof ErrorReply) {
        progress.setThrowable(((ErrorReply)reply).error);
      } else {
        AllExceptionsReply r = (AllExceptionsReply)reply;
        // One row per job, pairing r.jobs[i] with r.jobName[i]; for example two jobs give a 2-row
        // table of {key, name}, and r.jobName must be at least as long as r.jobs.
        out = new Object[r.jobs.length][];
        for (int i=0; i<out.length; i++) {
          out[i] = new Object[] {r.jobs[i], r.jobName[i]};
        }        
      }
    }

    progress.setStep(1);
    progress.setPercentage(1f);
    progress.setProgressMessage(ALL_EXCEPTIONS_LOADED);

    return out;
  }

  //---------------------------------------------------------------------------
  //  Testing support
  //---------------------------------------------------------------------------
  private ExceptionSet getFakeJobExceptions(JobPrimaryKey job)
  {
    // Ineffient, but will work.
    oracle.apps.wps.gantt.client.data.FakeJobDataIteratorImpl ji;
    // Called only in fake-data mode; the cast needs the factory to return a
    // FakeJobDataIteratorImpl, and it sits outside the try, so a mismatch propagates to runTask.
    ji = (oracle.apps.wps.gantt.client.data.FakeJobDataIteratorImpl)
      workbench.getDataIteratorFactory().createJobDataIterator();

    try {
      ji.setPrimaryKey(job);
      FakeJobDataIteratorImpl.JobException[] fakes = ji.getFakeExceptions();
      ExceptionSet out = new ExceptionSet();

      out.job = job;
      out.jobName = ji.getJobName(false);

      // All six arrays take the fake exception count as length and are filled index by index
      // below; zero fakes give six empty arrays.
      out.logDates = new long[fakes.length];
      out.messageDeleted = new boolean[out.logDates.length];
      out.messageRead = new boolean[out.logDates.length];
      out.messageSequence = new int[out.logDates.length];
      out.messageSeverity = new int[out.logDates.length];
      out.messageText = new String[out.logDates.length];

      for (int i=0; i<out.logDates.length; i++) {
        out.logDates[i] = fakes[i].dateLogged;
        out.messageSequence[i] = fakes[i].sequence;
        out.messageSeverity[i] = fakes[i].severity;
        out.messageText[i] = fakes[i].message;
        out.messageRead[i] = fakes[i].read;
        out.messageDeleted[i] = fakes[i].deleted;
      }

      return out;

    } catch (Exception e) {
      // Any failure is printed and null is returned, which the loader stores as the result while
      // the progress still completes.
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Copies read and deleted flags onto the fake exceptions with matching sequence numbers, then
   * returns true only if every fake exception is deleted.
   */
  private boolean updateFakeJobExceptions(ExceptionSet es)
  {
    // Ineffient, but will work.
    oracle.apps.wps.gantt.client.data.FakeJobDataIteratorImpl ji;
    ji = (oracle.apps.wps.gantt.client.data.FakeJobDataIteratorImpl)
      workbench.getDataIteratorFactory().createJobDataIterator();

    try {
      ji.setPrimaryKey(es.job);
    }
    catch (Exception e) {
      // A failure to position on the job is only printed; the method goes on with whatever
      // exceptions the iterator then returns.
      e.printStackTrace();
    }

    FakeJobDataIteratorImpl.JobException[] exceptions = ji.getFakeExceptions();

    // Every submitted sequence is compared with every fake exception; unmatched submitted entries
    // are ignored, and a fake entry matched by several submitted entries keeps the last one's
    // flags.
    for (int i = 0; i<es.messageSequence.length; i++)
    {
      for (int j=0; j<exceptions.length; j++)
      {
        if (exceptions[j].sequence == es.messageSequence[i])
        {
          exceptions[j].read = es.messageRead[i];
          exceptions[j].deleted = es.messageDeleted[i];
        }
      }
    }

    // if any are NOT marked deleted, then not nothing left.
    for (int i = 0; i < exceptions.length; i++)
    {
      // For fakes flagged deleted, deleted, not deleted this returns false at the third; with no
      // fakes at all the loop is skipped and true is returned.
      if (!exceptions[i].deleted)
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Walks every job from a fresh iterator and collects {primary key, name} for those with an
   * exception present.
   */
  private Object[][] getFakeAllJobsWithExceptions()
  {
    // Ineffient, but will work.
    JobDataIterator ji;

    try {
      ji = workbench.getDataIteratorFactory().createJobDataIterator();
      ji.reset(true);
      Vector v = new Vector();
      // The current job is tested before hasNext is asked, so the job the iterator is on after
      // reset is checked without a call to next; the loop ends when hasNext is false.
      do {
        if (ji.isExceptionPresent(false)) {
          v.addElement(new Object[] {ji.getPrimaryKey(), ji.getJobName(false)});
        }
        if (!ji.hasNext())
          break;
        ji.next();
      } while (true);

      // Rows keep the order in which jobs were found; any exception above skips this, prints, and
      // returns null.
      Object[][] out = new Object[v.size()][];
      v.copyInto(out);

      return (out);

    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
