package oracle.apps.wip.util;

/**
 * A task only has the single method, execute(), associated with it.
 *
 * @see         Taskmaster
 */
public interface Task
{
   /**
    * Because several workers may call execute concurrently, implementations must guard any shared
    * state themselves.
    */
   public static final String RCS_ID = "$Header: Task.java 120.0 2005/05/25 08:34:04 appldev noship $";

   /**
    * Executes this task.  This method MUST be thread-safe, as it may be
    * executed by many threads simultaneously.
    */
   void execute();
}
