package oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * One XPath generation rule: the domain and name it applies to, the XPath entry test that picks
 * the target node, and its templates. Stored as
 * &lt;rule&gt;&lt;domain/&gt;&lt;name/&gt;&lt;entry/&gt;&lt;template/&gt;...&lt;/rule&gt;.
 */
public class Rule {
	private String domain;
	private String name;
	private String entry;
	private final List<Template> templates = new ArrayList<Template>();

	public String getDomain() { return domain; }
	public void setDomain(String domain) { this.domain = domain; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getEntry() { return entry; }
	public void setEntry(String entry) { this.entry = entry; }

	public Template[] getTemplateArray() {
		return templates.toArray(new Template[templates.size()]);
	}

	public Template addNewTemplate() {
		Template t = new Template();
		templates.add(t);
		return t;
	}

	static Rule read(Element e) throws org.apache.xmlbeans.XmlException {
		Rule r = new Rule();
		r.domain = RulesDocument.childText(e, "domain");
		r.name = RulesDocument.childText(e, "name");
		r.entry = RulesDocument.childText(e, "entry");
		for (Element t : RulesDocument.children(e, "template"))
			r.templates.add(Template.read(t));
		return r;
	}

	void write(Element e) {
		RulesDocument.addChild(e, "domain", domain);
		RulesDocument.addChild(e, "name", name);
		RulesDocument.addChild(e, "entry", entry);
		for (Template t : templates)
			t.write(RulesDocument.addChild(e, "template", null));
	}
}
