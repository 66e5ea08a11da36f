/*
 * Wraps a tab bar component whose only action selects a tab by its label. The label is sent to the
 * applet as a "select" action request, and the returned result goes through processResult for
 * logging and error handling. No enabled or label check is made locally, so matching the label to
 * a tab is left to the applet side.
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
 * This class provides methods to interact with the Java TabBar type components
 * of Java Applets
 * 
 * 
 */
public class TJavaTabBar extends TJavaObject {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public TJavaTabBar(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/**
	 * Selects the tab with the label as specified.
	 * 
	 * @param label
	 *            the label of the tab to be selected
	 */
	@DialogCaption(text = "TabBar - select")
	@Parameters(ids = { "label" })
	@InsertDialog(name = "Select Item", treeOrder = 10)
	@TreeText(text = "Tab Bar - select item: {{label}}")
	public void select(String label) throws AbstractScriptException {
		
		// The declared argument types must match the argument values one to one, which here is a
		// single String label.
		Class[] argTypes = new Class[]{ String.class};
		Serializable[] argValues  = new Serializable[]{label};
		
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "select",
	    		argTypes, argValues,
	    		10000L);
		// A failed selection, such as an unknown label reported by the applet, is logged as a
		// failed step and then thrown as an AppletPlaybackException or a VerifyException.
		processResult(res);

	}
}
