package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * <p><strong>Object Type:</strong> <code>HGridApp</code></p>
 * 
 * Supports the HGridApp component
 * 
 * 
 *
 */
@UIObjectName(name = "%hGridApp.uiObjectName")
public class HGridApp extends AbstractComponent {
    /**
     * Fixed serialization identifier for this component type.
     */
    private static final long serialVersionUID = 6248421253233092692L;

    /**
     * Introspection constructor
     */
    public HGridApp(String testName, IteratingVUser parent, Integer fragmentId) {
        super(testName, parent, fragmentId);
    }

    /**
     * Selects the specified node
     * 
     * @param sNode
     *            - name of the node to select
     */
    @Parameters(ids = { "node" })
    @DialogCaption(text = "%hGridApp.selectNode.DialogCaptionText")
    @InsertDialog(name = "%hGridApp.selectNode.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%hGridApp.selectNode.TreeTextText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void selectNode(String sNode) throws AbstractScriptException {
		// The action name and the command are both "selectNode", and the node is sent under the
		// key "node".
		doReplay("selectNode", "selectNode", new Argument("node", sNode));
    }
    /**
     * Gets the number of child nodes of the given node
     * 
     * @param sNode - name of the node to return the number of child nodes of
     * @return number of child nodes
     * @throws AbstractScriptException
     */
    public int getNodeCount(String sNode) throws AbstractScriptException {
    	// The count comes back from the test class as a string.
    	String rt = doSendCommand("getNodeCount", new Argument("node",sNode));
    	// Integer.valueOf throws NumberFormatException if the reply is null, empty or not a
    	// decimal integer; the result is unboxed to int.
    	return Integer.valueOf(rt);
    }



	@Override
    protected String getTestClass() {
        // The class name is resolved at replay time, so it must match the helper class exactly.
        return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.HGridApp";
    }

}
