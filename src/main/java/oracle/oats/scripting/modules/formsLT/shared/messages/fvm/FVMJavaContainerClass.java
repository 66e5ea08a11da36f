/*
 * Java container message class built on JavaContainerClass, forwarding the message, the client
 * flag and the context to it.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.JavaContainerClass;

/**
 * Serializable message class for JavaContainerClass type messages
 */
public class FVMJavaContainerClass extends JavaContainerClass {
    public FVMJavaContainerClass(Message message, boolean isClientMessage, Context context) {
        super(message, isClientMessage, context);
    }
	/**
	 * Empty override: a client property update adds no attributes and leaves the action type as it
	 * is.
	 */
	@Override
	protected void onClientUpdateImpl(int propIndex) {}
}
