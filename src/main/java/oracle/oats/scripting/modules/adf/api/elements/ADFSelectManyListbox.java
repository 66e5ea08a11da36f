/*
 * Drives a multi-select listbox on an ADF page during script recording and playback.
 * createADFAction turns a recorded action type prefixed with "Custom_" into a Select or Unselect
 * DOMAction, with item and index read from custom attributes 8 and 9. select and unselect wait for
 * the page, ask a browser-side function whether the component can be changed, and only then run
 * the matching browser function. selectAll and unselectAll reuse these with "All" for both
 * arguments. Each attribute getter prefers a cached custom attribute slot and queries the browser
 * when that slot is null; getAttributes gathers the results into a map.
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
 * ADF SelectManyListbox component
 *
 */
@UIObjectName(name = "%adf.selectManyListbox.uiObjectName")
public class ADFSelectManyListbox extends AbstractADFComponent {

	/**
	 * Receives errors from createADFAction and getAttributes, which log failures instead of
	 * propagating them.
	 */
	private static final Logger m_logger = Logger.getLogger(ADFSelectManyListbox.class.getName());

	/**
	 * Passed to handleDOMAction together with the method name of the action being built.
	 */
	private static final String OBJECT_CLASS = "ADFSelectManyListbox";
	/**
	 * Compared case-insensitively with the recorded action type after its "Custom_" prefix is
	 * removed.
	 */
	private static final String METHOD_NAME_SELECT = "select";
	private static final String METHOD_NAME_UNSELECT = "unselect";
	
	private static final String PARAMETER_NAME_ITEM = "item";
	private static final String PARAMETER_NAME_INDEX = "index";

