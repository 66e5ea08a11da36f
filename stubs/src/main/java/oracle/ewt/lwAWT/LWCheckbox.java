// Stand-in for oracle.ewt.lwAWT.LWCheckbox, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/** A checkbox, or a radio button when it belongs to an LWCheckboxGroup. */
public class LWCheckbox extends AbstractButton implements ItemSelectable
{
  private final JToggleButton _box;
  private LWCheckboxGroup _group;
  private ItemListener _listeners;
  private boolean _setting;

  public LWCheckbox()
  {
    this("");
  }

  public LWCheckbox(String label)
  {
    this(label, false);
  }

  public LWCheckbox(String label, boolean state)
  {
    this(label, null, state);
  }

  public LWCheckbox(String label, boolean state, LWCheckboxGroup group)
  {
    this(label, group, state);
  }

  public LWCheckbox(String label, LWCheckboxGroup group, boolean state)
  {
    super(new BorderLayout());
    _group = group;
    _box = (group == null) ? (JToggleButton)new JCheckBox(label) : new JRadioButton(label);
    _box.setOpaque(false);
    add(_box, BorderLayout.CENTER);
    _box.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        if (_setting)
          return;
        if (_group != null)
        {
          if (_box.isSelected())
            _group.setSelectedCheckbox(LWCheckbox.this);
          else if (_group.getSelectedCheckbox() == LWCheckbox.this)
          {
            setState(true); // a radio button is turned off only by another one
            return;
          }
        }
        fireItem();
      }
    });
    if (state)
      setState(true);
  }

  public String getLabel()
  {
    return _box.getText();
  }

  public void setLabel(String label)
  {
    _box.setText(label);
  }

  public boolean getState()
  {
    return _box.isSelected();
  }

  public void setState(boolean state)
  {
    _setting = true;
    try
    {
      _box.setSelected(state);
    }
    finally
    {
      _setting = false;
    }
    if (state && _group != null)
      _group.setSelectedCheckbox(this);
  }

  public LWCheckboxGroup getCheckboxGroup()
  {
    return _group;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _box.setEnabled(enabled);
  }

  public Object[] getSelectedObjects()
  {
    return getState() ? new Object[] { getLabel() } : null;
  }

  public synchronized void addItemListener(ItemListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  private void fireItem()
  {
    ItemListener l = _listeners;
    if (l != null)
      l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getLabel(),
                                       getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  /** Puts the box in a group (it then acts as a radio button); null takes it out. */
  public void setCheckboxGroup(LWCheckboxGroup group)
  {
    _group = group;
    if (getState() && group != null)
      group.setSelectedCheckbox(this);
  }

  /** Turns the box over, as a click would. */
  protected void activate(int modifiers)
  {
    setState(!getState());
  }
}
