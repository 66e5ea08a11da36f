/*
 * When a form window activate action is queued and the queue's second-to-last entry is a list of
 * values find action, flags the activate action as recorded, not to record now, and not kept in
 * the buffer.
 */
package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.util.List;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.FormWindowAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ListOfValuesAction;

public class ActivateActionQueueHandler implements QueueHandler {

	public void enQuene(List queue, AbstractAction queuedAction) {
        // Queues shorter than two entries are left alone.
        if (queuedAction instanceof FormWindowAction.FormWindowActivateAction && queue.size() >= 2) {            
            AbstractAction a = (AbstractAction) queue.get(queue.size() - 2);
            if (a instanceof ListOfValuesAction.ListOfValuesFindAction) {
            	queuedAction.recorded = true;
            	queuedAction.recordNow = false;
            	queuedAction.keptInBuffer = false;
            }
        }
	}
}
