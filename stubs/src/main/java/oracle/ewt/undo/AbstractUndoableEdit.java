// Stand-in for oracle.ewt.undo.AbstractUndoableEdit, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// An edit that is done, then alternately undone and redone; subclasses do the work in undo and redo.
package oracle.ewt.undo;

public class AbstractUndoableEdit implements UndoableEdit
{
  private boolean _done = true;
  private boolean _alive = true;

  public void undo() throws CannotUndoException
  {
    if (!canUndo())
      throw new CannotUndoException();
    _done = false;
  }

  public boolean canUndo() { return _alive && _done; }

  public void redo() throws CannotRedoException
  {
    if (!canRedo())
      throw new CannotRedoException();
    _done = true;
  }

  public boolean canRedo() { return _alive && !_done; }
  public void die() { _alive = false; }
  public boolean addEdit(UndoableEdit edit) { return false; }
  public boolean replaceEdit(UndoableEdit edit) { return false; }
  public boolean isSignificant() { return true; }
  public String getPresentationName() { return ""; }

  public String getUndoPresentationName()
  {
    String n = getPresentationName();
    return n.length() == 0 ? "Undo" : "Undo " + n;
  }

  public String getRedoPresentationName()
  {
    String n = getPresentationName();
    return n.length() == 0 ? "Redo" : "Redo " + n;
  }
}
