/*
 * Wraps an ADF command image link for script playback. getAttributes gathers the id, text,
 * disabled state and absolute locator. createADFAction turns a recorded "Custom_Click" action into
 * a cacheable "Click" action. click waits for the page, runs the link's click script in the
 * browser and turns the script's reply codes into onActionFail calls. Text and disabled state come
 * from getCustomAttribute first and fall back to browser scripts keyed by the component id.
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

@UIObjectName(name = "%adf.commandImageLink.uiObjectName")
public class ADFCommandImageLink extends AbstractADFComponent
{
	private static final Logger m_logger = Logger.getLogger(ADFCommandImageLink.class.getName());
	
	/**
	 * Object class and method name handed to handleDOMAction; they mirror this class's simple name
	 * and the click method below.
	 */
	private static final String OBJECT_CLASS = "ADFCommandImageLink";
	private static final String METHOD_NAME_CLICK = "click";

	public ADFCommandImageLink(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	public ADFCommandImageLink()
	{
	}
	
	@Override
	protected String getCustomAttribute(int index) {
		return super.getCustomAttribute(index);
	}

	/**
	 * All four puts share one try block, so a failing getter stops the rest. If getDisabled
	 * throws, the returned map holds only id and text, and the error is logged, not rethrown.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put ("id", getID());
			attributes.put("text", getText());
			attributes.put("disabled", getDisabled());
			attributes.put("absoluteLocator", getAbsoluteLocator());
 		} catch (Exception ex) {
 				m_logger.error("ADFCommandImageLink getAttributes: Unknown error.", ex);
 		} 
		return attributes;
	}
	
	private String getText() throws Exception
	{
		// Custom attribute slot 1 is tried first. Only a null result leads to the browser script,
		// which receives the id; element 0 of its result is used.
		String ret = getCustomAttribute(1);
		if(ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("ADFCommandImageLinkGetTextAttribute", id)[0];
		}
		return ret;
	}
	private String getDisabled() throws Exception
	{
		// Same fallback as getText, using slot 2. The shared getDisabledAttribute script also
		// receives a caller label.
		String ret = getCustomAttribute(2);
		if(ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFCommandImageLink getDisabled")[0];
		}
		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
    	// Only "Custom_" types are handled, and the suffix is compared ignoring case, so
    	// "Custom_click" also lands here. Every other type yields null.
    	if(actionType != null && actionType.startsWith("Custom_"))
    	{
    		actionType = actionType.substring("Custom_".length());
    		if("Click".equalsIgnoreCase(actionType))
    		{
    			try {
	    			customAction = new DOMAction();
	    			customAction.setType("Click");
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);
    			} catch(Exception ex) {
    				m_logger.error("ADFCommandImageLink createADFAction: createADFAction failed.", ex);
    			}
    		}
    	}
    	// canCache is set after handleDOMAction. If that call throws, the action already created
    	// is still returned, with caching on.
    	if(customAction != null)
    	{
    		customAction.setCanCache(true);
    	}
    	return customAction;
	}

	@Parameters(ids = {  }) @DialogCaption(text="%ADFCommandImageLink.click.DialogCaptionText")@InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10) @TreeText(text = "%element.click.TreeText") @TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException
	{
		onStartAction(this.getClass());
		try {
			waitForPageLoadedProtected();
			// A reply of "0" means the component was null or disabled, and "-1" means the script
			// failed; any other value counts as success. A null element makes equals throw, and
			// the catch passes that to onActionFail.
			String ret = executeADFJsFunction("ADFCommandImageLinkRunClick", getID())[0];
			if (ret.equals("0")) {
				onActionFail(PlaybackException.createPlaybackException("ADFCommandImageLink with id:" + getID() + " is null or disabled."));
			} else if (ret.equals("-1")) {
				onActionFail(PlaybackException.createPlaybackException("excute js function ADFCommandImageLinkRunClick with id:" + getID() + " failed."));
			}
			onEndAction();
		} catch (Exception e) {
			onActionFail(e);
		}	
	}
}
