/*
 * Subclasses BlockScrollerClass without changes: its sole constructor forwards the message, the
 * client-message flag and the context to the parent, leaving all processing to inherited code.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.BlockScrollerClass;

/**
 * Serializable message class for BlockScrollerClass type messages
 */
public class FVMBlockScrollerClass extends BlockScrollerClass {

	public FVMBlockScrollerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
