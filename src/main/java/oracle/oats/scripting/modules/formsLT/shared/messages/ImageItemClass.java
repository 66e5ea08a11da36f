package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;

/**
 * Wraps a message of the image item handler class.
 */
public class ImageItemClass extends WrappedMessage {
  public ImageItemClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  /**
   * Client updates of this class carry no data for a script, so the attributes stay empty.
   */
  protected void onClientUpdateImpl(int propIndex) {}
  
  public int getHandlerClassId() {
    return FORMS_HANDLER_CLASS_IMAGEITEM;
  }
}
