/*
 * Adds nothing to FlexWindowMessengerClass apart from a constructor that forwards the message, the
 * client-message flag and the context, so all processing is inherited.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.FlexWindowMessengerClass;

/**
 * Serializable message class for FlexWindowMessengerClass type messages
 */
public class FVMFlexWindowMessengerClass extends FlexWindowMessengerClass {
	public FVMFlexWindowMessengerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
