/*
 * Takes the queue and a queued action; implementations set recording and buffer flags on queue
 * entries.
 */
package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.util.List;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public interface QueueHandler {
	public void enQuene(List queue, AbstractAction queuedAction);
}
