// Stand-in for oracle.ewt.undo.CannotUndoException, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
package oracle.ewt.undo;

public class CannotUndoException extends RuntimeException
{
  public CannotUndoException() { }
  public CannotUndoException(String message) { super(message); }
}
