package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;

/**
 * Wraps a message of the iconic button item handler class.
 */
public class IconicButtonItemClass extends WrappedMessage {
  public IconicButtonItemClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  /**
   * Client updates of this class carry no data for a script, so the attributes stay empty.
   */
  protected void onClientUpdateImpl(int propIndex) {}
  
  public int getHandlerClassId() {
    return FORMS_HANDLER_CLASS_ICONICBUTTONITEM;
  }
}
