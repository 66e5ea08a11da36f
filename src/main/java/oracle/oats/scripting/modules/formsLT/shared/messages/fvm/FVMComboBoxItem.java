/*
 * Relies entirely on ComboBoxItem; its constructor only forwards the Forms message, the
 * client-message flag and the context to the parent constructor.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.ComboBoxItem;

/**
 * Serializable message class for ComboBoxItem type messages
 */
public class FVMComboBoxItem extends ComboBoxItem	{

	public FVMComboBoxItem(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
