// Stand-in for oracle.bali.jle.tool.undo.ClipboardUndo, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Undo of a cut (puts the items back) or a paste (takes them out again).
package oracle.bali.jle.tool.undo;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.ClipboardTool;
import oracle.ewt.undo.AbstractUndoableEdit;

public class ClipboardUndo extends AbstractUndoableEdit
{
  private final LayoutItem[] _items;
  private final LayoutItem[] _parents;
  private final boolean _cut;

  /** The items as they are after the cut (removed, with their old parents remembered by the tool) or paste. */
  public ClipboardUndo(LayoutItem[] items, boolean isCut, ClipboardTool tool)
  {
    _items = items;
    _cut = isCut;
    _parents = new LayoutItem[items.length];
    for (int i = 0; i < items.length; i++)
      _parents[i] = isCut ? tool.getCutParent(items[i]) : items[i].getItemParent();
  }

  public void undo()
  {
    super.undo();
    put(_cut);
  }

  public void redo()
  {
    super.redo();
    put(!_cut);
  }

  private void put(boolean in)
  {
    for (int i = 0; i < _items.length; i++)
    {
      if (_parents[i] == null)
        continue;
      if (in)
        _parents[i].addItem(_items[i]);
      else
        _parents[i].removeItem(_items[i]);
    }
  }

  public String getPresentationName() { return _cut ? "Cut" : "Paste"; }
}
