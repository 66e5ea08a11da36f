// Stand-in for oracle.bali.jle.tool.undo.DeleteUndo, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Undo of a delete: puts the items back into their parents at their old places; redo removes them again.
package oracle.bali.jle.tool.undo;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseContainer;
import oracle.ewt.undo.AbstractUndoableEdit;

public class DeleteUndo extends AbstractUndoableEdit
{
  private final LayoutItem[] _items, _parents;
  private final int[] _indexes;

  public DeleteUndo(LayoutItem[] items, LayoutItem[] parents, int[] indexes)
  {
    _items = items; _parents = parents; _indexes = indexes;
  }

  public void undo()
  {
    super.undo();
    for (int i = _items.length - 1; i >= 0; i--)
    {
      if (_parents[i] instanceof BaseContainer)
        ((BaseContainer)_parents[i]).addItem(_items[i], _indexes[i]);
      else
        _parents[i].addItem(_items[i]);
    }
  }

  public void redo()
  {
    super.redo();
    for (int i = 0; i < _items.length; i++)
      _parents[i].removeItem(_items[i]);
  }

  public String getPresentationName() { return "Delete"; }

  public DeleteUndo(LayoutItem item, LayoutItem parent, int index)
  {
    this(new LayoutItem[] { item }, new LayoutItem[] { parent }, new int[] { index });
  }

  /** The (first) item that the delete removed. */
  public LayoutItem getDeletedItem() { return _items.length == 0 ? null : _items[0]; }
}
