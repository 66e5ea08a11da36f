/*
 * Wraps an ADF go menu item so scripts can read its id, text and locator, and can choose the item.
 * Text comes from custom attribute 0, or from a JS helper given the id when that attribute is
 * null. createADFAction maps a recorded "Custom_Click", in any case, to the click script call.
 * click runs onStartAction, then within one try checks the test object, waits for the page, asks
 * isCompNullOrDisabled and clicks only on a "false" reply.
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

@UIObjectName(name="%adf.goMenuItem.uiObjectName")
public class ADFGoMenuItem extends AbstractADFComponent{

	private static final Logger m_logger = Logger.getLogger(ADFGoMenuItem.class.getName());
	private static final String OBJECT_CLASS = "ADFGoMenuItem";
	private static final String METHOD_NAME_CLICK = "click";

	public ADFGoMenuItem(IBrowserHelperService service, DOMNode node, String id, Integer site) {
		super(service, node, id, site);
	}

	public ADFGoMenuItem() {

	}

	/**
	 * id is put first, so a failure while reading the text still leaves the id in the returned
	 * map; the error is logged, not thrown.
	 */
	public Map<String, String> getAttributes() throws Exception {

		Map<String, String> attributes = new HashMap<String, String>();

		try{

			attributes.put("id", getID());
			attributes.put("text", getText());

			attributes.put("absoluteLocator", getAbsoluteLocator());

		}catch (Exception e) {
			m_logger.error(OBJECT_CLASS+" getAttributes: Get attribute failed." , e);
		}

		return attributes;
	}
	
	
	private String getText() throws Exception{
		// Custom attribute 0 holds stored item text; when it is null,
		// ADFGoMenuItemGetTextAttribute is run for the current id.
		String ret = getCustomAttribute(0);
		if(ret == null){
			String id = getID();
			String[] retArr = executeADFJsFunction("ADFGoMenuItemGetTextAttribute", id, OBJECT_CLASS+" getText");
			ret = retArr[0];
		}
		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {

		DOMAction	customAction = null;

		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")){
			actionType  = actionType.substring("Custom_".length());
			// The match ignores case, but the new action's type is always set to "Click".
			if ("Click".equalsIgnoreCase(actionType)){
				try{
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("Click");

					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);

				}catch(Exception ex){
					// customAction is set before handleDOMAction, so if that call fails, the error
					// is logged and the partly built action is still returned.
					m_logger.error(OBJECT_CLASS+" createADFAction: createADFAction failed.", ex);
				}
			}
		}

		return customAction;
	}


	/**
	 * <p> 
	 * Simulates choosing a menu item, if it exists and is not disabled.
	 * </p>
	 * <p>
	 * The generated call of the form ADFGoMenuItem("#d123").click() 
	 * will be generated with the generated object name of the class ADFGoMenuItem.
	 * </p>
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%ADFGoMenuItem.click.DialogCaptionText")
	@InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%element.click.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
public void click() throws AbstractScriptException {
	String compDisabledOrNull = null;
	onStartAction(this.getClass());
		try{
	 		// checkTestObject sits inside the try here, so an exception from it goes to
	 		// onActionFail rather than to the caller.
	 		if (!checkTestObject()) {
					return;
			}

			waitForPageLoadedProtected();

			String[] retArr = executeADFJsFunction("isCompNullOrDisabled", getID(), OBJECT_CLASS+" runADFAction");
			compDisabledOrNull = retArr[0];

			// Any reply other than "false", in any case, fails the action; this includes null.
			// Unlike the go button, the failure message carries no id.
			if("false".equalsIgnoreCase(compDisabledOrNull)){
				getDocument().getElementById(getID()).runAction(DOMAction.ActionType.CLICK, null);
				onEndAction();
			}else{
				onActionFail(PlaybackException.createPlaybackException(OBJECT_CLASS+" runADFAction: Component is null or disabled."));
			} 

		}catch(Exception e){
		 	onActionFail(e);
		}
	}
}
