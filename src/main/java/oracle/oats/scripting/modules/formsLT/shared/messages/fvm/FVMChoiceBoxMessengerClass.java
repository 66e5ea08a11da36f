/*
 * Adds nothing to ChoiceBoxMessengerClass beyond a constructor that hands the message, the
 * client-message flag and the context to the parent, which does all handling.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.ChoiceBoxMessengerClass;

/**
 * Serializable message class for ChoiceBoxMessengerClass type messages
 */
public class FVMChoiceBoxMessengerClass extends ChoiceBoxMessengerClass {

	public FVMChoiceBoxMessengerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}

}
