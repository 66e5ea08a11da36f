/*
 * Wraps a password input field for scripting on top of the shared input base. Recording turns an
 * option-change event into a setPassword step carrying the new password. Replay hands the value to
 * the base class's setValue. No attribute beyond the base set is added to the keyword map.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name="%jet.inputPassword.uiObjectName")
public class JETInputPassword extends JETInputBase
{
	private static final Logger m_logger = Logger
			.getLogger(JETInputPassword.class.getName());
	private final static String OBJECT_CLASS = "JETInputPassword";
	private final static String METHOD_NAME_SET_PASSWORD = "setPassword";
	private final static String PARAMETER_NAME_PASSWORD = "Password";
	  
	public JETInputPassword(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public JETInputPassword()
	{
	}
	
	@Override
	protected Map<String, String> _getAttributes() throws Exception {

		// Returns the base attributes unchanged; the password value is not read into the map.
		Map<String, String> attributes = super.getAttributes();
		return attributes;
	}
	
	@Override
	protected DOMAction createJETAction(DOMAction action)
	{
		DOMAction customAction = null;
		String actionType = action.getType();
		
		// Only "Custom_" events whose remainder equals "ojoptionchange", in any case, produce an
		// action; everything else, including a null type, returns null.
		if (actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());
			try
			{
				if ("ojoptionchange".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
					// The recorded method is setPassword, and the first custom attribute becomes
					// its Password argument. On an exception the action already built is logged
					// and still returned.
					super.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_PASSWORD);
					String password = super.getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_PASSWORD, password);
				}
				
			}catch (Exception ex)
			{
				m_logger.error("JETInputPassword: createJETAction failed.", ex);
			}
		}
		return customAction;
	}
	
	/**
	 * setPassword method allows user to put a password into a password field
	 *
	 * @param value
	 *            password to put into the field
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { PARAMETER_NAME_PASSWORD })
	@DialogCaption(text = "%JETInputPassword.setPassword.DialogCaptionText")
	@InsertDialog(name = "%JETInputPassword.setPassword.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%JETInputPassword.setPassword.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setPassword(String value) throws AbstractScriptException {

		// All checking, the browser call and result reporting happen in the inherited setValue.
		super.setValue(value);
	}
}
