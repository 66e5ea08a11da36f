// Stand-in for oracle.ewt.undo.CompoundEdit, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// An edit made of the edits added to it until end(); undo undoes them last first, redo redoes them in order.
package oracle.ewt.undo;

import java.util.ArrayList;
import java.util.List;

public class CompoundEdit extends AbstractUndoableEdit
{
  private final List _edits = new ArrayList();
  private boolean _inProgress = true;

  public boolean addEdit(UndoableEdit edit)
  {
    if (!_inProgress)
      return false;
    _edits.add(edit);
    return true;
  }

  public void end() { _inProgress = false; }

  public boolean isInProgress() { return _inProgress; }

  public boolean canUndo() { return !_inProgress && super.canUndo(); }

  public boolean canRedo() { return !_inProgress && super.canRedo(); }

  public void undo() throws CannotUndoException
  {
    super.undo();
    for (int i = _edits.size() - 1; i >= 0; i--)
      ((UndoableEdit)_edits.get(i)).undo();
  }

  public void redo() throws CannotRedoException
  {
    super.redo();
    for (int i = 0; i < _edits.size(); i++)
      ((UndoableEdit)_edits.get(i)).redo();
  }

  public String getPresentationName()
  {
    return _edits.isEmpty() ? "" : ((UndoableEdit)_edits.get(_edits.size() - 1)).getPresentationName();
  }
}
