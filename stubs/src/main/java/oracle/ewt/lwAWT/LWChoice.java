// Stand-in for oracle.ewt.lwAWT.LWChoice, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/** A drop-down choice of strings. */
public class LWChoice extends LWComponent implements ItemSelectable
{
  private final JComboBox _combo = new JComboBox();
  private ItemListener _listeners;

  public LWChoice()
  {
    super(new BorderLayout());
    add(_combo, BorderLayout.CENTER);
    _combo.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        if (e.getStateChange() != ItemEvent.SELECTED || _adding)
          return;
        ItemListener l = _listeners;
        if (l != null)
          l.itemStateChanged(new ItemEvent(LWChoice.this, ItemEvent.ITEM_STATE_CHANGED, e.getItem(), ItemEvent.SELECTED));
      }
    });
  }

  /** Adds an item; the first one added becomes selected without telling the item listeners (as AWT's Choice). */
  public void addItem(String item)
  {
    _adding = true;
    try
    {
      _combo.addItem(item);
    }
    finally
    {
      _adding = false;
    }
  }

  public void add(String item)
  {
    addItem(item);
  }

  public void removeAll()
  {
    _combo.removeAllItems();
  }

  public int getItemCount()
  {
    return _combo.getItemCount();
  }

  public String getItem(int index)
  {
    return (String)_combo.getItemAt(index);
  }

  public String getSelectedItem()
  {
    return (String)_combo.getSelectedItem();
  }

  public int getSelectedIndex()
  {
    return _combo.getSelectedIndex();
  }

  public void select(String item)
  {
    _combo.setSelectedItem(item);
  }

  public void select(int index)
  {
    _combo.setSelectedIndex(index);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _combo.setEnabled(enabled);
  }

  public Object[] getSelectedObjects()
  {
    Object o = _combo.getSelectedItem();
    return (o == null) ? null : new Object[] { o };
  }

  public synchronized void addItemListener(ItemListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  /** Removes the entry at the index (not a child component). */
  public void remove(int index)
  {
    _combo.removeItemAt(index);
  }

  /** Inserts an item at the index (at the end when the index is past it). */
  public void insert(String item, int index)
  {
    _adding = true;
    try
    {
      _combo.insertItemAt(item, Math.max(0, Math.min(index, _combo.getItemCount())));
    }
    finally
    {
      _adding = false;
    }
  }

  private boolean _adding;
}
