// Stand-in for oracle.ewt.shuttle.ListPicker, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.shuttle;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.lwAWT.LWList;

/** A shuttle side over an LWList of strings; the items travel as string transferables. */
public class ListPicker implements ToMultiItemPicker
{
  private static final DataFlavor[] _FLAVORS = { DataFlavor.stringFlavor };

  private final LWList _list;
  private ItemListener _itemListener;
  private ActionListener _actionListener;

  public ListPicker(LWList list)
  {
    _list = list;
    list.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        ItemListener l = _itemListener;
        if (l != null)
          l.itemStateChanged(new ItemEvent(ListPicker.this, e.getID(), e.getItem(), e.getStateChange()));
      }
    });
    list.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ActionListener l = _actionListener;
        if (l != null)
          l.actionPerformed(new ActionEvent(ListPicker.this, e.getID(), e.getActionCommand(), e.getModifiers()));
      }
    });
  }

  public LWList getList()
  {
    return _list;
  }

  public Component getComponent()
  {
    return _list;
  }

  public DataFlavor[] getSupportedDataFlavors()
  {
    return _FLAVORS;
  }

  public boolean canAcceptFlavors(DataFlavor[] flavors)
  {
    for (int i = 0; i < flavors.length; i++)
      if (DataFlavor.stringFlavor.equals(flavors[i]))
        return true;
    return false;
  }

  public Transferable[] getSelectedItems()
  {
    int[] selected = _list.getSelectedIndexes();
    Transferable[] items = new Transferable[selected.length];
    for (int i = 0; i < selected.length; i++)
      items[i] = new StringSelection(_list.getItem(selected[i]));
    return items;
  }

  public Transferable[] getAllSelectableItems()
  {
    Transferable[] items = new Transferable[_list.getItemCount()];
    for (int i = 0; i < items.length; i++)
      items[i] = new StringSelection(_list.getItem(i));
    return items;
  }

  public boolean isItemSelected()
  {
    return _list.getSelectedIndexes().length > 0;
  }

  public boolean isSelectableItemPresent()
  {
    return _list.getItemCount() > 0;
  }

  public boolean addSelectedItems(Transferable[] items)
  {
    try
    {
      String[] texts = new String[items.length];
      for (int i = 0; i < items.length; i++)
        texts[i] = (String)items[i].getTransferData(DataFlavor.stringFlavor);
      for (int i = 0; i < texts.length; i++)
        _list.addItem(texts[i]);
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public void removeSelectedItems()
  {
    int[] selected = _list.getSelectedIndexes();
    for (int i = selected.length - 1; i >= 0; i--)
      _list.delItem(selected[i]);
  }

  public void removeAllSelectableItems()
  {
    _list.removeAll();
  }

  public boolean isReorderable()
  {
    return true;
  }

  public boolean isSelectionUpwardlyMobile()
  {
    int[] selected = _list.getSelectedIndexes();
    return selected.length > 0 && selected[0] > 0;
  }

  public boolean isSelectionDownwardlyMobile()
  {
    int[] selected = _list.getSelectedIndexes();
    return selected.length > 0 && selected[selected.length - 1] < _list.getItemCount() - 1;
  }

  /** Moves each selected row up by one, keeping it selected. */
  public void moveSelectionUp()
  {
    if (!isSelectionUpwardlyMobile())
      return;
    int[] selected = _list.getSelectedIndexes();
    _list.deselectAll();
    for (int i = 0; i < selected.length; i++)
    {
      String item = _list.getItem(selected[i]);
      _list.delItem(selected[i]);
      _list.addItem(item, selected[i] - 1);
    }
    for (int i = 0; i < selected.length; i++)
      _list.select(selected[i] - 1);
  }

  /** Moves each selected row down by one, keeping it selected. */
  public void moveSelectionDown()
  {
    if (!isSelectionDownwardlyMobile())
      return;
    int[] selected = _list.getSelectedIndexes();
    _list.deselectAll();
    for (int i = selected.length - 1; i >= 0; i--)
    {
      String item = _list.getItem(selected[i]);
      _list.delItem(selected[i]);
      _list.addItem(item, selected[i] + 1);
    }
    for (int i = 0; i < selected.length; i++)
      _list.select(selected[i] + 1);
  }

  public Object[] getSelectedObjects()
  {
    return _list.getSelectedObjects();
  }

  public synchronized void addItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, l);
  }

  public synchronized void addActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, l);
  }
}
