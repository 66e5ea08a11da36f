/*
 * Wraps a tree component for test scripts: selecting and multi-selecting items, expanding and
 * collapsing them, setting a selection directly, and reading the content, the selection, child
 * items and the item count. Every call goes through m_srvc as a named action request for
 * m_compInfo, and its reply goes to processResult. Select, expand and collapse each have two
 * request variants, one name ending in API and one ending in Robot, with identical arguments;
 * ifUseAPIMethod picks one on each call. The query methods read their answer from the ResultEvent
 * data only after processResult has run.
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

public class TJavaTreeView extends TJavaObject {

    private static final long serialVersionUID = 1L;

public TJavaTreeView(JavaTestObject compInfo, AbstractComponentService srvc) {
	super(compInfo, srvc);
}

@DialogCaption(text = "Tree - Select")
@Parameters(ids = {"itemPath", "toggle"})
@InsertDialog(name = "Collapse", treeOrder = 10)
@TreeText(text = "Tree select: {{itemPath}}")
public void select(String itemPath, boolean toggle) throws AbstractScriptException {
	// A plain select is a multi-select with an empty modifier string, so it follows the same
	// API-or-Robot branch as multiSelect.
	multiSelect(itemPath, "", toggle);
}

@DialogCaption(text = "Tree - Multiple Select")
@Parameters(ids = {"itemPath", "modifier", "toggle"})
@InsertDialog(name = "Multiple Select", treeOrder = 20)
@TreeText(text = "Tree multiple select: {{itemPath}}")
public void multiSelect(String itemPath, String modifier, boolean toggle) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class, String.class, boolean.class};
	// toggle is autoboxed to a Boolean for the value array, while argTypes declares boolean.class.
	Serializable[] argValues = new Serializable[] {itemPath, modifier, toggle};
	
	// The same argument arrays are sent under either name, so both request variants must accept
	// identical parameters. ifUseAPIMethod is consulted again on every call, not remembered
	// between calls.
	if (ifUseAPIMethod()) {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "multiSelectAPI", argTypes, argValues, 10000L);
		processResult(res);
	} else {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "multiSelectRobot", argTypes, argValues, 10000L);
		processResult(res);
	}

}

@DialogCaption(text = "Tree - Expand")
@Parameters(ids = {"itemPath"})
@InsertDialog(name = "Expand", treeOrder = 30)
@TreeText(text = "Tree expand: {{itemPath}}")
public void expand(String itemPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {itemPath};
	
	if (ifUseAPIMethod()) {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "expandAPI", argTypes, argValues, 10000L);
		processResult(res);
	} else {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "expandRobot", argTypes, argValues, 10000L);
		processResult(res);
	}
}

@DialogCaption(text = "Tree - Collapse")
@Parameters(ids = {"itemPath"})
@InsertDialog(name = "Collapse", treeOrder = 40)
@TreeText(text = "Tree collapse: {{itemPath}}")
public void collapse(String itemPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {itemPath}; 

	if (ifUseAPIMethod()) {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "collapseAPI", argTypes, argValues, 10000L);
		processResult(res);
	} else {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "collapseRobot", argTypes, argValues, 10000L);
		processResult(res);
	}	

}

public String[] getContent() throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[0];
	Serializable[] argValues = new Serializable[0];
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "getContent", argTypes, argValues, 10000L);
	processResult(res);
	// The data is cast to String[] with no check, so the reply for getContent must carry a string
	// array; any other type throws ClassCastException.
	return (String[])res.getData();
}

public String[] getSelected() throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[0];
	Serializable[] argValues = new Serializable[0];
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "getSelected", argTypes, argValues, 10000L);
	processResult(res);
	return (String[])res.getData();
}

public String[] getSubitems(String itemPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {itemPath};
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "getSubitems", argTypes, argValues, 10000L);
	processResult(res);
	// itemPath is passed on unchanged, and the child entries come back as a String[] in the reply
	// data.
	return (String[])res.getData();
}

@DialogCaption(text = "Tree - itemCount")
@Parameters(ids = {})
@InsertDialog(name = "Item Count", treeOrder = 50)
@TreeText(text = "Item Count")
public int itemCount() throws AbstractScriptException {
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "itemCount", new Class<?>[0], new Serializable[0], 10000L);
	processResult(res);
	// Unboxing assumes the reply data is an Integer; if the data is null, this line throws
	// NullPointerException.
	int ret = (Integer)res.getData();
	
	return ret;
}

@DialogCaption(text = "Tree - setNewSelection")
@Parameters(ids = {"addedPaths", "removedPaths", "newLeadPath"})
@InsertDialog(name = "Collapse", treeOrder = 50)
@TreeText(text = "Tree collapse: {{addedPaths, removedPaths, newLeadPath}}")
public void setNewSelection(String[] addedPaths, String[] removedPaths, String newLeadPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String[].class, String[].class, String.class};
	// Java arrays are Serializable, so the two String[] values go into the value array directly.
	// They are sent as given, with no copy or null check here.
	Serializable[] argValues = new Serializable[] {addedPaths, removedPaths, newLeadPath}; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "setNewSelection", argTypes, argValues, 10000L);
	processResult(res);
}
}
