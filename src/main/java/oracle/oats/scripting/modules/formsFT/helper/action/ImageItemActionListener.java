/*
 * Records a click on an image item. A message to an ImageItem handler with property key 181
 * becomes a single ClickAction bound to a test-side ImageItem wrapper. Everything else returns
 * null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ImageItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;

public class ImageItemActionListener implements ActionListener {
	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;

		if (handler instanceof ImageItem) {
			ImageItem oldHandler = (ImageItem) handler;

			// Only key 181 passes this test, since any key equal to 181 already differs from 180.
			if (propertyKey != 180 && propertyKey == 181) {
			    oracle.oats.scripting.modules.formsFT.helper.test.ImageItem imageItem = new oracle.oats.scripting.modules.formsFT.helper.test.ImageItem(
						oldHandler, component);
				actions = new AbstractAction[1];
				actions[0] = new ImageItemAction.ClickAction();
				actions[0].setTestComponent(imageItem);
			}
		}
		return actions;
	}
}
