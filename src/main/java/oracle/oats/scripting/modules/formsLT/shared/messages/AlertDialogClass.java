/*
 * Wraps an alert dialog Message. On a client update whose action type is EVENT_ALERT_DISMISS, it
 * records the pressed alert button as an Integer attribute.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class AlertDialogClass extends WrappedMessage {
  /**
   * The button codes 1, 2 and 4 each use a separate bit, and NONE is 0.
   */
  public static final int ALERT_BUTTON_NONE = 0;
  
  public static final int ALERT_BUTTON_YES = 1;
  
  public static final int ALERT_BUTTON_NO = 2;
  
  public static final int ALERT_BUTTON_CANCEL = 4;
  
  public AlertDialogClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    if (FormsID.EVENT_ALERT_DISMISS.equals(getActionType())) {
      // The property value must be a Byte, or the cast throws ClassCastException. The Byte is
      // widened to an Integer before it is stored, so Byte 2 becomes Integer 2.
      Byte alertButton = (Byte)getValueAt(propIndex);
      getAttributes().add(Integer.valueOf(alertButton.intValue()));
    } 
  }
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 5;
  }
}
