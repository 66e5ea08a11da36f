/*
 * Turns a key message into a soft-key action. When the message's first property is 176, its Point
 * value becomes a KeyEvent, and KeyBinder maps that event to a FormAction. The result is returned
 * as a single KeyInvokeAction bound to the test component the Context builds for the handler.
 * Other messages return null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;

import oracle.forms.engine.KeyBinder;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.properties.FormAction;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;

public class KeyInvokeActionListener implements ActionListener {

	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		TestComponent testComponent;
		if (message.size() > 0
				&& message.getPropertyAt(0) == 176) {
			Point p = (Point) message.getValueAt(0);
			// This KeyEvent constructor takes id, timestamp, modifiers and key code, so the
			// point's Y becomes the modifier mask and its X the key code, with id and timestamp
			// zero.
			FormAction fa = KeyBinder.getFormAction(new KeyEvent(component, 0,
					0, (int) p.getY(), (int) p.getX()));
			KeyInvokeAction invokeAction = new KeyInvokeAction();
			invokeAction.setFormAction(fa);
			testComponent = ctx.instanceComponent(handler, component);

			invokeAction.setTestComponent(testComponent);
			// For FA_FUNCTION_2 only, each action still queued in the engine is printed to
			// standard output with its index and flags. The returned result is unchanged.
			if (fa.equals(FormAction.FA_FUNCTION_2)) {
				AbstractAction[] withIn = ctx.getEngine().getInQueueActions();
				for (int z = 0; z < withIn.length; z++) {
					AbstractAction act = withIn[z];
					System.out.println("" + z + " " + act + " RN:["
							+ act.recordNow + "]R:[" + act.recorded
							+ "]KIB:[" + act.keptInBuffer + "]");
				}
			}
			return new AbstractAction[] { invokeAction };
		}
		return null;
	}

}
