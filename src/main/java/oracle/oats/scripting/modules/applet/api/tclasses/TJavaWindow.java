/*
 * Represents a window for test scripts. Its title is read locally from the component description,
 * while closing it is sent through m_srvc as a remote action request whose reply goes to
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

public class TJavaWindow extends TJavaObject {

    private static final long serialVersionUID = 1L;

public TJavaWindow(JavaTestObject compInfo, AbstractComponentService srvc) {
	super(compInfo, srvc);
}

public String getTitle() {
	// No request is made here: the title is the "text" string attribute of m_compInfo. For that
	// reason this method declares no AbstractScriptException.
	return m_compInfo.getStringAttribute("text");
}

@DialogCaption(text = "Window - Close")
@Parameters(ids = {})
@InsertDialog(name = "Close", treeOrder = 10)
@TreeText(text = "Window close")
public void close() throws AbstractScriptException {
	Class<?>[] argTypes = new Class<?>[0];
	Serializable[] argValues = new Serializable[0]; 
	ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "close", argTypes, argValues, 10000L);
	processResult(res);
}

}
