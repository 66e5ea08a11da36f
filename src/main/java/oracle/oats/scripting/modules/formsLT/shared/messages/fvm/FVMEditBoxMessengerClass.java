/*
 * Adds no behaviour to EditBoxMessengerClass: the constructor forwards the Forms message, the
 * client-message flag and the context, and every method is inherited.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.EditBoxMessengerClass;

/**
 * Serializable message class for EditBoxMessengerClass type messages
 */
public class FVMEditBoxMessengerClass extends EditBoxMessengerClass {

	public FVMEditBoxMessengerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
