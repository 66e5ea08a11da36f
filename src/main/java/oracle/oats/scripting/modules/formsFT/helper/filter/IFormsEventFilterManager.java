/*
 * Defines what the event filters may ask of their manager: whether an action on a component counts
 * as a Forms event, the component's message handler, and the running form.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter;

import java.awt.Component;
import java.io.Serializable;

import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;

public interface IFormsEventFilterManager {

	public boolean isFormsEvent(String actionName, Serializable[] actionArgs,
			boolean isFilterImmuned, Component src);

	public MessageHandler getMessageHandler(Component comp);

	public Runform getRunForm();
}
