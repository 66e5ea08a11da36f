// Stand-in for oracle.bali.jle.tool.ClipboardTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Cut, copy and paste of the selected items (also Ctrl+X, Ctrl+C, Ctrl+V): copies are clones kept in a
// clipboard shared by all clipboard tools; each paste is offset from the previous one.
package oracle.bali.jle.tool;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;

public class ClipboardTool extends BaseTool
{
  private static LayoutItem[] s_clipboard;
  private static LayoutItem s_sourceParent;

  private final SelectedItemProvider _provider;
  private final List _listeners = new ArrayList();
  private final Map _cutParents = new IdentityHashMap();
  private double _pasteOffset = 1;
  private int _pasteCount;

  public ClipboardTool(SelectedItemProvider provider)
  {
    _provider = provider;
  }

  public void addClipboardToolListener(ClipboardToolListener l) { _listeners.add(l); }
  public void removeClipboardToolListener(ClipboardToolListener l) { _listeners.remove(l); }
  public void setPasteOffset(double offset) { _pasteOffset = offset; }
  public double getPasteOffset() { return _pasteOffset; }

  public boolean isOKToCut() { return _provider.getSelectedItems().length > 0; }
  public boolean isOKToCopy() { return _provider.getSelectedItems().length > 0; }
  public boolean isOKToPaste() { return s_clipboard != null && s_clipboard.length > 0; }

  /** The parent a cut item was taken from. */
  public LayoutItem getCutParent(LayoutItem item) { return (LayoutItem)_cutParents.get(item); }

  public LayoutItem[] processCut() { return processCut(_provider.getSelectedItems()); }

  /** Copies the items to the clipboard and removes them; returns them, or null if cancelled. */
  public LayoutItem[] processCut(LayoutItem[] items)
  {
    if (items == null || items.length == 0 || !fire(0, items))
      return null;
    if (!copy(items))
      return null;
    _provider.setSelectedItems(new LayoutItem[0]);
    for (int i = 0; i < items.length; i++)
    {
      LayoutItem p = items[i].getItemParent();
      _cutParents.put(items[i], p);
      if (p != null)
        p.removeItem(items[i]);
    }
    fire(1, items);
    return items;
  }

  public LayoutItem[] processCopy() { return processCopy(_provider.getSelectedItems()); }

  public LayoutItem[] processCopy(LayoutItem[] items)
  {
    if (items == null || items.length == 0 || !fire(2, items))
      return null;
    if (!copy(items))
      return null;
    fire(3, items);
    return items;
  }

  private boolean copy(LayoutItem[] items)
  {
    LayoutItem[] copies = new LayoutItem[items.length];
    try
    {
      for (int i = 0; i < items.length; i++)
        copies[i] = (LayoutItem)items[i].clone();
    }
    catch (CloneNotSupportedException e)
    {
      return false;
    }
    s_clipboard = copies;
    s_sourceParent = items[0].getItemParent();
    _pasteCount = 0;
    return true;
  }

  /** Adds clones of the clipboard items to the source container, offset, and selects them; null if cancelled. */
  public LayoutItem[] processPaste()
  {
    if (!isOKToPaste())
      return null;
    LayoutItem[] items = new LayoutItem[s_clipboard.length];
    try
    {
      for (int i = 0; i < items.length; i++)
        items[i] = (LayoutItem)s_clipboard[i].clone();
    }
    catch (CloneNotSupportedException e)
    {
      return null;
    }
    if (!fire(4, items))
      return null;
    LayoutItem target = s_sourceParent;
    if (target == null || target.getCanvas() == null)
      target = getCanvas() == null ? null : getCanvas().getContentItem();
    if (target == null)
      return null;
    double off = _pasteOffset * ++_pasteCount;
    for (int i = 0; i < items.length; i++)
    {
      target.addItem(items[i]);
      items[i].setItemLocation(items[i].getItemLocation().getX() + off, items[i].getItemLocation().getY() + off);
    }
    _provider.setSelectedItems(items);
    fire(5, items);
    return items;
  }

  /** Tells the listeners; false if an "-ing" event was cancelled. */
  private boolean fire(int kind, LayoutItem[] items)
  {
    ClipboardToolEvent ev = new ClipboardToolEvent(this, items);
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
    {
      ClipboardToolListener l = (ClipboardToolListener)ls[i];
      switch (kind)
      {
        case 0: l.itemsCutting(ev); break;
        case 1: l.itemsCut(ev); break;
        case 2: l.itemsCopying(ev); break;
        case 3: l.itemsCopied(ev); break;
        case 4: l.itemsPasting(ev); break;
        default: l.itemsPasted(ev); break;
      }
    }
    return !ev.isCancelled();
  }

  protected void processKeyPressed(JLEEvent e)
  {
    if (!e.isControlDown())
      return;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_X: processCut(); e.consume(); break;
      case KeyEvent.VK_C: processCopy(); e.consume(); break;
      case KeyEvent.VK_V: processPaste(); e.consume(); break;
      default: break;
    }
  }

  /** The tool whose selection this clipboard cuts and copies. */
  public SelectedItemProvider getSelectedItemProvider() { return _provider; }
}
