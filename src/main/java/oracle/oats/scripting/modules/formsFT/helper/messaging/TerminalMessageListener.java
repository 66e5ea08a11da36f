/*
 * Callback that hands a server terminal message, together with the shared context, to a listener.
 */
package oracle.oats.scripting.modules.formsFT.helper.messaging;

import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsFT.helper.Context;

public interface TerminalMessageListener {	
    void onPostServerTerminalMessage(Context ctx, TerminalMessage tmsg); 
}
