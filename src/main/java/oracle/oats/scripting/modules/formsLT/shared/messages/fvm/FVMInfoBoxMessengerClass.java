/*
 * Adds no behaviour to InfoBoxMessengerClass; its constructor forwards the Forms message, whether
 * it came from the client, and the context to the parent.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.InfoBoxMessengerClass;

/**
 * Serializable message class for InfoBoxMessengerClass type messages
 */
public class FVMInfoBoxMessengerClass extends InfoBoxMessengerClass {

	public FVMInfoBoxMessengerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}

}
