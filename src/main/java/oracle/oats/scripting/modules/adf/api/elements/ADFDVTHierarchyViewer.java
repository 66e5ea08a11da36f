/*
 * Drives a hierarchy viewer component in a browser page, both replaying script actions and reading
 * its nodes. For a recorded action whose type starts with "Custom_", createADFAction parses the
 * first custom attribute into a component, a stamp id and an action. handleAction then maps these
 * onto clickNodeAction, changeLayout or changeViewMenu with matching parameters. Each of those
 * methods, like clickNode, waits for the page to load and runs a named script function between
 * onStartAction and onEndAction. Node lookups build ADFDVTHierarchyViewNode handles, which call
 * back into this viewer's executeADFJsFunction.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.ArrayList;
import java.util.HashMap;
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

@UIObjectName(name = "%adf.hv.uiObjectName")
public class ADFDVTHierarchyViewer extends AbstractADFComponent {
	private static final Logger m_logger = Logger
			.getLogger(ADFDVTHierarchyViewer.class.getName());

	public ADFDVTHierarchyViewer(IBrowserHelperService webDOMService,
			DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);

	}

	/**
	 * Returns null when the type is null or lacks the "Custom_" prefix. Otherwise it builds a new
	 * action named by the rest of the type, so "Custom_click" gives "click".
	 */
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;

		String actionType = action.getType();

		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());

			// The sub id comes from the first custom attribute, so that list must have at least
			// one entry.
			String subId = this.getCustomAttributes().get(0);

			customAction = new DOMAction();
			customAction.setCanCache(true);
			customAction.setShouldCheckParameter(true);
			customAction.setType(actionType);

			Map<String, String> m = parseSubId(subId);

			handleAction(m, actionType, customAction);
		}

		return customAction;
	}

	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put("id", this.getID());

			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			// A failure is only logged, and the map is returned holding whatever entries were
			// added before it, possibly none.
			m_logger.error(
					"ADFDVTHierarchyViewer getAttributes: Get attribute failed.",
					e);
		}
		return attributes;
	}

	// Splits a sub id of the form component:stampId#action, scanning from the end.
	private Map<String, String> parseSubId(String subId) {
		Map<String, String> m = new HashMap<String, String>();

		String component = subId;
		String stampId = "";
		String action = "";

		String s = "";
		// Characters collect in s until a delimiter claims them. For "node[0]:s1#expand" the scan
		// sets action to "expand", then stampId to "s1", and "node[0]" is left over. A missing
		// delimiter leaves its part empty. When a delimiter repeats, the segment after its
		// leftmost occurrence wins, because later assignments overwrite earlier ones.
		for (int i = subId.length(); i > 0; i--) {

			char c = subId.charAt(i - 1);
			if (c == '#') {
				action = s;
				s = "";
			} else if (c == ':') {
				stampId = s;
				s = "";
			} else {
				s = c + s;
			}

		}
		// Whatever precedes the leftmost delimiter becomes the component, or the whole sub id if
		// there is no delimiter.
		component = s;
		m.put("component", component);
		m.put("stampId", stampId);
		m.put("action", action);

		return m;
	}

	private void handleAction(Map<String, String> parsedSubId,
			String actionType, DOMAction customAction) {
		String component = parsedSubId.get("component");
		String action = parsedSubId.get("action");
		String stampId = parsedSubId.get("stampId");

		// The component prefix picks the replay method. A component matching none of these
		// prefixes, or a control panel action other than layoutMenu or viewMenu, leaves the custom
		// action with only its type set.
		if (component.startsWith("node")) {

			handleDOMAction(customAction, ADFDVTHierarchyViewer.class
					.getSimpleName(), "clickNodeAction");

			// Node clicks pass all three parsed parts, so clickNodeAction receives the full
			// "node…" sub id.
			customAction.addParameter("nodeSubId", component);
			customAction.addParameter("stampId", stampId);
			customAction.addParameter("action", action);
		} else if (component.startsWith("layout")) {

			handleDOMAction(customAction, ADFDVTHierarchyViewer.class
					.getSimpleName(), "changeLayout");

			// For a layout component the layout type comes from the action part, while the control
			// panel branch below takes it from the stamp id.
			customAction.addParameter("type", action);
		} else if (component.startsWith("viewMenu")) {

			handleDOMAction(customAction, ADFDVTHierarchyViewer.class
					.getSimpleName(), "changeViewMenu");

			customAction.addParameter("itemId", stampId);
		}

		else if (component.startsWith("controlPanel")) {
			if (action.equals("layoutMenu")) {
				handleDOMAction(customAction, ADFDVTHierarchyViewer.class
						.getSimpleName(), "changeLayout");

				customAction.addParameter("type", stampId);
			} else if (action.equals("viewMenu")) {
				handleDOMAction(customAction, ADFDVTHierarchyViewer.class
						.getSimpleName(), "changeViewMenu");

				customAction.addParameter("itemId", stampId);
			}
		}

	}
	/**
	 * Follows the same start, wait, run, end sequence as the recorded actions below, but sends one
	 * sub id to a different script function. Any exception is passed to onActionFail.
	 */
	public void clickNode(String subId) throws AbstractScriptException {
		try {
			onStartAction(getClass());

			waitForPageLoadedProtected();

			execAndGetJSObject("ADFDVTHvClick", new String[] { getID(), subId });

			onEndAction();

		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@DialogCaption(text = "%ADFDVTHierarchyViewer.clickNodeAction.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickNode.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "nodeSubId", "stampId", "action" })
	@TreeText(text = "%hv.clickNodeAction.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickNodeAction(String nodeSubId, String stampId, String action)
			throws AbstractScriptException {
		try {
			onStartAction(getClass());

			waitForPageLoadedProtected();

			execAndGetJSObject("ADFDVTHvClickNode", new String[] { getID(),
					nodeSubId, stampId, action });

			onEndAction();

		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@DialogCaption(text = "%ADFDVTHierarchyViewer.changeLayout.DialogCaptionText")
	@InsertDialog(name = "%ADFDVTHierarchyViewer.changeLayout.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "type" })
	@TreeText(text = "%hv.changeLayout.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void changeLayout(String type) throws AbstractScriptException {
		try {
			onStartAction(getClass());
			waitForPageLoadedProtected();
			execAndGetJSObject("ADFDVTHvChangeLayout", new String[] { getID(),
					type });
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	@DialogCaption(text = "%ADFDVTHierarchyViewer.changeViewMenu.DialogCaptionText")
	@InsertDialog(name = "%ADFDVTHierarchyViewer.changeViewMenu.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "itemId" })
	@TreeText(text = "%hv.changeViewMenu.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void changeViewMenu(String itemId) throws AbstractScriptException {
		try {
			onStartAction(getClass());
			waitForPageLoadedProtected();
			execAndGetJSObject("ADFDVTHvChangeViewMenu", new String[] {
					getID(), itemId });
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	public ADFDVTHierarchyViewer() {
	}

	/**
	 * Returns null when the sub id lacks the "node" prefix or the script reports that no such node
	 * exists.
	 */
	public ADFDVTHierarchyViewNode getNode(String subId) throws Exception {

		ADFDVTHierarchyViewNode hvNode = ADFDVTHierarchyViewNode.makeNode(this,
				getID(), subId);
		if (hvNode.exists())
			return hvNode;

		return null;
	}

	/**
	 * Works like getNode but takes the comma index, such as "0,2".
	 */
	public ADFDVTHierarchyViewNode nodeByIndexString(String indexString)
			throws Exception {
		ADFDVTHierarchyViewNode hvNode = ADFDVTHierarchyViewNode
				.makeNodeByIndex(this, getID(), indexString);
		if (hvNode.exists())
			return hvNode;

		return null;
	}

	/**
	 * Returns null when the script gives no result or an empty first result. Otherwise the first
	 * result is read as a comma index, and unlike nodeByIndexString the node is not checked again
	 * for existence.
	 */
	public ADFDVTHierarchyViewNode findNodeByTooltip(String tooltip)
			throws Exception {
		String res[] = executeADFJsFunction("ADFHVFindNodeByTooltip", getID(),
				tooltip);
		if (res == null || res[0] == null || res[0].length() == 0) {
			return null;
		} else {
			return ADFDVTHierarchyViewNode.makeNodeByIndex(this, getID(),
					res[0]);
		}
	}

	public ADFDVTHierarchyViewNode[] getChildNodes() throws Exception {
		ArrayList<ADFDVTHierarchyViewNode> nodes = new ArrayList<ADFDVTHierarchyViewNode>();

		// An empty index asks for the top-level nodes.
		String res[] = executeADFJsFunction("ADFHVNODEGetChildNodes", getID(),
				"");
		String indString = "";
		ADFDVTHierarchyViewNode node = null;

		if (res == null || res.length == 0) {
		} else {
			for (int i = 0; i < res.length; i++) {
				indString = res[i];

				// Each child goes through nodeByIndexString, so the loop stops at the first index
				// whose node does not exist and drops any nodes that follow it.
				node = nodeByIndexString(indString);

				if (node == null) {
					break;
				}
				nodes.add(node);
			}
		}

		ADFDVTHierarchyViewNode retArr[] = new ADFDVTHierarchyViewNode[nodes
				.size()];
		return nodes.toArray(retArr);
	}
}
