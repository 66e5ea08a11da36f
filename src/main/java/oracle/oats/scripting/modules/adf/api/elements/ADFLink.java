/*
 * Wraps an ADF link for recording and playback. getAttributes reports id, text, disabled and
 * absoluteLocator, taking text and disabled from custom attribute slots 1 and 2, or from JS calls
 * keyed by id when a slot is null. createADFAction maps a recorded Custom_Click to a cacheable
 * Click action. click runs a browser-side click and reads a status code from the result.
 */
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

@UIObjectName(name = "%adf.link.uiObjectName")
public class ADFLink extends AbstractADFComponent
{
	private static final Logger m_logger = Logger.getLogger(ADFLink.class.getName());
	private static final String OBJECT_CLASS = "ADFLink";
	private static final String METHOD_NAME_CLICK = "click";
	
	/**
	 * Required constructors
	 */
	public ADFLink(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	public ADFLink()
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
		// If a getter throws, the error is logged and the entries filled so far are returned.
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			attributes.put("id", getID());
			attributes.put("text", getText());
			attributes.put("disabled", getDisabled());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch(Exception ex)
		{
			m_logger.error(OBJECT_CLASS+" getAttributes: Unknown error.", ex);
		}
		
		return attributes;
	}
	/**
	 * Slot 1 holds the link text; when it is null, the first element of the JS result is used.
	 */
	private String getText() throws Exception {
		String ret = this.getCustomAttribute(1);
		if (ret == null) {
			String id = getID();			
			ret = executeADFJsFunction("ADFLinkGetTextAttribute",id)[0];
		}
		return ret;
	}
	
	private String getDisabled() throws Exception {
		String ret = this.getCustomAttribute(2);
		if (ret == null) {
			String id = getID();			
			ret = executeADFJsFunction("getDisabledAttribute",id,OBJECT_CLASS+" getDisabled")[0];
		}
		return ret;
	}
	/**
	 * How do we execute an action on this uiobject/element?
	 */
	@Override
	protected DOMAction createADFAction(DOMAction action)
	{
		// Stays null unless the type is Custom_Click and the action builds without an exception.
		DOMAction customAction = null;
		
		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());
			
			// The match ignores case, so "Custom_click" also qualifies, while the type set on the
			// new action is always "Click".
			if ("Click".equalsIgnoreCase(actionType)) {				
				try {
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("Click");
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);					
				} catch (Exception ex) {
					m_logger.error(OBJECT_CLASS+" createADFAction: createADFAction failed.", ex);
				} 
			}
		}
		
		return customAction;
	}
	
	/**
	 * Start of script-exposed APIs 
	 * Click on the current element.
	 */
	@DialogCaption(text = "%ADFLink.click.DialogCaptionText")
	@InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {})
	@TreeText(text = "%element.click.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException
	{
		String ret = null;
		
		onStartAction(this.getClass(), new Object[] {});
		try 
		{
			waitForPageLoadedProtected();

			// The first returned element is a status code: "0" means the link is null or disabled,
			// "-1" means the JS function failed, and any other value takes neither failure branch.
			ret = executeADFJsFunction("ADFLinkRunClick",getID())[0];
			if (ret.equals("0")) 
			{
				onActionFail(PlaybackException.createPlaybackException("ADFLink with id:" + getID() + " is null or disabled."));
			}
			else if(ret.equals("-1")) {
				onActionFail(PlaybackException.createPlaybackException(
						"excute js function ADFLinkRunClick with id:" + getID() + " failed."));
			}
			onEndAction();
		}
		catch (Exception e)
		{
			onActionFail(e);
		}
	}
}
