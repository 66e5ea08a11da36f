/*
 * Drives a finite scheduler back end through request and reply services. Launch, reload, status
 * and quit each build a request and a ProgressImpl, then queue a Task on
 * BackendTaskScheduler.scheduler that starts the service, reads replies from the Messenger and
 * completes the progress. The caller gets the progress at once and learns the outcome through its
 * listeners, as a completed flag or an attached throwable. The launched, loaded and lastReloadTime
 * fields hold results the tasks write, and launch and reload keep their in-flight progress so
 * repeated calls share one request. Launch must come before reload, status and quit.
 */
package oracle.apps.wps.components.client.backend;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.FSConnectionStatusReply;
import oracle.apps.wps.components.common.service.FSConnectionStatusRequest;
import oracle.apps.wps.components.common.service.FSLaunchReply;
import oracle.apps.wps.components.common.service.FSLaunchRequest;
import oracle.apps.wps.components.common.service.FSQuitReply;
import oracle.apps.wps.components.common.service.FSQuitRequest;
import oracle.apps.wps.components.common.service.FSReloadReply;
import oracle.apps.wps.components.common.service.FSReloadRequest;
import oracle.apps.wps.components.common.service.FiniteSchedulerConstants;
import oracle.apps.wps.components.common.service.ProgressReply;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

