/*
 * If the queue's second-to-last entry is a calendar OK action, prints a trace line and releases
 * that action from the buffer. A newly queued calendar enter action marks it as already recorded,
 * and any other action marks it to record now.
 */
package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.util.List;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.CalendarAction;

public class DefaultQueueHandler implements QueueHandler {

	public void enQuene(List queue, AbstractAction queuedAction) {
        if (queue.size() >= 2) {
            AbstractAction a = (AbstractAction) queue.get(queue.size() - 2);
            if (a instanceof CalendarAction.CalendarOKAction) {
            	System.out.println("keep CalendarOKAction");
                a.keptInBuffer = false;
                if (queuedAction instanceof CalendarAction.CalendarEnterAction) {
                     a.recorded = true;
                } else{
                	a.recordNow = true;
                }
            }
        }
	}

}
