/*
 * Drives an expansion-tracking tree by node path, sending one named action request per method to
 * the component service and passing each reply to processResult. Select, expand, collapse and
 * activate use the same action names and argument layout as TJavaDTree. Beyond those, this class
 * can extend a selection, toggle a node and choose an item from a node's popup menu. No state is
 * kept between calls, and every path is sent exactly as the caller supplied it.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * Java Expansion Tracking Tree.
 */
public class TJavaExpansionTree extends TJavaObject {
	private static final long serialVersionUID = 1L;

	public TJavaExpansionTree(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}
	
	/**
	 * Select a node by path.
	 * 
	 * @param nodePath
	 *            path to a node.
	 */
	@DialogCaption(text = "Expansion Tracking Tree - Select")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Select Node", treeOrder=10)
	@TreeText(text = "Select tree node: {{nodePath}}")
	public void selectNode(String nodePath) throws AbstractScriptException {
		// The path is the only argument and is sent unchanged; the reply is always handed to
		// processResult.
		Class[] argTypes = new Class[]{String.class};
    	Serializable[] argValues = new Serializable[]{nodePath};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "selectNode",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
	}	
	
	/**
	 * Extends selection from selection point up to another node by path.
	 * 
	 * @param nodePath
	 *            path to a node.
	 */
	@DialogCaption(text = "Expansion Tracking Tree - Extend Selection")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Extend Selection To", treeOrder=20)
	@TreeText(
    text = "Selection extends to node: {{nodePath}}")
	public void extendToNode(String nodePath) throws AbstractScriptException {
		// Only the target path is sent; the starting point mentioned in the method's description
		// is not part of the request.
		Class[] argTypes = new Class[]{String.class};
    	Serializable[] argValues = new Serializable[]{nodePath};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "extendToNode",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
	}
	
	/**
	 * Toggle a node by path.
	 * 
	 * @param nodePath
	 *            path to a node.
	 */
	@DialogCaption(text = "Expansion Tracking Tree - Toggle Node")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Toggle Node", treeOrder=30)
	@TreeText(
    text = "Toggle tree node: {{nodePath}}")
	public void toggleNode(String nodePath) throws AbstractScriptException {
		// Toggling has its own action name and takes only the path; unlike expandNode and
		// collapseNode, the caller does not state which direction is wanted.
		Class[] argTypes = new Class[]{String.class};
    	Serializable[] argValues = new Serializable[]{nodePath};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "toggleNode",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
	}
	
	/**
	 * Collapse a node by path.
	 * 
	 * @param nodePath
	 *            path to a node.
	 */
	@DialogCaption(text = "Expansion Tracking Tree - Collapse Node")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Collapse Node", treeOrder=40)
	@TreeText(
	            text = "Collapse tree node: {{nodePath}}")
	public void collapseNode(String nodePath) throws AbstractScriptException {
		// Shares the "expandNode" action with expandNode; Boolean.FALSE in the second slot of the
		// parallel arrays requests the collapse.
		Class[] argTypes = new Class[]{String.class, Boolean.class};
    	Serializable[] argValues = new Serializable[]{nodePath, Boolean.FALSE};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "expandNode",
    				 argTypes, 
    				 argValues,
    				 10000L);	
		processResult(res);
	}
	
	/**
	 * Expand a node by path.
	 * 
	 * @param nodePath
	 *            path to a node
	 */
	@DialogCaption(text = "Expansion Tracking Tree - Expand Node")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Expand Node", treeOrder=50)
	@TreeText(
    text = "Expand tree node: {{nodePath}}")
	public void expandNode(String nodePath) throws AbstractScriptException {
		// Boolean.TRUE goes in the second slot; argTypes must stay Boolean.class to match the
		// boxed value.
		Class[] argTypes = new Class[]{String.class, Boolean.class};
    	Serializable[] argValues = new Serializable[]{nodePath, Boolean.TRUE};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "expandNode",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
	}
	
	/**
	 * Activate node.
	 * 
	 * @param nodePath
	 *            path to a node
	 */
	@DialogCaption(text = "Expansion Tracking Tree - Activate Node")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Activate Node", treeOrder=60)
	@TreeText(
    text = "Activate tree node: {{nodePath}}")
	public void activateNode(String nodePath) throws AbstractScriptException {
		// Activation is an action separate from selection and carries the path alone.
		Class[] argTypes = new Class[]{String.class};
    	Serializable[] argValues = new Serializable[]{nodePath};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "activateNode",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
	}

	/**
	 * Select specific item from popup menu associated with a node.
	 * 
	 * @param rightMouseItemPath
	 *            path to a node to select by right mouse click.
	 * @param menuPath
	 *            path to an item in popup menu.
	 */
	@DialogCaption(text = "Expansion Tracking Tree - Select Popup Menu")
	@Parameters(ids={"rightMouseItemPath", "menuPath"})
	@InsertDialog(name="Select Popup Menu", treeOrder=70)
	@TreeText(
                text = "Tree popup menu: {{menuPath}}")
	public void selectPopupMenu(String rightMouseItemPath, String menuPath)
		throws AbstractScriptException {
		// Two String arguments in a fixed order: first the path of the node to right-click, then
		// the path of the popup menu item; the order must match in both arrays.
		Class[] argTypes = new Class[]{String.class, String.class};
    	Serializable[] argValues = 
    		new Serializable[]{rightMouseItemPath, menuPath};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "selectPopupMenu",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		// One request covers both the right-click and the menu choice, so a single reply is
		// processed for the pair.
		processResult(res);
	}

}
