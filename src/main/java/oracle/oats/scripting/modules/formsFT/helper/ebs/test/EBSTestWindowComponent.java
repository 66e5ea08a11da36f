/*
 * Base for dialog wrappers whose handler and component are checked by class name. Subclasses
 * supply both names through the two abstract methods, and validateHC throws a RuntimeException
 * naming the wrapper when either object is not an instance of its class.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.test.TestWindowComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public abstract class EBSTestWindowComponent extends TestWindowComponent{

	public EBSTestWindowComponent(MessageHandler handler, Component component) {
		super(handler, component);
	}
	
	protected void validateHC() {
		if(!(ReflectionUtility.isInstance(getHandlerClassName(), handler) &&
				ReflectionUtility.isInstance(getComponentClassName(), component))){
			throw new RuntimeException("Invalid handler or component for [" + testComponentName + "]: h--" + handler + ", c--" + component);
		}
	}
	
	protected abstract String getHandlerClassName();
	protected abstract String getComponentClassName();
}
