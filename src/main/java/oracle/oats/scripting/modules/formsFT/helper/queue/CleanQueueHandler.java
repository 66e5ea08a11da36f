/*
 * Once the queue holds ten or more actions, scans it from front to back and releases every dialog
 * open action from the buffer except the last one found, so only the newest dialog open keeps its
 * buffer flag.
 */
package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.util.List;

import oracle.forms.properties.FormAction;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.KeyInvokeAction;
import oracle.oats.scripting.modules.formsFT.helper.action.TextFieldAction;

public class CleanQueueHandler implements QueueHandler {

	public void enQuene(List queue, AbstractAction queuedAction) {
        // suppress all extra LovOpen action
        if (queue.size() >= 10) {
        	AbstractAction a1 = null;
            AbstractAction a2 = null;
            for (int i = 0, l = queue.size(); i < l; i++) {            
                AbstractAction a = (AbstractAction) queue.get(i);
                if (isDialogOpenAction(a)) {
                    a1 = a2;
                    a2 = a;
                    if (a1 != null) {
                    	 a1.keptInBuffer = false;
                    }
                }
            }
        }
	}
	
	private boolean isDialogOpenAction(AbstractAction a){
		return a instanceof TextFieldAction.TextFieldOpenDialogAction ||
		(a instanceof KeyInvokeAction && ((KeyInvokeAction) a).getFormAction().equals(
                        FormAction.FA_LIST_OF_VALUES));
	}
}
