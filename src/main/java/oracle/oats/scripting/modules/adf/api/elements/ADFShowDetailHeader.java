package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

// class ADFShowDetailHeader >>>>
@UIObjectName(name = "%adf.showDetailHeader.uiObjectName")
public class ADFShowDetailHeader extends AbstractADFComponent
{
	/* final static variables **************************************************/
	private final static Logger m_logger = Logger
			.getLogger(ADFShowDetailHeader.class.getName());
	private final static String OBJECT_CLASS = "ADFShowDetailHeader"; //$NON-NLS-1$
	/**
	 * Sub-id handed to getSubIdElement for the toggle that both collapse() and expand() click.
	 */
	private final static String ICON = "disclosure_icon"; //$NON-NLS-1$

	/* Constructors ************************************************************/
	public ADFShowDetailHeader(IBrowserHelperService webDOMService, DOMNode node,
			String absoluteLocator, Integer recordActionClassifier)
	{
		super(webDOMService, node, absoluteLocator, recordActionClassifier);
	}

	/**
	 * Zero parameter constructor
	 */
	public ADFShowDetailHeader()
	{
		enableClickAction();
		enableCheckAction();
		enableSetTextAction();
		enableDoubleClickAction();
		enableKeyPressAction();
		enableMouseOverAction();
	}

	/* external methods ********************************************************/
	/**
	 * This method is used to return a map of attributes for the component.
	 * 
	 * @return A Map containing attribute name and attribute value pairs.
	 */
	public Map<String, String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			attributes.put("id", getID()); //$NON-NLS-1$
			// "text" comes from getText(), so a failure there also drops "absoluteLocator" from
			// the map.
			attributes.put("text", getText()); //$NON-NLS-1$
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (Exception e)
		{
			m_logger.error("ADFShowDetailHeader getAttributes: Get attribute failed.",e);
		}
		return attributes;
	}

	/* internal methods ********************************************************/
	/**
	 * Return the text of this webelement, preferring the custom attribute
	 * @return  text
	 * @throws Exception
	 */
	private String getText() throws Exception {
		// step 1: get product ID
		String id = this.getID();
		// A custom attribute at index 0, when set, takes priority over the text read through
		// JavaScript.
		String ret = getCustomAttribute(0);
		if(ret == null) {
			// step 2: get text attribute value 
			// JS:getTextAttribute(id)
			ret = executeADFJsFunction("getTextAttribute",id, "ADFShowDetailHeader getText")[0];
		}
		return ret;
	}

	/**
	 * Return the disclosed state of this webelement 
	 * @return  "true" if disclosed
	 * @throws Exception
	 */
	private String getDisclosed() throws Exception {
		// step 1: get product ID
		String id = this.getID();
		// step 2: get webcontrol ADF disclosed attribute value
		// JS:ADFShowDetailHeaderGetDisclosedAttribute(id)
		String[] paramValues = executeADFJsFunction("ADFShowDetailHeaderGetDisclosedAttribute", id);
		// Only the first value returned by the JavaScript call is used; it is compared as a
		// boolean string.
		return paramValues[0];
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) 
	{
        // step 1: get action type
		String actionType = action.getType();
		DOMAction customAction = null;
		if(actionType!=null && actionType.startsWith("Custom_")) //$NON-NLS-1$
		{
            // step 2: strip "Custom_"
			actionType = actionType.substring("Custom_".length()); //$NON-NLS-1$
            try
            {
    			customAction = new DOMAction();
    			customAction.setType(actionType);
    			customAction.setCanCache(true);
    			customAction.setShouldCheckParameter(true);
    			// The method name is the stripped type in lower case, so "Custom_Collapse" is
    			// recorded as collapse().
    			handleDOMAction(customAction,OBJECT_CLASS,actionType.toLowerCase());
            }
            catch (Exception ex)
			{
				 m_logger.error("ADFShowDetailHeader createADFAction: createADFAction failed.",ex); //$NON-NLS-1$
			}
		}
        return customAction;
	}

	/* Custom method **********************************************************/
	@DialogCaption(text = "%ADFShowDetailHeader.collapse.DialogCaptionText")
	@InsertDialog(name = "%ADF.collapse.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { })
	@TreeText(text = "%panel.Collapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
    public void collapse() throws AbstractScriptException
	{
		onStartAction(this.getClass(), new Object[0]);
		try{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: return getDisclosed attribute
				String b = getDisclosed();
				// The icon toggles state, so it is clicked only when the header is disclosed; an
				// already collapsed header is left as it is.
				if(Boolean.parseBoolean(b)) {
					// Step 2: click the disclosure icon to collapse
					getSubIdElement(ICON).click();
				}
				onEndAction();
			}
		}
		catch (Exception e) {
			// Any failure here, including a failing click, reports this one message.
			onActionFail(PlaybackException.createPlaybackException("ADFShowDetailHeader executeADFJsFunction failed."));
		}
	}

	@DialogCaption(text = "%ADFShowDetailHeader.expand.DialogCaptionText")
	@InsertDialog(name = "%ADF.expand.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { })
	@TreeText(text = "%panel.Expand.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expand() throws AbstractScriptException{
		onStartAction(this.getClass(), new Object[0]);
		try{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: return getDisclosed attribute
				String b = getDisclosed();
				// Any value other than "true", ignoring case, including null, counts as not
				// disclosed and causes a click.
				if (!Boolean.parseBoolean(b)) {
					// Step 2: click the disclosure icon to expand
					getSubIdElement(ICON).click();
				}
				onEndAction();
			}
		} 
		catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFShowDetailHeader executeADFJsFunction failed."));
		}
	}
}
// class ADFShowDetailHeader <<<<
