/*
 * Records selections on EWT lightweight choice controls as selectItem actions that carry the
 * selected text. isReady must succeed before getSupportClasses returns a filled one-element array.
 * Mouse handling is not overridden and stays with the inherited combobox generator.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.event.ItemEvent;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.ComboboxActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecEventHandler;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtComboboxActionGenerator extends ComboboxActionGenerator {
	
	private static Class [] ewtSupportClasses = new Class[1];
	
	public Class[] getSupportClasses() {return ewtSupportClasses;}
	
	public static boolean isReady(){
		Class clz = ReflUtil.getClass("oracle.ewt.lwAWT.LWChoice");
		if(clz != null){
			ewtSupportClasses[0] = clz;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * An action is produced only for an ITEM event reporting SELECTED on an LWChoice whose
	 * getSelectedItem is non-null. Deselection events, other event ids and a null selection all
	 * return IGNORE.
	 */
	public Action processSemanticAction(RecQueueItem recItem){
		
		Action action;
		Object src = recItem.event.getSource();
		if(ReflUtil.isInstance(src, "oracle.ewt.lwAWT.LWChoice")){
			if(recItem.eventId != EventId.ITEM){
				action = Action.IGNORE;
			}else if(recItem.event instanceof ItemEvent && ((ItemEvent)recItem.event).getStateChange() == ItemEvent.SELECTED){
				String selText = (String)ReflUtil.executeMethod(src, "getSelectedItem");
				if(selText == null){
					action = Action.IGNORE;
				}else{
		    		// Quotes in the item text are escaped before the text becomes the string
		    		// argument of the recorded action.
		    		String escaped = RecEventHandler.escapeQuote(selText);
		    		action = new Action("selectItem");
		    		Argument arg = new Argument(escaped);
	    			action.addArgument(arg);
				}
			}else{
				action = Action.IGNORE;
			}
		}else{
			action = Action.IGNORE;
		}
		return action;
	}
	
	
	

}
