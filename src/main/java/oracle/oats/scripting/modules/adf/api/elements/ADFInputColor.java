/*
 * Drives an ADF input color field in a page under test: it replays a set-value step and reports
 * the field's id, label, disabled state, value, required flag and absolute locator. Each attribute
 * reader first takes a numbered custom attribute slot and runs a browser-side ADF JavaScript
 * function only when that slot is null. During recording, createADFAction turns a Custom_SetValue
 * action into a cacheable SetValue step whose value comes from slot 4. setValue replays it once
 * the page has loaded and the component reports that it is not null, disabled or read-only.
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

@UIObjectName(name = "%adf.inputColor.uiObjectName")
public class ADFInputColor extends AbstractADFComponent {

	private static final Logger m_logger = Logger
			.getLogger(ADFInputColor.class.getName());
	private static final String OBJECT_CLASS = "ADFInputColor";
	private static final String METHOD_NAME_SET_VALUE = "setValue";
	private static final String PARAMETER_NAME_VALUE = "value";

	public ADFInputColor(IBrowserHelperService service, DOMNode node, String path,
			Integer recId) {
		super(service, node, path, recId);
	}

	public ADFInputColor() {
		// Do nothing constructor.
	}

	@Override
	public DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		try {
			String actionType = action.getType();

			// Only types prefixed Custom_ are considered. The prefix is stripped and the rest is
			// matched ignoring case, so Custom_setvalue also gives a SetValue step, while any
			// other type leaves customAction null.
			if (actionType != null && actionType.startsWith("Custom_")) {
				actionType = actionType.substring("Custom_".length());

				if ("SetValue".equalsIgnoreCase(actionType)) {
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("SetValue");

					handleDOMAction(customAction, OBJECT_CLASS,
							METHOD_NAME_SET_VALUE);
					customAction
							.addParameter(PARAMETER_NAME_VALUE, getCustomAttribute(4));

				}
			}
		} catch (Exception ex) {
			m_logger.error("ADFInputColor createADFAction: createADFAction failed.", ex);
		}
		return customAction;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	//
	// INSERT DIALOG
	//
	// //////////////////////////////////////////////////////////////////////////////////////////////

	@DialogCaption(text = "%ADFInputColor.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { PARAMETER_NAME_VALUE })
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {
		onStartAction(this.getClass());
		try {
			// When checkTestObject is false the method returns without calling onEndAction or
			// onActionFail.
			if (!checkTestObject()) {
				return;
			}
			waitForPageLoadedProtected();
			String id = getID();
			String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
					"isCompNullOrDisabledOrReadOnly", id, "ADFInputColor runADFAction")[0];

			// Any answer other than "false" (ignoring case) counts as unusable and fails the step.
			// A null value is sent as an empty string rather than rejected.
			if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
				value = value == null ? "" : value;
				executeADFJsFunction("ADFInputColorRunSetValue", new String[] { id, value });
				// DO NOT MODIFY THE FOLLOWING LINE
				onEndAction();
			} else {
				onActionFail(PlaybackException.createPlaybackException(
						"ADFInputColor runADFAction: Component is null or disabled or readOnly."));
			}
		} catch (Exception e) {
			// Any exception from the page-load wait or the JavaScript calls is passed to
			// onActionFail.
			onActionFail(e);
		}
	}

	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();

		// Readers run label, disabled, value, required in that order. If one throws, the error is
		// logged and the keys after it are absent from the returned map.
		try {
			attributes.put("id", this.getID());
			attributes.put("label", this.getLabel());
			attributes.put("disabled", this.getDisabled());
			attributes.put("value", this.getValue());
			attributes.put("required", this.getRequired());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error("ADFInputColor getAttributes: Get attribute failed.", ex);
		}

		return attributes;
	}

	private String getLabel() throws Exception {
		String id = null;
		String ret = getCustomAttribute(0);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("getLabelAttribute", id, "ADFInputColor: getLabel")[0];
		}
		return ret;
	}

	private String getDisabled() throws Exception {
		String id = null;
		String ret = getCustomAttribute(1);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFInputColor: getDisabled")[0];
		}
		return ret;
	}

	private String getValue() throws Exception {
		String id = null;
		// Slot 2 holds the value. Its fallback calls an input-color-specific function with only
		// the id, unlike the other readers' three-argument calls.
		String ret = getCustomAttribute(2);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("ADFInputColorGetSubmittedValueById", id)[0];
		}
		return ret;
	}

	private String getRequired() throws Exception {
		String id = null;
		String ret = getCustomAttribute(3);
		if (ret == null) {
			id = this.getID();
			ret = executeADFJsFunction("getRequiredAttribute", id, "ADFInputColor: getRequired")[0];
		}
		return ret;
	}

}
