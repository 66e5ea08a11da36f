/*
 * Drives a toolbar component from test scripts by clicking one item, either by its position or by
 * its label. Both methods build one-element type and value arrays and send them through m_srvc as
 * an action request named after the method. Each passes the reply to processResult and returns no
 * data.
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

public class TJavaToolbar extends TJavaObject {

    private static final long serialVersionUID = 1L;

public TJavaToolbar(JavaTestObject compInfo, AbstractComponentService srvc) {
	super(compInfo, srvc);
}

@DialogCaption(text = "ToolBar - click")
@Parameters(ids = {"index"})
@InsertDialog(name = "ToolBar", treeOrder = 10)
@TreeText(text = "click item: {{index}}")
public void clickItemByIndex(int index) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {int.class};
	// The int is autoboxed to an Integer so it fits the Serializable array, while argTypes still
	// declares the primitive int.class for that same argument.
	Serializable[] argValues = new Serializable[] {index}; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "clickItemByIndex", argTypes, argValues, 10000L);
	processResult(res);
}

/**
 * This method shares its dialog caption and insert-dialog name with clickItemByIndex. The two
 * differ only in the request name and in the declared parameter type.
 */
@DialogCaption(text = "ToolBar - click")
@Parameters(ids = {"text"})
@InsertDialog(name = "ToolBar", treeOrder = 10)
@TreeText(text = "click item: {{text}}")
public void clickItemByLabel(String text) throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[] {String.class};
	Serializable[] argValues = new Serializable[] {text}; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "clickItemByLabel", argTypes, argValues, 10000L);
	processResult(res);
}

}
