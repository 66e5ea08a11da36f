/*
 * Drives an ADF button in the browser page: attribute reads and actions each call a named
 * JavaScript helper through executeADFJsFunction, keyed by the component id from getID. getText
 * and getDisabled prefer recorded custom attributes 0 and 1 and query the page only when these are
 * null, and getAttributes gathers them with the id and locator into a map. createADFAction turns
 * recorded action types prefixed "Custom_" into Click or PressArrow actions bound to this class's
 * click and pressArrow methods, which replay them. Both replay methods open with onStartAction and
 * close with onEndAction, or report through onActionFail.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.Arrays;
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

@UIObjectName(name = "%adf.button.uiObjectName")
public class ADFButton extends AbstractADFComponent {
	
	private static final Logger m_logger =Logger.getLogger(ADFButton.class.getName());
	
	/**
	 * Class and method names passed to handleDOMAction so that a recorded action maps back to
	 * click or pressArrow.
	 */
	private static final String OBJECT_CLASS = "ADFButton";
	
	private static final String METHOD_NAME_CLICK = "click";
	private static final String METHOD_NAME_PRESS_ARROW = "pressArrow";
	
	public ADFButton(IBrowserHelperService webDOMService, DOMNode node, String rootFrame, Integer pageidx) {
		super(webDOMService, node, rootFrame, pageidx);
	}
	
	public ADFButton() {
		
	}
	
	@Override
	protected String getCustomAttribute(int n) {
		// Delegates unchanged; in this class index 0 serves the text and index 1 the disabled
		// state.
		return super.getCustomAttribute(n);
	}

	/**
	 * Entries are put in the order id, text, disabled, absoluteLocator. An exception from any
	 * getter is logged and stops the filling, so a failure in getDisabled, for example, yields a
	 * map holding only id and text.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put("id", getID());
			attributes.put("text", this.getText());
			attributes.put("disabled", getDisabled());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error("ADFButton getAttributes: Unknown error.", ex);
		}
		return attributes;
	}
	
	/**
	 * Custom attribute 0 holds the text. When it is null the page is asked through
	 * ADFButtonGetTextAttribute, and the first returned element is taken.
	 */
	private String getText() throws Exception {
		String ret = getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFButtonGetTextAttribute", id)[0];
		}
		return ret;
	}
	
	/**
	 * Same fallback as getText, using custom attribute 1 and the page's getDisabledAttribute
	 * helper.
	 */
	private String getDisabled() throws Exception {
		String ret = getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFButton getDisabled")[0];
		}
		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction actionObject) {
		DOMAction customAction = null;
		String actionType = actionObject.getType();
		// Only types starting with "Custom_" are handled, with the prefix stripped. "Custom_click"
		// gives a Click action because that match ignores case, while PressArrow must match
		// exactly; any other type yields null.
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());
			try {
				if ("Click".equalsIgnoreCase(actionType)) {
					customAction = new DOMAction();
					customAction.setType("Click");
					customAction.setCanCache(true);
					this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);
				} else if ("PressArrow".equals(actionType)) {
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("PressArrow");
					this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_PRESS_ARROW);
				}
			} catch (Exception ex) {
				// If handleDOMAction throws, the error is only logged and the action already built
				// is still returned.
				m_logger.error("ADFButton createADFAction: createADFAction failed.", ex);
			}
		}
		return customAction;
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%ADFButton.click.DialogCaptionText")
	@InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%element.click.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException {
		onStartAction(getClass(), new Object[0]);
		try {
			waitForPageLoadedProtected();
			String ret = executeADFJsFunction("ADFButtonRunClick", getID())[0];
			// Result "0" means the component is null or disabled and "-1" that the script call
			// failed; any other value counts as a click.
			if (ret.equals("0")) {
				onActionFail(PlaybackException.createPlaybackException("ADFButton with id:" + getID() + " is null or disabled."));
			} else if (ret.equals("-1")) {
				onActionFail(PlaybackException.createPlaybackException("excute js function ADFButtonRunClick with id:" + getID() + " failed."));
			}
			onEndAction();
		} catch(Exception e) {
			onActionFail(e);
		}
	}
	
	@Parameters(ids = {})
	@DialogCaption(text = "%ADFButton.pressArrow.DialogCaptionText")
	@InsertDialog(name = "%ADFButton.pressArrow.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%button.pressArrow.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void pressArrow() throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			// When the test object check fails, the method ends after onStartAction without
			// running the action or calling onEndAction.
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String compDisabledOrNull = executeADFJsFunction("isCompNullOrDisabled", getID(), "ADFCommandToolbarButton runADFAction")[0];
				// Only the value "false", in any letter case, lets the press go ahead; anything
				// else is reported as a null or disabled component.
				if("false".equalsIgnoreCase(compDisabledOrNull)) {
					String id = getID();
					String[] result = executeADFJsFunction("ADFButtonGetPressArrowId", id);
					// The helper answers "success" with the arrow element's id in the second
					// element; that element is then looked up in the document and clicked.
					if(!result[0].equals("success")) {
						onActionFail(PlaybackException.createPlaybackException("ADFButton pressArrow action failure: "+ Arrays.toString(result) + "id: " + getID()));
					}
					else {
		                getDocument().getElementById(result[1]).runAction(DOMAction.ActionType.CLICK, null);
		        		onEndAction();
					}
				}
				else {
					onActionFail(PlaybackException.createPlaybackException("ADFrButton pressArrow action: Component is null or disabled. id: " + getID()));
				}
			}
        } catch (Exception e) {
			onActionFail(e);
		}
	}
}
