/*
 * Wraps an ADF panelWindow for scripted playback. getAttributes collects the id, short
 * description, title and absolute locator. The short description and title come first from custom
 * attributes stored with the element, and otherwise from an ADF JavaScript helper run against the
 * element id. createADFAction turns a recorded "Custom_ClickCloseIcon" action into a cacheable
 * DOMAction. clickCloseIcon replays it by waiting for the page and then calling the close-icon
 * helper. Attribute read failures are logged and leave a partial map, while playback failures go
 * to onActionFail.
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

/**
 * Provides access to and user actions on an ADF panelWindow element.
 * <hr>
 * A panelWindow is a container with a header that can contain a title and
 * a Close icon.
 * 
 * Supports the following user actions: Click the window Close icon.
 */
@UIObjectName(name = "%adf.panelWindow.uiObjectName")
public class ADFPanelWindow extends AbstractADFComponent
{
	private static final Logger m_logger = Logger.getLogger(ADFPanelWindow.class.getName());
	
	private static final String OBJECT_CLASS = "ADFPanelWindow";
	
	private static final String METHOD_NAME_CLICK_CLOSE_ICON = "clickCloseIcon";

	
	/**
	 * Binds the wrapper to a live DOM node; the superclass takes the service, node, path and
	 * recording id.
	 */
	public ADFPanelWindow(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	/**
	 * The no-argument form sets no node; it only enables the standard click, check, set text,
	 * double click, key press and mouse-over actions.
	 */
	public ADFPanelWindow(){
		enableClickAction();
		enableCheckAction();
		enableSetTextAction();
		enableDoubleClickAction();
		enableKeyPressAction();
		enableMouseOverAction();
	}

	/**
	 * Returns a map including the id, short desc, title and absolute locator attributes.
	 */
	public Map<String,String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();

    	// One try covers all four reads, so the first failing read stops the rest while earlier
    	// entries stay; e.g. if getTitle throws, the map holds only id and shortDesc.
    	try {
			attributes.put("id", getID());
			attributes.put("shortDesc", getShortDesc());
			attributes.put("title", getTitle());
			attributes.put("absoluteLocator", getAbsoluteLocator());
    	} catch (Exception e) {
    		m_logger.error("ADFPanelWindow getAttributes: Get attribute failed.", e);
    	}
		
		return attributes;	
	}

	private String getShortDesc() throws Exception {
		// Custom attribute slot 0 holds the short description for this element; on null the
		// JavaScript helper is called and its first result element is used.
		String ret = getCustomAttribute(0); // message id = 0, Short Description
		if (ret == null) {
            String id = getID();
            ret = (executeADFJsFunction("getShortDescAttribute", id, "ADFPanelWindow getShortDesc"))[0];
		}
		
        return ret;
	}

	private String getTitle() throws Exception {
		// Slot 1 holds the title here, with the same fallback to a helper call on the element id.
		String ret = getCustomAttribute(1); // message id = 1, Title
		if (ret == null) {
            String id = getID();
            ret = (executeADFJsFunction("ADFPanelWindowGetTitleAttribute", id))[0];
		}
		
		return ret;
	}
	
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		try {
		    String actionType = action.getType();
		    // Any type without the "Custom_" prefix, including null, leaves customAction null, so
		    // no custom action is produced.
		    if(actionType!=null && actionType.startsWith("Custom_"))
		    {
		        //remove the custom string ahead of the action
		    	actionType = actionType.substring("Custom_".length());
		    	// The match is case-sensitive after stripping the prefix: "Custom_ClickCloseIcon"
		    	// passes, "Custom_clickCloseIcon" does not.
		    	if ("ClickCloseIcon".equals(actionType)) {
		    		customAction = new DOMAction();
		    		customAction.setType(actionType);
					customAction.setCanCache(true);
					
			    	// customAction is already assigned here, so if handleDOMAction throws, the
			    	// error is logged and that action is still returned.
			    	handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_CLOSE_ICON);
		    	}
		    }
		} catch (Exception exe) {
			m_logger.error("ADFPanelWindow createADFAction : Failed", exe);
		}
		return customAction;
	}
	
	/**
	 * Clicks the Close icon of this panelWindow.
	 */	
	@DialogCaption(text = "%ADFPanelWindow.clickCloseIcon.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelWindow.clickCloseIcon.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { })
	@TreeText(text = "%panelWindow.ClickCloseIcon.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickCloseIcon() throws AbstractScriptException 
	{
		onStartAction(this.getClass(), new Object[] {  });
		try
		{
			// When checkTestObject returns false, nothing runs and neither onEndAction nor
			// onActionFail is called.
			if(checkTestObject()) {
				waitForPageLoadedProtected();
                String id = getID();
                executeADFJsFunction("ADFPanelWindowRunClickCloseIcon", id);
                onEndAction();
			}
		}catch (Exception e){
			// Every exception, whether from getID, the page wait or the helper, is reported as
			// this one playback exception, so the original cause is not passed on.
			onActionFail(PlaybackException.createPlaybackException("ADFPanelWindow executeADFJsFunction failed."));
		}
	}
}
