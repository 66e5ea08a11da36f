/*
 * Reports the selected index of EWT lists and choices, and defers to SelectedIndexProvider for
 * other components or while ReflUtil is not initialized.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedIndexProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.ChoiceUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ListUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtSelectedIndexProvider extends SelectedIndexProvider {

	@Override
	public void setProperty(JavaTestObject compInfo, Object c) {
		if (! ReflUtil.isInitialized()){
			super.setProperty(compInfo, c);
			return;
		}
		if (ewtSetProperty(compInfo, c) ){
			return;
		}else{ 
			super.setProperty(compInfo, c);
		}
	}
	
	private boolean ewtSetProperty(JavaTestObject compInfo, Object c){

		int index;
		// An index of -1 from ListUtil leaves the attribute unset, but true is still returned, so
		// the base provider is not asked to fill it in.
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWList") ){
			index = ListUtil.getSelectedIndex(c);		
			if(index != -1){
				compInfo.setIntegerAttribute(getPropertyName(), index);
			}
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWChoice") ){
			// Same rule for an LWChoice: -1 from ChoiceUtil sets nothing and still skips the
			// superclass.
			index = ChoiceUtil.getSelectedIndex(c);		
			if(index != -1){
				compInfo.setIntegerAttribute(getPropertyName(), index);
			}
			return true;
		}
		
		return false;
	}
	

	
}
