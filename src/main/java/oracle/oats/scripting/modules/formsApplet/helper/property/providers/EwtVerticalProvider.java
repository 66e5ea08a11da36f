/*
 * Sets the boolean vertical property for EWT scroll bars. Lightweight scroll bars have their
 * orientation read directly and infinite scroll bars by reflection, and the inherited provider is
 * used when reflection support is not initialized or the EWT path returns false.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.VerticalProvider;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaInfiniteScrollBarEwtSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtVerticalProvider extends VerticalProvider {
	
	public void setProperty(JavaTestObject compInfo, Object component) {
		if (!ReflUtil.isInitialized()) {
			super.setProperty(compInfo, component);
		} else {
			if (!this.ewtSetProperty(compInfo, component)) {
				super.setProperty(compInfo, component);
			} 
			
		}
	}

	/* begin ewt specific setProperty */

	private boolean ewtSetProperty(JavaTestObject compInfo, Object component) {
		if (ReflUtil.isInstance(component, "oracle.ewt.lwAWT.LWScrollbar")) {
			
			boolean bVertical = false;
			// The cast relies on the lightweight scroll bar implementing java.awt.Adjustable, and
			// any orientation other than VERTICAL is recorded as false.
			java.awt.Adjustable adj = (java.awt.Adjustable) component;
			if (adj.getOrientation() == java.awt.Adjustable.VERTICAL) {
				bVertical = true;
			}
			compInfo.setBooleanAttribute(this.getPropertyName(), bVertical);
		} else if (ReflUtil.isInstance(component, "oracle.apps.fnd.gantt.scroll.InfiniteScrollbar")) {
			try {
				// Orientation is read reflectively because the infinite scroll bar type is known
				// only by name. Any failure, including a result that is not an Integer, returns
				// false so the inherited provider handles it.
				int orient = (Integer) TJavaInfiniteScrollBarEwtSrvc.callMethod(component, "getOrientation", new Class[]{});
				boolean vert = false;
				if (orient == java.awt.Adjustable.VERTICAL) {
					vert = true;
				}
				compInfo.setBooleanAttribute(this.getPropertyName(), vert);	
				return true;
			} catch (Exception e) {
				return false;
			}
		} 
		return false;
	}

}
