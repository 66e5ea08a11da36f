/*
 * Wraps an ADF input text component for script recording and playback. getAttributes builds the
 * repository attribute map; value, required, label, disabled and shortDesc each come from a custom
 * attribute slot (0 to 4), with a browser-side JS lookup by component id when the slot is null.
 * createADFAction turns a recorded "Custom_SetValue" action into a cacheable SetValue action.
 * setValue, setValueWithAutoComplete and click share one flow: start the action, check the test
 * object, wait for the page, ask the browser whether the component is usable, then act and end, or
 * fail.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.inputText.uiObjectName")
public class ADFInputText extends AbstractADFComponent
{
	private static final Logger m_logger = Logger.getLogger(ADFInputText.class.getName());
	/**
	 * Prefixes every log and failure label here and is passed to handleDOMAction as the class name
	 * for the built action.
	 */
	private static final String OBJECT_CLASS = "ADFInputText";
	private static final String METHOD_NAME_SET_VALUE = "setValue";
	private static final String PARAMETER_VALUE = "value";
	
	/**
	 * Required constructors
	 */
	public ADFInputText(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	public ADFInputText()
	{
		super();
	}
	/**
	 * Initialize a list of attributes used for repository updates
	 * @return A map of attribute name-value pairs that will be merged into the update.
	 */
	@Override
	public Map<String, String> getAttributes() throws Exception
	{		
		// A getter that throws stops the filling; the error is logged and the map is returned with
		// only the entries put before it, e.g. if getLabel throws, only id, value and required are
		// present.
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			attributes.put("id", getID());
			attributes.put("value", getValue());
			attributes.put("required", getRequired());
			attributes.put("label", getLabel());
			attributes.put("disabled", getDisabled());
			attributes.put("shortDesc", getShortDesc());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch(Exception e)
		{
			m_logger.error(OBJECT_CLASS+" getAttributes: Get attribute failed.", e);
		}
		
		return attributes;
	}
	
	/**
	 * Slot 0 holds the value; when it is null, the JS function is called with the id and a caller
	 * label, and only the first element of the returned array is used.
	 */
	private String getValue() throws Exception {
		String ret = this.getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getValueAttribute",id,OBJECT_CLASS+" getValue")[0];
		}
		return ret;
	}
	
	/**
	 * Same slot-then-JS pattern as getValue, using slot 1 and the required-attribute JS function;
	 * the following getters use slots 2, 3 and 4.
	 */
	private String getRequired() throws Exception {
		String ret = this.getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getRequiredAttribute",id,OBJECT_CLASS+" getRequired")[0];
		}
		return ret;
	}
	
	private String getLabel() throws Exception {
		String ret = this.getCustomAttribute(2);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getLabelAttribute",id,OBJECT_CLASS+" getLabel")[0];
		}
		return ret;
	}
	
	private String getDisabled() throws Exception {
		String ret = this.getCustomAttribute(3);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute",id,OBJECT_CLASS+" getDisabled")[0];
		}
		return ret;
	}
	
	private String getShortDesc() throws Exception {
		String ret = this.getCustomAttribute(4);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getShortDescAttribute",id,OBJECT_CLASS+" getShortDesc")[0];
		}
		return ret;
	}
	
	@Override
	public DOMAction createADFAction(DOMAction action) 
	{
		// Stays null, and null is returned, for any type other than Custom_SetValue or when
		// building the action throws.
		DOMAction customAction = null;
		try {
			String actionType = action.getType();
			if (actionType != null 
					&& actionType.startsWith("Custom_")) 
			{
				// Strips the prefix so that "Custom_SetValue" becomes "SetValue", which is also
				// the type given to the new action.
				actionType = actionType.substring("Custom_".length());
				
				if ("SetValue".equals(actionType)) 
				{
					// The value comes from this component's slot 0, the slot getValue reads, not
					// from the incoming action.
					String value = this.getCustomAttribute(0);
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType(actionType);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					// The value parameter is added after handleDOMAction has set up the action
					// with the class and method names.
					customAction.addParameter(PARAMETER_VALUE, value);
				}
			}
		} catch (Exception ex) {
			m_logger.error(OBJECT_CLASS+" createADFAction: createADFAction failed.", ex);
		}
		return customAction;
	}
	
	@DialogCaption(text = "%ADFInputText.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADFInputText.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = PARAMETER_VALUE)
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException
	{
		onStartAction(this.getClass(), new Object[] { value });

        try
        {
            // When checkTestObject returns false, neither onEndAction nor onActionFail is called
            // here.
            if (checkTestObject())
            {
                waitForPageLoadedProtected();
                String id = getID();
                // Only a case-insensitive "false" counts as usable; "true" or any other text leads
                // to the failure branch.
                String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly",id,OBJECT_CLASS+" runADFAction")[0];
                if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly))
                {
                	executeADFJsFunction("ADFInputTextRunSetValue",id,value);
                    
                	onEndAction();
                }
                else
                {
                    onActionFail(PlaybackException.createPlaybackException("ADFInputText runADFAction: Component is null or disabled or readOnly. id:"+id));
                }

            }
        }
        catch (Exception e)
        {
            onActionFail(e);
        }
	}
	
	@DialogCaption(text = "%ADFInputText.setValueWithAutoComplete.DialogCaptionText")
	@InsertDialog(name = "%ADFInputText.setValueWithAutoComplete.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {PARAMETER_VALUE,"timeout"})
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValueWithAutoComplete(String value,int timeout) throws AbstractScriptException
	{
		// Only the value is passed to onStartAction; the timeout is not.
		onStartAction(this.getClass(), new Object[] { value });

        try
        {
            if (checkTestObject())
            {
                waitForPageLoadedProtected();
                String id = getID();
                String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly",id,OBJECT_CLASS+" runADFAction")[0];
                if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly))
                {
                	// On iOS the "content" sub-element is clicked and the value is sent as a
                	// SendKeys message, with a Keycode entry appended to the loaded parameters;
                	// elsewhere the JS function gets the timeout as text, e.g. 5000 becomes
                	// "5000".
                	boolean isIOS = getInternalWebDOMService().isUsingIOS(); 
                	if(isIOS) {
						DOMElement input = getSubIdElement("content");
						input.click();
						List<NameValuePair> parameters = loadParameters();
						parameters.add(new NameValuePair("Keycode", value));
						String message = MessageUtil.buildMessage("SendKeys", parameters);
						sendEvent(message);
                	} else {
                		executeADFJsFunction("ADFInputWithAutoSuggestSetValue",id,value, String.valueOf(timeout));
                	}
                    
                	onEndAction();
                }
                else
                {
                    onActionFail(PlaybackException.createPlaybackException("ADFInputText runADFAction: Component is null or disabled or readOnly. id:"+id));
                }

            }
        }
        catch (Exception e)
        {
            onActionFail(e);
        }
	}
	
	@DialogCaption(text = "%element.click.DialogCaptionText")
	@InsertDialog(name = "%element.click.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {})
	@TreeText(text = "%element.click.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void click() throws AbstractScriptException
	{
		onStartAction(this.getClass(), new Object[] {});

        try
        {
            if (checkTestObject())
            {
                waitForPageLoadedProtected();
                String id = getID();
                String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly",id,OBJECT_CLASS+" runADFAction")[0];
                if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly))
                {
                	// The click goes to the "content" sub-element, not to the component root.
                	DOMElement input = getSubIdElement("content");
					input.click();
                    
                	onEndAction();
                }
                else
                {
                    onActionFail(PlaybackException.createPlaybackException("ADFInputText runADFAction: Component is null or disabled or readOnly. id:"+id));
                }

            }
        }
        catch (Exception e)
        {
            onActionFail(e);
        }
	}
	
	
}
