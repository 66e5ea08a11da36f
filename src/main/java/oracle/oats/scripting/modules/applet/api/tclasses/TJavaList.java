package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/** A list of the applet: its items and selection, through the helper's list service. */
public class TJavaList extends TJavaObject {
	private static final long serialVersionUID = 1L;

	public TJavaList(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	private Serializable request(String method, Class[] argTypes, Serializable[] argValues) throws AbstractScriptException {
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, method, argTypes, argValues, 10000L);
		processResult(res);
		return res.getData();
	}

	public String[] getContent() throws AbstractScriptException {
		return (String[]) request("getContent", new Class[] {}, new Serializable[] {});
	}

	public int getSelectedIndex() throws AbstractScriptException {
		return ((Integer) request("getSelectedIndex", new Class[] {}, new Serializable[] {})).intValue();
	}

	public String getSelected() throws AbstractScriptException {
		return (String) request("getSelected", new Class[] {}, new Serializable[] {});
	}

	@Parameters(ids = { "index" })
	@TreeText(text = "List select: {{index}}")
	public void selectItemByIndex(int index) throws AbstractScriptException {
		request("selectByIndex", new Class[] { int.class }, new Serializable[] { index });
	}

	@Parameters(ids = { "requiredText" })
	@TreeText(text = "List select: {{requiredText}}")
	public void selectItem(String itemText) throws AbstractScriptException {
		selectItemByIndex(((Integer) request("getIndexByItem", new Class[] { String.class }, new Serializable[] { itemText })).intValue());
	}
}
