/*
 * Drives a choice box alert: it reads the alert message and presses the push button whose label
 * matches a requested choice. The inherited validateHC checks the handler and component against
 * the two class names returned at the end of the class. choose activates the window, finds the
 * button on the event thread, then clicks it through the generic Button wrapper after that search
 * returns.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.util.ChoiceBoxUtil;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Choosable;
import oracle.oats.scripting.modules.formsFT.helper.test.Button;

public class ChoiceBox extends EBSTestWindowComponent implements Choosable {
	private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.ChoiceBoxMessenger";
	private static final String COMPONENT_NAME = "oracle.apps.fnd.ui.ChoiceBox";
	
	static{
		// Registers alertMessage as this class's entry in the inherited property-name map.
		String[] propertyNames = new String[]{"alertMessage"};
		m_propertyNames.put(ChoiceBox.class, propertyNames);
	}

	public ChoiceBox(MessageHandler handler,Component component){
		super(handler, component);
		this.testComponentName = "choiceBox";
	}

	public String getAlertMessage() throws Exception{
		String message = ChoiceBoxUtil.getMessage(component);
		
		// A null message becomes an empty string, so callers of this method never receive null.
		if(message == null){
			return "";
		}else{
			return message;
		}
	}
	
	public void choose(final String label, Replayer replayer) throws Exception{
		activate(true, replayer);
		// The one-element array lets the event-thread Runnable hand the matched button back to the
		// calling thread.
		final Object res[] = new Object[1];
		GUIUtility.invokeAndWait(component, new Runnable(){
					public void run() {
						PushButton[] buttons = ChoiceBoxUtil.getFormButtons(component);
						for (int i = 0; i < buttons.length; i++) {
							String l = buttons[i].getLabel();
							// Labels are compared exactly and case-sensitively; null labels are
							// skipped and the first match wins.
							if (l != null && l.equals(label)) {
								res[0] = buttons[i];
								break;
							}
						}
					}
			});
		
		// The instanceof test also rejects the null left when no label matched, which leads to the
		// exception below.
		if(res[0] instanceof AbstractButton){
			new Button(null,(AbstractButton)res[0]).click(replayer);
		}else{
			throw new RuntimeException("Can't find button! [cause] wrong choicebox labeled \"" + label + "\" button type " + ((res[0] == null)?"null":res[0].getClass().toString()));
		}
	}

	protected String getComponentClassName() {
		return COMPONENT_NAME;
	}
	
	protected String getHandlerClassName() {
		return HANDLER_NAME;
	}
}
