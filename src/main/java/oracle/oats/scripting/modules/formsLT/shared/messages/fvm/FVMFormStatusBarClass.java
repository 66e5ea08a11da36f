/*
 * Inherits every behaviour of FormStatusBarClass; its one constructor passes the Forms message,
 * the client-message flag and the context up unchanged.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormStatusBarClass;

/**
 * Serializable message class for FormStatusBarClass type messages
 */
public class FVMFormStatusBarClass extends FormStatusBarClass{
	public FVMFormStatusBarClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
