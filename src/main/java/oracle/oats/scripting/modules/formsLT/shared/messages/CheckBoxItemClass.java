/*
 * Wraps a check box item Message. On a client update whose action type is VALUE, it appends the
 * raw property value to the attributes unchanged.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class CheckBoxItemClass extends WrappedMessage {
  public CheckBoxItemClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  /**
   * Overrides the base class hook so that client update message properties are accumulated.
   * ChoiceBoxMessengerClass returns false here instead.
   */
  protected boolean accumulateClientUpdateMessageProperties() {
    return true;
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    if (FormsID.VALUE.equals(getActionType()))
      getAttributes().add(getValueAt(propIndex)); 
  }
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 262;
  }
}
