// Stand-in for oracle.ewt.undo.UndoManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// A history of edits with a position: edits before it can be undone, edits after it redone; at most
// getLimit() edits are kept.
package oracle.ewt.undo;

import java.util.Vector;

public class UndoManager extends AbstractUndoableEdit implements UndoableEditListener
{
  /** The edits, oldest first. */
  protected Vector edits = new Vector();
  private int _next;
  private int _limit = 100;

  public UndoManager() { }

  public synchronized int getLimit() { return _limit; }

  public synchronized void setLimit(int limit)
  {
    _limit = limit;
    trim();
  }

  public synchronized void discardAllEdits()
  {
    for (int i = 0; i < edits.size(); i++)
      ((UndoableEdit)edits.elementAt(i)).die();
    edits.removeAllElements();
    _next = 0;
  }

  public void undoableEditHappened(UndoableEditEvent e)
  {
    addEdit(e.getEdit());
  }

  /** Adds the edit after the last done one, dropping the edits that were undone. */
  public synchronized boolean addEdit(UndoableEdit edit)
  {
    while (edits.size() > _next)
      ((UndoableEdit)edits.remove(edits.size() - 1)).die();
    UndoableEdit last = _next > 0 ? (UndoableEdit)edits.elementAt(_next - 1) : null;
    if (last == null || !last.addEdit(edit))
    {
      if (last != null && edit.replaceEdit(last))
        edits.setElementAt(edit, _next - 1);
      else
        edits.addElement(edit);
    }
    _next = edits.size();
    trim();
    return true;
  }

  private void trim()
  {
    while (_limit > 0 && edits.size() > _limit)
    {
      ((UndoableEdit)edits.remove(0)).die();
      _next = Math.max(0, _next - 1);
    }
  }

  /** The next significant edit to undo, or null. */
  protected UndoableEdit editToBeUndone()
  {
    for (int i = _next - 1; i >= 0; i--)
      if (((UndoableEdit)edits.elementAt(i)).isSignificant())
        return (UndoableEdit)edits.elementAt(i);
    return null;
  }

  /** The next significant edit to redo, or null. */
  protected UndoableEdit editToBeRedone()
  {
    for (int i = _next; i < edits.size(); i++)
      if (((UndoableEdit)edits.elementAt(i)).isSignificant())
        return (UndoableEdit)edits.elementAt(i);
    return null;
  }

  /** Undoes edits back to and including the given one. */
  protected synchronized void undoTo(UndoableEdit edit) throws CannotUndoException
  {
    int to = edits.indexOf(edit);
    if (to < 0 || to >= _next)
      throw new CannotUndoException();
    while (_next > to)
      ((UndoableEdit)edits.elementAt(--_next)).undo();
  }

  /** Redoes edits up to and including the given one. */
  protected synchronized void redoTo(UndoableEdit edit) throws CannotRedoException
  {
    int to = edits.indexOf(edit);
    if (to < _next)
      throw new CannotRedoException();
    while (_next <= to)
      ((UndoableEdit)edits.elementAt(_next++)).redo();
  }

  public synchronized boolean canUndo() { return editToBeUndone() != null; }
  public synchronized boolean canRedo() { return editToBeRedone() != null; }

  public synchronized void undo() throws CannotUndoException
  {
    UndoableEdit e = editToBeUndone();
    if (e == null)
      throw new CannotUndoException();
    undoTo(e);
  }

  public synchronized void redo() throws CannotRedoException
  {
    UndoableEdit e = editToBeRedone();
    if (e == null)
      throw new CannotRedoException();
    redoTo(e);
  }
}
