/*
 * Keeps a queued key invoke action in the buffer when its form action equals the list of values
 * action; its other flags and all other actions are left unchanged.
 */
package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.util.List;

import oracle.forms.properties.FormAction;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.KeyInvokeAction;

public class KeyInvokeActionQueueHandler implements QueueHandler {

	public void enQuene(List queue, AbstractAction queuedAction) {
        if (queuedAction instanceof KeyInvokeAction) {
            KeyInvokeAction a = (KeyInvokeAction) queuedAction;
            FormAction formAction = a.getFormAction();
            if (formAction.equals(FormAction.FA_LIST_OF_VALUES)) {
                a.keptInBuffer = true;
            }
        }
	}

}
