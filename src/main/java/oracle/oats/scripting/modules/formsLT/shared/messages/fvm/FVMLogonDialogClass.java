package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.LogonDialogClass;

/**
 * Serializable message class for LogonDialogClass type messages
 */
public class FVMLogonDialogClass extends LogonDialogClass {
	/**
	 * Adds no behaviour; all handling comes from LogonDialogClass.
	 */
	public FVMLogonDialogClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
