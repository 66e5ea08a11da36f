package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * Wraps a message of the menu parameters dialog handler class.
 */
public class MenuParametersDialogClass extends WrappedMessage {
  public MenuParametersDialogClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  /**
   * A client update of the value records the new value; other updates record nothing.
   */
  protected void onClientUpdateImpl(int propIndex) {
    if (FormsID.VALUE.equals(getActionType())) {
      getAttributes().add(getValueAt(propIndex));
    }
  }
  
  public int getHandlerClassId() {
    return FORMS_HANDLER_CLASS_MENUPARAMETERSDIALOG;
  }
}
