/*
 * Wraps a FormStatusBar handler so that, after the base proxy has handled an onUpdate call, the
 * update message is scanned for property 348 and the status bar's current text is read back from
 * the component tree. Only text that starts with "FRM-" and does not contain "FRM-40200" is
 * recorded in the shared Context.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarItem;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.Message;
import oracle.forms.handler.FormStatusBar;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

import org.apache.log4j.Logger;

/**
 * This class as dynamic proxy, proxy for FormStatusBar object
 *
 */
class FormStatusBarProxy extends MessageHandelerProxy {

	/**
	 * Logger
	 */
	private static final Logger m_logger = Logger.getLogger(FormStatusBarProxy.class);
	
	/**
	 * Constructor, using the Constructor.newInstance() to instantiate
	 * @param context
	 * @param handler
	 */
	public FormStatusBarProxy(Context context, FormStatusBar handler) {
		super(context, handler);
	}

	/**
	 * The base class's after-processing runs before the status bar text is read here.
	 */
	protected void afterProcessMessage(Object proxy, Method method, Object[] args) throws Throwable {
		super.afterProcessMessage(proxy, method, args);
		
		if (isOnUpdate(method)) {
			// Assumes the first argument of an onUpdate call is the Message; each occurrence of
			// property 348 reads the text again, so a message carrying it twice records it twice.
			Message msg = (Message)args[0];
			int msgQuan = msg.size();
	        for (int i = 0; i < msgQuan; i++) {
	            int k = msg.getPropertyAt(i);
	            switch (k) {
	            case 348: {
	            	String statusBarMessage  = getText();
					if (statusBarMessage != null
							&& statusBarMessage.startsWith("FRM-")
							&& statusBarMessage.indexOf("FRM-40200") < 0) {
						getContext().recordStatusBarMessage(
								statusBarMessage);
					}
	            	break;
	            }
	            }
	        }
		}
	}

    public String getText() throws Exception {
        StatusBar bar = getStatusBar(0);
        // Only the first item of the first StatusBar is read; a null item gives an empty string,
        // while an item that is not a text item fails the cast.
        StatusBarItem sbi = bar.getItem(0);
        StatusBarTextItem sbti = (StatusBarTextItem) sbi;
        String text = "";
        if(sbi != null)
            text = sbti.getText();
        return text;
    }

    private StatusBar getStatusBar(int index) throws Exception {
        List bars = new ArrayList();
        ComponentUtility.getAllComponenets(((FormStatusBar) getRealHandler()).getComponent(), StatusBar.class, true, bars);
        // With no StatusBar under the component, index 0 fails this check and the exception text
        // ends in "Valid range:[0,+0)".
        if(index < bars.size() && index >= 0)
            return (StatusBar) bars.get(index);
        else
            throw new Exception("Index out of bound: " + index + ", Valid range:[0,+" + bars.size() + ")");
    }
}
