/*
 * Sets the toolkit property on a test object: an EWT lightweight component gets the value 2 with
 * the attribute hidden, and any other component, or any component when reflection support is not
 * initialized, goes to the inherited toolkit detection.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ToolkitProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtToolkitProvider extends ToolkitProvider {

	public void setProperty(JavaTestObject compInfo, Object component) {
		if (!ReflUtil.isInitialized()) {
			super.setProperty(compInfo, component);
		} else {
			if (!this.setEwtToolkit(compInfo, component)) {
				super.setProperty(compInfo, component);
			}
		}
	}

	/* begin ewt toolkit specific setProperty */

	private boolean setEwtToolkit(JavaTestObject compInfo, Object component) {
		// Returns true only when the attribute was set, so the caller skips the inherited
		// detection; any other component leaves the attribute untouched.
		if (ReflUtil.isInstance(component, "oracle.ewt.lwAWT.LWComponent")) {
			compInfo.setIntegerAttribute(this.getPropertyName(), 2); //an LWComponent means this is EWT Toolkit
			compInfo.hideAttribute(this.getPropertyName(), true);
			return true;
		} 
		return false;
	}
}
