package oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen;

import org.w3c.dom.Element;

/**
 * One XSLT template of a rule: its priority and the stylesheet text. Stored as
 * &lt;template priority="N"&gt;&lt;xslt&gt;...&lt;/xslt&gt;&lt;/template&gt; in the rules file.
 */
public class Template {
	private int priority;
	private String xslt;

	public int getPriority() { return priority; }
	public void setPriority(int priority) { this.priority = priority; }
	public String getXSLT() { return xslt; }
	public void setXSLT(String xslt) { this.xslt = xslt; }

	static Template read(Element e) throws org.apache.xmlbeans.XmlException {
		Template t = new Template();
		try {
			t.priority = Integer.parseInt(e.getAttribute("priority").trim());
		} catch (NumberFormatException ex) {
			throw new org.apache.xmlbeans.XmlException("bad template priority: " + e.getAttribute("priority"));
		}
		t.xslt = RulesDocument.childText(e, "xslt");
		return t;
	}

	void write(Element e) {
		e.setAttribute("priority", String.valueOf(priority));
		RulesDocument.addChild(e, "xslt", xslt);
	}
}
