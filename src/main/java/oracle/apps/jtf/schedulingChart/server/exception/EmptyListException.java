package oracle.apps.jtf.schedulingChart.server.exception;

/**
 * Thrown when a node is removed from a scheduling data list that holds none.
 */
public class EmptyListException extends Exception
{
  public EmptyListException(String sListName)
  {
    super(sListName + " is empty");
  }
}
