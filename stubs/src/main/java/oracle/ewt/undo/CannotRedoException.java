// Stand-in for oracle.ewt.undo.CannotRedoException, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
package oracle.ewt.undo;

public class CannotRedoException extends RuntimeException
{
  public CannotRedoException() { }
  public CannotRedoException(String message) { super(message); }
}
