/*
 * Lets a test script choose an entry from a timeline component's popup menu. The method puts its
 * one argument into matching type and value arrays, sends them through m_srvc as an action request
 * for the component in m_compInfo, and hands the returned ResultEvent to the inherited
 * processResult.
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

public class TJavaTimeline extends TJavaObject {

    private static final long serialVersionUID = 1L;

public TJavaTimeline(JavaTestObject compInfo, AbstractComponentService srvc) {
	super(compInfo, srvc);
}

@DialogCaption(text = "TimeBrowser - Select Timeline Popup Menu")
@Parameters(ids = {"menuPath"})
@InsertDialog(name = "Select Popup Menu", treeOrder = 10)
@TreeText(text = "Time line popup menu: {{menuPath}}")
public void selectPopupMenu(String menuPath) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	// The type array and the value array must match in length and order. The request is named by
	// the literal string "selectPopupMenu", so renaming this Java method does not rename what is
	// sent.
	Serializable[] argValues = new Serializable[] {menuPath}; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "selectPopupMenu", argTypes, argValues, 10000L);
	processResult(res);
}
}
