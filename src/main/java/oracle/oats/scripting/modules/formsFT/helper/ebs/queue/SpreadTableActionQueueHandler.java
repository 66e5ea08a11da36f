/*
 * Adjusts the action queue for spread table recording in two ways. It marks a row selection that
 * repeats the last double click as already recorded. It also releases a button click that was held
 * back once the next action arrives. The only state kept between calls is the last double click,
 * which the first later non-double-click action clears. Positions are counted from the queue's
 * end, with the new action taken as the last element.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.queue;

import java.util.List;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ButtonAction;
import oracle.oats.scripting.modules.formsFT.helper.ebs.action.SpreadTableAction;
import oracle.oats.scripting.modules.formsFT.helper.queue.QueueHandler;

public class SpreadTableActionQueueHandler implements QueueHandler{
	private AbstractAction m_lastDoubleClickAction = null;
	public void enQuene(List queue, AbstractAction queuedAction) {
		//customize double click action
		if(queuedAction instanceof SpreadTableAction.DoubleClickAction){
			m_lastDoubleClickAction = queuedAction;
		}else{
			if(m_lastDoubleClickAction != null){
				// A SelectRowAction is marked recorded, so it is not emitted again, only when its
				// first and second values both equal the double click's first value.
				if(queuedAction instanceof SpreadTableAction.SelectRowAction 
						&& m_lastDoubleClickAction.getValues().get(0).equals(queuedAction.getValues().get(0))
						&& m_lastDoubleClickAction.getValues().get(0).equals(queuedAction.getValues().get(1))){
					queuedAction.recorded = true;
				}
				m_lastDoubleClickAction = null;
			}
		}
		
		if(queue.size() >= 2){
			//customize spread table action following a button click
			if(queue.get(queue.size()-2) instanceof ButtonAction.ButtonClickAction){
				if(queuedAction instanceof SpreadTableAction.SelectRowAction){
					// Example: the queue [a, b, c, click, select] has size 5, so index is 3.
					// Removing the select and inserting it at 3 gives [a, b, c, select, click],
					// which puts the click at index+1.
					int index = queue.size()-2;
					//adjust action order
					queue.remove(queuedAction);
					queue.add(index, queuedAction);
					
					((AbstractAction)queue.get(index+1)).keptInBuffer = false; //the button click
					//record the button click immediately
					((AbstractAction)queue.get(index+1)).recordNow = true;
				}else{
					// For any other following action, the click keeps its slot at size-2 and is
					// only released.
					int index = queue.size()-2;
					((AbstractAction)queue.get(index)).keptInBuffer = false; //the button click
					//record the button click immediately
					((AbstractAction)queue.get(index)).recordNow = true;
				}
			}
		}
	}
}
