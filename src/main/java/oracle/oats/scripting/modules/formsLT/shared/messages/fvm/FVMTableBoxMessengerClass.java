package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.TableBoxMessengerClass;

/**
 * Serializable message class for TableBoxMessengerClass type messages
 */
public class FVMTableBoxMessengerClass extends TableBoxMessengerClass {
	/**
	 * Adds no behaviour; all handling comes from TableBoxMessengerClass.
	 */
	public FVMTableBoxMessengerClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}
}
