/*
 * Models an ADF command link for playback. getAttributes collects the id, text, disabled state and
 * absolute locator. createADFAction maps a recorded custom click to a cacheable "Click" action.
 * click runs the link's click script once the page has loaded. Text and disabled state prefer
 * getCustomAttribute slots 1 and 2, and query the browser only when those return null.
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

@UIObjectName(name = "%adf.commandLink.uiObjectName")
public class ADFCommandLink extends AbstractADFComponent{
	
	private static final Logger m_logger = Logger.getLogger(ADFCommandLink.class.getName());
	
	private static final String OBJECT_CLASS = "ADFCommandLink";
	private static final String METHOD_NAME_CLICK = "click";
	
	public ADFCommandLink(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	public ADFCommandLink() {
	}

	/**
	 * Entries are added in order inside one try. A failure in getText leaves only the id in the
	 * returned map, and the exception is logged instead of being thrown to the caller.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
    	try {
    		attributes.put ("id", getID());
    		attributes.put("text", getText());
    		attributes.put("disabled", getDisabled());
    		attributes.put("absoluteLocator", getAbsoluteLocator());
    	} catch (Exception ex) {
    			m_logger.error("ADFCommandLink getAttributes: Unknown error.", ex);
    	} 
		return attributes;
	}
	private String getText() throws Exception
	{
		// A null custom attribute triggers the link's own text script, called with the id; only
		// the first returned element is kept.
		String ret = getCustomAttribute(1);
		if(ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("ADFCommandLinkGetTextAttribute", id)[0];
		}
		return ret;
	}
	private String getDisabled() throws Exception
	{
		String ret = getCustomAttribute(2);
		if(ret == null)
		{
			String id = getID();
			// The shared disabled-state script takes the id plus a caller label identifying this
			// method.
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFCommandLink getDisabled")[0];
		}
		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
    	// The "Custom_" prefix is stripped and the rest is matched against "Click" ignoring case;
    	// any other type returns null.
    	if(actionType != null && actionType.startsWith("Custom_"))
    	{
    		actionType = actionType.substring("Custom_".length());
    		if("Click".equalsIgnoreCase(actionType))
    		{
    			try {
	    			customAction = new DOMAction();
	    			// Caching is enabled before handleDOMAction runs. If that call throws, the
	    			// error is logged and this partly prepared action is still returned rather
	    			// than null.
	    			customAction.setCanCache(true);
	    			customAction.setType("Click");
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);
    			} catch(Exception ex) {
    				m_logger.error("ADFCommandLink createADFAction: createADFAction failed.", ex);
    			}
    		}
    	}
    	return customAction;
	}

	@DialogCaption(text="%ADFCommandLink.click.DialogCaptionText")@InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)  @Parameters(ids = {  }) @TreeText(text = "%element.click.TreeText") @TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException
	{
		String ret = null;
		onStartAction(this.getClass());
		try {
			waitForPageLoadedProtected();
			// "0" reports a null or disabled link, "-1" reports a failed script, and anything else
			// is treated as a successful click. A null first element throws in equals and is
			// routed through the catch to onActionFail.
			ret = executeADFJsFunction("ADFCommandLinkRunClick", getID())[0];
			if (ret.equals("0")) {
				onActionFail(PlaybackException.createPlaybackException("ADFCommandLink with id:" + getID() + " is null or disabled."));
			} else if (ret.equals("-1")) {
				onActionFail(PlaybackException.createPlaybackException("excute js function ADFCommandLinkRunClick with id:" + getID() + " failed."));
			}
			onEndAction();
		} catch (Exception e) {
			onActionFail(e);
		}	
	}
}
