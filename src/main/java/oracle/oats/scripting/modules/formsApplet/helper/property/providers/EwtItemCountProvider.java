/*
 * Reports the number of items in EWT lists and choices as an integer property, and otherwise
 * defers to ItemCountProvider.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ItemCountProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.ChoiceUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ListUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtItemCountProvider extends ItemCountProvider {

	@Override
	public void setProperty(JavaTestObject compInfo, Object c) {
		// Without ReflUtil initialized, the EWT type checks are bypassed entirely.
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

		// Unlike the content and selection providers, a matched type always stores the count
		// returned by ListUtil or ChoiceUtil, with no null or -1 check.
		int iCount=0;
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWList") ){					
			iCount = ListUtil.getCount(c);		
			compInfo.setIntegerAttribute(getPropertyName(), iCount);
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWChoice") ){					
			iCount = ChoiceUtil.getCount(c);		
			compInfo.setIntegerAttribute(getPropertyName(), iCount);
			return true;
		}
		return false;

	}

}
