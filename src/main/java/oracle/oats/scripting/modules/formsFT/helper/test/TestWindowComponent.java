/*
 * Wraps a lightweight window: it registers window properties for the base class's property lookup
 * and lets scripts activate or deactivate the window through GUIUtility.invokeAndWait.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;

public class TestWindowComponent extends TestComponent {

	static {
        // These names are merged ahead of the base names, so this class lists title, active,
        // maximized, minimized and modal, then name, x, y and the rest.
        String[] propertyNames = new String[] {"title", "active", "maximized", "minimized", "modal"};
        m_propertyNames.put(TestWindowComponent.class, propertyNames);
    }

    public TestWindowComponent(MessageHandler handler, Component component){
        super(handler, component);
        testComponentName = "windowComponent";
    }

	public void activate(String active, Replayer r) throws Exception {
		// Only a case-insensitive "true" means true; any other text, including null, means false.
		activate(new Boolean(active).booleanValue(), r);
	}

	public void activate(final boolean active, Replayer r) throws Exception {
		GUIUtility.invokeAndWait(component, new Runnable() {
			public void run() {
				((LWWindow)component).setActive(active);
			}
		});
	}

	protected void validateHC() {
		if (true) {
			throw new RuntimeException("TestComponent is initialized as WindowComponent----" + handler + ", c--" + component);
		}
	}
}
