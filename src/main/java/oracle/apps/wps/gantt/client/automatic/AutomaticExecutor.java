/*
 * Runs finite-scheduler actions for a workbench: launching it, reloading it for the workbench's
 * organization, and rescheduling one job or operation. Rescheduling freezes the browser, then a
 * background thread locks the entity against other users, waits for that lock, and calls the
 * scheduler only if locking succeeded. The caller gets a proxy Progress at once, whose target
 * moves from the lock step to the scheduling step. The browser is recalculated and unfrozen when
 * locking fails or when scheduling completes. Message texts start as untranslated defaults and are
 * replaced from the message dictionary unless the workbench uses fake data.
 */
package oracle.apps.wps.gantt.client.automatic;

import java.util.Date;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.progress.common.ProgressProxy;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

class AutomaticExecutor implements Executor
{
  public static final String RCS_ID="$Header: AutomaticExecutor.java 120.0 2005/05/24 17:50:24 appldev noship $";

  /**
   * Indexed by the directionIndex given to reschedule; an index other than 0 or 1 throws
   * ArrayIndexOutOfBoundsException on the worker thread.
   */
  protected static final short[] directions = {2,
                                                1};
  /**
   * Indexed by methodIndex, and read only when the key is an OperationPrimaryKey.
   */
  protected static final short[] methods = {3,
                                              4};
  /**
   * These defaults survive only with fake data; otherwise the constructor overwrites both from the
   * message dictionary.
   */
  protected String LOCKING_DATA = "Ensuring no other user modifies the job... <untranslated>";
  protected String LOCK_UNOBTAINABLE = "Could not protect the job from changes by other users. Your current drag will have no effect.  <untranslated>";

  private SchedulerWorkbench workbench;
  public AutomaticExecutor(SchedulerWorkbench workbench) {
    this.workbench = workbench;

    // Fake data skips the lookup, so no user context is needed.
    if (!workbench.isFakeData())
      initMessageStrings();
  }

  private void initMessageStrings() {
    MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();
    LOCK_UNOBTAINABLE = messageDictionary.getMessageText("WPS", "LOCK_UNOBTAINABLE");
    LOCKING_DATA = messageDictionary.getMessageText("WPS", "LOCKING_DATA");

  }


  /**
   * Returns the scheduler's own progress, with no freezing or locking.
   */
  public Progress launchFiniteScheduler() {
    return workbench.getBackend().getFiniteScheduler().launch();
  }

  /**
   * Reloads the finite scheduler data for the workbench's organization.
   */
  public Progress refreshFiniteScheduler() {
    Debug.println("reloading");
    // The start time is the current time in milliseconds; the other arguments are passed as fixed
    // values.
    return workbench.getBackend().getFiniteScheduler()
                .reload(workbench.getOrganizationID(),
                         new Date(System.currentTimeMillis()).getTime(),
                              -1L,
                              2,
                              2);
  }

  /**
   * Returns before any work is done; the date goes unchanged to the scheduler, and the returned
   * proxy finishes only after the worker thread does.
   */
  protected Progress reschedule(final JobPrimaryKey primaryKey,
                              final int directionIndex,
                              final int methodIndex,
                              final long date) {

    // Stop updating the user interface as the schedule is created.
    workbench.getBrowserManager().freeze();


    // Placeholder target for the proxy until the lock starts, and reused to report a
    // ReferenceException.
    final ProgressImpl _lockProgress = new ProgressImpl(0);
    final ProgressProxy proxy = new ProgressProxy(_lockProgress);
    // Keeps proxy listeners from seeing completion while its target is switched from locking to
    // scheduling; the finally block turns this back on.
    proxy.setCompletable(false);



    (new Thread("AutomaticExecutor") {
      public void run() {
        try {
          Progress progress;

          JobDataIterator jdi = workbench.getDataIteratorFactory().createJobDataIterator();
          jdi.setPrimaryKey(primaryKey);
          progress = jdi.protectFromOthers();

          proxy.setProgress(progress);
          // Blocks only the worker thread, so the caller is not held up by the lock.
          ProgressJoiner.waitOnProgress(progress);
          // If locking failed, nothing is scheduled and the browser is unfrozen. The proxy
          // already carries the lock progress and its throwable.
          if (progress.getThrowable() != null) {
            workbench.getBrowserManager().recalculateAndUnfreeze();
            return;
          }
          // Operations get a scheduling method from the table, while whole jobs pass -1.
          if (primaryKey instanceof OperationPrimaryKey) {
            progress = workbench.getBackend().getFiniteScheduler()
              .schedule(primaryKey,
                        date,
                        directions[directionIndex],
                        methods[methodIndex],
                        (short) 1,
                        -1L);
          } else {
            progress = workbench.getBackend().getFiniteScheduler()
              .schedule(primaryKey,
                        date,
                        directions[directionIndex],
                        (short) -1,
                        (short) 1,
                        -1L);
          }

          // From here the proxy reports scheduling progress instead of the lock.
          proxy.setProgress(progress);
          // Once scheduling has started, the browser is recalculated and unfrozen only after
          // scheduling completes.
          progress.addProgressListener(new ProgressListener() {
              public void progressChanged(Progress p) {
                if (p.isCompleted()) {
                  workbench.getBrowserManager().recalculateAndUnfreeze();
                }
              }
            });
        } catch (ReferenceException e) {
          // Turns the placeholder into a completed, failed progress carrying the lock-unobtainable
          // text, so the caller's proxy ends with that error.
          _lockProgress.setThrowable(e);
          _lockProgress.setProgressMessage(LOCK_UNOBTAINABLE);
          _lockProgress.setCompleted(true);

          proxy.setProgress(_lockProgress);
          workbench.getBrowserManager().recalculateAndUnfreeze();
        } finally {
          // Runs on every exit, including the early return after a failed lock, so the proxy can
          // finish and its listeners see the final state.
          proxy.setCompletable(true);
          proxy.notifyProgressListeners();
        }
      }
    }).start();

    return proxy;
  }

}
