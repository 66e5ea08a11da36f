/*
 * Inherits every behaviour of CfmVBXClass, passing the Forms message, the client-message flag and
 * the context straight to the parent constructor.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.CfmVBXClass;

/**
 * Serializable message class for CfmVBXClass type messages
 */
public class FVMCfmVBXClass extends CfmVBXClass {

	public FVMCfmVBXClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
