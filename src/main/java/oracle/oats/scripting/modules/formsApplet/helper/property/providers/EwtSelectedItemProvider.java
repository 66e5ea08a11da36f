/*
 * Reports the selected item text of EWT lists; other components, including EWT choices, go to
 * SelectedItemProvider.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedItemProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.ListUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtSelectedItemProvider extends SelectedItemProvider {
	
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
	
	
	/**
	 * A null text leaves the attribute unset while still returning true, so the base class does
	 * not run for an LWList.
	 */
	private boolean ewtSetProperty(JavaTestObject compInfo, Object c){
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWList") ){
			String itemText = ListUtil.getSelectedItem(c);
			if(itemText != null){
				compInfo.setAttribute(getPropertyName(), itemText);
			}
			return true;
		}
		return false;
	}
	

	
}
