/*
 * Supplies the checked state of EWT checkboxes and hands every other case to the generic
 * CheckedProvider.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.CheckedProvider;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaCheckboxEwtSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtCheckedProvider extends CheckedProvider {

	@Override
	public void setProperty(JavaTestObject compInfo, Object c) {
		// When ReflUtil is not initialized, the EWT checks are skipped and the base provider
		// decides.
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
	 * Returns true only after setting the attribute, which tells setProperty not to call the
	 * superclass; for an LWCheckbox the boolean comes from TJavaCheckboxEwtSrvc.
	 */
	private boolean ewtSetProperty(JavaTestObject compInfo, Object c){
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWCheckbox") ){
			boolean checked = TJavaCheckboxEwtSrvc.getChecked(c);
			compInfo.setBooleanAttribute(getPropertyName(), checked);
			return true;
		}
		return false;
		
	}

}
