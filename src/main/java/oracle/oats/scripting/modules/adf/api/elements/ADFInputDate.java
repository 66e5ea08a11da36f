/*
 * Wraps an ADF date input so that a test script can record and replay actions on it. Each
 * attribute getter reads a recorded custom attribute first and falls back to a named browser-side
 * ADF JavaScript function, keyed by the component id. createADFAction turns recorded "Custom_"
 * action types into replayable SetValue or Popup actions. popUp and setValue share one replay
 * sequence: onStartAction, checkTestObject, waitForPageLoadedProtected, an
 * isCompNullOrDisabledOrReadOnly check, and then a JavaScript call that ends in onEndAction or
 * onActionFail.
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
 * ADF Input Date.
 * 
 */
@UIObjectName(name = "%adf.inputDate.uiObjectName")
public class ADFInputDate extends AbstractADFComponent {
	/** Logger object that is used for logging into OATS */
	private static final Logger m_logger = Logger.getLogger(ADFInputDate.class.getName());

	/** The class name that is going to be used to build ADF action */
	private static final String OBJECT_CLASS = "ADFInputDate";

	/** Method name constatns. */
	private static final String METHOD_NAME_SET_VALUE = "setValue";
	private static final String METHOD_NAME_POP_UP = "popUp";

	/** Parameters Constants */
	private static final String PARAMETER_VALUE = "value";

	public ADFInputDate(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFInputDate() {
		super();
	}

	/**
	 * Fills the map in a fixed order, and one catch covers all of it. If getValue throws, the map
	 * still holds id, label and disabled, and lacks value, required and absoluteLocator.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put("id", this.getID());
			attributes.put("label", getLabel());
			attributes.put("disabled", getDisabled());
			attributes.put("value", getValue());
			attributes.put("required", getRequired());
			attributes.put("absoluteLocator", this.getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error("ADFInputDate getAttributes: Unknown error.", ex);
		}
		return attributes;
	}

	/*
	 * Gets label, either from custom attribute or directly from DOM
	 */
	private String getLabel() throws Exception{
		// Custom attribute slots 0 to 3 hold label, disabled, value and required, in that order,
		// and createADFAction reads slot 4. A null slot means nothing was recorded, so the value
		// is read live from the page.
		String ret = getCustomAttribute(0);
		if(ret == null) {
			String id = this.getID();
			// Only the first element of the JavaScript result is used.
			ret = executeADFJsFunction("getLabelAttribute", id, "ADFInputDate: getLabel")[0];
		}
		return ret;
	}
	/*
	 * Gets disabled attribute, either from custom attribute or directly from DOM
	 */
	private String getDisabled() throws Exception {
		String ret = getCustomAttribute(1);
		if(ret == null) {
			String id = this.getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFInputDate: getDisabled")[0];
		}
		return ret;
	}

	/*
	 * Gets selected value, either from custom attribute or directly from DOM
	 */
	private String getValue() throws Exception {
		String ret = getCustomAttribute(2);
		if(ret==null){
			String id= this.getID();
			ret = executeADFJsFunction("getValueAttribute", id, "ADFInputDate: getValue")[0];
		}
		return ret;
	}

	/*
	 * Gets required attribute, either from custom attribute or directly from DOM
	 */
	private String getRequired() throws Exception {
		String ret = getCustomAttribute(3);
		if(ret == null){
			String id = this.getID();
			ret = executeADFJsFunction("getRequiredAttribute", id, "ADFInputDate: getRequired")[0];
		}
		return ret;
	}

	@Override
	public DOMAction createADFAction(DOMAction action) {
		// Stays null for any action type this class does not handle, so the caller gets null back.
		DOMAction customAction = null;
		try {
			String actionType = action.getType();
			if((actionType != null) && actionType.startsWith("Custom_")){
				// Removes the seven-character prefix, so "Custom_SetValue" becomes "SetValue".
				actionType = actionType.substring("Custom_".length());
				if("SetValue".equals(actionType)){
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("SetValue");
					// The value to replay comes from custom attribute slot 4, not from slot 2,
					// which getValue reads.
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);

					//value
					customAction.addParameter(PARAMETER_VALUE, getCustomAttributes().get(4));
				} else if("Popup".equals(actionType)) {
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("Popup");
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_POP_UP);
				}
			}
		} catch (Exception ex) {
			// If a step after construction throws, the action built so far is still returned
			// rather than null.
			m_logger.error("ADFInputDate createADFAction: createADFAction failed.", ex);
		}
		return customAction;
	}

	@DialogCaption(text = "%ADFInputDate.popUp.DialogCaptionText")
	@InsertDialog(name = "%ADFInputDate.popUp.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {})
	@TreeText(text = "%input.popUp.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void popUp() throws AbstractScriptException{
		onStartAction(this.getClass(), new Object[]{});
		try{
			// When checkTestObject returns false, this method calls neither onEndAction nor
			// onActionFail.
			if(this.checkTestObject()){	
				this.waitForPageLoadedProtected();
				String absoluteLocator = this.getID();
				String[] args = new String[]{absoluteLocator};

				//check if compnent is disabled or null or readonly
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", absoluteLocator, "ADFInputDate runADFAction")[0];
				// Only the text "false", in any case, counts as usable; any other result,
				// including null, goes to the failure branch.
				if("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)){
					try{
						executeADFJsFunction("ADFInputDatePopup", args);
						this.onEndAction();
					}catch(Exception e){
						// The caught exception is not passed on; the failure is reported with this
						// generic playback exception instead.
						this.onActionFail(PlaybackException.createPlaybackException("ADFInputDate executeADFJsFunction failed."));
					}
				}else{
					this.onActionFail(PlaybackException.createPlaybackException("ADFInputDate runADFAction: Component is null or disabled or readOnly. id:"+absoluteLocator));
				}
			}
		}catch(Exception e){
			this.onActionFail(e);
		}
	}

	@DialogCaption(text = "%ADFInputDate.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = "value")
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {
		// Follows the same check sequence as popUp, but passes the id and the value as separate
		// arguments to the JavaScript setter.
		onStartAction(this.getClass(), new Object[] {});
		try {
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();

				String absoluteLocator = this.getID();

				// check if component is disabled or null or readonly
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", absoluteLocator, "ADFInputDate runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					try {
						executeADFJsFunction("ADFInputDateRunSetValue", absoluteLocator, value);
						onEndAction();
					} catch (Exception e) {
						this.onActionFail(PlaybackException.createPlaybackException("ADFInputDate executeADFJsFunction failed."));
					}
				} else {
					this.onActionFail(PlaybackException.createPlaybackException("ADFInputDate runADFAction: Component is null or disabled or readOnly. id:" + this.getID()));
				}
			}
		} catch (Exception e) {
			this.onActionFail(e);
		}
	}
}
