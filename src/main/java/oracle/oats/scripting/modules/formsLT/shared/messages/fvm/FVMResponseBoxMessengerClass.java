package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.ResponseBoxMessengerClass;

/**
 * Serializable message class for ResponseBoxMessengerClass type messages
 */
public class FVMResponseBoxMessengerClass extends ResponseBoxMessengerClass {
	/**
	 * Adds no behaviour; all handling comes from ResponseBoxMessengerClass.
	 */
	public FVMResponseBoxMessengerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
