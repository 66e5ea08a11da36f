/*
 * Forwards the Forms message, the client-message flag and the context to FormCanvasClass and
 * overrides nothing, so canvas messages follow the parent's handling.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormCanvasClass;

/**
 * Serializable message class for FormCanvasClass type messages
 */
public class FVMFormCanvasClass extends FormCanvasClass{
	public FVMFormCanvasClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
