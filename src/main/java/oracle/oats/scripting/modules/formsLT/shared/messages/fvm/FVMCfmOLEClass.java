/*
 * Inherits every behaviour of CfmOLEClass; the one constructor just forwards the Forms message,
 * the client-message flag and the context to the parent.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.CfmOLEClass;

/**
 * Serializable message class for CfmOLEClass type messages
 */
public class FVMCfmOLEClass extends CfmOLEClass {

	public FVMCfmOLEClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
