/*
 * Wraps a cancel query dialog Message under handler class id 18. Client updates add no attributes,
 * and no named properties are registered.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;

public class CancelQueryDialogClass extends WrappedMessage {
  public CancelQueryDialogClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  protected void onClientUpdateImpl(int propIndex) {}
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 18;
  }
}
