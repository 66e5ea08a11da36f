/*
 * Drives a springboard panel in a browser page during scripted playback. Each action waits for the
 * page to load, calls a named JavaScript helper with the component's id, and wraps the call in
 * onStartAction, then onEndAction on success or onActionFail on error. Selection by id, name or
 * index all end in the same script call on an item id, and only after that item is confirmed
 * enabled. The query methods read the first element of a script result and turn an empty result
 * into null or -1. createADFAction turns recorded Custom_ actions into overflow clicks or
 * selection by id.
 */
package oracle.oats.scripting.modules.adf.api.elements;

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
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.panelSpringboard.uiObjectName")
public class ADFPanelSpringboard extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFDVTHierarchyViewer.class.getName());

	public ADFPanelSpringboard(IBrowserHelperService webDOMService, DOMNode node, String key, Integer recorderId) {
		super(webDOMService, node, key, recorderId);
	}

	public ADFPanelSpringboard() {
		super();
	}

	/**
	 * Returns null for any action whose type is null or lacks the Custom_ prefix, so only custom
	 * actions get a replacement. The first custom attribute picks the target by prefix, checked in
	 * this order: "start" maps to clickStartOverflow, "end" maps to clickEndOverflow, and anything
	 * else is treated as an item id. For example, an attribute "item3" yields selectItemById with
	 * parameter itemId="item3".
	 */
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			customAction = new DOMAction();
			// The action is not cached and its parameters are checked, so every replay builds it
			// again from the current attributes.
			customAction.setCanCache(false);
			customAction.setShouldCheckParameter(true);
			customAction.setType(actionType);
			String para = this.getCustomAttributes().get(0);
			if (para.startsWith("start")) {
				handleDOMAction(customAction, ADFPanelSpringboard.class.getSimpleName(), "clickStartOverflow");
			} else if (para.startsWith("end")) {
				handleDOMAction(customAction, ADFPanelSpringboard.class.getSimpleName(), "clickEndOverflow");
			} else {
				handleDOMAction(customAction, ADFPanelSpringboard.class.getSimpleName(), "selectItemById");
				// Only the selection branch carries a parameter, since the overflow clicks take
				// none.
				customAction.addParameter("itemId", para);
			}
		}
		return customAction;
	}

	/**
	 * This method is used to encapsulate attributes for displaying in the
	 * Control Model.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// Both puts share one try block, so if getAbsoluteLocator throws, the map still holds the
		// id that was already added, and the error is logged instead of being thrown.
		try {
			attributes.put("id", getID());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFPanelSpringboard getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}

	@TreeText(text = "%panelSpringboard.clickItem.TreeText")
	@DialogCaption(text = "%ADFPanelSpringboard.clickItem.DialogCaptionText")
	@Parameters(ids = { "index" })
	@TreeIcon(icon = "icons/mouse.gif")
	@Deprecated
	public void clickItem(Integer index) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass(), index);
			waitForPageLoadedProtected();
			// The index goes to the script as text; "" + index turns a null Integer into the
			// string "null" rather than throwing.
			executeADFJsFunction("ADFPanelSpringboardSelectItemByIndex", getID(), "" + index);
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@TreeText(text = "%panelSpringboard.clickEndIndicator.TreeText")
	@DialogCaption(text = "%ADFPanelSpringboard.clickEndIndicator.DialogCaptionText")
	@Parameters(ids = {})
	@TreeIcon(icon = "icons/mouse.gif")
	@Deprecated
	public void clickEndIndicator() throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass());
			waitForPageLoadedProtected();
			// This calls the same script function as clickEndOverflow below, which carries the
			// insert dialog metadata.
			executeADFJsFunction("ADFPanelSpringboardClickEndIndicator", getID());
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@TreeText(text = "%panelSpringboard.clickEndIndicator.TreeText")
	@DialogCaption(text = "%ADFPanelSpringboard.clickEndIndicator.DialogCaptionText")
	@Parameters(ids = {})
	@TreeIcon(icon = "icons/mouse.gif")
	@InsertDialog(name = "%ADFPanelSpringboard.clickEndIndicator.InsertDialogName", treeOrder = 30)
	public void clickEndOverflow() throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass());
			waitForPageLoadedProtected();
			executeADFJsFunction("ADFPanelSpringboardClickEndIndicator", getID());
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@TreeText(text = "%panelSpringboard.clickStartIndicator.TreeText")
	@Parameters(ids = {})
	@TreeIcon(icon = "icons/mouse.gif")
	@Deprecated
	public void clickStartIndicator() throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass());
			waitForPageLoadedProtected();
			// This calls the same script function as clickStartOverflow.
			executeADFJsFunction("ADFPanelSpringboardClickStartIndicator", getID());
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@TreeText(text = "%panelSpringboard.clickStartIndicator.TreeText")
	@DialogCaption(text = "%ADFPanelSpringboard.clickStartIndicator.DialogCaptionText")
	@Parameters(ids = {})
	@TreeIcon(icon = "icons/mouse.gif")
	@InsertDialog(name = "%ADFPanelSpringboard.clickStartIndicator.InsertDialogName", treeOrder = 20)
	public void clickStartOverflow() throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass());
			waitForPageLoadedProtected();
			executeADFJsFunction("ADFPanelSpringboardClickStartIndicator", getID());
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	public String getSelectedItemName() throws AbstractScriptException {
		try {
			// The helper returns an array whose first element holds the answer, and an empty
			// string is reported as null.
			String ret = executeADFJsFunction("ADFPanelSpringboardGetSelectedItemName", getID())[0];
			return (ret == null || ret.isEmpty()) ? null : ret;
		} catch (Exception ex) {
			// Any failure, including an empty result array, is thrown again as a PlaybackException
			// with the cause's message, not passed to onActionFail.
			throw PlaybackException.createPlaybackException(
					"ADFPanelSpringboard getSelectedItemName failed. " + ex.getLocalizedMessage());
		}
	}

	public String getSelectedItemId() throws AbstractScriptException {
		try {
			String ret = executeADFJsFunction("ADFPanelSpringboardGetSelectedItemId", getID())[0];
			return (ret == null || ret.isEmpty()) ? null : ret;
		} catch (Exception ex) {
			throw PlaybackException.createPlaybackException(
					"ADFPanelSpringboard getSelectedItemId failed. " + ex.getLocalizedMessage());
		}
	}

	public int getSelectedItemIndex() throws AbstractScriptException {
		try {
			String ret = executeADFJsFunction("ADFPanelSpringboardGetSelectedItemIndex", getID())[0];
			// An empty or null result means nothing is selected and yields -1. Text that is not
			// numeric makes parseInt throw, and that is reported through the catch below.
			return (ret == null || ret.isEmpty()) ? -1 : Integer.parseInt(ret);
		} catch (Exception ex) {
			throw PlaybackException.createPlaybackException(
					"ADFPanelSpringboard getSelectedItemIndex failed. " + ex.getLocalizedMessage());
		}
	}

	@TreeText(text = "%panelSpringboard.selectItemById.TreeText")
	@DialogCaption(text = "%ADFPanelSpringboard.selectItemById.DialogCaptionText")
	@Parameters(ids = { "itemId" })
	@TreeIcon(icon = "icons/mouse.gif")
	@InsertDialog(name = "%ADFPanelSpringboard.selectItemById.InsertDialogName", treeOrder = 10)
	public void selectItemById(String itemId) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass());
			waitForPageLoadedProtected();
			// isItemEnabledById gives three outcomes: null means the item was not found or its
			// state is unknown, false means it is disabled, and true lets the selection go ahead.
			Boolean enabled = isItemEnabledById(itemId);
			if (enabled == null) {
				// These failures are reported without throwing out of the try block, so
				// onEndAction is skipped and the script function is never called.
				onActionFail(PlaybackException
						.createPlaybackException("ADFPanelSpringboard item not found, item=" + itemId));
			} else if (enabled.booleanValue()) {
				executeADFJsFunction("ADFPanelSpringboardSelectItemById", getID(), itemId);
				onEndAction();
			} else {
				onActionFail(PlaybackException
						.createPlaybackException("ADFPanelSpringboard item is disabled, item=" + itemId));
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@TreeText(text = "%panelSpringboard.selectItemByName.TreeText")
	@DialogCaption(text = "%ADFPanelSpringboard.selectItemByName.DialogCaptionText")
	@Parameters(ids = { "name" })
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectItemByName(String name) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass());
			waitForPageLoadedProtected();
			// The name is first turned into an item id, because the selection script works only
			// with ids. A null id here covers both "no match" and a lookup error, since
			// findItemByName returns null in both cases.
			String itemId = findItemByName(name);
			if (itemId == null) {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelSpringboard item not found, item=" + name));
			} else {
				Boolean enabled = isItemEnabledById(itemId);
				// A found id whose enabled state can't be read is also reported as not found, with
				// the same message as a failed name lookup.
				if (enabled == null) {
					onActionFail(
							PlaybackException.createPlaybackException("ADFPanelSpringboard item not found, item=" + name));
				} else if (enabled.booleanValue()) {
					executeADFJsFunction("ADFPanelSpringboardSelectItemById", getID(), itemId);
					onEndAction();
				} else {
					onActionFail(
							PlaybackException.createPlaybackException("ADFPanelSpringboard item is disabled, item=" + name));
				}
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@TreeText(text = "%panelSpringboard.selectItemByIndex.TreeText")
	@DialogCaption(text = "%ADFPanelSpringboard.selectItemByIndex.DialogCaptionText")
	@Parameters(ids = { "itemIndex" })
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectItemByIndex(int index) throws AbstractScriptException {
		try {
			this.onStartAction(this.getClass());
			waitForPageLoadedProtected();
			// An index is turned into an id the same way a name is, so the remaining steps match
			// selectItemByName exactly.
			String itemId = findItemByIndex(index);
			if (itemId == null) {
				onActionFail(PlaybackException
						.createPlaybackException("ADFPanelSpringboard item not found, item index=" + index));
			} else {
				Boolean enabled = isItemEnabledById(itemId);
				if (enabled == null) {
					onActionFail(PlaybackException
							.createPlaybackException("ADFPanelSpringboard item not found, item index=" + index));
				} else if (enabled.booleanValue()) {
					executeADFJsFunction("ADFPanelSpringboardSelectItemById", getID(), itemId);
					onEndAction();
				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFPanelSpringboard item is disabled, item index=" + index));
				}
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	/**
	 * Unlike the other queries, this never throws and doesn't wrap itself in onStartAction. It
	 * returns null when the script gives back something other than an array, or when any error
	 * occurs.
	 */
	public String[] getAllItemNames() {
		try {
			// This uses waitForPageLoaded rather than the protected variant used by the recorded
			// actions.
			waitForPageLoaded();
			JSObject jsresult = this.execAndGetJSObject("ADFPanelSpringboardGetAllItemNames", new String[] { getID() });
			if (jsresult.isArray()) {
				// The string list is copied into an array sized to match, so callers get a
				// String[] of the same length.
				List<String> results = jsresult.getStringArray();
				return results.toArray(new String[results.size()]);
			} else {
				m_logger.error(
						"ADFPanelSpringboard error executing getAllItemNames. No array returned");
				return null;
			}
		} catch (Exception ex) {
			m_logger.error("ADFPanelSpringboard.getAllItemNames error.", ex);
			return null;
		}
	}

	/**
	 * All exceptions are swallowed and null is returned, so callers can't tell a missing item from
	 * a script error.
	 */
	private String findItemByName(String name) {
		try {
			String result = executeADFJsFunction("ADFPanelSpringboardFindItemByName", getID(), name)[0];
			return (result == null || result.isEmpty()) ? null : result;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The index is sent to the script as decimal text, for example 2 becomes "2", and the same
	 * null rules apply as for names.
	 */
	private String findItemByIndex(int index) {
		try {
			String result = executeADFJsFunction("ADFPanelSpringboardFindItemByIndex", getID(), Integer.toString(index))[0];
			return (result == null || result.isEmpty()) ? null : result;
		} catch (Exception e) {
			return null;
		}
	}

	private Boolean isItemEnabledById(String itemId) {
		// Return null if disabled state can't be determined.
		try {
			String result = executeADFJsFunction("ADFPanelSpringboardIsItemEnabledById", getID(), itemId)[0];
			// The comparison ignores case, so "TRUE" gives true. Any other value, including null
			// or an empty string, falls through to null.
			if ("true".equalsIgnoreCase(result)) {
				return true;
			} else if ("false".equalsIgnoreCase(result)) {
				return false;
			} else {
				return null;
			}
		} catch (Exception ex) {
			// The error is logged here because callers see only null and report the item as not
			// found.
			m_logger.error("ADFPanelSpringboard isItemEnabledById error.", ex);
			return null;
		}
	}
}
