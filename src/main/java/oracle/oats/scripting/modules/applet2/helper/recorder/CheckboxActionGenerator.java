/*
 * Turns recorded events on an AWT Checkbox or a Swing toggle into "setCheck" or "select" actions.
 * An AWT Checkbox records only on its ITEM event and a JToggleButton only on its ACTION event,
 * using the state at that moment as the argument.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

public class CheckboxActionGenerator extends DefaultActionGenerator
{
	public static Class<?>[]	SUPPORT_CLASSES		= new Class<?>[] { Checkbox.class, JCheckBox.class, JToggleButton.class };
	public final static String SET_CHECK_ACTION_NAME = "setCheck";
	@Override
	public Action processMouseAction(RecQueueItem recItem)
	{
		// if the checkbox is disabled, but there are mouse actions recorded
		// could be method calls on the checkbox.
		Component src = ((Component) recItem.event.getSource());
		// Enabled sources return IGNORE here, which leaves their clicks to processSemanticAction;
		// only disabled ones reach the default mouse handling.
		if (src.isEnabled()) { return Action.IGNORE; }
		return super.processMouseAction(recItem);
	}

	@Override
	public Action processSemanticAction(RecQueueItem recItem)
	{
		Component src = ((Component) recItem.event.getSource());
		if (src instanceof Checkbox)
		{
			if (recItem.eventId != EventId.ITEM) { return Action.IGNORE; }
			Checkbox chk = (Checkbox) src;
			CheckboxGroup group = chk.getCheckboxGroup();
			// A standalone checkbox records its new state, for example setCheck(true). Inside a
			// CheckboxGroup the boxes are mutually exclusive, so only the box that became checked
			// records "select" and the one losing its check records nothing.
			if (group == null)
			{
				Action action = new Action(SET_CHECK_ACTION_NAME);
				action.addArgument(new Argument(chk.getState()));
				return action;
			}
			else
			{
				if (chk.getState())
					return new Action("select");
				else
					return Action.IGNORE;
			}
		}
		else if (src instanceof JToggleButton)
		{
			// JCheckBox extends JToggleButton, so both Swing types are handled in this branch.
			if (recItem.eventId != EventId.ACTION) { return Action.IGNORE; }
			JToggleButton chk = (JToggleButton) src;
			Action action = new Action(SET_CHECK_ACTION_NAME);
			action.addArgument(new Argument(chk.isSelected()));
			return action;
		}
		else
			return Action.IGNORE;
	}

	@Override
	public Class<?>[] getSupportClasses()
	{
		return SUPPORT_CLASSES;
	}
}
