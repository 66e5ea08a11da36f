// Stands in for oracle.forms.ui.VComboBox, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.EventListener;
import java.util.Vector;

import oracle.ewt.comboBox.ComboBox;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VComboBoxDelegate;

public class VComboBox extends ComboBox implements IView
{
  private final IView mDelegate = new VComboBoxDelegate(this);
  private final Vector mDropDownListeners = new Vector();

  public void setMaxLength(int max)
  {
    getLWTextField().setMaximumChars(max);
  }

  public int getMaxLength()
  {
    return getLWTextField().getMaximumChars();
  }

  public void addDropDownListener(DropDownListener l)
  {
    mDropDownListeners.addElement(l);
  }

  public void removeDropDownListener(DropDownListener l)
  {
    mDropDownListeners.removeElement(l);
  }

  /** Tells the drop-down listeners before the list shows. */
  protected void dropDown()
  {
    ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dropDown");
    for (int i = 0; i < mDropDownListeners.size(); i++)
      ((DropDownListener)mDropDownListeners.elementAt(i)).dropDown(e);
    super.dropDown();
  }

  public void init(IHandler handler)
  {
    mDelegate.init(handler);
  }

  public void destroy()
  {
    mDelegate.destroy();
  }

  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener)
  {
    mDelegate.addListener(type, listener);
  }

  public void removeListener(Class type, EventListener listener)
  {
    mDelegate.removeListener(type, listener);
  }

  public void repaint(Rectangle r)
  {
    mDelegate.repaint(r);
  }

  public void add(Object child, int index)
  {
  }

  public void remove(Object child)
  {
  }
}
