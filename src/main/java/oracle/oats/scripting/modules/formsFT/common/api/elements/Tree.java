/*
 * Drives a navigable node tree. Selection, multi-select, range select, activation, expand,
 * collapse and popup menus are replayed through the inherited doReplay, while child node names are
 * fetched with doSendCommand and split into arrays. Nodes are passed as the script's own strings,
 * with no transform step, and getTestClass names the helper class behind the tree.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

@UIObjectName(name = "%tree.uiObjectName")
public class Tree extends AbstractComponent {

	private static final long serialVersionUID = 4003251481937001046L;

	public Tree(String path, IteratingVUser vu, Integer recId) {

		super(path, vu, recId);
	}

	@Parameters(ids = { "node" })
	@DialogCaption(text = "%tree.selectNode.DialogCaptionText")
	@InsertDialog(name = "%tree.selectNode.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%tree.selectNode.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectNode(String node) throws AbstractScriptException {
		doReplay("selectNode", "focusItem",
				new Argument[] { new Argument("node", node) });
	}

	@Parameters(ids = { "node", "keyType" })
	@DialogCaption(text = "%tree.multiselectNode.DialogCaptionText")
	@InsertDialog(name = "%tree.multiselectNode.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%tree.multiselectNode.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void multiSelect(String node, String keyType) throws AbstractScriptException {
		// The keyType string is forwarded as given, and its value is not checked here.
		doReplay("multiSelect", "multiSelect",
				new Argument[] { new Argument("node", node), new Argument("keyType", keyType) });
	}

	@Parameters(ids = { "begin", "end" })
	@DialogCaption(text = "%tree.selectRangeNode.DialogCaptionText")
	@InsertDialog(name = "%tree.selectRangeNode.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%tree.selectRangeNode.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectRangeNode(String begin, String end) throws AbstractScriptException {
		// Both ends of the range travel in one call as separate begin and end arguments, in that
		// order.
		doReplay("selectRangeNode", "selectRangeNode",
				new Argument[] { new Argument("begin", begin),
				new Argument("end", end) });
	}

	@Parameters(ids = { "node" })
	@DialogCaption(text = "%tree.activateNode.DialogCaptionText")
	@InsertDialog(name = "%tree.activateNode.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%tree.activateNode.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void activateNode(String node) throws AbstractScriptException {
		// Uses selectItem as the second command name, while selectNode uses focusItem. Swapping
		// them would change which action each method replays.
		doReplay("activateNode", "selectItem",
				new Argument[] { new Argument("node", node) });
	}

	@Parameters(ids = { "node" })
	@DialogCaption(text = "%tree.expandNode.DialogCaptionText")
	@InsertDialog(name = "%tree.expandNode.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%tree.expandNode.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expandNode(String node) throws AbstractScriptException {
		doReplay("expandNode", "expandItem",
				new Argument[] { new Argument("node", node) });
	}

	@Parameters(ids = { "node" })
	@DialogCaption(text = "%tree.collapseNode.DialogCaptionText")
	@InsertDialog(name = "%tree.collapseNode.InsertDialogName", treeOrder = 40)
	@TreeText(text = "%tree.collapseNode.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void collapseNode(String node) throws AbstractScriptException {
		doReplay("collapseNode", "collapseItem",
				new Argument[] { new Argument("node", node) });
	}

	@Parameters(ids = { "node", "menu" })
	@DialogCaption(text = "%tree.selectPopupMenu.DialogCaptionText")
	@InsertDialog(name = "%tree.selectPopupMenu.InsertDialogName", treeOrder = 40)
	@TreeText(text = "%tree.selectPopupMenu.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectPopupMenu(String node, String menu) throws AbstractScriptException {
		// Both the node that opens the menu and the menu entry go in one Argument array, with the
		// node first.
		doReplay("selectPopupMenu", "selectPopupMenu",
				new Argument[] { new Argument("node", node), new Argument("menu", menu) });
	}

	public String getAccessibleName() throws AbstractScriptException {
		return getProperty("accessibleName");
	}

	public String[] getSubNodes(String node) throws AbstractScriptException {
		// Child names arrive as one tab-separated string. A null or empty reply gives an empty
		// array rather than a one-element array holding an empty string.
		String rt = doSendCommand("getSubNodes", new Argument[] { new Argument("node", node) });
		if (rt == null || "".equals(rt))
			return new String[0];
		// String.split drops trailing empty fields, so "a\tb\t" yields two names, while "a\t\tb"
		// keeps the empty middle entry and yields three.
		return rt.split("\t");
	}

	public String[] getSubNodes() throws AbstractScriptException {
		// Uses the separate getCurrentSubNodes command with no node argument, so null replaces the
		// Argument array, and the reply is parsed the same way as in the overload above.
		String rt = doSendCommand("getCurrentSubNodes", null);
		if (rt == null || "".equals(rt))
			return new String[0];
		return rt.split("\t");
	}

	@Override
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.test.Tree";
	}
}
