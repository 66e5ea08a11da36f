/*
 * Drives an ADF input combobox list of values in a page under test. It reads the field's
 * attributes, turns recorded Custom_ actions into replayable steps, and replays setValue,
 * showDropDown and the deprecated clickIcon. Attribute readers use custom attribute slots 0 to 5
 * and fall back to browser-side ADF JavaScript calls keyed by the component id; slots 6 and 7
 * supply the value and action recorded with a SetValue step. Each replay method starts an action,
 * checks the test object, waits for the page and confirms the component is not null, disabled or
 * read-only before acting. getID is overridden so the popup icon container resolves to the
 * component's own id.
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
 * 
 * ADF input combobox list of values.
 *
 */
@UIObjectName(name = "%adf.inputComboboxListOfValues.uiObjectName")
public class ADFInputComboboxListOfValues extends AbstractADFComponent {
	private static final Logger m_logger = Logger
			.getLogger(ADFInputComboboxListOfValues.class.getName());

	private static final String OBJECT_CLASS = "ADFInputComboboxListOfValues";
	private static final String METHOD_NAME_SHOW_DROP_DOWN = "showDropDown";
	private static final String METHOD_NAME_CLICK_ICON = "clickIcon";
	private static final String METHOD_NAME_SET_VALUE = "setValue";
	private static final String PARAMETER_NAME_VALUE = "value";
	private static final String PARAMETER_NAME_ACTION = "action";

