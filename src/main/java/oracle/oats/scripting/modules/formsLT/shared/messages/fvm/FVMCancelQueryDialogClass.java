/*
 * Adds no state or overrides to CancelQueryDialogClass; the constructor only passes the message,
 * the client-message flag and the context up to the parent constructor.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.CancelQueryDialogClass;

/**
 * Serializable message class for CancelQueryDialogClass type messages
 */
public class FVMCancelQueryDialogClass extends CancelQueryDialogClass {

	public FVMCancelQueryDialogClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}

}
