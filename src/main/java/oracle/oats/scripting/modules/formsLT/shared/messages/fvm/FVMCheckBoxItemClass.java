/*
 * Leaves CheckBoxItemClass unchanged: the constructor forwards the Forms message, whether it came
 * from the client, and the context, and no method is overridden.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.CheckBoxItemClass;

/**
 * Serializable message class for CheckBoxItemClass type messages
 */
public class FVMCheckBoxItemClass extends CheckBoxItemClass {

	public FVMCheckBoxItemClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
