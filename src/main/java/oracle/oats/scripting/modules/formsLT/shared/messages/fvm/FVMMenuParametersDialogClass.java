package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.MenuParametersDialogClass;

/**
 * Serializable message class for MenuParametersDialogClass type messages
 */
public class FVMMenuParametersDialogClass extends MenuParametersDialogClass {
	/**
	 * Adds no behaviour; all handling comes from MenuParametersDialogClass.
	 */
	public FVMMenuParametersDialogClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
