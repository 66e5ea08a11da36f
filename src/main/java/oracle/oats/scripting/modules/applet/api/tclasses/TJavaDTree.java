/*
 * Operates a tree component by node path, with each method sending a single named action request
 * to the component service and handing the reply to processResult. Paths are passed through as
 * given, with no parsing or checking here. Collapse and expand share one remote action,
 * "expandNode", and differ only in a Boolean flag, so a change to one must keep the flag
 * convention of the other.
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
 * Java Dynamic Tree.
 */
public class TJavaDTree extends TJavaObject {
	private static final long serialVersionUID = 1L;

	public TJavaDTree(JavaTestObject compInfo, AbstractComponentService srvc) {
    	super(compInfo, srvc);
    }
	
	/**
	 * Select a node by path.
	 * 
	 * @param nodePath
	 *            path to a node.
	 */
	@DialogCaption(text = "DTree - Select")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Select Node", treeOrder=10)
	@TreeText(
	            text = "Select tree node: {{nodePath}}")
	public void selectNode(String nodePath) throws AbstractScriptException {
		// The path is the only argument and is sent unchanged; argTypes and argValues are parallel
		// arrays, one entry per argument.
		Class[] argTypes = new Class[]{String.class};
    	Serializable[] argValues = new Serializable[]{nodePath};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "selectNode",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		// The reply is always handed to processResult, so this method has no outcome of its own.
		processResult(res);
	}	
	
	/**
	 * Collapse a node by path.
	 * 
	 * @param nodePath
	 *            path to a node.
	 */
	@DialogCaption(text = "DTree - Collapse Node")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Collapse Node", treeOrder=20)
	@TreeText(
	            text = "Collapse tree node: {{nodePath}}")
	public void collapseNode(String nodePath) throws AbstractScriptException {
		// Uses the same action as expandNode, with Boolean.FALSE in the second slot; the boxed
		// Boolean.class type matches that value.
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
	@DialogCaption(text = "DTree - Expand Node")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Expand Node", treeOrder=30)
	@TreeText(
	            text = "Expand tree node: {{nodePath}}")
	public void expandNode(String nodePath) throws AbstractScriptException {
		// Boolean.TRUE in the second slot asks for expansion; everything else is identical to
		// collapseNode.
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
	@DialogCaption(text = "DTree - Activate Node")
	@Parameters(ids={"nodePath"})
	@InsertDialog(name="Activate Node", treeOrder=40)
	@TreeText(
	            text = "Activate tree node: {{nodePath}}")
	public void activateNode(String nodePath) throws AbstractScriptException {
		// Activation has its own action name, separate from selection, and takes only the path.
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

}
