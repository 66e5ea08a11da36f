/*
 * Generates script actions for EWT lightweight text components and Forms text fields. A mouse
 * action records the selection as setSelectedRange(start, end). A key press or typed key on an
 * LWTextField becomes setText with the field's full text. Other sources give a keyStroke for
 * presses or replaceSelection with the typed characters. Semantic key events on a VTextField also
 * become setText; any other semantic event goes to the base generator. isReady must run first to
 * store the LWTextComponent class that getSupportClasses returns.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecEventHandler;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecTextEvent;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecorderUtil;
import oracle.oats.scripting.modules.applet2.helper.recorder.TextInputActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.utilities.KeyStroke;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * Generates actions for EWT text input.
 */

public class EwtTextInputActionGenerator extends TextInputActionGenerator {

	private static Class[] ewtSupportClasses = new Class[1];
   
	public static boolean isReady() {
		Class<?> clz = ReflUtil.getClass("oracle.ewt.lwAWT.lwText.LWTextComponent");
		if (clz != null) {
			ewtSupportClasses[0] = clz;
			return true;
		}
		return false;
	}
	
	public Class[] getSupportClasses() {
		return ewtSupportClasses;
	}
    /**
     * Generates a setSelectedRange action.
     * 
     * @param recItem
     *            The recorder queue item.
     * @return The generated Action object.
     */

    public Action processMouseAction(RecQueueItem recItem) {
		int start = -1;
		int end = -1;
		Object src = recItem.event.getSource();
				
		// A text component inside a combo box records nothing here.
		if (src != null && (src instanceof Component) && RecorderUtil.getComboByPart((Component)src) != null)
			return Action.IGNORE;
		
		if (ReflUtil.isInstance(src, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
			// Example: selection start 2 and end 7 gives setSelectedRange(2, 7). Sources that are
			// not LWTextComponents return IGNORE.
			start = (Integer) ReflUtil.executeMethod(src, "getSelectionStart");
			end = (Integer) ReflUtil.executeMethod(src, "getSelectionEnd");
			Action action = new Action("setSelectedRange");
			action.addArgument(new Argument(start));
			action.addArgument(new Argument(end));
			return action;
		}
		return Action.IGNORE;
    }

    @Override
    public Action processSemanticAction(RecQueueItem recItem) {
        Action action = Action.IGNORE;
        // Only KeyEvents from a VTextField are handled here, and they record the field's whole
        // text rather than the key. Everything else, including non-key events, falls through to
        // super.
        if (recItem.event instanceof KeyEvent){
            KeyEvent event = (KeyEvent)recItem.event;
    		Object src = event.getSource();
    		if (ReflUtil.isInstance(src, "oracle.forms.ui.VTextField")) {            

    		String actionName = recItem.action;

    		String newText = (String) ReflUtil.executeMethod(src, "getText");
            newText = RecEventHandler.escapeQuote(newText);
    		
            // Create an action object.
            action = new Action("setText");
            action.addArgument(new Argument( newText));

    		return action;
    		}
        } 
		
    	return super.processSemanticAction(recItem);
       
    }

    /**
     * Generates a setText, keyStroke or replaceSelection action.
     * 
     * @param recItem
     *            The recorder queue item.
     * @return The generated Action object.
     */
    public Action processTextAction(RecQueueItem recItem) {
        RecTextEvent event = (RecTextEvent)(Object)recItem.event;
        Action ret  = Action.IGNORE;
		Object src = event.getSource();
		
        // On a press, an LWTextField records its whole current text; any other source records the
        // buffered key codes as a keyStroke string. Event ids other than pressed or typed return
        // IGNORE.
        if (event.getEventId() == EventId.CUSTOMKEYPRESSED) {
    		if (ReflUtil.isInstance(src, "oracle.ewt.lwAWT.lwText.LWTextField")) { //$JL-SIMPLE_STRING$
               
    		String actionName = recItem.action;

    		String newText = (String) ReflUtil.executeMethod(src, "getText");
            newText = RecEventHandler.escapeQuote(newText);
    		
            // Create an action object.
            ret = new Action("setText");
            ret.addArgument(new Argument( newText));
            return ret;
    	} else {
    		ret = new Action("keyStroke");
    		ret.addArgument(new Argument( generateKeyStrokeParameter(event)));    
    	}   
           
        } else if (event.getEventId() == EventId.CUSTOMKEYTYPED) {
    		if (ReflUtil.isInstance(src, "oracle.ewt.lwAWT.lwText.LWTextField")) { //$JL-SIMPLE_STRING$
               
    		String actionName = recItem.action;

    		String newText = (String) ReflUtil.executeMethod(src, "getText");
            newText = RecEventHandler.escapeQuote(newText);
    		
            // Create an action object.
            ret = new Action("setText");
            ret.addArgument(new Argument( newText));
            return ret;

    		}            
    		
            // Each buffer entry is cast to char and copied, with a double quote written as a
            // backslash followed by the quote. Example: the buffer a, ", b gives a\"b. The extra
            // 16 characters of capacity leave room for these escapes.
            StringBuffer innerText = new StringBuffer(event.getBuffer().length + 16);
            for (int counter = 0; counter < event.getBuffer().length; counter++) {
                char ch = (char)event.getBuffer()[counter];
                if (ch == '"') {
                    innerText.append("\\\"");
                } else {
                    innerText.append(ch);
                }
            }

            ret = new Action("replaceSelection");
            ret.addArgument(new Argument(innerText.toString()));
        }
        return ret;
    }

    /**
     * Builds the keyStroke text. A single newline gives <ENTER> and a single tab gives <TAB>.
     * Otherwise each entry becomes one bracketed key name built from its low 16 bits, with its
     * modifier prefixes written in CTRL, ALT, SHIFT order. For example, an entry with bits 0x10000
     * and 0x100000 set gives <CTRL-SHIFT-name>.
     */
    private String generateKeyStrokeParameter(RecTextEvent event) {
        int len = event.getBuffer().length;
        StringBuffer innerText = new StringBuffer(4 * len);
        if ((len == 1) && ((event.getBuffer()[len - 1] == '\n'))) {
            innerText.append("<ENTER>");
        } else if ((len == 1) && ((event.getBuffer()[len - 1] == '\t'))) {
            innerText.append("<TAB>");
        } else {
            // An empty buffer skips the loop and returns an empty string.
            for (int count = 0; count < len; count++) {
                int code = event.getBuffer()[count];
                innerText.append('<');

                if ((code & 0x10000) != 0) {
                    // ctrl was pressed
                    innerText.append("CTRL-");
                }
                if ((code & 0x1000000) != 0) {
                    // Alt was pressed
                    innerText.append("ALT-");
                }
                if ((code & 0x100000) != 0) {
                    // Shift was pressed
                    innerText.append("SHIFT-");
                }
	            String keyText = KeyStroke.getKeyName(code & 0xFFFF);
	            // Add the pure key name
	            innerText.append(keyText);
	            innerText.append('>');
            }
        }
        return innerText.toString();
    }

}
