/*
 * Records radio buttons: an ACTION event on a JRadioButton that ends up selected becomes a bare
 * "select" action, and other semantic events are ignored. Mouse clicks reach the default mouse
 * handling only when the button is disabled.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;

import javax.swing.JRadioButton;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

public class RadiobuttonActionGenerator extends DefaultActionGenerator {
	public static Class[] SUPPORT_CLASSES = { JRadioButton.class };

	public Action processMouseAction(RecQueueItem recItem) {
		// Only a click on a disabled radiobutton is recorded as a mouse action
		Component src = (Component) recItem.event.getSource();
		// Enabled buttons are recorded through their ACTION event instead. A disabled Swing button
		// fires no ACTION event, so its click is kept as a mouse action.
		if (src.isEnabled()) {
			return Action.IGNORE;
		}
		return super.processMouseAction(recItem);
	}

	public Action processSemanticAction(RecQueueItem recItem) {
		if (recItem.eventId != EventId.ACTION) {
			return Action.IGNORE;
		}

		JRadioButton rb = (JRadioButton) recItem.event.getSource();
		// An event that leaves the button unselected records nothing.
		if (rb.isSelected()) {
			return new Action("select");
		} else {
			return Action.IGNORE;
		}
	}

	public Class[] getSupportClasses() {
		return SUPPORT_CLASSES;
	}
}
