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
import oracle.oats.scripting.modules.webdom.api.elements.DOMText;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * The ADFInputFile represents an uploaded file.
 * 
 */
@UIObjectName(name = "%adf.inputFile.uiObjectName")
public class ADFInputFile extends AbstractADFComponent {
	/** Logger object that is used for logging into OATS */
	private static final Logger m_logger = Logger.getLogger(ADFInputFile.class.getName());

	/**
	 * The default constructor.
	 * 
	 * @param webDOMService
	 *            the underlying browser helper service.
	 * @param node
	 *            the underlying element's node.
	 * @param path
	 *            the underlying element's proxy object path.
	 * @param recId
	 *            the underlying element's record id.
	 */
	public ADFInputFile(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		// The parameters are passed unchanged to the base component.
		super(webDOMService, node, path, recId);

	}

	public ADFInputFile() {
		super();
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {

		// Returning null records no custom action for this element; recording goes through the
		// enabled click action instead.
		enableClickAction();
		return null;
	}

	@Deprecated
	@DialogCaption(text = "%ADFInputFile.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADFInputFile.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = "value")
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {
		// Unlike the other setters in these files, the value is logged with the action start.
		onStartAction(this.getClass(), new Object[] { value });
		try {
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = this.getID();
				// check if compnent is disabled or null or readonly
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id, "ADFInputFile runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					// get child
					DOMText text = (DOMText) this.getSubIdElement("content");
					text.setText(value);
					this.onEndAction();
				} else {
					this.onActionFail(PlaybackException
							.createPlaybackException("ADFInputFile runADFAction: Component is null or disabled or readOnly. id:" + id));
				}
			}
		} catch (Exception e) {
			this.onActionFail(e);
		}
	}

	/**
	 * Retrieves the current value of this element.
	 * 
	 * @return the underlying element's current value.
	 * @throws Exception
	 */
	private String getValue() throws Exception {
		// Unlike the other elements, these getters never read custom attribute slots and always
		// query the page.
		String ret = null;
		String id = this.getID();
		ret = executeADFJsFunction("getValueAttribute", id, "ADFInputFile getValue")[0];
		return ret;
	}

	/**
	 * Retrieves the required attribute
	 * 
	 * @return the required attribute.
	 * @throws Exception
	 */
	private String getRequired() throws Exception {
		String ret = null;
		String id = this.getID();
		ret = executeADFJsFunction("getRequiredAttribute", id, "ADFInputFile getRequired")[0];
		return ret;
	}

	/**
	 * Retrieves the label attribute
	 * 
	 * @return the label attribute.
	 * @throws Exception
	 */
	private String getLabel() throws Exception {
		String ret = null;
		String id = this.getID();
		ret = executeADFJsFunction("getLabelAttribute", id, "ADFInputFile getLabel")[0];
		return ret;
	}

	/**
	 * Errors are logged and the partly filled map is returned, so a missing key means a getter
	 * failed.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put("id", this.getID());
			attributes.put("value", getValue());
			attributes.put("required", getRequired());
			attributes.put("label", getLabel());
			attributes.put("absoluteLocator", this.getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFInputFile getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
}
