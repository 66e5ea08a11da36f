/*
 * Wraps an ADF input list of values so that a test script can record and replay value entry and
 * icon clicks. getID reduces the id of the popup icon container to the id of the owning component,
 * so every lookup and every JavaScript call targets the component itself. Each attribute getter
 * uses a recorded custom attribute when present and otherwise calls a browser-side ADF JavaScript
 * function. createADFAction maps recorded "Custom_" types onto the setValue, clickIcon and
 * clickSearchIcon replay methods. Each of those methods starts the action, checks the test object,
 * waits for page load, confirms the component is usable, and then ends or fails the action.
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
 * ADF InputListOfValues.
 * 
 */
@UIObjectName(name = "%adf.inputListOfValues.uiObjectName")
public class ADFInputListOfValues extends AbstractADFComponent{
	/** Logger object that is used for logging into OATS */
	private static final Logger m_logger = Logger.getLogger(ADFInputListOfValues.class.getName());

	/** The class name that is going to be used to build ADF action */
	private static final String OBJECT_CLASS = "ADFInputListOfValues";

	/** Method name constants */
	private static final String METHOD_NAME_CLICK_ICON = "clickIcon";
	private static final String METHOD_NAME_CLICK_SEARCH_ICON = "clickSearchIcon";
	private static final String METHOD_NAME_SET_VALUE = "setValue";

	/** Parameter name constants */
	private static final String PARAMETER_NAME_VALUE = "value";
	private static final String PARAMETER_NAME_ACTION = "action";

