/*
 * Subclasses DisplayErrorDialogClass with no overrides; the constructor passes the Forms message,
 * the client-message flag and the context through, so all handling is inherited.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.DisplayErrorDialogClass;

/**
 * Serializable message class for DisplayErrorDialogClass type messages
 */
public class FVMDisplayErrorDialogClass extends DisplayErrorDialogClass {
	public FVMDisplayErrorDialogClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
