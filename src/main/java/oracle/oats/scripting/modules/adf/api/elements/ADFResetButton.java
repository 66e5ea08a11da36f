/*
 * Wraps an ADF reset button for recording and replaying clicks, guarded by a page-side check that
 * the component exists and is enabled. getAttributes reads the id, text, disabled state and
 * absolute locator. Text and disabled state each come from a stored custom attribute when present,
 * otherwise from a page-side ADF JavaScript function. createADFAction records a Click only when
 * that check answers "false", and click repeats the check before clicking the element found by id.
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

@UIObjectName(name = "%adf.resetButton.uiObjectName")
public class ADFResetButton extends AbstractADFComponent
{

	/** Logger **/
	private static final Logger m_logger = Logger.getLogger(ADFResetButton.class.getName());
	/** Object Class of this object **/
	private static final String OBJECT_CLASS = "ADFResetButton";
	private static final String METHOD_NAME_CLICK = "click";

	public ADFResetButton(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public ADFResetButton()
	{
		super();
	}

	public Map<String,String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		// Exceptions are logged, not thrown, so the caller can get a map holding only the entries
		// put before the failure.
		try{
			attributes.put("id", getID());
			attributes.put("text", getText());
			attributes.put("disabled", getDisabled());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch(Exception e)
		{
			m_logger.error("ADFResetButton getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}

	private String getText() throws Exception
	{
		// Custom attribute index 0 holds the text. The page is asked only when that value is null,
		// and the first reply element is used.
		String ret = getCustomAttribute(0);
		if(ret == null){
			String id = this.getID();
			ret = executeADFJsFunction("getTextAttribute", id, "ADFResetButton getText")[0];
		}
		return ret;
	}
	
	private String getDisabled() throws Exception
	{
		// Index 1 holds the disabled state, read with the same null fallback to the page as the
		// text.
		String ret = getCustomAttribute(1);
		if(ret == null){
			String id = this.getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFResetButton getDisabled")[0];
		}
		return ret;
	}
	
	protected DOMAction createADFAction(DOMAction action)
	{
		DOMAction customAction = null;
		try
		{
			String actionType = action.getType();
			if(actionType != null && actionType.startsWith("Custom_")){
				actionType = actionType.substring("Custom_".length());
				// A reply of "false" means the component is neither null nor disabled. Any other
				// reply leaves the action null, so clicks on a disabled button are not recorded. A
				// null reply makes equals throw, which is logged and also yields null.
				String compDisabledOrNull = executeADFJsFunction("isCompNullOrDisabled", getID(), "ADFResetButton runADFAction")[0];
				if (compDisabledOrNull.equals("false")){
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("Click");
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);	
				}
			}
		}
		catch(Exception exe)
		{
			m_logger.error("ADFResetButton createADFAction : Failed", exe);
		}
		
		return customAction;
	}	
	/******************
	 * Actions
	 ******************/
	
	@DialogCaption(text="%ADFResetButton.click.DialogCaptionText")
	@InsertDialog(name="%ADF.click.InsertDialogName",
			treeOrder=10)
	 @Parameters(ids = { })
    @TreeText(text = "%element.click.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException
	{		
		onStartAction(getClass());
		try
		{
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				// The check runs again at playback. Because "false".equals is used, a null reply
				// takes the failure branch instead of throwing.
				String compDisabledOrNull = executeADFJsFunction("isCompNullOrDisabled", getID(), "ADFResetButton runADFAction")[0];
				if ("false".equals(compDisabledOrNull)){
					try
					{
						// Clicks the DOM element looked up by id in the document. Failures of this
						// lookup or click reach onActionFail through the inner catch.
						getDocument().getElementById(getID()).runAction(DOMAction.ActionType.CLICK, null);
						onEndAction();
					}
					catch(Exception e)
					{
						onActionFail(e);
					}
				}
				else
				{
					// Reached when the component is disabled or missing, and the id is included in
					// the message.
					onActionFail(PlaybackException.createPlaybackException("ADFResetButton runADFAction: Component is null or disabled. id:" + getID()));
				}
			}
		}
		catch (Exception e)
		{
			onActionFail(e);
		}
	}
}
