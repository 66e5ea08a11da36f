/*
 * Holds back a recorded button click when its window also contains a spread table, so that the
 * spread table handler can later reorder or release it. Only click actions are inspected. The
 * handler finds the nearest enclosing lightweight window and searches it for a SpreadTableWrapper,
 * then clears recordNow and sets keptInBuffer on the action.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.queue;

import java.awt.Component;
import java.util.List;

import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ButtonAction;
import oracle.oats.scripting.modules.formsFT.helper.queue.QueueHandler;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class ButtonActionQueueHandler implements QueueHandler{
	public void enQuene(List queue, AbstractAction queuedAction) {
		if(queuedAction instanceof ButtonAction.ButtonClickAction){
			boolean isPotentialSpreadTableRelated = false;
			// The cast expects each click action to wrap an AbstractButton.
			AbstractButton button = (AbstractButton)queuedAction.getTestComponent().getComponent();
			Component window = ComponentUtility.getParentComponent(button, LWWindow.class);
            // A button outside any LWWindow leaves the flag false, so the click is recorded
            // normally.
            if(window != null){
            	Component stable = ComponentUtility.getFirstComponent(window, ReflectionUtility.getClass("oracle.apps.jtf.table.SpreadTableWrapper"), true);
            	isPotentialSpreadTableRelated = stable != null;
            }
            
            // hold the click back until the following spread table action is known
            if(isPotentialSpreadTableRelated){
            	queuedAction.keptInBuffer = true;
            	queuedAction.recordNow = false;
            }
		}
	}
}
