/*
 * Fills the content property with the item strings of EWT lists and choices, and falls back to the
 * generic ContentProvider for other components or when ReflUtil is not initialized.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ContentProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.ChoiceUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ListUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtContentProvider extends ContentProvider {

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
	 * The list is tested before the choice, and the first match returns.
	 */
	private boolean ewtSetProperty(JavaTestObject compInfo, Object c){

		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWList") ){
			String[] strArray = ListUtil.getContent(c);
			// A null array leaves the attribute unset, yet true is still returned, so the
			// superclass is not asked for an LWList.
			if(strArray != null)
				compInfo.setStringArrayAttribute(getPropertyName(), strArray);
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWChoice") ){
			String[] strArray = ChoiceUtil.getContent(c);
			// Same rule for an LWChoice: a null array from ChoiceUtil sets nothing but still
			// blocks the superclass fallback.
			if(strArray != null)
				compInfo.setStringArrayAttribute(getPropertyName(), strArray);
			return true;
	
		}
		return false;
	}
	

}
