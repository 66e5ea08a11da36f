package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.BlockScroller;
import oracle.forms.properties.ID;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;

/**
 * 
 * This class handles the parsing of the messages received by the block scroller
 * component
 * 
 * @see oracle.forms.handler.BlockScroller
 * 
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 * 
 */
public class BlockScrollerActionListener implements ActionListener {

	/**
	 * Yields at most one action, and only for an EVENT_SCROLL message from a BlockScroller on an
	 * LWScrollbar. Every other message returns null.
	 */
	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx, Message data) {
		AbstractAction[] as = null;
		// Check the handler and the component
		if ((handler instanceof BlockScroller)
				&& (component instanceof LWScrollbar) ) {
			// Check that the property is a scroll event
			if (property == ID.EVENT_SCROLL.toID()) {
				// Get the message received by the control
				Object cmd = data.getValueAt(0);
				// The scroll command arrives nested as the first value of the outer message. Any
				// other payload is ignored.
				if (cmd instanceof Message) {
					Message msg = (Message) cmd;
					// Get the action which as been performed on the block
					// scroller
					int action = (Integer) msg.getValueAt(2);
					// Instantiate the action matching the scroll command
					AbstractAction act = null;
					// Codes 3 and 4 map to single-step scrolls, while 1, 8 and 2 become scrollTo.
					// Any other code leaves act null, so nothing is recorded.
					switch (action) {
					case 3:
						// This scrollTo is a scrollDown
						act = new BlockScrollerAction.ScrollDownAction();
						break;
					case 4:
						// This scrollTo is a scrollUp
						act = new BlockScrollerAction.ScrollUpAction();
						break;
					case 1:
					case 8:
					case 2:
						// This scrollTo is a scrollTo
						act = new BlockScrollerAction.ScrollToAction();
						// Only scrollTo carries a value: the first entry of the inner message,
						// rendered later as the target row.
						act.setValue(0, msg.getValueAt(0));
						break;
					}
					if (act != null) {
						// Instantiate the component in the action
						TestComponent tc = new oracle.oats.scripting.modules.formsFT.helper.test.BlockScroller(handler, component);
						act.setTestComponent(tc);
						as = new AbstractAction[] { act };
						return as;
					}
				}
			}
		}
		return null;
	}

}
