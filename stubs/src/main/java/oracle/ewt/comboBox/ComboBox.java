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
public class ComboBox extends LWComponent
{
  private final LWTextField _field = new LWTextField();
  private final PushButton _button = new PushButton("v");
  private final Vector _items = new Vector();

  public ComboBox()
  {
    super(new BorderLayout());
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
  }

  public void select(String item)
  {
    _field.setText(item);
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
