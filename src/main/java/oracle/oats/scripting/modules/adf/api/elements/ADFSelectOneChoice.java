/*
 * Wraps a single-selection drop-down component so scripts can read its state and select or
 * unselect entries by item text or position. Each getter prefers a non-null value from a numbered
 * custom attribute slot, and otherwise runs a named JavaScript function with the component id and
 * takes the first result element. getAttributes gathers these getters into one map. Every action
 * method runs onStartAction, checkTestObject, waitForPageLoadedProtected and a disabled/read-only
 * check before its JavaScript action, then ends in onEndAction or onActionFail. createADFAction
 * turns a recorded Custom_Select event into a replayable select action.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.selectOneChoice.uiObjectName")
public class ADFSelectOneChoice extends AbstractADFComponent {

	private final static Logger m_logger = Logger.getLogger(ADFSelectOneChoice.class.getName());
	/**
	 * Class name passed to handleDOMAction for recorded actions and to the label script.
	 */
	private final static String OBJECT_CLASS = "ADFSelectOneChoice";
	private final static String METHOD_NAME_SELECT = "select";
	private final static String PARAMETER_NAME_ITEM = "item";

	public ADFSelectOneChoice(
			IBrowserHelperService webDOMService,
			DOMNode m_node, String uid, Integer recID) {
		super(webDOMService, m_node, uid, recID);
	}

	public ADFSelectOneChoice() {
	}

	@Override
	public void registerEvents() {

	}

	/**
	 * All lookups share one try block, so the first getter that throws ends collection: if
	 * getLabel throws, the map holds only id. The error is only logged and the partial map is
	 * returned. getSelectedIndex never throws, so it cannot end collection.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put("id", getID());
			attributes.put("label", this.getLabel());
			attributes.put("disabled", getDisabled());
			attributes.put("readonly", this.getReadOnly());
			attributes.put("required", getRequired());
			attributes.put("itemCount", String.valueOf(getItemCount()));
			attributes.put("selected", getSelected());
			attributes.put("selectedIndex", String.valueOf(getSelectedIndex()));
			attributes.put("contents", getTextContents());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFSelectOneChoice getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}

	/**
	 * Custom attribute slot 0 wins when non-null; otherwise the superclass id is used, and every
	 * script call in this class passes that id.
	 */
	@Override
	protected String getID() throws AbstractScriptException {
		String id = getCustomAttribute(0);
		if (id == null) {
			id = super.getID();
		}
		return id;
	}

	private String getLabel() throws Exception {
		String ret = getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getLabelOrShortDesc", id, OBJECT_CLASS)[0];
		}
		return ret;
	}

	/**
	 * This getter and the ones below follow the same pattern: a non-null value in their slot (2
	 * through 8) is returned and no script runs; otherwise the first element of the named script's
	 * result is returned.
	 */
	private String getDisabled() throws Exception {
		String ret = getCustomAttribute(2);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFSelectOneChoice getDisabled")[0];
		}
		return ret;
	}
	
	private String getReadOnly() throws Exception {
		String ret = getCustomAttribute(3);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getReadOnlyAttribute", id, "ADFSelectOneChoice getReadonly")[0];
		}
		return ret;
	}
	
	private String getRequired() throws Exception {
		String ret = getCustomAttribute(4);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getRequiredAttribute", id, "ADFSelectOneChoice getRequired")[0];
		}
		return ret;
	}

	/**
	 * Slot 5 is read twice, once for the null test and once to parse it. A non-numeric count from
	 * either source throws NumberFormatException to the caller.
	 */
	public int getItemCount() throws Exception {
		int ret = 0;
		if (getCustomAttribute(5) == null) {
			String id = getID();
			ret = Integer.parseInt(executeADFJsFunction("ADFSelectOneChoiceGetItemCount", id)[0]);
		} else {
			ret = Integer.parseInt(getCustomAttribute(5));
		}
		return ret;
	}

	public String getSelected() throws Exception {
		String ret = getCustomAttribute(6);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFSelectOneChoiceGetSelected", id)[0];
		}
		return ret;
	}

	/**
	 * Any lookup or parse failure is swallowed and the initial -1 is returned, so this method
	 * never throws.
	 */
	public int getSelectedIndex() {
		int ret = -1;
		try {
			if (getCustomAttribute(7) == null) {
				String id = getID();
				ret = Integer.parseInt(executeADFJsFunction(
						"ADFSelectOneChoiceGetSelectedIndex", id)[0]);
			} else {
				ret = Integer
						.parseInt(getCustomAttribute(7));
			}
		} catch (Exception e) {
		}
		return ret;
	}
	
	private String getContents() throws Exception {
		String ret = getCustomAttribute(8);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction(
				"ADFSelectOneChoiceGetContents",
			    id)[0];
		}
		return ret;
	}
	
	/**
	 * Collapses doubled separators. String.replace scans left to right without overlap, so 'a;;b'
	 * becomes 'a;b' but ';;;' becomes ';;'. Null contents stay null.
	 */
	private String getTextContents() throws Exception {
		String ret = getContents();
		if(ret==null)
		{
		  return null;
		}
		return ret.replace(";;", ";");
	}
	
	/**
	 * Input and select tags report their value attribute and any other tag reports its text.
	 * Returns null when the content sub-element is missing or the lookup fails, and failures are
	 * logged, not thrown.
	 */
	public String getContentValue () {
		String ret = null;
		try {
			DOMElement e = getSubIdElement("content");
			if (e!=null) {
				if ("input".equalsIgnoreCase(e.getTag()) || "select".equalsIgnoreCase(e.getTag())) {
					ret  = e.getAttribute("value");
				} else
					ret = e.getAttribute("text");
			}
		} catch (Exception e) {
			m_logger.error("ADFSelectOneChoice get content value failed.", e);
		}
		return ret;
	} 

	@Override
	public DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		try {
			String actionType = action.getType();
			if (actionType != null && actionType.startsWith("Custom_")) {
				actionType = actionType.substring("Custom_".length());

				if ("Select".equals(actionType)) {
					customAction = new DOMAction();
					customAction.setType("Select");
					customAction.setCanCache(true);
					customAction.setShouldCheckParameter(true);
					String value = this.getCustomAttribute(9);
					List<NameValuePair> parameters = new ArrayList<NameValuePair>();
					this.handleDOMAction(customAction,
							ADFSelectOneChoice.OBJECT_CLASS,
							ADFSelectOneChoice.METHOD_NAME_SELECT);
					parameters.add(new NameValuePair(PARAMETER_NAME_ITEM, value));
					customAction.setParameters(parameters);
				}
			}
		} catch (Exception e) {
			m_logger.error(
					"ADFSelectOneChoice createADFAction: fail in recording.", e);
		}
		return customAction;
	}

	/**
	 * Selects the entry whose text is item. If checkTestObject returns false, the method ends
	 * without calling onEndAction or onActionFail. Selection runs only when the state script
	 * answers 'false', compared ignoring case.
	 */
	@DialogCaption(text = "%ADFSelectOneChoice.select.DialogCaptionText")
	@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { PARAMETER_NAME_ITEM })
	@TreeText(text = "%select.select.TreeText.item")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String item) throws AbstractScriptException {

		this.onStartAction(getClass(), new Object[0]);
		try {
			if (this.checkTestObject()){
				this.waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOneChoice runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					if (item != null) {
						String ret = executeADFJsFunction(
								"ADFSelectOneChoiceRunSelect", id, item)[0];
						// The script answers 1 for a selection and 0 when no entry matches item;
						// any other answer counts as a generic failure. A null answer throws here
						// and reaches the outer catch, which passes it to onActionFail.
						if (ret.equals("1")) {
							onEndAction();
						} else if (ret.equals("0")) {							
								onActionFail(PlaybackException.createPlaybackException("ADFSelectOneChoice executeADFJsFunction fail. No item '" + item + "' found"));
						} else {
							onActionFail(PlaybackException.createPlaybackException("ADFSelectOneChoice executeADFJsFunction fail...function name:ADFSelectOneChoiceRunSelect."));
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneChoice runADFAction: item is null."));
					}
				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOneChoice runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Uses the same guard sequence as select(String). The script's result is ignored, so any call
	 * that returns counts as success. Any exception from the call is replaced by a fixed failure
	 * message.
	 */
	public void unselect(String item) throws AbstractScriptException {

		this.onStartAction(getClass(), new Object[0]);
		try {
			if (this.checkTestObject()){
				this.waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = null;
				compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOneChoice runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					if (item != null) {
						try {
							executeADFJsFunction("ADFSelectOneChoiceRunUnselect", id, item);
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException
									.createPlaybackException("ADFSelectOneChoice executeADFJsFunction fail...function name:ADFSelectOneChoiceRunUnselect."));		
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneChoice runADFAction: item is null."));
					}
				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOneChoice runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

	/**
	 * Sends index as its decimal string, so 2 becomes '2'. A null index fails after the state
	 * check, without running the selection script.
	 */
	public void select(Integer index) throws AbstractScriptException {
		this.onStartAction(getClass(), new Object[0]);
		try {
			if (this.checkTestObject()){
				this.waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = null;
				compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOneChoice runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					if (index != null) {
						try {
							executeADFJsFunction("ADFSelectOneChoiceRunSelectByIndex", id, String.valueOf(index));
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException
									.createPlaybackException("ADFSelectOneChoice executeADFJsFunction fail...function name:ADFSelectOneChoiceRunSelectByIndex."));		
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneChoice runADFAction: index is null."));
					}
				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOneChoice runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Mirrors select(Integer) but calls the unselect-by-index script. Only an exception, not the
	 * script's result, marks failure.
	 */
	public void unselect(Integer index) throws AbstractScriptException {

		this.onStartAction(getClass(), new Object[0]);
		try {
			if (this.checkTestObject()){
				this.waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOneChoice runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					if (index != null) {
						try {
							executeADFJsFunction("ADFSelectOneChoiceRunUnselectByIndex", id, String.valueOf(index));
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException
									.createPlaybackException("ADFSelectOneChoice executeADFJsFunction fail...function name:ADFSelectOneChoiceRunUnselectByIndex."));		
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneChoice runADFAction: index is null."));
					}
				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOneChoice runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
	

}
