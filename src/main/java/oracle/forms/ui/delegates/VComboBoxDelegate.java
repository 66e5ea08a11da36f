/*
 * Adds the combo box's text-field behaviour to the pop-list delegate: maximum length, case
 * folding, editability, paste check, selection range, user text and a select-by-text-or-index id,
 * plus text, drop-down, selection and mouse listeners. Most values are read live from the combo
 * box or its embedded text field. Case folding is the exception: it is kept in a field. Ids and
 * listener types not handled here go to the superclass.
 */
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.util.stringFilter.StringFilter;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.DropDownListener;
import oracle.forms.ui.VComboBox;

public class VComboBoxDelegate
extends VPopListDelegate
{
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("MAX_LENGTH",   Integer.class,                                    PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("CASE_FOLD",    CaseRestriction.class,                            PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("EDITABLE",     Boolean.class,                                    PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("OK_TO_PASTE",  Boolean.class,                                    PropertyMask.GETTABLE),
    new PropertyInfo("SELECTION",    Point.class,                                      PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("USERTEXT",     String.class,                                     PropertyMask.GETTABLE)
  };
  private static String[] mNewListeners =
  {
    "java.awt.event.TextListener",
    "oracle.ewt.lwAWT.lwText.SelectionListener"
  };

  private String mUserItem;
  /**
   * The last value set for CASE_FOLD; it is null until the first set, and null is what a get
   * returns before then.
   */
  private CaseRestriction mCaseRestriction;


  public VComboBoxDelegate(VComboBox comboBox)
  {
    super(comboBox);
  }

  public final VComboBox getVComboBox()
  {
    return (VComboBox)getComponent();
  }

  public Object getProperty(ID id)
  {
    Object value = null;

    switch (id.toID())
    {
    case 117: // MAX_LENGTH
      // Boxes the current length limit read from the combo box.
      value = new Integer(getVComboBox().getMaxLength());
      break;

    case 199: // CASE_FOLD
      // return the case fold property as last set
      value = mCaseRestriction;
      break;

    case 194: // EDITABLE
      // Editability is read from the embedded text field, not from the combo box.
      value = toBoolean(((LWTextComponent)((ComboBox)getVComboBox()).getLWTextField()).isEditable());
      break;
    case 531: // OK_TO_PASTE
      value = handleOKToPaste(((ComboBox)getVComboBox()).getLWTextField());
      break;

    case 195: // SELECTION
      LWTextComponent lwTextField = ((ComboBox)getVComboBox()).getLWTextField();
      // A Point serves as a pair here: x is the selection start and y the end, so a selection
      // covering characters 2 to 5 yields (2, 5).
      value = new Point(lwTextField.getSelectionStart(), lwTextField.getSelectionEnd());
      break;

    case 339: // USERTEXT
      value = ((ComboBox)getVComboBox()).getItem(-1);
      break;

    case 511: // all properties
      value = concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES), (Object[])mNewProperties);
      break;

    case 512: // all listeners
      value = concatenate((Object[])super.getProperty(ID.ALL_LISTENERS), (Object[])mNewListeners);
      break;
    default:
      value = super.getProperty(id);
    }

    return value;
  }

  public boolean setProperty(ID id, Object value)
  {
    boolean handled = true;

    switch (id.toID())
    {
    case 117: // MAX_LENGTH
      getVComboBox().setMaxLength(((Integer)value).intValue());
      break;

    case 199: // CASE_FOLD
      // keep the case fold property so that getProperty can access
      // rather than reflect on the current underlying model case state
      mCaseRestriction = (CaseRestriction)value;

      LWCommonText lwTextField = ((ComboBox)getVComboBox()).getLWTextField();
      // The filter is picked from sFilter by the restriction's id and installed as the text
      // field's value filter, so the id must index into sFilter.
      StringFilter filter = sFilter[((CaseRestriction)value).toID()];
      lwTextField.setValueStringFilter(filter);

      // Existing items are rewritten into a copy of the list through the same filter, and setItems
      // installs the copy, so the list matches the case rule set on typed text.
      String[] items = ((ComboBox)getVComboBox()).getItems().clone();
      for (int i = 0; i < items.length; i++)
      {
        items[i] = filter.convertString(items[i]);
      }
      ((ComboBox)getVComboBox()).setItems(items);
      break;

    case 335:
      // A String selects by text and then puts the caret after it: "abc" leaves an empty selection
      // at 3. An Integer selects by index. Any other type changes nothing but is still reported as
      // handled.
      if (value instanceof String)
      {
        ((ComboBox)getVComboBox()).select((String)value);

        /* After making the selection place the caret after the selected text. */
        ((LWTextComponent)((ComboBox)getVComboBox()).getLWTextField()).select(((String)value).length(), ((String)value).length());
      }
      else if (value instanceof Integer)
      {
        ((ComboBox)getVComboBox()).select(((Integer)value).intValue());
      }
      break;
    default:
      handled = super.setProperty(id, value);
    }

    return handled;
  }

  public void addListener(Class type, EventListener listener)
  {
    // Text, drop-down and selection listeners return early, so each reaches only its own target; a
    // mouse listener falls through and is registered on the text field and with the superclass.
    if (type == TextListener.class)
    {
      ((ComboBox)getVComboBox()).addTextListener((TextListener)listener);
      return;
    }
    else if (type == DropDownListener.class)
    {
      getVComboBox().addDropDownListener((DropDownListener)listener);
      return;
    }
    else if (type == SelectionListener.class)
    {
      ((LWTextComponent)((ComboBox)getVComboBox()).getLWTextField()).addSelectionListener((SelectionListener)listener);
      return;
    }
    else if (type == MouseListener.class)
    {
      ((Component)((ComboBox)getVComboBox()).getLWTextField()).addMouseListener((MouseListener)listener);
    }


    // Reached for mouse listeners and for every type not matched above.
    super.addListener(type, listener);
  }

  public void removeListener(Class type, EventListener listener)
  {
    // Each type is removed from where addListener put it; MouseListener goes to the text field and
    // the superclass, other types go only to the superclass.
    if (type == TextListener.class)
    {
      ((ComboBox)getVComboBox()).removeTextListener((TextListener)listener);
    }
    else if (type == DropDownListener.class)
    {
      getVComboBox().removeDropDownListener((DropDownListener)listener);
    }
    else if (type == SelectionListener.class)
    {
      ((LWTextComponent)((ComboBox)getVComboBox()).getLWTextField()).removeSelectionListener((SelectionListener)listener);
    }
    else if (type == MouseListener.class)
    {
      ((Component)((ComboBox)getVComboBox()).getLWTextField()).removeMouseListener((MouseListener)listener);
      super.removeListener(type, listener);
    }
    else
    {
      super.removeListener(type, listener);
    }
  }
}
