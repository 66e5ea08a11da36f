// Stands in for oracle.forms.handler.ComboBoxItem, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/** The handler of a combo box item; its view is a VComboBox. */
public class ComboBoxItem extends ComponentItem
{
  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    setComponent((Component)getView());
    getView().addListener(java.awt.event.FocusListener.class, this);
    getView().addListener(java.awt.event.KeyListener.class, this);
    onUpdate(message);
  }

  protected Class getDefaultClass()
  {
    return oracle.forms.ui.VComboBox.class;
  }
}
