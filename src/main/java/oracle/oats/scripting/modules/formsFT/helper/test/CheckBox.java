/*
 * Replays a Forms checkbox item, accepting either a lightweight checkbox or a VCheckbox that wraps
 * one. select and clear read the current state and click only when it differs, so repeating them
 * changes nothing. Clicks go through a Button wrapper after checks that the box is visible and
 * enabled.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.CheckboxItem;
import oracle.forms.ui.VCheckbox;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Clearable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Clickable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Selectable;

/**
 * Test Class for REPLAYER
 * 
 * Component: LWCheckbox
 * Handler: CheckboxItem
 * 
 */

public class CheckBox extends TestComponent implements Clearable, Selectable, Clickable {
	
	static {
		final String[] propertyNames = { "label", "accessibleName", "selected" };
		m_propertyNames.put(CheckBox.class, propertyNames);
	}
	
	public CheckBox(MessageHandler handler, Component component) {
		super(handler, component);
		testComponentName = "checkBox";
	}
	
	protected void validateHC() {
		// The cast to Object lets the VCheckbox instanceof test compile whatever that type's
		// relation to Component is.
		if (handler instanceof CheckboxItem && (component instanceof LWCheckbox || (Object) component instanceof VCheckbox)) {
			return;
		}
		throw new RuntimeException("Invalid handler or component for [" + "CheckBox" + "]: h--" + handler + ", c--" + component);
	}
	
	public void check(String checked, Replayer replayer) throws Exception {
		// Boolean.valueOf gives true only for "true" in any letter case; null, "yes" or "1" clear
		// the box.
		boolean c = Boolean.valueOf(checked);
		if (c) {
			select(replayer);
		} else {
			clear(replayer);
		}
	}
	
	public void check(boolean checked, Replayer replayer) throws Exception {
		if (checked) {
			select(replayer);
		} else {
			clear(replayer);
		}
	}
	
	public void clear(Replayer replayer) throws Exception {
		if (isSelected(replayer)) {
			click(replayer);
		}
	}
	
	public boolean isSelected() throws Exception {
		return isSelected(null);
	}
	
	public boolean isSelected(Replayer replayer) throws Exception {
		// State is read from the unwrapped LWCheckbox; the replayer argument is not used, which is
		// why the no-argument overload can pass null.
		LWCheckbox target = (LWCheckbox)getRealComponent();
		return target.getState();
	}
	
	public void select(Replayer replayer) throws Exception {
		if (!isSelected(replayer)) {
			click(replayer);
		}
	}
	
	public void click(Replayer replayer) throws Exception {
		// A hidden or disabled checkbox fails with an exception instead of a click; Button.click
		// then proceeds only if the checkbox is an AbstractButton.
		LWCheckbox target = (LWCheckbox)getRealComponent();
		if (!target.isVisible()) {
			throw new Exception("Invisible CheckBox!");
		} else if (!target.isEnabled()) {
			throw new Exception("Disabled CheckBox!");
		} else {
			new Button(null, target).click(replayer);
		}
	}
	
	public Component getRealComponent() {
		// Returns the LWCheckbox inside a VCheckbox, or otherwise the component itself cast to
		// LWCheckbox.
		return (Object) component instanceof VCheckbox? ((VCheckbox)(Object)component).getLWCheckBox() : (LWCheckbox)component;
	}
}
