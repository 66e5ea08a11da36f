/*
 * Passes the Forms message, the client-message flag and the context straight to
 * ApplicationTimerClass and adds no behaviour of its own, so everything is inherited.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.ApplicationTimerClass;

/**
 * Serializable message class for ApplicationTimerClass type messages
 */
public class FVMApplicationTimerClass extends ApplicationTimerClass {

	public FVMApplicationTimerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
