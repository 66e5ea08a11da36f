/*
 * Keeps EditorDialogClass as it is; the constructor just passes the Forms message, whether it is a
 * client message, and the context to the parent.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.EditorDialogClass;

/**
 * Serializable message class for EditorDialogClass type messages
 */
public class FVMEditorDialogClass extends EditorDialogClass {

	public FVMEditorDialogClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}

}
