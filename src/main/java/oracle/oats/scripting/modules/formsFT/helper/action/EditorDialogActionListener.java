/*
 * Turns editor dialog messages into recorded text and button actions that share one EditorDialog
 * test component. Property 131 becomes an OK, preceded by the entered text when the editor field
 * is editable. Property 105 becomes a Cancel, and anything else yields null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.EditorDialog;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.util.EditorDialogUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.Utility;

/**
 * 
 * This class handles the parsing of the messages received by the editor dialog
 * component
 * 
 * @see oracle.forms.handler.EditorDialog
 * 
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 * 
 */
public class EditorDialogActionListener implements ActionListener {

	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx, Message data) {
		AbstractAction[] as = null;
		// Check the handler and the component
		if ((handler instanceof EditorDialog)) {
			// Instantiate the component for the actions
			oracle.oats.scripting.modules.formsFT.helper.test.EditorDialog e = new oracle.oats.scripting.modules.formsFT.helper.test.EditorDialog(
					handler, component);

			// The test component above is built for every editor dialog message, even when no
			// action results.
			if (property == 131) {
				// Order matters here: the text action comes before the OK click, so playback fills
				// the field and then confirms it. A read-only field records the OK alone.
				if (EditorDialogUtil.getEditorField((EditorDialog) handler).isEditable()) {
					as = new AbstractAction[2];

					as[0] = new EditorDialogAction.InputAction();
					// The first message value is passed through Utility.encodeString before being
					// stored as value 0.
					as[0].setValue(0, Utility.encodeString(data.getValueAt(0)
							.toString()));
					as[0].setTestComponent(e);

					as[1] = new EditorDialogAction.OKAction();
					as[1].setTestComponent(e);
				} else {
					as = new AbstractAction[1];
					as[0] = new EditorDialogAction.OKAction();
					as[0].setTestComponent(e);
				}
			} else if (property == 105) {
				as = new AbstractAction[1];
				as[0] = new EditorDialogAction.CancelAction();
				as[0].setTestComponent(e);
			}

		}

		return as;

	}
}
