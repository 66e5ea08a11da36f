/*
 * Subclasses IconicButtonItemClass with no overrides, handing the Forms message, the
 * client-message flag and the context to the parent, which does all handling.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.IconicButtonItemClass;

/**
 * Serializable message class for IconicButtonItemClass type messages
 */
public class FVMIconicButtonItemClass extends IconicButtonItemClass {
	public FVMIconicButtonItemClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
