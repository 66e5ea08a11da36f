/*
 * Inherits all handling from ListValuesDialogClass; the single constructor forwards the Forms
 * message, the client-message flag and the context unchanged.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.ListValuesDialogClass;

/**
 * Serializable message class for ListValuesDialogClass type messages
 */
public class FVMListValuesDialogClass extends ListValuesDialogClass {
	public FVMListValuesDialogClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