public abstract class AbstractFiniteScheduler
  implements FiniteSchedulerConstants
{
  public static final String RCS_ID =
    "$Header: AbstractFiniteScheduler.java 120.0 2005/05/24 17:52:08 appldev noship $";

  /**
   * Zero delay, used both to build each ProgressImpl and to queue each task, so tasks run as soon
   * as the scheduler reaches them.
   */
  protected static final int PROGRESS_DELAY = 0;

  /**
   * Default captions for the progress message; being static, they are replaced for every instance
   * as soon as any scheduler is built with real data.
   */
  protected static String SCHEDULING = "Scheduling... <u>";
  protected static String LAUNCH_FS = "Taking shopfloor snapshot... <u>";
  protected static String RELOAD_FS = "Updating shopfloor snapshot... <u>";


  protected Workbench workbench;


  public Workbench getWorkbench() { return workbench; }

  public AbstractFiniteScheduler(Workbench workbench)
  {
    this.workbench = workbench;
    // Long.MIN_VALUE stays in place until a reload succeeds, so it sorts before any real reload
    // time.
    lastReloadTime = Long.MIN_VALUE;

    // With fake data the message dictionary is never read and the default captions stay.
    if (!this.workbench.isFakeData())
      initMessageStrings();
  }

  /**
   * Loads the three captions from the WPS message dictionary of the workbench's user context; the
   * constructor calls it only when the workbench is not on fake data.
   */
  private void initMessageStrings()
  {
    MessageDictionary msgDict = workbench.getUserContext().getMessageDictionary();
    SCHEDULING = msgDict.getMessageText("WPS", "PROGRESS_SCHEDULING");
    LAUNCH_FS = msgDict.getMessageText("WPS", "PROGRESS_FS_TAKE_SNAPSHOT");
    RELOAD_FS = msgDict.getMessageText("WPS", "PROGRESS_FS_UPDATE_SNAPSHOT");
  }


  /**
   * Wall-clock milliseconds of the last reload that ended in an FSReloadReply, written by the
   * reload task.
   */
  private long lastReloadTime;

  public long getLastReloadTime()
  {
    return lastReloadTime;
  }


  /**
   * Set true by a successful launch or by the fake or stand-alone shortcut, and false by a
   * successful quit; reload, status and quit throw while it is false.
   */
  private boolean launched;
  /**
   * Set true by a successful or short-cut reload; nothing in this class sets it back to false.
   */
  private boolean loaded;

  public boolean isLaunched()
  {
    return launched;
  }

  public void setLaunched(boolean launched)
  {
    this.launched = launched;
  }

  public boolean isLoaded()
  {
    return loaded;
  }



  /**
   * Asks the running scheduler for its connection status. Unlike launch and reload, the service is
   * started on the calling thread, so an IOException there completes the progress before return;
   * only the receive runs on the task thread.
   */
  public Progress getStatus()
  {
    if (!isLaunched())
      throw new IllegalStateException(
        "Can not ask the FS for status if it hasn't been launched.");

    final FSConnectionStatusRequest request = new FSConnectionStatusRequest();
    final ServiceProvider serviceProvider = workbench.getServiceProvider();
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);
    progress.setCompleted(false);
    progress.setStep(1);
    progress.setPercentage(0f);

    // Fake or stand-alone sessions complete at once with step 1, as no back end is contacted.
    if (workbench.isFakeData() || workbench.isStandAlone())
    {
      progress.setCompleted(true);
      progress.notifyProgressListeners();
      return progress;
    }

    final Messenger messenger;
    try
    {
      messenger = serviceProvider.startService(request);
    }
    catch (IOException ioe)
    {
      progress.setThrowable(ioe);
      progress.setCompleted(true);
      progress.notifyProgressListeners();
      return progress;
    }

    Task task = new Task()
    {
      public void runTask(TaskEvent taskEvent)
      {
        try
        {
          Serializable serializable = messenger.receive();
          Debug.println(
            "FiniteScheduler.getStatus(): received \n" + serializable +
            "\n----------------------------------------------",
            2, workbench.getDebugMessageLevel());

          if (serializable instanceof FSConnectionStatusReply)
          {
            // A total step count of -9999 marks the step as a connection status
            progress.setTotalSteps(-9999);
            // The reply's status code becomes the step value, so listeners read it through the
            // step once the progress is completed.
            progress.setStep(((FSConnectionStatusReply)serializable).connectionStatus);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
          }
          else if (serializable instanceof ErrorReply)
          {
            // An ErrorReply and any other reply type both end as a bare IOException; the error
            // carried by the ErrorReply is not attached here.
            progress.setThrowable(new IOException());
            progress.setCompleted(true);
            progress.notifyProgressListeners();
          }
          else
          {
            progress.setThrowable(new IOException());
            progress.setCompleted(true);
            progress.notifyProgressListeners();
          }
        }
        catch (Exception e)
        {
          // Receive or cast failures also complete the progress, so every path ends with completed
          // set and listeners notified.
          progress.setThrowable(e);
          progress.setCompleted(true);
          progress.notifyProgressListeners();
        }
      }
    };
    // Returns without waiting; the outcome reaches the caller only through the progress listeners.
    BackendTaskScheduler.scheduler.schedule(task, PROGRESS_DELAY);

    return progress;
  }



  private Progress launchProgress;

  /**
   * Starts the scheduler once per session: a call after success throws, while a call during an
   * in-flight launch gets the same progress back and sends nothing.
   */
  public Progress launch()
  {
    if (isLaunched())
    {
      Debug.println("FS already launched, throwing exceptions...",
                    0, workbench.getDebugMessageLevel());
      throw new IllegalStateException("Can not ask the FS to launch twice.");
    }

    final FSLaunchRequest launchRequest = new FSLaunchRequest();
    final ServiceProvider provider = workbench.getServiceProvider();
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);
    progress.setCompleted(false);
    progress.setStep(1);
    progress.setTotalSteps(1);
    progress.setPercentage(0f);
    progress.setProgressMessage(LAUNCH_FS);

    if (workbench.isFakeData() || workbench.isStandAlone())
    {
      // Fake or stand-alone sessions count as launched without any request, and launchProgress is
      // never set on this path.
      launched = true;
      progress.setCompleted(true);
      progress.notifyProgressListeners();
      return progress;
    }

    // Deduplicates concurrent callers. The field is cleared once any reply or failure arrives,
    // before listeners are told.
    if (launchProgress != null)
      return launchProgress;

    launchProgress = progress;

    Task task = new Task()
    {
      public void runTask(TaskEvent taskEvent)
      {
        try
        {
          // startService runs on the task thread here, so its IOException is reported through the
          // progress rather than thrown to the caller.
          Messenger messenger = provider.startService(launchRequest);

          Serializable serializable = messenger.receive();
          Debug.println("*****************************************************",
                        2,
                        workbench.getDebugMessageLevel());
          Debug.println("*****************************************************",
                        2,
                        workbench.getDebugMessageLevel());
          Debug.println(
            "FiniteScheduler.launch(): received \n" + serializable +
            "\n----------------------------------------------",
            2, workbench.getDebugMessageLevel());
          Debug.println("*****************************************************",
                        2,
                        workbench.getDebugMessageLevel());
          Debug.println("*****************************************************",
                        2,
                        workbench.getDebugMessageLevel());

          if (serializable instanceof FSLaunchReply)
          {
            FSLaunchReply launchReply = (FSLaunchReply)serializable;

            // A zero requestId counts as failure: the RuntimeException below is caught by the
            // catch block and becomes the progress throwable, leaving launched false so launch may
            // be called again.
            if (launchReply.requestId != 0)
            {
              launched = true;
              progress.setPercentage(1f);
              progress.setCompleted(true);
              launchProgress = null;
              progress.notifyProgressListeners();
            }
            else
              throw new RuntimeException("Finite scheduler launch failed.");
          }
          else if (serializable instanceof ErrorReply)
          {
            ErrorReply errorReply = (ErrorReply)serializable;
            // The server's error object is handed to listeners as the throwable.
            progress.setThrowable(errorReply.error);
            progress.setCompleted(true);
            launchProgress = null;
            progress.notifyProgressListeners();
          }
          else
            throw new IllegalStateException("Expected FSLaunchReply, not " +
                                            serializable);
        }
        catch (Exception e)
        {
          // Covers a failed startService or receive, a zero requestId and an unexpected reply type
          // alike.
          progress.setThrowable(e);
          progress.setCompleted(true);
          launchProgress = null;
          progress.notifyProgressListeners();
        }
        finally
        {
          // Cleared on every outcome, before listeners are told, unless a listener already started
          // a newer launch, so isLaunching() turns false and a failed launch can be retried.
          if (launchProgress == progress)
            launchProgress = null;
        }
      }
    };
    BackendTaskScheduler.scheduler.schedule(task, PROGRESS_DELAY);

    return progress;
  }

  /**
   * True from a real launch call until its task records an outcome; fake and stand-alone launches
   * never make it true.
   */
  public boolean isLaunching()
  {
    return launchProgress != null;
  }




  /**
   * Progress of the reload in flight, returned to any reload caller until the task finishes.
   */
  private Progress loadProgress;

  /**
   * Reloads for the workbench's organization starting at the user context's sysdate, passing -1
   * for the day count, dump type and load type straight into the request.
   */
  public Progress reload()
  {
    return
      reload(workbench.getOrganizationID(),
             workbench.getUserContext().getSysdate(),
             -1,  // horizon
             -1,
             -1);
  }

  /**
   * Needs launched to be true. While a reload is in flight, later calls get that progress back and
   * their arguments are never sent.
   */
  public Progress reload(long organizationId,
                         long horizonStart,
                         long numDays,
                         int dumpType,
                         int loadType)
  {
    if (!isLaunched())
    {
      Debug.println("FS is not launched...",
                    1, workbench.getDebugMessageLevel());
      throw new IllegalStateException(
        "Can not ask the FS to reload if it hasn't been loaded.");
    }

    final FSReloadRequest reloadRequest = new FSReloadRequest();
    reloadRequest.organizationId = organizationId;
    reloadRequest.horizonStart = horizonStart;
    reloadRequest.numDays = numDays;
    // Both constraint flags are always sent as -1; this method offers no way to set them.
    reloadRequest.useResourceConstraints = -1;
    reloadRequest.useMaterialConstraints = -1;
    reloadRequest.dumpType = dumpType;
    reloadRequest.loadType = loadType;
    final ServiceProvider provider = workbench.getServiceProvider();
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);
    progress.setCompleted(false);
    progress.setStep(1);
    progress.setTotalSteps(1);
    progress.setPercentage(0f);
    progress.setProgressMessage(RELOAD_FS);

    // Fake or stand-alone sessions mark the snapshot loaded with no request; lastReloadTime is not
    // updated on this path.
    if (workbench.isFakeData() || workbench.isStandAlone())
    {
      loaded = true;
      progress.setCompleted(true);
      progress.notifyProgressListeners();
      return progress;
    }

    if (loadProgress != null)
      return loadProgress;

    loadProgress = progress;

    Task task = new Task()
    {
      public void runTask(TaskEvent taskEvent)
      {
        try
        {
          Messenger messenger = provider.startService(reloadRequest);
          // Reads replies until a final one: each ProgressReply is forwarded as it comes,
          // FSReloadReply or ErrorReply ends the loop, and any other reply throws into the catch
          // block.
          while (true)
          {
            Serializable serializable = messenger.receive();
            Debug.println(
              "FiniteScheduler.reload(): received \n" + serializable +
              "\n----------------------------------------------",
              2, workbench.getDebugMessageLevel());

            if (serializable instanceof FSReloadReply)
            {
              loaded = true;
              progress.setPercentage(100f);
              progress.setCompleted(true);
              // Taken before listeners are notified, so they can read getLastReloadTime for this
              // very reload.
              lastReloadTime = new Date().getTime();
              loadProgress = null;
              progress.notifyProgressListeners();
              break;
            }
            else if (serializable instanceof ProgressReply)
            {
              ProgressReply progressReply = (ProgressReply)serializable;
              // Each intermediate reply overwrites step, total and fraction, for example step 2 of
              // 5 at 0.4, while completed stays false so listeners see a running reload.
              progress.setStep(progressReply.currentStep);
              progress.setTotalSteps(progressReply.totalSteps);
              progress.setPercentage(progressReply.fractionCompleted);
              progress.notifyProgressListeners();
            }
            else if (serializable instanceof ErrorReply)
            {
              ErrorReply errorReply = (ErrorReply)serializable;
              progress.setThrowable(errorReply.error);
              progress.setCompleted(true);
              loadProgress = null;
              progress.notifyProgressListeners();
              break;
            }
            else
            {
              throw new IllegalStateException(
                "Expected ProgressReply or FSScheduleReply, not " +
                serializable);
            }
          }

        }
        catch (Exception e)
        {
          // A failed startService or receive, or an unexpected reply, ends the reload with that
          // exception as the throwable and loaded unchanged.
          progress.setThrowable(e);
          progress.setCompleted(true);
          loadProgress = null;
          progress.notifyProgressListeners();
        }
        finally
        {
          // Cleared unless a listener already started a newer reload, so that isLoading() is
          // accurate and a later reload can run.
          if (loadProgress == progress)
            loadProgress = null;
        }
      }
    };
    BackendTaskScheduler.scheduler.schedule(task, PROGRESS_DELAY);

    return progress;
  }

  /**
   * True from a real reload call until its task reaches a final reply or an exception.
   */
  public boolean isLoading()
  {
    return loadProgress != null;
  }



  public Progress schedule(long organizationId,
                           short dumpType,
                           short loadType,
                           short scheduleType,
                           long horizonSelection)
  {
    return null;
  }


  /**
   * Asks the scheduler to shut down; it needs launched to be true. There is no in-flight tracking
   * here, so two calls send two requests.
   */
  public Progress quit()
  {
    if (!isLaunched())
    {
      throw new IllegalStateException(
        "Can not ask the FS to quit if it hasn't been loaded.");
    }

    final FSQuitRequest quitRequest = new FSQuitRequest();
    final ServiceProvider provider = workbench.getServiceProvider();
    final ProgressImpl progress = new ProgressImpl(PROGRESS_DELAY);
    progress.setCompleted(false);
    progress.setStep(1);
    progress.setTotalSteps(1);
    progress.setPercentage(0f);

    // Only fake data skips the request, and launched stays true on that path; stand-alone sessions
    // still send FSQuitRequest.
    if (workbench.isFakeData())
    {
      progress.setCompleted(true);
      progress.notifyProgressListeners();
      return progress;
    }

    Task task = new Task()
    {
      public void runTask(TaskEvent taskEvent)
      {
        try
        {
          Messenger messenger = provider.startService(quitRequest);
          Serializable serializable = messenger.receive();
          Debug.println(
            "FiniteScheduler.quit(): received \n" + serializable +
            "\n----------------------------------------------",
            2, workbench.getDebugMessageLevel());

          if (serializable instanceof FSQuitReply)
          {
            progress.setPercentage(1f);
            progress.setCompleted(true);
            // Cleared only on a real quit reply; an ErrorReply or an exception leaves the
            // scheduler counted as launched.
            launched = false;
            progress.notifyProgressListeners();
          }
          else if (serializable instanceof ErrorReply)
          {
            ErrorReply errorReply = (ErrorReply)serializable;
            progress.setThrowable(errorReply.error);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
          }
          else
          {
            throw new IllegalStateException("Expected FSQuitReply, not " +
                                            serializable);
          }
        }
        catch (Exception e)
        {
          progress.setThrowable(e);
          progress.setCompleted(true);
          progress.notifyProgressListeners();
        }
      }
    };
    BackendTaskScheduler.scheduler.schedule(task, PROGRESS_DELAY);

    return progress;
  }

}
