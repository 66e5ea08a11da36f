/*
 * Defines the contract for recorder action generators: each turns a queued text, mouse or semantic
 * event into a recorded Action for its supported component classes.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;

public abstract class AbstractActionGenerator 
{
	public abstract Action processTextAction(RecQueueItem recItem);
	public abstract Action processMouseAction(RecQueueItem recItem);
	public abstract Action processSemanticAction(RecQueueItem recItem);
	public abstract Class[] getSupportClasses();
}
