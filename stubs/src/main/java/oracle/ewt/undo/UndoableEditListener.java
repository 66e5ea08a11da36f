// Stand-in for oracle.ewt.undo.UndoableEditListener, an interface of the oracle.ewt UI toolkit (outside code, no Maven artifact).
package oracle.ewt.undo;

public interface UndoableEditListener extends java.util.EventListener
{
  void undoableEditHappened(UndoableEditEvent e);
}