	public ADFInputListOfValues(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFInputListOfValues(){
		super();
	}

	/**
	 * One catch covers every put, so an exception from any getter leaves only the earlier keys in
	 * the map, and the map is still returned.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try{
			attributes.put("id", this.getID());
			attributes.put("value", getValue());
			attributes.put("label", getLabel());
			attributes.put("disabled", getDisabled());
			attributes.put("required", getRequired());
			attributes.put("popupTitle", getPopupTitle());
			attributes.put("absoluteLocator", this.getAbsoluteLocator());
		}catch (Exception ex) { 
			m_logger.error("ADFInputListOfValues getAttributes Unknown error.", ex);
		}
		return attributes;
	}


	@Override
	protected String getID() throws AbstractScriptException {

		// Reads the raw HTML id, which may belong to the icon container rather than to the
		// component.
		String returnId = this.getHTMLAttribute("id");

		String className = this.getHTMLAttribute("className");
		// The class test is a substring match, so any class list that contains the container class
		// triggers the trim.
		if(className != null && className.indexOf("af_inputListOfValues_popup-icon-container") != -1) {
			// Keeps the text before the first "::", so "form:lov::icon" becomes "form:lov". If a
			// matching element's id holds no "::", indexOf gives -1 and substring throws
			// StringIndexOutOfBoundsException.
			returnId = returnId.substring(0,returnId.indexOf("::"));
		}

		return returnId;
	}

	/*
	 * Gets label, either from custom attribute or directly from DOM
	 */
	private String getLabel() throws Exception {
		// Custom attribute slots 0 to 4 hold label, value, disabled, required and popup title;
		// createADFAction reads slots 5 and 6.
		String ret = getCustomAttribute(0);
		if (ret == null) {
			String id = this.getID();
			String[] args = new String[] { id };
			// Calls the JavaScript function with only the id as argument, unlike getDisabled and
			// getPopupTitle, which also pass a caller description.
			ret = executeADFJsFunction("getLabelStrict", args)[0];
		}
		return ret;
	}

	private String getValue() throws Exception {
		String ret = getCustomAttribute(1);
		if(ret == null) {
			String id = this.getID();
			String[] args = new String[] {id};
			ret = executeADFJsFunction("ADFInputListOfValuesGetValueAttribute", args)[0];
		}
		return ret;
	}

	/*
	 * Gets disabled attribute, either from custom attribute or directly from DOM
	 */
	private String getDisabled() throws Exception{
		String ret = getCustomAttribute(2);
		if(ret == null) {
			String id = this.getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFInputListOfValues getDisabled")[0];
		}
		return ret;
	}

	private String getRequired() throws Exception{
		String ret = getCustomAttribute(3);
		if(ret == null) {
			String id =  this.getID();
			String[] args = new String[] {id};
			ret = executeADFJsFunction("ADFInputListOfValuesGetRequiredAttribute", args)[0];
		}
		return ret;
	}

	private String getPopupTitle() throws Exception {
		String ret = getCustomAttribute(4);
		if(ret == null) {
			String id = this.getID();
			ret = executeADFJsFunction("getPopupTitleAttribute", id, "ADFInputListOfValues getPopupTitle")[0];
		}
		return ret;
	}


	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		try{
			String actionType = action.getType();

			// Action types without the "Custom_" prefix are only logged at debug level, and null
			// is returned.
			if((actionType != null) && actionType.startsWith("Custom_")) {
				actionType = actionType.substring("Custom_".length());

				// "SetValue" and "SetValue1" both map to setValue, and the type stays as recorded
				// rather than being made the same.
				if("SetValue".equals(actionType) || "SetValue1".equals(actionType)) {
					// Slot 5 holds the value and slot 6 holds the action passed to setValue; each
					// becomes one named parameter of the recorded action.
					String value = getCustomAttributes().get(5);
					String actionTaken = getCustomAttributes().get(6);

					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);

					customAction.addParameter(PARAMETER_NAME_VALUE, value);
					customAction.addParameter(PARAMETER_NAME_ACTION, actionTaken);
				} else if ("ClickIcon".equals(actionType)) {
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_ICON);
				} else if ("ClickSearchIcon".equals(actionType)) {
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_SEARCH_ICON);
				}
			} else {
				if (m_logger.isDebugEnabled()) {
					m_logger.debug("ADFInputListOfValues createADFAction Not recording action....actionType=" + actionType);
				}
			}
		}catch(Exception ex){
			// If a step after construction throws, the action built so far is still returned
			// rather than null.
			m_logger.error("ADFInputListOfValues createADFAction Unknown error.", ex);
		}
		return customAction;
	}

	@DialogCaption(text = "%ADFInputListOfValues.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "value", "action" })
	@TreeText(text = "%listOfValues.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value, String action) throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[] {});
		try {
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				// Both parameters are checked before any browser call, so a null value or action
				// fails the step without touching the page.
				if(value != null && action != null) {
					String id = this.getID();

					//check if compnent is disabled or null or readonly
					String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFInputListOfValues runADFAction")[0];
					// Only the text "false", in any case, lets the set go ahead; any other result,
					// null included, fails the step.
					if("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)){

						try {
							executeADFJsFunction("ADFInputListOfValuesRunSetValue", id, value,action);							
							this.onEndAction();
						} catch (Exception e) {
							// The caught exception is dropped and replaced by a message that names
							// the JavaScript function.
							this.onActionFail(PlaybackException.createPlaybackException("ADFInputListOfValues executeADFJsFunction fail...function name:"+"ADFInputListOfValuesRunSetValue."));
						}
					} else {		
						this.onActionFail(PlaybackException.createPlaybackException("ADFInputListOfValues runADFAction: Component is null or disabled or readOnly."));
					}
				} else {
					this.onActionFail(PlaybackException.createPlaybackException("ADFInputListOfValues runADFAction value or action parameter is null...value:"+value+"....actionTaken:"+action));
				}
			}
		} catch (Exception e) {	
			this.onActionFail(e);
		}
	}

	@Deprecated
	@DialogCaption(text = "%ADFInputListOfValues.clickIcon.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickIcon.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { })
	@TreeText(text = "%listOfValues.clickIcon.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickIcon() throws Exception {
		onStartAction(this.getClass(), new Object[] {});
		try {
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				// Targets the toolbar child element, whose id is the component id followed by
				// "::lovToolbar", so the disabled check below runs on that child as well.
				String id = this.getID() + "::lovToolbar";

				//check if compnent is disabled or null or readonly
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id, "ADFInputListOfValues runADFAction")[0];
				if("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)){
					try {
						// Clicks through the DOM document rather than through an ADF JavaScript
						// function, unlike clickSearchIcon and setValue.
						getDocument().getElementById(id).runAction(DOMAction.ActionType.CLICK, null);
						this.onEndAction();
					} catch (Exception e) {
						this.onActionFail(PlaybackException.createPlaybackException("ADFInputListOfValues clickIcon fail."));
					}
				} else {
					this.onActionFail(PlaybackException.createPlaybackException("ADFInputListOfValues runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {
			this.onActionFail(e);
		}
	}

	@DialogCaption(text = "%ADFInputListOfValues.clickSearchIcon.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickSearchIcon.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { })
	@TreeText(text = "%listOfValues.clickSearchIcon.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickSearchIcon() throws Exception {
		onStartAction(this.getClass(), new Object[] {});
		try {
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				// Uses the component id unchanged, with no suffix, unlike clickIcon.
				String id = this.getID();

				//check if compnent is disabled or null or readonly
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFInputListOfValues runADFAction")[0];
				if("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)){

					try {
						// Any exception from the JavaScript call is reported as a generic
						// clickSearchIcon failure.
						executeADFJsFunction("ADFInputListOfValuesRunClickSearchIcon", id);
						this.onEndAction();
					} catch (Exception e) {
						this.onActionFail(PlaybackException.createPlaybackException("ADFInputListOfValues clickSearchIcon fail."));
					}
				} else {		
					this.onActionFail(PlaybackException.createPlaybackException("ADFInputListOfValues runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {	
			this.onActionFail(e);
		}
	}

}
