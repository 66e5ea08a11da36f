/*
 * Drives a single-selection list component: it reads the component's label, state flags, items and
 * current selection, and selects or unselects entries by text or position. Each getter prefers a
 * non-null value from a numbered custom attribute slot, and otherwise runs a named JavaScript
 * function with the component id and takes the first result element. Every action method runs
 * onStartAction, checkTestObject, waitForPageLoadedProtected and a disabled/read-only check before
 * its JavaScript action, then ends in onEndAction or onActionFail. createADFAction converts
 * recorded Custom_Select events into replayable select actions.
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
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.selectOneListbox.uiObjectName")
public class ADFSelectOneListbox extends AbstractADFComponent {

	private final static Logger m_logger = Logger.getLogger(ADFSelectOneListbox.class.getName());
	private final static String OBJECT_CLASS = "ADFSelectOneListbox";
	private final static String METHOD_NAME_SELECT = "select";
	private final static String PARAMETER_NAME_ITEM = "item";
	

	public ADFSelectOneListbox(
			IBrowserHelperService webDOMService,
			DOMNode m_node, String uid, Integer recID) {
		super(webDOMService, m_node, uid,  recID);
	}

	public ADFSelectOneListbox() {
	}

	/**
	 * Collects state under a single try, so the first getter that throws ends collection and
	 * leaves only the earlier entries. The error is only logged. The id comes from the inherited
	 * getID, since this class does not override it.
	 */
	public Map<String, String> getAttributes() throws Exception {
	    Map<String, String>attributes = new HashMap<String, String>();
		try {
			attributes.put("id", getID());
			attributes.put("label", getLabel());
			attributes.put("disabled", getDisabled());
			attributes.put("readonly", getReadOnly());
			attributes.put("required", getRequired());
			attributes.put("itemCount", String.valueOf(getItemCount()));
			attributes.put("selected", this.getSelected());
			attributes.put("selectedIndex", String.valueOf(getSelectedIndex()));
			attributes.put("contents", this.getTextContents());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFSelectOneListbox getAttributes: Get attribute failed.", e);
		}
		return attributes;

	}

	/**
	 * Slot numbering in this class is: disabled 0, label 1, read-only 2, required 3, item count 4,
	 * selected 5, selected index 6, contents 7 and recorded item 8. A non-null slot value skips
	 * the script.
	 */
	private String getLabel() throws Exception {
		String ret = getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getLabelStrict",
					id, OBJECT_CLASS)[0];
		}
		return ret;
	}
	
	private String getDisabled() throws Exception {
		String ret = getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFSelectOneListbox getDisabled")[0];
		}
		return ret;
	}
	
	private String getReadOnly() throws Exception {
		String ret = getCustomAttribute(2);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getReadOnlyAttribute", id, "ADFSelectOneListbox getReadOnly")[0];
		}
		return ret;
	}
	
	private String getRequired() throws Exception {
		String ret = getCustomAttribute(3);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getRequiredAttribute", id, "ADFSelectOneListbox getRequired")[0];
		}
		return ret;
	}

	/**
	 * Slot 4 is read twice. A non-numeric count from either source throws NumberFormatException to
	 * the caller.
	 */
	public int getItemCount() throws Exception {
		int ret = 0;
		if (getCustomAttribute(4) == null) {
			String id = getID();
			ret = Integer.parseInt(executeADFJsFunction(
					"ADFSelectOneListGetItemCount", id)[0]);
		} else {
			ret = Integer.parseInt(getCustomAttribute(4));
		}
		return ret;
	}

	public String getSelected() throws Exception {
		String ret = getCustomAttribute(5);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFSelectOneListGetSelected", id)[0];
		}
		return ret;
	}

	/**
	 * Any lookup or parse failure is swallowed and -1 is returned, so this method never throws.
	 */
	public int getSelectedIndex() {
		int ret = -1;
		try {
			if (getCustomAttribute(6) == null) {
				String id = getID();
				ret = Integer.parseInt(executeADFJsFunction(
						"ADFSelectOneListGetSelectedIndex", id)[0]);
			} else {
				ret = Integer.parseInt(getCustomAttribute(6));
			}
		} catch (Exception e) {
		}
		return ret;
	}
	
	private String getContents() throws Exception {
		String ret = getCustomAttribute(7);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction(
				"ADFSelectOneListGetContents",
			    id)[0];
		}
		return ret;
	}
	
	/**
	 * Replaces each ';;' with ';', scanning left to right without overlap, so 'x;;y' gives 'x;y'.
	 * Null contents stay null.
	 */
	private String getTextContents() throws Exception {
		String ret = getContents();
		if(ret==null)
		{
		  return null;
		}
		return ret.replace(";;", ";");
	}
	

	@Override
	public DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());

			if ("Select".equals(actionType)) {
				customAction = new DOMAction();
				customAction.setType("Select");
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				// The item from slot 8 is added to the list before handleDOMAction runs, but the
				// list is attached to the action only afterwards.
				String value = "";
				value = this.getCustomAttribute(8);
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new NameValuePair(PARAMETER_NAME_ITEM, value));
				this.handleDOMAction(customAction,
						ADFSelectOneListbox.OBJECT_CLASS,
						ADFSelectOneListbox.METHOD_NAME_SELECT);

				customAction.setParameters(parameters);

			}
		}
		return customAction;
	}

	/**
	 * Selects the entry whose text is item. The state check here is case-sensitive, so only
	 * exactly 'false' lets the selection run. Success means only that the script call returned,
	 * because its result is not inspected. If checkTestObject is false, neither onEndAction nor
	 * onActionFail is called.
	 */
	@DialogCaption(text = "%ADFSelectOneListbox.select.DialogCaptionText")
	@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { PARAMETER_NAME_ITEM })
	@TreeText(text = "%select.select.TreeText.item")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String item) throws AbstractScriptException {

		this.onStartAction(getClass(), new Object[0]);
		try {
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOneListbox runADFAction")[0];
				if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					if (item != null) {
						try {
							executeADFJsFunction(
									"ADFSelectOneListboxRunSelect", id, item);
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException
									.createPlaybackException("ADFSelectOneListbox executeADFJsFunction fail...function name:ADFSelectOneListboxRunSelect."));
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneListbox runADFAction: item is null."));
					}
				} else {
					// This failure message includes the component id.
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOneListbox runADFAction: Component is null or disabled or readOnly. id:" + id));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Sends index as its decimal string, so 3 becomes '3'. A null index fails after the state
	 * check, before any selection script runs.
	 */
	public void select(Integer index)
			throws AbstractScriptException {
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
							executeADFJsFunction("ADFSelectOneListboxRunSelectByIndex",
									id, String.valueOf(index));
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException
									.createPlaybackException("ADFSelectOneListbox executeADFJsFunction fail...function name:ADFSelectOneListboxRunSelectByIndex."));
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneListbox runADFAction: index is null."));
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
	 * A script call that returns counts as success, and any exception from it is replaced by a
	 * fixed message.
	 */
	public void unselect(String item) throws AbstractScriptException {

		this.onStartAction(getClass(), new Object[0]);
		try {
			if (this.checkTestObject()){
				this.waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOneListbox runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					if (item != null) {
						try {
							executeADFJsFunction("ADFSelectOneListRunUnselect",
									id, item);
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException
									.createPlaybackException("ADFSelectOneListbox executeADFJsFunction fail...function name:ADFSelectOneListRunUnselect."));
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneListbox runADFAction: item is null."));
					}
				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOneListbox runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Unselects by position using the same guard sequence as select(Integer).
	 */
	public void unselect(Integer index) throws AbstractScriptException {

		this.onStartAction(getClass(), new Object[0]);
		try {
			if (this.checkTestObject()) {
				this.waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOneListbox runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
					if (index != null) {
						try {
							executeADFJsFunction("ADFSelectOneListRunUnselectByIndex",
									id, String.valueOf(index));
							onEndAction();
						} catch (Exception e) {
							onActionFail(PlaybackException
									.createPlaybackException("ADFSelectOneListbox executeADFJsFunction fail...function name:ADFSelectOneListRunUnselectByIndex."));
						}
					} else {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOneList runADFAction: item is null."));
					}
				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOneListbox runADFAction: Component is null or disabled or readOnly."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

}
