/*
 * Keeps every queued text field open dialog action in the buffer; CleanQueueHandler can release
 * all but the newest of these once the queue holds ten or more actions.
 */
package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.util.List;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.TextFieldAction;

public class OpenDialogActionQueueHandler implements QueueHandler {

    public void enQuene(List queue, AbstractAction queuedAction) {
        if (queuedAction instanceof TextFieldAction.TextFieldOpenDialogAction) {
            queuedAction.keptInBuffer = true;
        }
    }
}
