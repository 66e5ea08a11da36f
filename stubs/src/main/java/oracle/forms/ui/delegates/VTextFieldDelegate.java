// Stands in for oracle.forms.ui.delegates.VTextFieldDelegate, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.ui.VTextField;

/** The IView work of a text view: value, length, editing, caret, selection, case, alignment, secrecy. */
public class VTextFieldDelegate extends VComponentDelegate
{
  private CaseRestriction mCaseFold = CaseRestriction.MIXED;
  private Alignment mAlignment = Alignment.LEFT;
  private Object mBevel = BorderBevel.NONE;

  public VTextFieldDelegate(VTextField field)
  {
    super(field);
  }

  protected VTextFieldDelegate(Component textView)
  {
    super(textView);
  }

  /** The text component the view edits in. */
  protected LWTextComponent getText()
  {
    return (LWTextComponent)getComponent();
  }

  public Object getProperty(ID id)
  {
    LWTextComponent t = getText();
    switch (id.toID())
    {
    case 131:
      return t.getText();
    case 117:
      return new Integer(t.getMaximumChars());
    case 194:
      return toBoolean(t.isEditable());
    case 193:
      return new Integer(t.getCaretPosition());
    case 195:
      return new Point(t.getSelectionStart(), t.getSelectionEnd());
    case 199:
      return mCaseFold;
    case 115:
      return mAlignment;
    case 531:
      return toBoolean(t.isOKToPaste(Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this)));
    }
    if (id == ID.SECURE)
      return toBoolean(getComponent() instanceof VTextField && ((VTextField)getComponent()).isTextSecure());
    if (id == ID.BORDER_BEVEL)
      return mBevel;
    return super.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    LWTextComponent t = getText();
    switch (id.toID())
    {
    case 131:
      t.setText((value == null) ? "" : (String)value);
      return true;
    case 117:
      t.setMaximumChars(((Integer)value).intValue());
      return true;
    case 194:
      t.setEditable(((Boolean)value).booleanValue());
      return true;
    case 193:
      t.setCaretPosition(Math.min(((Integer)value).intValue(), t.getText().length()));
      return true;
    case 195:
      Point p = (Point)value;
      t.select(p.x, p.y);
      return true;
    case 199:
      mCaseFold = (CaseRestriction)value;
      t.setValueStringFilter(VPopListDelegate.sFilter[mCaseFold.toID()]);
      return true;
    case 115:
      mAlignment = (Alignment)value;
      t.repaint();
      return true;
    }
    if (id == ID.SECURE && getComponent() instanceof VTextField)
    {
      ((VTextField)getComponent()).setTextSecure(((Boolean)value).booleanValue());
      return true;
    }
    if (id == ID.BORDER_BEVEL)
    {
      mBevel = value;
      return true;
    }
    return super.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener)
  {
    if (type == TextListener.class)
      getText().addTextListener((TextListener)listener);
    else if (type == SelectionListener.class)
      getText().addSelectionListener((SelectionListener)listener);
    else
      super.addListener(type, listener);
  }

  public void removeListener(Class type, EventListener listener)
  {
    if (type == TextListener.class)
      getText().removeTextListener((TextListener)listener);
    else if (type == SelectionListener.class)
      getText().removeSelectionListener((SelectionListener)listener);
    else
      super.removeListener(type, listener);
  }
}
