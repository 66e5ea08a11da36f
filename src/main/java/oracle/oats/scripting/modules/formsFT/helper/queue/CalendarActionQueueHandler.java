/*
 * Holds every queued calendar OK action in the buffer instead of recording it at once, printing a
 * trace line each time; other actions pass through untouched.
 */
package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.util.List;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.CalendarAction;

public class CalendarActionQueueHandler implements QueueHandler {

	public void enQuene(List queue, AbstractAction queuedAction) {
		if(queuedAction instanceof CalendarAction.CalendarOKAction){
			System.out.println("keep CalendarOKAction2");
        	queuedAction.keptInBuffer = true;
        	queuedAction.recordNow = false;
		}
	}
}
