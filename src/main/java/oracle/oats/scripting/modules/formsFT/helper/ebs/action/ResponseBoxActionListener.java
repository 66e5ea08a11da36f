/*
 * Turns messages from the response box messenger into recorded actions bound to a ResponseBox test
 * component. The first message value is an action code. RESPBOX_MSG_DONE records an OK or Cancel
 * press, chosen by the boolean at value 2. RESPBOX_MSG_VALIDATE records a field input, a
 * list-of-values open or a plain validation, depending on the data source at value 1. Other codes,
 * and handlers of another class, return null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;

import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.ResponseBox;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.util.ResponseBoxUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * ActionListener of Response Box
 */
public class ResponseBoxActionListener implements ActionListener {

	private final static String HANDLER_NAME = "oracle.apps.fnd.formsClient.ResponseBoxMessenger";

	private final static String COMPONENT_NAME = "oracle.apps.fnd.ui.ResponseBox";

	private final static String METHOD_NAME_GETRBCOMPONENTS = "getRBComponents";

	private final static int RESPBOX_MSG_DONE = 20302;

	private final static int RESPBOX_MSG_VALIDATE = 20303;

	/**
	 * 
	 * @param handler
	 *            - handler
	 * @param comp
	 *            - the source component, which has handler
	 * @param type
	 *            - message code
	 * @param ctx
	 *            - context
	 * @param msg
	 *            - message data
	 * @return action list
	 */
	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component comp, int type, Context ctx, Message msg) {
		AbstractAction[] actions = null;
		AbstractAction action = null;
		if (ReflectionUtility.isInstance(HANDLER_NAME, handler)) {
			// Rows of response box components are fetched for every message, before the code is
			// known, and are used only to look up prompts.
			Component[][] comps = ResponseBoxUtil.getRBComponents(comp);
			int actionCode = (Integer) msg.getValueAt(0);
			switch (actionCode) {
			case RESPBOX_MSG_DONE:{
				boolean isOKBtn = (Boolean) msg.getValueAt(2);
				if(isOKBtn) {
					action = new ResponseBoxAction.ResponseBoxPressedOKAction();
				} else {
					action = new ResponseBoxAction.ResponseBoxPressedCancelAction();
				}
				break;
			}
			case RESPBOX_MSG_VALIDATE:
				String dataSrc = msg.getValueAt(1).toString();
				int index = (Integer)msg.getValueAt(2);
				String[] values = (String[])msg.getValueAt(3);
				// For "F", the edited row is the index at value 2 into the value array at value 3.
				// With values {"a","b"} and index 1, the recorded value is "b".
				if("F".equals(dataSrc)){
					action = new ResponseBoxAction.ResponseBoxInputAction();
					((ResponseBoxAction.ResponseBoxInputAction)action).setRow(index);
					String prompt = getFieldPrompt(comps,index);
					action.setValue(0,prompt);//prompt
					action.setValue(1,values[index]);//value
				} else if("L".equals(dataSrc)){
					action = new ResponseBoxAction.ResponseBoxListValuesAction();
					((ResponseBoxAction.ResponseBoxListValuesAction)action).setRow(index);
					String prompt = getFieldPrompt(comps,index);
					action.setValue(0,prompt);//prompt
				} else {
					action = new ResponseBoxAction.ResponseBoxValidationAction();
				}
				break;
			default: 
				break;
			}
			
			if(action != null) {
				ResponseBox rb = new ResponseBox(handler,comp);
				action.setTestComponent(rb);
				actions = new AbstractAction[] { action };
			}
		}
		return actions;
	}
	
	/**
	 * Takes the text of the label in column 1 of the given row. Returns an empty string when the
	 * index is at or past the number of rows.
	 */
	public String getFieldPrompt(Component[][] comps, int index){
		if(index < comps.length){
			return ((LWLabel)(Object)comps[index][1]).getText();
		} else {
			return "";
		}
	}
	
	
	


}
