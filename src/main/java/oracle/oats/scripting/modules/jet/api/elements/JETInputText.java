/*
 * Wraps a plain text input for scripting on the shared input base. Its keyword attributes add the
 * current text and read-only state. Recording turns an option-change event into a setValue step
 * with the new text. Reading and writing delegate to the base class, and the setValue override
 * carries this class's recorder annotations while the work stays in the base.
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

@UIObjectName(name="%jet.inputText.uiObjectName")
public class JETInputText extends JETInputBase
{
	private static final Logger m_logger = Logger
			.getLogger(JETInputText.class.getName());
	private final static String OBJECT_CLASS = "JETInputText";
	private final static String METHOD_NAME_SET_VALUE = "setValue";
	private final static String PARAMETER_NAME_VALUE = "value";
	  
	public JETInputText(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public JETInputText()
	{
	}
	
	
	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		
		Map<String, String> attributes = super.getAttributes();
		// Stores the base getValue under "text" and readOnly() as the text "true" or "false".
		attributes.put("text", getValue()); 
		attributes.put("readOnly",Boolean.toString(readOnly()));
		return attributes;
	}
	
	@Override
	protected DOMAction createJETAction(DOMAction action)
	{
		DOMAction customAction = null;
		String actionType = action.getType();
		
		if (actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());
			try
			{
				// Only "Custom_ojoptionchange" (case ignored after the prefix) builds an action;
				// its first custom attribute becomes the value parameter, and other types return
				// null. An exception after creation is logged and the action is still returned.
				if ("ojoptionchange".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
					super.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					String objects = super.getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_VALUE, objects);
				}
				
			}catch (Exception ex)
			{
				m_logger.error("JETInputText: createJETAction failed.", ex);
			}
		}
		return customAction;
	}
	
	
	@Override
	public String getValue() {
		return super.getValue();
	}
	
	
	/**
	 * setValue method allows user to put a text into a text field
	 *
	 * @param value
	 *            put text into a text field
	 * @throws AbstractScriptException
	 */
	@Override
	@Parameters(ids = { PARAMETER_NAME_VALUE })
	@DialogCaption(text = "%JETInputText.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputText.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputText.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {

		// Checking, the browser call and result reporting all happen in the base setValue.
		super.setValue(value);
	}
}
