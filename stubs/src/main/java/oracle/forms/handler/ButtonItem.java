// Stands in for oracle.forms.handler.ButtonItem, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/** A push button item (view VButton): a press goes to the server as PRESSED. */
public class ButtonItem extends ComponentItem implements ActionListener
{
  /** The property of a press (the number the project's recorder reads). */
  public static final int PRESSED = 325;

  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    setComponent((Component)getView());
    getView().addListener(FocusListener.class, this);
    getView().addListener(ActionListener.class, this);
    onUpdate(message);
  }

  protected Class getDefaultClass()
  {
    return oracle.forms.ui.VButton.class;
  }

  public void actionPerformed(ActionEvent e)
  {
    getDispatcher().onMessage(new Message(this, PRESSED, Boolean.TRUE), 0);
  }
}
