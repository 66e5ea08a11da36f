/*
 * Inherits all handling from DisplayListClass; its only code is a constructor that forwards the
 * message, the client-message flag and the context unchanged.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.DisplayListClass;

/**
 * Serializable message class for DisplayListClass type messages
 */
public class FVMDisplayListClass extends DisplayListClass {

	public FVMDisplayListClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}

}
