/*
 * Wraps a Forms alert dialog window for replay and answers it through its yes, no or cancel
 * button. Each answer first activates the dialog, then looks up the matching button with
 * AlertDialogUtil and clicks it through a Button wrapper. getAlertMessage reads the dialog text
 * through the same utility.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.forms.ui.FWindow;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Approvable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Cancelable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Rejectable;
import oracle.oats.scripting.modules.formsFT.helper.test.util.AlertDialogUtil;

/**
 * Test Class for REPLAYER
 * 
 */

public class AlertDialog extends TestWindowComponent implements Approvable, Rejectable, Cancelable {
	
	static {
		// Property names registered for this class in the inherited m_propertyNames map, keyed by
		// AlertDialog.class; alertMessage corresponds to getAlertMessage.
		final String[] propertyNames = { "alertMessage" };
		m_propertyNames.put(AlertDialog.class, propertyNames);
	}
	
	public AlertDialog(MessageHandler handler, Component component) {
		super(handler, component);
		testComponentName = "alertDialog";
	}
	
	/**
	 * Accepts only an AlertDialog handler paired with an FWindow component; any other pair throws
	 * a RuntimeException that names both.
	 */
	protected void validateHC() {
		if (handler instanceof oracle.forms.handler.AlertDialog && component instanceof FWindow) {
			return;
		}
		throw new RuntimeException("Invalid handler or component for [" + "AlertDialog" + "]: h--" + handler + ", c--" + component);
	}
	
	public String getAlertMessage() throws Exception {
		String msg = AlertDialogUtil.getMessage((oracle.forms.handler.AlertDialog) handler);
		// A null message becomes an empty string, so this getter never returns null.
		return msg == null ? "" : msg;
	}
	
	public void ok(Replayer replayer) throws Exception {
		// The dialog is activated before its button is clicked; no and cancel follow the same
		// order.
		activate(true, replayer);
		
		// The wrapper gets no handler, since Button.validateHC checks only the component type.
		new Button(null, AlertDialogUtil.getYesButton((oracle.forms.handler.AlertDialog) handler)).click(replayer);
	}
	
	public void no(Replayer replayer) throws Exception {
		activate(true, replayer);
		
		new Button(null, AlertDialogUtil.getNoButton((oracle.forms.handler.AlertDialog) handler)).click(replayer);
	}
	
	public void cancel(Replayer replayer) throws Exception {
		activate(true, replayer);
		
		new Button(null, AlertDialogUtil.getCancelButton((oracle.forms.handler.AlertDialog) handler)).click(replayer);
	}
}
