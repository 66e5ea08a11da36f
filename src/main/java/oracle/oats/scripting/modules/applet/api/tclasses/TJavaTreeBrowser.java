/*
 * Exposes tree-browser actions to test scripts: collapsing, expanding, selecting and
 * double-clicking a node, and choosing a popup-menu entry on a node. A node is addressed by a path
 * string that is passed on as given and never parsed here. Each method builds matching type and
 * value arrays and sends them through m_srvc, for the component in m_compInfo, under a request
 * name equal to its own. It then hands the ResultEvent to processResult.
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

public class TJavaTreeBrowser extends TJavaObject {

    private static final long serialVersionUID = 1L;

public TJavaTreeBrowser(JavaTestObject compInfo, AbstractComponentService srvc) {
	super(compInfo, srvc);
}

/**
 * The ids in Parameters name the method's parameters in order, and the {{treeBrowserPath}}
 * placeholder in TreeText refers to that same id. Renaming the parameter therefore means updating
 * both annotations.
 */
@DialogCaption(text = "TreeBrowser - collapseNode")
@Parameters(ids = {"treeBrowserPath"})
@InsertDialog(name = "Collapse Node", treeOrder = 10)
@TreeText(text = "collapseNode: {{treeBrowserPath}}")
public void collapseNode(String treeBrowserPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {treeBrowserPath}; 
	// Collapse, expand, select and double-click differ only in the request name string. An empty
	// or unmatched path is not checked here and reaches the service unchanged.
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "collapseNode", argTypes, argValues, 10000L);
	processResult(res);
}

@DialogCaption(text = "TreeBrowser - expandNode")
@Parameters(ids = {"treeBrowserPath"})
@InsertDialog(name = "Expand Node", treeOrder = 20)
@TreeText(text = "expandNode: {{treeBrowserPath}}")
public void expandNode(String treeBrowserPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {treeBrowserPath}; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "expandNode", argTypes, argValues, 10000L);
	processResult(res);
}

@DialogCaption(text = "TreeBrowser - selectNode")
@Parameters(ids = {"treeBrowserPath"})
@InsertDialog(name = "Select Node", treeOrder = 30)
@TreeText(text = "selectNode: {{treeBrowserPath}}")
public void selectNode(String treeBrowserPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {treeBrowserPath}; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "selectNode", argTypes, argValues, 10000L);
	processResult(res);
}

@DialogCaption(text = "TreeBrowser - doubleClickNode")
@Parameters(ids = {"treeBrowserPath"})
@InsertDialog(name = "Double Click Node", treeOrder = 40)
@TreeText(text = "doubleClickNode: {{treeBrowserPath}}")
public void doubleClickNode(String treeBrowserPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {treeBrowserPath};
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "doubleClickNode", argTypes, argValues, 10000L);
	processResult(res);
}

@DialogCaption(text = "TreeBrowser - selectPopupMenu")
@Parameters(ids = {"treeBrowserPath", "menuPath"})
@InsertDialog(name = "Select Popup Menu", treeOrder = 50)
@TreeText(text = "selectPopupMenu: {{treeBrowserPath}}")
public void selectPopupMenu(String treeBrowserPath, String menuPath) throws AbstractScriptException {
	// Two strings are sent in a fixed order, the node path first and the menu path second, and
	// both arrays must keep that order. The TreeText shows only the node path, not the menu path.
	Class<?>[] argTypes = new Class<?>[] {String.class, String.class};
	Serializable[] argValues = new Serializable[] {treeBrowserPath, menuPath}; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "selectPopupMenu", argTypes, argValues, 10000L);
	processResult(res);
}
}
