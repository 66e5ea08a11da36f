package oracle.apps.jtf.schedulingChart.server.exception;

/**
 * Unchecked: thrown when a command is taken from an empty scheduling data queue.
 */
public class EmptyQueueException extends RuntimeException
{
  public EmptyQueueException(String sMessage)
  {
    super(sMessage);
  }
}
