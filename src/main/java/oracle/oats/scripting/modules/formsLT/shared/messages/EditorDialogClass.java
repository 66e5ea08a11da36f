/*
 * Wraps an editor dialog Message under handler class id 10. On a client update whose action type
 * is VALUE, it appends the updated property's raw value to the attributes. Other action types add
 * nothing.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class EditorDialogClass extends WrappedMessage {
  public EditorDialogClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    if (FormsID.VALUE.equals(getActionType()))
      getAttributes().add(getValueAt(propIndex)); 
  }
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 10;
  }
}
