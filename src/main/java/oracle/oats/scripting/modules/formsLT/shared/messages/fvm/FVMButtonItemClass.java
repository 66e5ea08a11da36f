/*
 * Forwards the Forms message, the client-message flag and the context to ButtonItemClass unchanged
 * and overrides nothing, so button messages behave exactly as the parent defines.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.ButtonItemClass;

/**
 * Serializable message class for ButtonItemClass type messages
 */
public class FVMButtonItemClass extends ButtonItemClass {
	public FVMButtonItemClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