	public ADFInputComboboxListOfValues(IBrowserHelperService webDOMService,
			DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFInputComboboxListOfValues() {
		// Do nothing constructor.
	}

	/**
	 * Return an attribute map.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// Readers run in the order below. If one throws, the error is logged and later keys are
		// missing: a failing getPopupTitle leaves only id, label, disabled and readonly.
		try {
			attributes.put("id", this.getID());
			attributes.put("label", this.getLabel());
			attributes.put("disabled", this.getDisabled());
			attributes.put("readonly", this.getReadOnly());
			attributes.put("popupTitle", this.getPopupTitle());
			attributes.put("value", this.getValue());
			attributes.put("items", this.getItems());
			attributes
					.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error(
					"ADFInputComboboxListOfValues getAttributes Unknown error.", ex);
		}
		// The map is returned even when partial, since this body catches every exception from the
		// lookups.
		return attributes;
	}

	@Override
	protected String getAbsoluteLocator() throws Exception {
		// Get the attribute we got earlier from the original test object
		String absoluteLocator = getHTMLAttribute("AbsoluteLocator");
		if (absoluteLocator == null) {
			// Get attribute the EXPENSIVE way
			String id = this.getID();
			// Only the first element of the JavaScript result is kept as the locator.
			absoluteLocator = executeADFJsFunction(
					"getAbsoluteLocator", id)[0];
		}
		return absoluteLocator;
	}

	@Override
	public DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		try {

			String actionType = action.getType();

			// After the Custom_ prefix is removed, type names are matched case-sensitively, so
			// Custom_showdropdown leaves customAction null. Types without the prefix are only
			// logged at debug level.
			if (actionType != null && actionType.startsWith("Custom_")) {
				actionType = actionType.substring("Custom_".length());

				if ("ShowDropDown".equals(actionType)) {
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType(actionType);
					handleDOMAction(customAction, OBJECT_CLASS,
							METHOD_NAME_SHOW_DROP_DOWN);
				} else if ("ClickIcon".equals(actionType)) {
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType(actionType);
					handleDOMAction(customAction, OBJECT_CLASS,
							METHOD_NAME_CLICK_ICON);

				} else if ("SetValue".equals(actionType)) {
					// Slots 6 and 7 supply the value and the action taken, attached as the step's
					// two parameters after handleDOMAction runs. Either may be null here; setValue
					// rejects a null in either at replay.
					String value = getCustomAttribute(6);
					String actionTaken = getCustomAttribute(7);
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType(actionType);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					customAction.addParameter(PARAMETER_NAME_VALUE, value);
					customAction.addParameter(PARAMETER_NAME_ACTION, actionTaken);
				}
			} else {
				if (m_logger.isDebugEnabled()) {
					m_logger
							.debug("ADFInputComboboxListOfValues createADFAction Not recording action....actionType="
									+ actionType);
				}
			}
		} catch (Exception ex) {
			// An exception is logged and whatever customAction holds at that point is returned; it
			// is null if the failure came before the object was created.
			m_logger.error(
					"ADFInputComboboxListOfValues createADFAction Unknown error.", ex);
		}

		return customAction;
	}

	@Override
	protected String getID() throws AbstractScriptException {
		String returnId = getHTMLAttribute("id");
		String className = getHTMLAttribute("className");
		// The popup icon container's id carries a "::" suffix after the component id
		if (className != null && className.indexOf("af_inputListOfValues_popup-icon-container") != -1) {
			returnId = returnId.substring(0, returnId.indexOf("::"));
		}
		return returnId;
	}

	private String getDisabled() throws Exception {
		String id = null;
		String ret = getCustomAttribute(1);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("getDisabledAttribute", id,
					"ADFInputComboboxListOfValues getDisabled")[0];
		}
		return ret;
	}

	private String getLabel() throws Exception {
		String id = null;
		String ret = getCustomAttribute(0);
		if (ret == null) {
			id = this.getID();
			// The label fallback uses a list-of-values-specific function with only the id, while
			// the disabled, read-only, popup title and value readers pass a third string.
			ret = executeADFJsFunction("ADFICLOVGetLabel", id)[0];
		}
		return ret;

	}

	private String getReadOnly() throws Exception {
		String id = null;
		String ret = getCustomAttribute(2);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("getReadOnlyAttribute", id,
					"ADFInputComboboxListOfValues getReadOnly")[0];
		}
		return ret;
	}

	private String getPopupTitle() throws Exception {
		String id = null;
		String ret = getCustomAttribute(3);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("getPopupTitleAttribute", id,
					"ADFInputComboboxListOfValues getPopupTitle")[0];
		}
		return ret;
	}

	private String getValue() throws Exception {
		String id = null;
		String ret = getCustomAttribute(4);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("getValueAttribute", id,
					"ADFInputComboboxListOfValues getValue")[0];
		}
		return ret;
	}

	private String getItems() throws Exception {
		String id = null;
		String ret = getCustomAttribute(5);
		if (ret == null) {
			id = this.getID();
			// Items come back as the single first element of the JavaScript result and are stored
			// under the items key as returned.
			ret = executeADFJsFunction(
					"ADFInputComboboxListOfValuesGetItemsAttribute",
					id)[0];
		}
		return ret;
	}

	@DialogCaption(text = "%ADFInputComboboxListOfValues.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { PARAMETER_NAME_VALUE, PARAMETER_NAME_ACTION })
	@TreeText(text = "%listOfValues.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value, String action)
			throws AbstractScriptException {
		onStartAction(this.getClass());
		try {
			// A false checkTestObject ends the method with neither onEndAction nor onActionFail.
			if (!checkTestObject()) {
				return;
			}
			waitForPageLoadedProtected();
			String id = getID();
			String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
					"isCompNullOrDisabledOrReadOnly", id,
					"ADFInputComboboxListOfValues runADFAction")[0];

			// Only "false" (ignoring case) lets the step run. A null value or action fails it with
			// a message naming both, so, unlike the input color field, a null value is never sent
			// as empty.
			if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
				if ((null == value) || (null == action)) {
					onActionFail(PlaybackException
							.createPlaybackException("ADFInputComboboxListOfValues runADFAction value or action parameter is null...value:"
									+ value + "....actionTaken:" + action));
					return;
				}
				// Id, value and action are passed to the JavaScript function in that order.
				executeADFJsFunction(
						"ADFInputComboboxListOfValuesRunSetValue", id,
						value, action);

				// DO NOT MODIFY THE FOLLOWING LINE
				onEndAction();
			} else {
				onActionFail(PlaybackException
						.createPlaybackException("ADFInputComboboxListOfValues runADFAction: Component is null or disabled or readOnly."));
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	//
	// INSERT DIALOG
	//
	// ////////////////////////////////////////////////////////////////////////////

	@DialogCaption(text = "%ADFInputComboboxListOfValues.showDropDown.DialogCaptionText")
	@InsertDialog(name = "%ADF.showDropDown.InsertDialogName", treeOrder = 20)
	@Parameters(ids = {})
	@TreeText(text = "%inputComboBoxListOfValues.showDropDown.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void showDropDown() throws AbstractScriptException {
		onStartAction(this.getClass());
		try {
			if (!checkTestObject()) {
				return;
			}
			waitForPageLoadedProtected();
			String id = getID();
			String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
					"isCompNullOrDisabledOrReadOnly", id,
					"ADFInputComboboxListOfValues runADFAction")[0];

			if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
				// The inner catch replaces any failure of the drop-down call with a
				// PlaybackException naming the JavaScript function. Only that message is passed,
				// so the original exception's details are not carried over.
				try {
					executeADFJsFunction(
							"ADFInputComboboxListOfValuesRunShowDropDown",
							id);
					onEndAction();
				} catch (Exception e) {
					onActionFail(PlaybackException
							.createPlaybackException("ADFInputComboboxListOfValues executeADFJsFunction fail...function name:"
									+ "ADFInputComboboxListOfValuesRunShowDropDown" + "."));
				}
			} else {
				onActionFail(PlaybackException
						.createPlaybackException("ADFInputComboboxListOfValues runADFAction: Component is null or disabled or readOnly."));
			}
		} catch (Exception e) {
			// Failures from the page-load wait or the state check reach this outer catch and go to
			// onActionFail.
			onActionFail(e);
		}
	}

	@Deprecated
	@DialogCaption(text = "%ADFInputComboboxListOfValues.clickIcon.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickIcon.InsertDialogName", treeOrder = 30)
	@Parameters(ids = {})
	@TreeText(text = "%listOfValues.clickIcon.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickIcon() throws Exception {
		// Unlike the other replay methods, onStartAction sits inside the try, and a false
		// checkTestObject is reported through onActionFail with the component id.
		try {
			onStartAction(this.getClass());
			if (!checkTestObject()) {
				onActionFail(PlaybackException
						.createPlaybackException("Could not found ADFInputComboboxListOfValues with id:"
								+ getID()));
				return;
			}
			waitForPageLoadedProtected();

			// The toolbar's id is the component id plus ::lovToolbar, e.g. lov1::lovToolbar. The
			// state check and the click both target that element, found through the document by
			// id, not the component itself.
			String compId = getID() + "::lovToolbar";
			String stopAction = executeADFJsFunction(
					"isCompNullOrDisabledOrReadOnly", compId,
					"ADFInputComboboxListOfValues runADFAction")[0];

			if ("false".equalsIgnoreCase(stopAction)) {
				getDocument().getElementById(compId).runAction(
						DOMAction.ActionType.CLICK, null);
				// DO NOT MODIFY THE FOLLOWING LINE
				onEndAction();
			} else {
				onActionFail(PlaybackException
						.createPlaybackException("ADFInputComboboxListOfValues runADFAction Component is null or disabled or readOnly....id:"
								+ getID()));
			}
		} catch (Exception e) {
			// Any exception from the lookup or the click is passed to onActionFail.
			onActionFail(e);
		}

	}
}
