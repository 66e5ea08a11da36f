package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/** A menu or menu item of the applet. */
public class TJavaMenu extends TJavaObject {
	private static final long serialVersionUID = 1L;

	public TJavaMenu(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/** Clicks the menu item (through the component's own API, as the helper's menuClickAPI does). */
	@Parameters(ids = {})
	@TreeText(text = "Menu click")
	public void click() throws AbstractScriptException {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "menuClickAPI", new Class[] {}, new Serializable[] {}, 10000L);
		processResult(res);
	}
}
