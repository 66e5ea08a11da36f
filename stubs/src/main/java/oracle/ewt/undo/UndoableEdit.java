// Stand-in for oracle.ewt.undo.UndoableEdit, an interface of the oracle.ewt UI toolkit (outside code, no Maven artifact).
package oracle.ewt.undo;

public interface UndoableEdit
{
  void undo() throws CannotUndoException;
  boolean canUndo();
  void redo() throws CannotRedoException;
  boolean canRedo();
  void die();
  /** Absorbs the next edit into this one if it can; true if it did. */
  boolean addEdit(UndoableEdit edit);
  boolean replaceEdit(UndoableEdit edit);
  boolean isSignificant();
  String getPresentationName();
  String getUndoPresentationName();
  String getRedoPresentationName();
}
