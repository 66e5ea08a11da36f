/*
 * Leaves HelpDialogClass unchanged; the constructor only forwards the Forms message, the
 * client-message flag and the context to the parent constructor.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.HelpDialogClass;

/**
 * Serializable message class for HelpDialogClass type messages
 */
public class FVMHelpDialogClass extends HelpDialogClass{
    public FVMHelpDialogClass(Message message, boolean isClientMessage, Context context) {
    	super(message, isClientMessage, context);
    }
}
