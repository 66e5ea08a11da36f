/*
 * Wraps a lightweight AbstractButton so replay can click it. The other test classes also use it as
 * their click helper for dialog, scrollbar and checkbox buttons, and build it there with a null
 * handler.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.ewt.lwAWT.AbstractButton;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Clickable;

/**
 * Test Class for REPLAYER
 * 
 */

public class Button extends TestComponent implements Clickable {

	static {
		final String[] propertyNames = { "label", "accessibleName" };
		m_propertyNames.put(Button.class, propertyNames);
	}
	
	public Button(MessageHandler handler, Component component) {
		super(handler, component);
		testComponentName = "button";
	}

	/**
	 * Only the component type is checked, which lets callers pass a null handler.
	 */
	protected void validateHC() {
		if (component instanceof AbstractButton) {
			// only test component type here
			return;
		}
		throw new RuntimeException("Invalid handler or component for [" + "Button" + "]: h--" + handler + ", c--" + component);
	}
	
	public void click(Replayer replayer) throws Exception {
		// Focus is set first, then a single click is sent through GUIUtility.clickComponent.
		setFocus(true, replayer);
		if (component instanceof AbstractButton) {
			try {
				GUIUtility.clickComponent(component, -1, -1, 1);
			} catch (Exception e) {
				e.printStackTrace();
				// The failure is rethrown as a RuntimeException that carries only the message; the
				// stack trace is printed just before.
				throw new RuntimeException(e.getMessage());
			}
		} else {
			throw new RuntimeException("Can't find button! [cause] Wrong Button component type " + (component==null?"null":component.getClass().toString()));
		} 
	}
}
