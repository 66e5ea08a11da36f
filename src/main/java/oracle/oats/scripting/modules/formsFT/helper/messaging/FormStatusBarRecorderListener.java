/*
 * On a server terminal message with response code 1, records the last tested status bar text
 * through the context if it starts with "FRM-" and lacks "FRM-40200", then clears that test.
 */
package oracle.oats.scripting.modules.formsFT.helper.messaging;

import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsFT.helper.Context;

public class FormStatusBarRecorderListener implements TerminalMessageListener {
	
    public void onPostServerTerminalMessage(Context ctx, TerminalMessage tmsg) {
        
        if (tmsg != null && tmsg.getResponseCode() == 1) {
            if (ctx.getLastStatusBarTest() != null) {
                try {
                    String statusBarMessage = ctx.getLastStatusBarTest().getText();
                    if(null != statusBarMessage && statusBarMessage.startsWith("FRM-")
                    		&& statusBarMessage.indexOf("FRM-40200")<0){
                    	ctx.recordStatusBarMessage(statusBarMessage);
                    }
                } catch (Exception e) {
                    System.out.println("Failed to record Status Bar message: " + e);
                }
            }
            // Runs even after a failed read, so a later message never records the same status bar
            // test again.
            ctx.setLastStatusBarTest(null);
        }
    }
}
