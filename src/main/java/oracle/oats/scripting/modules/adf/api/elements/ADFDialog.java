/*
 * Wraps an ADF dialog so scripts can read its id, title and locator, test whether it is visible,
 * click one of its buttons by title, or close it. Each query first tries a stored custom attribute
 * and, if that is null, runs a named JS helper through executeADFJsFunction and reads element 0 of
 * the returned array. createADFAction turns recorded actions whose type starts with "Custom_" into
 * clickButton or closeDialog script calls. Both playback methods follow one order: onStartAction,
 * checkTestObject, waitForPageLoadedProtected, a JS lookup of the target element id, then a DOM
 * click. The click is followed by onEndAction on success, or onActionFail is called otherwise.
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

@UIObjectName(name="%adf.dialog.uiObjectName")
public class ADFDialog extends AbstractADFComponent {

	private static final Logger m_logger = Logger.getLogger(ADFDialog.class.getName());
	/**
	 * Prefix for log and failure messages, so each one names the component type.
	 */
	private static final String OBJECT_CLASS = "ADFDialog";
	/**
	 * Names of the script methods clickButton and closeDialog below; they are handed to
	 * handleDOMAction when a recorded custom action is converted.
	 */
	private static final String METHOD_NAME_CLICK_BUTTON = "clickButton";
	private static final String METHOD_NAME_CLOSE_DIALOG = "closeDialog";
	
	private static final String PARAMETER_NAME_BUTTON = "button";
	
	public ADFDialog(IBrowserHelperService service, DOMNode node, String id, Integer site) {
		super(service, node, id, site);
	}
	
	/**
	 * Enables the inherited click, check, set-text, double-click, key-press and mouse-over
	 * actions; the four-argument constructor does not call these enable methods itself.
	 */
	public ADFDialog() {
		super.enableClickAction();
		super.enableCheckAction();
		super.enableSetTextAction();
		super.enableDoubleClickAction();
		super.enableKeyPressAction();
		super.enableMouseOverAction();
	}

	/**
	 * Any exception is logged, not thrown, so callers may get a partial map; for example, a
	 * failing title lookup leaves only the id entry.
	 */
	public Map<String, String> getAttributes() throws Exception {

		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put("id", getID());
			
			String title = getTitle();
			attributes.put("title", title);

			attributes.put("absoluteLocator", getAbsoluteLocator());

		} catch (Exception ex) {
			m_logger.error(OBJECT_CLASS+" getAttributes: Unknown error.", ex);
		}

		return attributes;
	}

	/**
	 * Custom attribute index 1 holds a stored title; only when it is null is the page asked
	 * through getTitleAttribute for the current dialog id.
	 */
	private String getTitle() throws Exception{
		String ret = getCustomAttribute(1);
		
		if(ret == null){
			String id = getID();
			String[] retArr = executeADFJsFunction("getTitleAttribute", id, OBJECT_CLASS+" getTitle");
			ret = retArr[0];
		}
		
		return ret;
	}
	
	public boolean isVisible() throws Exception {

		try {
			waitForPageLoadedProtected();
			String id = getID();

			String[] retArr = executeADFJsFunction("ADFDialogIsVisible", id);
			String ret = retArr[0];

			// Only "true" or "false", in any case, is accepted; null or any other reply becomes a
			// PlaybackException instead of being parsed by parseBoolean as false.
			if (ret == null || (!ret.equalsIgnoreCase("true") && !ret.equalsIgnoreCase("false"))) {
				PlaybackException e = PlaybackException.createPlaybackException(OBJECT_CLASS+" get visible attribute failed.");
				throw e;
			}

			return Boolean.parseBoolean(ret);

		} catch (Exception e) {
			throw e;
		}

	}
	
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;

		String actionType = action.getType();
		
		// Only "Custom_"-prefixed types are handled, with the prefix stripped, so
		// "Custom_CloseDialog" becomes "CloseDialog"; any other type returns null.
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());

			if ("ClickDialogButton".equals(actionType)) {

				// The button title comes from custom attribute 0, unlike the dialog title at index
				// 1, and it is added as the button parameter after handleDOMAction runs.
				String buttonTitle = getCustomAttributes().get(0);

				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType(actionType);

				handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_BUTTON);
				customAction.addParameter(PARAMETER_NAME_BUTTON, buttonTitle);

			}else if("CloseDialog".equals(actionType)){
				
				customAction = new DOMAction();
				customAction.setType(actionType);
				customAction.setCanCache(true);

				handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLOSE_DIALOG);
				
			}
		}

		return customAction;
	}
	
	/**
	 * <p> 
	 * Clicks the dialog button whose title matches the button parameter.
	 * </p>
	 * <p>
	 * The generated call is of the form
	 *      ADFDialog("#d1234").clickButton("OK")
	 * </p>
	 * @param buttonParm the title of the button to look for and click.
	 */
	@Parameters(ids={PARAMETER_NAME_BUTTON})
	@DialogCaption(text="%ADFDialog.clickButton.DialogCaptionText")
	@InsertDialog(name = "%ADFDialog.clickButton.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%dialog.clickButton.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickButton(String buttonParm) throws AbstractScriptException {
		
		try {
			onStartAction(this.getClass());
			
			if (!checkTestObject()) {
				return;
			}
			
			String id = getID();
			
			waitForPageLoadedProtected();

			// A null title or a null dialog id is reported through onActionFail without running
			// any JS.
			if(buttonParm != null && id != null){
				
				String matchingButtonId = null;
				try {
					// The title is trimmed before the lookup, so " OK " is sent to
					// ADFDialogGetMatchingButtonId as "OK".
					String buttonTitle = buttonParm.trim();
					String[] retArr = executeADFJsFunction("ADFDialogGetMatchingButtonId", id, buttonTitle);
					matchingButtonId = retArr[0];
				} catch (Exception e) {				
					PlaybackException e2 = PlaybackException.createPlaybackException(OBJECT_CLASS+" executeADFJsFunction failed.");
					throw e2;
				}
				
				// A null or empty id means no button was found; otherwise the button's DOM element
				// is looked up by that id and clicked.
				if(matchingButtonId != null && matchingButtonId.length() > 0){
					
				    try {
					getDocument().getElementById(matchingButtonId).runAction(DOMAction.ActionType.CLICK, null);
					onEndAction();
		        	
				    } catch(Exception e){
				    	onActionFail(e);
				    }
				}else{
					onActionFail(PlaybackException.createPlaybackException(OBJECT_CLASS+" runADFAction: Not able to find matching button."));
				}
			}else {
				onActionFail(PlaybackException.createPlaybackException(OBJECT_CLASS+" runADFAction: buttonParm is null or id is null."));
			}
		} catch (Exception e) {	
			onActionFail(e);
		}
	}
	
	/** 
	 * <p> 
	 * Closes a dialog by finding and clicking its close icon.
	 * </p>
	 * <p>
	 * The generated call is of the form ADFDialog("d123").closeDialog()
	 * </p>
	 */
	@Parameters(ids={})
	@DialogCaption(text="%ADFDialog.closeDialog.DialogCaptionText")
	@InsertDialog(name = "%ADFDialog.closeDialog.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%dialog.closeDialog.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeDialog() throws AbstractScriptException {
		
		// Unlike clickButton, onStartAction and checkTestObject run outside the try, so exceptions
		// from them reach the caller instead of onActionFail.
		onStartAction(this.getClass());
		
		if (!checkTestObject()) {
			return;
		}
		
		try {
			String id = getID();
			
			waitForPageLoadedProtected();

			if(id != null){
				
				String closeIconId = null;
				try {

					// The close icon id is looked up in the page through ADFDialogGetCloseIconId;
					// an empty or null result is reported the same way as a button that was not
					// found.
					String[] retArr = executeADFJsFunction("ADFDialogGetCloseIconId", id);
					closeIconId = retArr[0];
				} catch (Exception e) {				
					PlaybackException e2 = PlaybackException.createPlaybackException(OBJECT_CLASS+" executeADFJsFunction failed.");
					throw e2;
				}
				
				if(closeIconId != null && closeIconId.length() > 0){
					
				    try {
					getDocument().getElementById(closeIconId).runAction(DOMAction.ActionType.CLICK, null);
					onEndAction();
		        	
				    } catch(Exception e){
				    	onActionFail(e);
				    }
				}else{
					onActionFail(PlaybackException.createPlaybackException(OBJECT_CLASS+" runADFAction: Not able to find matching button."));
				}
				
			}else {
				onActionFail(PlaybackException.createPlaybackException(OBJECT_CLASS+" runADFAction: buttonParm is null or id is null."));
			} 
			
		} catch (Exception e) {	
			onActionFail(e);
		}
	}
	

}
