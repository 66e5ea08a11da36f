/*
 * Reads the visible text of EWT push buttons and checkboxes (their label) and of EWT windows
 * (their title) by reflection. TextProvider handles all other components, any component while
 * ReflUtil is not initialized, and any case where the reflective call fails.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.TextProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflResult;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtTextProvider extends TextProvider {

	@Override
	public void setProperty(JavaTestObject compInfo, Object c) {
		if (! ReflUtil.isInitialized()){
			super.setProperty(compInfo, c);
			return;
		}
		if (setEwtText(compInfo, c)){
			return;
		}else{ 
			super.setProperty(compInfo, c);
		}
	}
	
	/**
	 * Each branch calls its getter through ReflUtil.callMethod with no arguments and casts the
	 * result to String; on success it stores the text and returns true.
	 */
	private boolean setEwtText(JavaTestObject compInfo, Object c){
		if (ReflUtil.isInstance(c, "oracle.ewt.button.PushButton")){
			ReflResult res = ReflUtil.callMethod("oracle.ewt.button.PushButton", "getLabel", c, null,null); 
			// On a reflection error the message and stack trace are printed and the attribute is
			// set to an empty string, but the method then returns false, so setProperty still
			// passes the component to the superclass afterwards.
			if(res.error == null){
				compInfo.setAttribute(getPropertyName(), (String)res.retValue);
				return true;
			}else{
				System.out.println(res.error.getMessage());
				res.error.printStackTrace();
				compInfo.setAttribute(getPropertyName(), "");
			}

		}else  if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWCheckbox") ){
			// Checkbox text comes from the same getLabel call, with the same
			// empty-string-then-fallback handling on error.
			ReflResult res = ReflUtil.callMethod("oracle.ewt.lwAWT.LWCheckbox", "getLabel", c, null,null); 
			if(res.error == null){
				compInfo.setAttribute(getPropertyName(), (String)res.retValue);
				return true;
			}else{
				System.out.println(res.error.getMessage());
				res.error.printStackTrace();
				compInfo.setAttribute(getPropertyName(), "");
			}
		}else if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwWindow.LWWindow") ){
			// Windows report their title instead of a label; an error again leaves an empty string
			// and falls through to the superclass.
			ReflResult res = ReflUtil.callMethod("oracle.ewt.lwAWT.lwWindow.LWWindow", "getTitle", c, null,null); 
			if(res.error == null){
				compInfo.setAttribute(getPropertyName(), (String)res.retValue);
				return true;
			}else{
				System.out.println(res.error.getMessage());
				res.error.printStackTrace();
				compInfo.setAttribute(getPropertyName(), "");
			}
		}
		return false;
	}
	
}
