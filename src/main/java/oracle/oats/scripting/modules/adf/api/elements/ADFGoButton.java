/*
 * Wraps an ADF go button so scripts can read its id, text, disabled flag and locator, and can
 * click it. Text and disabled state come from custom attributes 0 and 1 when they are set, and
 * otherwise from JS helpers given the element id. createADFAction maps a recorded "Custom_Click",
 * in any letter case, to the click script call. click first asks the page through
 * isCompNullOrDisabled and clicks the DOM element only when the answer is "false".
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

@UIObjectName(name="%adf.goButton.uiObjectName")
public class ADFGoButton extends AbstractADFComponent {

	private static final Logger m_logger = Logger.getLogger(ADFGoButton.class.getName());
	private static final String OBJECT_CLASS = "ADFGoButton";
	private static final String METHOD_NAME_CLICK = "click";
	
	public ADFGoButton(IBrowserHelperService service, DOMNode node, String id, Integer site) {
		super(service, node, id, site);
	}

	public ADFGoButton() {

	}

	/**
	 * Errors are logged and whatever entries were already put are returned; for example, a failing
	 * text lookup leaves only the id.
	 */
	public Map<String, String> getAttributes() throws Exception {

		Map<String, String> attributes = new HashMap<String, String>();

		try {
			attributes.put("id", getID());
			attributes.put("text", getText());
			attributes.put("disabled", getDisabled());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error(OBJECT_CLASS+" getAttributes: Unknown error.", ex);
		}

		return attributes;
	}

	private String getText() throws Exception{

		// Custom attribute 0 holds stored text; when it is null, ADFGoButtonGetTextAttribute is
		// run for the current id.
		String ret = getCustomAttribute(0);

		if(ret == null){
			String id = getID();

			String[] retArr = executeADFJsFunction("ADFGoButtonGetTextAttribute", id);
			ret = retArr[0];
		}

		return ret;
	}
	
	private String getDisabled() throws Exception{
		// The disabled state is returned as the string from the attribute or the JS reply, not as
		// a boolean.
		String ret = getCustomAttribute(1);
		
		if(ret == null){
			String id = getID();
			String[] retArr = executeADFJsFunction("getDisabledAttribute", id, OBJECT_CLASS+" getDisabled");
			ret = retArr[0];
		}
		
		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;

		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());

			// The match ignores case, so "Custom_click" also matches, but the new action's type is
			// always set to "Click".
			if ("Click".equalsIgnoreCase(actionType)) {
				try {
					customAction = new DOMAction();
					customAction.setType("Click");
					customAction.setCanCache(true);

					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);

				} catch (Exception ex) {
					m_logger.error(OBJECT_CLASS+" createADFAction: createADFAction failed.", ex);
				}
			}
		}

		return customAction;
	}

	/**
	 * <p> 
	 * Clicks the button if it exists and is not disabled.
	 * </p>
	 * <p>
	 * The call created in, or added to, the script source file is of the form
	 *       ADFGoButton("#d1234").click()<br/>
	 * where #d1234 is the value of the id attribute.
	 * </p>
	 */
	@Parameters(ids={})
	@DialogCaption(text="%ADFGoButton.click.DialogCaptionText")
	@InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%element.click.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException {
		String compDisabledOrNull = null;
		onStartAction(this.getClass());
		if (!checkTestObject()) {
			return;
		}
		try {
			waitForPageLoadedProtected();
			
			String[] retArr = executeADFJsFunction("isCompNullOrDisabled", getID(), OBJECT_CLASS+" runADFAction");
			compDisabledOrNull = retArr[0];
			
			// Only the reply "false", in any case, allows the click; "true", null or any other
			// text fails the action with the id in the message.
			if("false".equalsIgnoreCase(compDisabledOrNull)){
				
				getDocument().getElementById(getID()).runAction(DOMAction.ActionType.CLICK, null);
				onEndAction();
			}else{
				onActionFail(PlaybackException.createPlaybackException(OBJECT_CLASS+" runADFAction: Component is null or disabled. id:" + getID()));
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
}
