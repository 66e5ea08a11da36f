package oracle.apps.wip.util;

/**
 * <p>
 * A taskmaster manages a dynamic pool of worker threads, and gives them
 * tasks to do.  tasks are added with the addTask() method.  A task in
 * the context of a taskmaster is any object implementing the Task
 * interface.
 * </p>
 *
 * <p>
 * Workers will process tasks that were added in FIFO fashion.  Worker
 * threads sleep whenever there are no tasks in the queue.
 * </p>
 */
public class Taskmaster
{
   public static final String RCS_ID = "$Header: Taskmaster.java 120.1 2005/06/02 13:01:51 appldev  $";

   /* Worker count, task queue and the taskmaster's state */
   protected int               nWorkers;
   protected Queue             taskQueue;
   /**
    * Every read and write of state and nWorkers by workers happens while holding the taskmaster's
    * monitor.
    */
   protected int               state = INACTIVE;
   protected static final int  INACTIVE = 0;
   protected static final int  WORKING = 1;
   protected static final int  FINISHING_STARTED_TASKS = 2;
   protected static final int  FINISHING_ALL_TASKS = 3;

   /**
    * Creates a new inactive taskmaster.  Worker threads are not actually
    * spawned until startTasks() is called.  Tasks may be added before
    * this method is called.  In fact, tasks are often added to the
    * taskmaster's queue before the worker threads are spawned.
    */
   public
   Taskmaster ()
   {
      taskQueue = new Queue();
   }

   /**
    * Adds the given task to the end of this taskmaster's task queue
    * for future execution.
    *
    * @param task the task to add
    */
   public synchronized void
   addTask (Task task)
   {
      Debug.ourAssert(state == INACTIVE || state == WORKING);
      taskQueue.enqueue(task);
      // A single notify wakes one waiting worker, enough for one new task; before workers start no
      // one is waiting.
      if (state == WORKING)
         notify();
   }

   /**
    * Starts up the given number of worker threads.  The taskmaster
    * is expected to be inactive.
    *
    * @param workers the number of worker threads to start up
    */
   public void
   startTasks (int workers)
   {
      Debug.ourAssert(workers > 0);
      Debug.ourAssert(state == INACTIVE);

      /* Start up the worker threads */
      state = WORKING;
      nWorkers = workers;
      // Each worker holds a reference to this taskmaster and locks it to take tasks.
      for (int i = workers - 1; i >= 0; i--)
         (new Worker(this)).start();
   }

   /**
    * Finishes all of the tasks in the queue and any that may be added
    * while it is running before returning.  The taskmaster is expected
    * to be working.
    *
    * @see #finishStartedTasks
    */
   public synchronized void
   finishAllTasks ()
   {
      Debug.ourAssert(state == WORKING);
      // Workers keep draining the queue, including tasks added later, and quit only once it is
      // empty.
      state = FINISHING_ALL_TASKS;
      notifyAll();
      // Called while holding the monitor; wait() inside releases it so workers can take tasks and
      // decrement nWorkers.
      waitForWorkersToFinish();
   }

   /**
    * Tells all of the worker threads to stop executing after they are
    * done with the task they are currently running.  This method returns
    * once the workers have all stopped.  The taskmaster is expected to
    * be working.
    *
    * @see #finishAllTasks
    */
   public synchronized void
   finishStartedTasks ()
   {
      Debug.ourAssert(state == WORKING);
      // Workers quit at their next queue check, so tasks still queued stay in the queue for a
      // later startTasks.
      state = FINISHING_STARTED_TASKS;
      notifyAll();
      waitForWorkersToFinish();
   }

   /**
    * Waits until all the worker threads have stopped, then sets the
    * state to INACTIVE.  The workers should have already been told to
    * finish by the state update from the caller.
    */
   protected void
   waitForWorkersToFinish ()
   {
      // Must be called holding the monitor, as wait() requires it; the loop re-checks nWorkers
      // after each wakeup because wakeups come from every exiting worker or can be spurious.
      while (true)
      {
         if (nWorkers == 0)
         {
            state = INACTIVE;
            return;
         }
         try
         {
            wait();
         }
         catch (InterruptedException e)
         {
            /* okay */
         }
      }
   }

   /**
    * Worker threads execute tasks concurrently.  It is important
    * that tasks to be executed in worker threads are synchronized
    * properly with other worker threads.
    */
   private static class Worker extends Thread
   {
      protected Taskmaster   master;

      Worker (Taskmaster      master)
      {
         this.master = master;
      }

      public void
      run ()
      {
         Object  event = null;
         Task    task = null;
         Queue   q = master.taskQueue;

         while (true)
         {
            synchronized (master)
            {
               Debug.ourAssert(master.state != INACTIVE);
               while (true)
               {
                  /* Check to see if the worker has been told to quit
                   * (as is the case during finishing of started tasks or
                   * when the list becoming empty while finishing all tasks.
                   */
                  if ( (master.state == FINISHING_STARTED_TASKS) ||
                       ((master.state == FINISHING_ALL_TASKS) &&
                        q.isEmpty()) )
                  {
                     // notifyAll wakes both the finishing caller and the other waiting workers so
                     // they can see the new state and exit too.
                     master.nWorkers--;
                     master.notifyAll();
                     return;
                  }

                  // In WORKING state an empty queue puts the worker to sleep until addTask or a
                  // finish call notifies it.
                  if (q.isEmpty())
                  {
                     try
                     {
                        master.wait();
                     }
                     catch (InterruptedException ignore)
                     {
                        /* okay */
                     }
                     continue;
                  }

                  /* Do the task we found on the queue */
                  task = (Task)q.dequeue();
                  // The task is taken under the lock but executed after leaving it, so tasks run
                  // in parallel and addTask is not blocked.
                  break;
               }
            }
            // An exception thrown here ends this worker thread after decrementing nWorkers.
            boolean done = false;
            try
            {
               task.execute();
               done = true;
            }
            finally
            {
               if (!done)
               {
                  synchronized (master)
                  {
                     master.nWorkers--;
                     master.notifyAll();
                  }
               }
            }
         }
      }
   }

}
