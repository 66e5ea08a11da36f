package oracle.apps.wip.util;

import java.util.Random;

/**
 * Tests the Taskmaster class.
 */
public class Taskmaster_Test implements Task
{
   public static final String RCS_ID = "$Header: Taskmaster_Test.java 120.0 2005/05/25 07:44:11 appldev noship $";

   /* A random number generator */
   static Random  numberGenerator = new Random();

   String         messageOffset = "";

   public static void
   main (String args[])
   {
      final int nTasks = 70;
      int       nTasksSubmitted = 0;
      int       nWorkers = 5;

      Taskmaster master = new Taskmaster();
      master.startTasks(nWorkers);

      while (nTasksSubmitted < nTasks)
      {
         /* Submit a task */
         master.addTask(new Taskmaster_Test(nTasksSubmitted++));

         /* Every once in awhile, finish up the first set and start tasks */
         if (numberGenerator.nextInt() % 5 == 0)
         {
            Thread.yield(); /* give the workers a chance to work */
            master.finishStartedTasks();
            // % 2 gives -1, 0 or 1, so the worker count drifts either way across rounds.
            nWorkers = Math.max(1, nWorkers + (numberGenerator.nextInt() % 2));
            master.startTasks(nWorkers);
         }
      }

      master.finishAllTasks();
   }

   Taskmaster_Test (int offset)
   {
      int   i;
      // One space per task number, so the offset grows with submission order.
      for (i = 0; i < offset; i++)
         messageOffset += " ";
   }

   public void
   execute ()
   {
      int   i;
      for (i = 0; i < 10; i++)
      {
         /* sometimes let other worker threads do a little work */
         if (numberGenerator.nextInt() % 2 == 0)
            Thread.yield();
      }
   }

}
