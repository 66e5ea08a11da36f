/*
 * Relies wholly on ImageItemClass: the constructor passes through the Forms message, the
 * client-message flag and the context, and nothing is overridden.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.ImageItemClass;

/**
 * Serializable message class for ImageItemClass type messages
 */
public class FVMImageItemClass extends ImageItemClass {
	
	public FVMImageItemClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
