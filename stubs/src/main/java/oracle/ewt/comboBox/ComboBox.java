// Stand-in for oracle.ewt.comboBox.ComboBox, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.comboBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextField;

/** A text field with a button that drops down a list of items; choosing one puts it in the field. */
public class ComboBox extends oracle.ewt.lwAWT.LWChoice
{
  private final LWTextField _field = new LWTextField();
  private final PushButton _button = new PushButton("v");
  private final Vector _items = new Vector();

  private java.awt.event.ItemListener _itemListeners;

  public ComboBox()
  {
    remove(0);
    setLayout(new BorderLayout());
    add(_field, BorderLayout.CENTER);
    add(_button, BorderLayout.EAST);
    _button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dropDown();
      }
    });
  }

  /** Shows the items in a popup under the field. */
  protected void dropDown()
  {
    LWPopupMenu menu = new LWPopupMenu();
    for (int i = 0; i < _items.size(); i++)
    {
      final int index = i;
      LWMenuItem mi = new LWMenuItem((String)_items.elementAt(i));
      mi.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          select(index);
        }
      });
      menu.add(mi);
    }
    menu.popup(this, 0, getHeight());
  }

  public LWTextField getLWTextField()
  {
    return _field;
  }

  public String[] getItems()
  {
    String[] items = new String[_items.size()];
    _items.copyInto(items);
    return items;
  }

  public void setItems(String[] items)
  {
    _items.removeAllElements();
    for (int i = 0; i < items.length; i++)
      _items.addElement(items[i]);
  }

  public void addItem(String item)
  {
    _items.addElement(item);
  }

  /** The item at index; -1 gives the text of the field. */
  public String getItem(int index)
  {
    return (index == -1) ? _field.getText() : (String)_items.elementAt(index);
  }

  public void select(int index)
  {
    _field.setText((String)_items.elementAt(index));
    fireItem();
  }

  public void select(String item)
  {
    _field.setText(item);
    fireItem();
  }

  public void add(String item)
  {
    addItem(item);
  }

  public void removeAll()
  {
    _items.removeAllElements();
    _field.setText("");
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public String getSelectedItem()
  {
    return _field.getText();
  }

  /** The index of the item the field shows, or -1. */
  public int getSelectedIndex()
  {
    return _items.indexOf(_field.getText());
  }

  public Object[] getSelectedObjects()
  {
    return new Object[] { _field.getText() };
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _field.setEnabled(enabled);
    _button.setEnabled(enabled);
  }

  public synchronized void addItemListener(java.awt.event.ItemListener l)
  {
    _itemListeners = java.awt.AWTEventMulticaster.add(_itemListeners, l);
  }

  public synchronized void removeItemListener(java.awt.event.ItemListener l)
  {
    _itemListeners = java.awt.AWTEventMulticaster.remove(_itemListeners, l);
  }

  private void fireItem()
  {
    java.awt.event.ItemListener l = _itemListeners;
    if (l != null)
      l.itemStateChanged(new java.awt.event.ItemEvent(this, java.awt.event.ItemEvent.ITEM_STATE_CHANGED,
                                                      _field.getText(), java.awt.event.ItemEvent.SELECTED));
  }

  public void addTextListener(TextListener l)
  {
    _field.addTextListener(l);
  }

  public void removeTextListener(TextListener l)
  {
    _field.removeTextListener(l);
  }

  /** An editable box takes typed text; a fixed one only the listed items. */
  public void setEditable(boolean editable)
  {
    _field.setEditable(editable);
  }

  public ComboBox(boolean editable)
  {
    this();
    setEditable(editable);
  }

  public boolean isEditable()
  {
    return _field.isEditable();
  }
}
