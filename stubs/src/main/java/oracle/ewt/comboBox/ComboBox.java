// Stand-in for oracle.ewt.comboBox.ComboBox, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.comboBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextListener;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextField;

/** A choice of items with a text field that holds the chosen one; an editable combo box also takes typed text. */
public class ComboBox extends LWChoice
{
  private final LWTextField _field = new LWTextField();

  public ComboBox()
  {
    addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        _field.setText(String.valueOf(e.getItem()));
      }
    });
  }

  public ComboBox(boolean editable)
  {
    this();
    setEditable(editable);
  }

  /** Shows the list of items. */
  protected void dropDown()
  {
    if (getComponentCount() > 0 && getComponent(0) instanceof javax.swing.JComboBox)
      ((javax.swing.JComboBox)getComponent(0)).showPopup();
  }

  /** The field that holds the chosen or typed text. */
  public LWTextField getLWTextField()
  {
    return _field;
  }

  public String[] getItems()
  {
    String[] items = new String[getItemCount()];
    for (int i = 0; i < items.length; i++)
      items[i] = getItem(i);
    return items;
  }

  public void setItems(String[] items)
  {
    removeAll();
    for (int i = 0; i < items.length; i++)
      addItem(items[i]);
  }

  /** The item at index; -1 gives the text of the field. */
  public String getItem(int index)
  {
    return (index == -1) ? _field.getText() : super.getItem(index);
  }

  /** An editable box takes typed text; a fixed one only the listed items. */
  public void setEditable(boolean editable)
  {
    _field.setEditable(editable);
  }

  public boolean isEditable()
  {
    return _field.isEditable();
  }

  public void addTextListener(TextListener l)
  {
    _field.addTextListener(l);
  }

  public void removeTextListener(TextListener l)
  {
    _field.removeTextListener(l);
  }
}
