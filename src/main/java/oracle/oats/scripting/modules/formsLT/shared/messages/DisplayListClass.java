package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;

/**
 * Wraps a display list Message under handler class id 6. Client updates add no attributes, and no
 * named properties are registered.
 */
public class DisplayListClass extends WrappedMessage {
  public DisplayListClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  protected void onClientUpdateImpl(int propIndex) {}
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 6;
  }
}
