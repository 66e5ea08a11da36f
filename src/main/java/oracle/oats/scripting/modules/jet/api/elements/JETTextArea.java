/*
 * Wraps a JET text area. It shows the current text and read-only flag as attributes and turns a
 * recorded "Custom_ojoptionchange" event into a setValue step whose value comes from the event.
 * Reading and writing the text are done by JETInputBase. The overrides here only call the parent,
 * and setValue adds the recorder annotations.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.textArea.uiObjectName")
public class JETTextArea extends JETInputBase {
	private static final Logger m_logger = Logger.getLogger(JETTextArea.class
			.getName());

	private static final String OBJECT_CLASS = "JETTextArea";

	private static final String METHOD_NAME_SET_VALUE = "setValue";

	private static final String PARAMETER_NAME_VALUE = "value";

	public JETTextArea(IBrowserHelperService webDOMService, DOMNode domNode,
			String tagName, Integer index) {
		super(webDOMService, domNode, tagName, index);
	}

	public JETTextArea() {

	}

	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		// Adds "text" from getValue and "readOnly" as the string "true" or "false" to the parent's
		// attributes.
		Map<String, String> customAttributes = super.getAttributes();
		customAttributes.put("text", getValue());
		customAttributes.put("readOnly", Boolean.toString(readOnly()));
		return customAttributes;
	}

	@Override
	protected DOMAction createJETAction(DOMAction action) {
		String EVENT_OJOPTIONCHANGE = "ojoptionchange";
		DOMAction newAction = null;
		String eventType = action.getType();
		if (eventType != null && eventType.startsWith("Custom_")) {
			// Strips the 7-character "Custom_" prefix before a case-insensitive match against
			// "ojoptionchange"; other events give null.
			eventType = eventType.substring(7);
			try {
				if (EVENT_OJOPTIONCHANGE.equalsIgnoreCase(eventType)) {
					newAction = new DOMAction();
					newAction.setType(eventType);
					newAction.setCanCache(true);
					handleDOMAction(newAction, OBJECT_CLASS,
							METHOD_NAME_SET_VALUE);
					// The event's first custom attribute is recorded as the new text value.
					String objects = getCustomAttribute(0);
					newAction.addParameter(PARAMETER_NAME_VALUE, objects);
				}
			} catch (Exception e) {
				m_logger.error("JETTextArea: createJETAction failed.", e);
				// Resetting to null on failure means no partly built action is returned.
				newAction = null;
			}
		}
		return newAction;
	}

	@Override
	public String getValue() {
		return super.getValue();
	}

	@Override
	@Parameters(ids = { "value" })
	@DialogCaption(text = "%JETTextArea.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETTextArea.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETTextArea.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {
		super.setValue(value);
	}
}
