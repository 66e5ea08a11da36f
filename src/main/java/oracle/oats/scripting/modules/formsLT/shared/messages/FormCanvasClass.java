package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;

/**
 * Wraps a message of the form canvas handler class.
 */
public class FormCanvasClass extends WrappedMessage {
  public FormCanvasClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  /**
   * Client updates of this class carry no data for a script, so the attributes stay empty.
   */
  protected void onClientUpdateImpl(int propIndex) {}
  
  public int getHandlerClassId() {
    return FORMS_HANDLER_CLASS_FORMCANVAS;
  }
}
