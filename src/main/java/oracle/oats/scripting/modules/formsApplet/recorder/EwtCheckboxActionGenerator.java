/*
 * Turns recorded events on EWT lightweight checkboxes into script actions. isReady must succeed
 * first, since it fills the one-slot array that getSupportClasses returns. A checkbox with no
 * _group is recorded from mouse clicks as setCheck with a boolean state. A checkbox with a
 * non-null _group is recorded from item events as select. Every other case yields IGNORE.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Component;
import java.awt.event.ItemEvent;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.CheckboxActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecMouseClickEvent;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtCheckboxActionGenerator extends CheckboxActionGenerator {
	
	private static Class[] ewtSupportClasses = new Class[1];
	
	public Class[] getSupportClasses() {return ewtSupportClasses;}
	
	public static boolean isReady(){
		Class clz = ReflUtil.getClass("oracle.ewt.lwAWT.LWCheckbox");
		if(clz != null){
			ewtSupportClasses[0] = clz;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Only an enabled checkbox without a _group produces an action, so clicks on disabled or
	 * grouped boxes are ignored here. The state comes from the recorded click when the event
	 * carries one, otherwise from a live getState call.
	 */
	public Action processMouseAction(RecQueueItem recItem){
		Action action;
		Component src = (Component)recItem.event.getSource();
		if(ReflUtil.isInstance(src, "oracle.ewt.lwAWT.LWCheckbox") &&
				ReflUtil.getFieldValue(src, "_group") == null && 
				(Boolean)ReflUtil.executeMethod(src, "isEnabled")){
			action = new Action("setCheck");
			
			boolean state;
			
			if((Object)recItem.event instanceof RecMouseClickEvent){
				//recorded click carries the check state
				state = ((RecMouseClickEvent)(Object)recItem.event).isChecked();
			}else{
				//otherwise read the current state from the checkbox
				state = (Boolean)ReflUtil.executeMethod(src, "getState");
			}
				
			Argument arg = new Argument(state);
			action.addArgument(arg);
		}else {
			action = Action.IGNORE;
		}
		return action;
		
	}
	
	/**
	 * Handles only ITEM events on grouped checkboxes. A SELECTED change becomes select with no
	 * argument, while a deselection is ignored, so only the selecting side of a change is
	 * recorded.
	 */
	public Action processSemanticAction(RecQueueItem recItem){
		Action action;
		Component src = (Component)recItem.event.getSource();
		if(ReflUtil.isInstance(src, "oracle.ewt.lwAWT.LWCheckbox") && 
				ReflUtil.getFieldValue(src, "_group") != null && 
				recItem.eventId == EventId.ITEM){
			
			ItemEvent e = (ItemEvent) recItem.event;
	    	if (e.getStateChange() != ItemEvent.SELECTED){
	    		action = Action.IGNORE;
	    	}else{
	    		action = new Action("select");
	    	}
		}else{
			action = Action.IGNORE;
		}
		return action;
	}
	
}