	public ADFSelectManyListbox(final IBrowserHelperService webDOMService, final DOMNode node, final String path,
			final Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFSelectManyListbox() {
		super();
	}

	/******************************************************************************************
	 * FUNCTIONAL METHODS
	 ******************************************************************************************/
	@Override
	protected DOMAction createADFAction(final DOMAction action) {
		// Stays null when the type is null, lacks the prefix, or names neither select nor
		// unselect; a null result means no custom action was made.
		DOMAction customAction = null;
		String actionType = action.getType();
		try {
			// For example, "Custom_SELECT" becomes "SELECT", which matches "select" because the
			// comparison ignores case.
			if ((actionType != null) && (actionType.startsWith("Custom_"))) {
				// strip custom action prefix to match default actionType name
				actionType = actionType.substring("Custom_".length());

				if (METHOD_NAME_SELECT.equalsIgnoreCase(actionType)) {
					customAction = new DOMAction();
					customAction.setType("Select");
					// Slot 8 supplies the item and slot 9 the index; either may be null if the
					// slot is unset.
					String value = getCustomAttribute(8);
					String index = getCustomAttribute(9);
					customAction.setCanCache(Boolean.TRUE);
					customAction.setShouldCheckParameter(Boolean.TRUE);
					customAction.addParameter(PARAMETER_NAME_ITEM, value);
					customAction.addParameter(PARAMETER_NAME_INDEX, index);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT);
				} else if (METHOD_NAME_UNSELECT.equalsIgnoreCase(actionType)) {
					customAction = new DOMAction();
					customAction.setCanCache(Boolean.TRUE);
					customAction.setType("Unselect");
					String value = getCustomAttribute(8);
					customAction.addParameter(PARAMETER_NAME_ITEM, value);
					String index = getCustomAttribute(9);
					customAction.setCanCache(Boolean.TRUE);
					customAction.setShouldCheckParameter(Boolean.TRUE);
					customAction.addParameter(PARAMETER_NAME_INDEX, index);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_UNSELECT);
				}
			}
		} catch (Exception exception) {
			// Any exception, including one from handleDOMAction, is logged here, and whatever
			// customAction holds at that point is returned.
			m_logger.error("ADFSelectManyChoice createADFAction: createADFAction failed.", exception);
		}
		return customAction;
	}


	
		@DialogCaption(text = "%ADFSelectManyListbox.select.DialogCaptionText")
		@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
		@Parameters(ids = {PARAMETER_NAME_ITEM, PARAMETER_NAME_INDEX})
		@TreeText(text = "%select.select.TreeText.item.index")
		@TreeIcon(icon = "icons/mouse.gif")
		public void select(final String item, final String index) throws AbstractScriptException {
			// Every outcome below is reported through onEndAction on success or onActionFail on
			// failure, so callers see one start and one end or failure per call.
			onStartAction(getClass());
			try {
				// When checkTestObject returns false, the method returns without calling
				// onEndAction or onActionFail.
				if (checkTestObject()) {
					waitForPageLoadedProtected();
					String id = getID();
					String[] compDisabledOrNullOrReadyOnlyString =
						executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,
								"ADFSelectManyListbox runADFAction");
					// Only the first element of the browser result is read; an exact "false" (any
					// case) allows the select, and any other text, such as "true", reports the
					// component as unusable.
					String compDisabledOrNullOrReadyOnly = compDisabledOrNullOrReadyOnlyString[0];
					if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
						try {
							executeADFJsFunction("ADFSelectManyListboxRunSelect", id, item, index);
							onEndAction();
						} catch (Exception e) {
							// The original exception is not passed on; the failure carries only a
							// fixed message naming the browser function.
							onActionFail(PlaybackException.createPlaybackException(
									"ADFSelectManyListbox executeADFJsFunction fail...function name:ADFSelectManyListboxRunSelect."));
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectManyListbox runADFAction: Component is null or disabled or readOnly. id:"
										+ id));
					}
				}
			} catch (Exception e) {
				onActionFail(e);
			}

		}
	

		@DialogCaption(text = "%ADFSelectManyListbox.unselect.DialogCaptionText")
		@InsertDialog(name = "%ADF.unselect.InsertDialogName", treeOrder = 20)
		@Parameters(ids = {PARAMETER_NAME_ITEM, PARAMETER_NAME_INDEX})
		@TreeText(text = "%select.unselect.TreeText.item.index")
		@TreeIcon(icon = "icons/mouse.gif")
		public void unselect(final String item, final String index) throws AbstractScriptException {
			// Follows the same checks and failure reporting as select, but calls the unselect
			// browser function.
			onStartAction(getClass());
			try {
				if (checkTestObject()) {
					waitForPageLoadedProtected();
					String id = getID();
					String[] compDisabledOrNullOrReadyOnlyString =
						executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,
								"ADFSelectManyListbox runADFAction");
					String compDisabledOrNullOrReadyOnly = compDisabledOrNullOrReadyOnlyString[0];
					if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
						try {
							executeADFJsFunction("ADFSelectManyListboxRunUnselect", id, item, index);
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException.createPlaybackException(
									"ADFSelectManyListbox executeADFJsFunction fail...function name:ADFSelectManyListboxRunUnselect."));
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectManyListbox runADFAction: Component is null or disabled or readOnly. id:"
										+ id));
					}
				}
			} catch (Exception e) {
				onActionFail(e);
			}

		}

		public void selectAll() throws AbstractScriptException {
			// The literal "All" goes to the browser function as both item and index; the Java side
			// gives it no special handling.
			this.select("All", "All");
		}
		
		public void unselectAll() throws AbstractScriptException {
			this.unselect("All", "All");
		}		
		
		
	/******************************************************************************************
	 * GET ATTRIBUTE METHODS
	 ******************************************************************************************/

	private String getDisabled() throws Exception {
		// Slot 0 holds a cached disabled value; the browser is queried only when it is null, and
		// the first element of the reply is used.
		String ret = this.getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			String[] retString = executeADFJsFunction("getDisabledAttribute", id,
					"ADFSelectManyListbox getDisabled");
			ret = retString[0];
		}
		return ret;
	}

	private String getLabel() throws Exception {
		// Slot 1 caches the label, with getLabelStrict as the fallback query.
		String ret = this.getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			String[] retString = executeADFJsFunction("getLabelStrict", id,
					"ADFSelectManyListbox");
			ret = retString[0];
		}
		return ret;
	}


	private String getReadOnly() throws Exception {
		// Slot 2 caches the read-only flag, with the same fallback pattern.
		String ret = this.getCustomAttribute(2);
		if (ret == null) {
			String id = getID();
			String[] retString = executeADFJsFunction("getReadOnlyAttribute", id,
					"ADFSelectManyListbox getReadOnly");
			ret = retString[0];
		}
		return ret;
	}
	
	private String getRequired() throws Exception {
		String ret = this.getCustomAttribute(3);
		if (ret == null) {
			String id = getID();
			String[] retString = executeADFJsFunction("getRequiredAttribute", id,
					"ADFSelectManyListbox getRequired", id);
			ret = retString[0];
		}
		return ret;
	}

	private String getValue() throws Exception {
		// Slot 4 caches the value; this fallback passes only the id to the browser function.
		String ret = this.getCustomAttribute(4);
		if (ret == null) {
			String id = getID();
			String[] retString = executeADFJsFunction("ADFSelectManyListboxGetValueAttribute", id);
			ret = retString[0];
		}
		return ret;
	}
	
	public int getItemCount() throws Exception {
		int ret = 0;
		// Slot 5 is read twice when present; either path parses text such as "3" to 3 and throws
		// NumberFormatException for non-numeric text.
		if (this.getCustomAttribute(5) ==  null) {
			String id = getID();
			String[] retStrings = executeADFJsFunction("ADFSelectManyListboxGetItemCount", id);
			ret = Integer.parseInt(retStrings[0]);
		} else {
			ret = Integer.parseInt(this.getCustomAttribute(5));			
		}
		return ret;
	}

	private String getContents() throws Exception {
		// Slot 6 caches the contents string; getTextContents builds on it.
		String ret = this.getCustomAttribute(6);
		if (ret == null) {
			String id = getID();
			String[] retStrings = executeADFJsFunction("ADFSelectManyListboxGetContents", id);
			ret = retStrings[0];
		}
		return ret;
	}

	public String getTextContents() throws Exception {
		// getContents runs twice here, so with an empty cache the browser can be queried twice;
		// "a;;b" becomes "a;b".
		if (getContents() != null){
			return getContents().replace(";;", ";");
		} else {
			return null;
		}
	}
	
	private String getSelected() {
		String ret = this.getCustomAttribute(7);
		try {
			if (ret == null) {
				String id = getID();
				String[] retStrings = executeADFJsFunction("ADFSelectManyListboxGetSelected", id);
				ret = retStrings[0];
			}
		} catch (Exception ex){
			// failures leave the cached value (possibly null) as the result
		}
		return ret;
	}	
	
	public String getSelectedContent() {
		// As with getTextContents, getSelected can run twice, and ";;" is collapsed to ";".
		if (getSelected() != null){
			return getSelected().replace(";;", ";");
		} else {
			return null;
		}
	}

	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();

		// One try covers all entries, so the first failing getter stops the later ones and the map
		// is returned with only the entries added so far.
		try {
			attributes.put("id", this.getID());
			attributes.put("disabled", this.getDisabled());
			attributes.put("label", this.getLabel());
			attributes.put("readOnly", this.getReadOnly());
			attributes.put("required", this.getRequired());
			attributes.put("value", this.getValue());
			attributes.put("itemCount", String.valueOf(this.getItemCount()));
			attributes.put("contents", this.getTextContents());
			attributes.put("selected", this.getSelectedContent());
			// The absolute locator is not part of the custom attribute cache and comes straight
			// from getAbsoluteLocator.
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error("ADFSelectManyListbox getAttributes: Get attribute failed.", ex);
		}
		return attributes;
	}
}
