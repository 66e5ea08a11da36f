/*
 * Drives an ADF command toolbar button that has both a main button part and a dropdown arrow.
 * createADFAction maps a recorded custom "Click" to a cacheable "ClickButton" action and
 * "PressArrow" to a cacheable "PressArrow" action. clickButton and pressArrow each wait for the
 * page and confirm through a script that the component exists and is enabled. clickButton then
 * clicks the icon, and pressArrow clicks the dropdown element found by id. Text and disabled state
 * use getCustomAttribute slots 0 and 1 before falling back to browser scripts.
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

@UIObjectName(name = "%adf.commandToolbarButton.uiObjectName")
public class ADFCommandToolbarButton extends AbstractADFComponent { 
	
	private static final Logger m_logger = Logger.getLogger(ADFCommandToolbarButton.class.getName());

	/**
	 * Object class and the two method names handed to handleDOMAction; the names match the public
	 * clickButton and pressArrow methods.
	 */
	private static final String OBJECT_CLASS = "ADFCommandToolbarButton";
	private static final String METHOD_NAME_CLICK_BUTTON = "clickButton";
	private static final String METHOD_NAME_PRESS_ARROW = "pressArrow";

	public ADFCommandToolbarButton(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	public ADFCommandToolbarButton() {
	}

	/**
	 * Any getter failure ends collection early. The error is logged and the partial map is
	 * returned.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
 		try {
 			attributes.put ("id", getID());
 			attributes.put("text", getText());
 			attributes.put("disabled", getDisabled());
 			attributes.put("absoluteLocator", getAbsoluteLocator());
 		} catch(Exception e) {
 			m_logger.error("ADFCommandToolbarButton getAttributes: Get attribute failed.", e);
 		} 
		return attributes;
	}
	
	private String getText() throws Exception
	{
		// This class reads slot 0 for text and slot 1 for disabled state. A null result triggers
		// the script lookup by id.
		String ret = getCustomAttribute(0);
		if(ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("ADFCommandToolbarButtonGetTextAttribute", id)[0];
		}
		return ret;
	}
	private String getDisabled() throws Exception
	{
		String ret = getCustomAttribute(1);
		if(ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFCommandToolbarButton getDisabled")[0];
		}
		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		try {
			String actionType = action.getType();
	    	// "Custom_Click" matches in any letter case, but "Custom_PressArrow" only with exact
	    	// capitalisation. All other types return null.
	    	if(actionType != null && actionType.startsWith("Custom_"))
	    	{
	    		actionType = actionType.substring("Custom_".length());
	    		if("Click".equalsIgnoreCase(actionType))
	    		{
	    			customAction = new DOMAction();
	    			customAction.setCanCache(true);
	    			customAction.setType("ClickButton");
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_BUTTON);
	    		} 
	    		else if("PressArrow".equals(actionType))
	    		{
	    			customAction = new DOMAction();
	    			customAction.setCanCache(true);
	    			customAction.setType("PressArrow");
	    			handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_PRESS_ARROW);
	    		}
	    	}
	    	return customAction;
		} catch (Exception exe) {
			m_logger.error("ADFCommandToolbarButton createADFAction: failed.", exe);
		}
		return null;
	}

	@Parameters(ids = {  }) @DialogCaption(text="%ADFCommandToolbarButton.clickButton.DialogCaptionText")@InsertDialog(name = "%ADFCommandToolbarButton.clickButton.InsertDialogName", treeOrder = 10) @TreeText(text = "%commandToolbarButton.ClickButton.TreeText") @TreeIcon(icon = "icons/mouse.gif")
	public void clickButton() throws AbstractScriptException
	{
		try {
			onStartAction(this.getClass());
			// When checkTestObject returns false, the method returns after onStartAction with no
			// further calls.
			if(checkTestObject())
			{
				waitForPageLoadedProtected();
				// Only a "false" reply, in any letter case, lets the click proceed. "true", any
				// other text, or a null element leads to onActionFail.
				String compDisabledOrNull = executeADFJsFunction("isCompNullOrDisabled", getID(), "ADFCommandToolbarButton runADFAction")[0];
				if("false".equalsIgnoreCase(compDisabledOrNull))
				{
					String id = getID();
					executeADFJsFunction("ADFCommandToolbarButtonClickIcon", id);
					onEndAction();
				}
				else
				{
					onActionFail(PlaybackException.createPlaybackException("ADFCommandToolbarButton runADFAction: Component is null or disabled. id:" + getID()));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
	
	@Parameters(ids = {  }) @DialogCaption(text="%ADFCommandToolbarButton.pressArrow.DialogCaptionText")@InsertDialog(name = "%ADFCommandToolbarButton.pressArrow.InsertDialogName", treeOrder = 20) @TreeText(text = "%commandToolbarButton.PressArrow.TreeText") @TreeIcon(icon = "icons/mouse.gif")
	public void pressArrow() throws AbstractScriptException
	{
		try {
			onStartAction(this.getClass());
			
			if(checkTestObject())
			{
				waitForPageLoadedProtected();
				String compDisabledOrNull = executeADFJsFunction("isCompNullOrDisabled", getID(), "ADFCommandToolbarButton runADFAction")[0];
				if("false".equalsIgnoreCase(compDisabledOrNull))
				{
					String id = getID();
					// The script returns the id of the arrow element, and a null or empty id means
					// no dropdown was found. Otherwise the element is looked up in the document
					// and given a plain CLICK action with a null argument. If getElementById
					// yields null, the dereference throws and the catch passes it to onActionFail.
					String dropdownId = executeADFJsFunction("ADFCommandToolbarButtonGetDropdownId", id)[0];
					if(dropdownId != null && !dropdownId.isEmpty())
					{
						getDocument().getElementById(dropdownId).runAction(DOMAction.ActionType.CLICK, null);
						onEndAction();
					}
					else
					{
						onActionFail(PlaybackException.createPlaybackException("ADFCommandToolbarButton pressArrow: Unable to find dropdown element. id:" + getID()));
					}
				}
				else
				{
					onActionFail(PlaybackException.createPlaybackException("ADFCommandToolbarButton runADFAction: Component is null or disabled. id:" + getID()));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
}
