/*
 * Adds nothing to AlertDialogClass: the constructor hands the Forms message, the client-message
 * flag and the context unchanged to the parent, which does all handling.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.AlertDialogClass;

/**
 * Serializable message class for AlertDialogClass type messages
 */
public class FVMAlertDialogClass extends AlertDialogClass {

	public FVMAlertDialogClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
