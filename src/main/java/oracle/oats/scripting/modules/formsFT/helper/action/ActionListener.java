package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;

/**
 * Interface ActionListener that is to be implemented by all action listeners.<br>
 * An action listener is a piece of code that gets notified (by the recorder) of the Forms Java
 * Messages that are sent out by the controls (e.g. buttons, checkboxes, ...).
 *
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 *
 * @see oracle.oats.scripting.modules.formsFT.helper.Context
 *
 */
public interface ActionListener {
	
	/**
	 * Generates artificial Actions from a given Forms Java Message
	 * @param handler the associated message handler
	 * @param component the control's Lightweight component (e.g. a Button)
	 * @param property is the Java ID type (see oracle.forms.properties.ID).
	 * @param ctx the recording context
	 * @param data is the message received by the associated handler.
	 * @return null (if nothing generated) OR an array with generated actions 
	 */
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx, Message data);
}
