package oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The XPath generation rules file (XPathGenerationRules_FORMS.xml):
 * &lt;rules&gt;&lt;rule&gt;...&lt;/rule&gt;...&lt;/rules&gt;, read and written with the JDK's DOM.
 */
public class RulesDocument {
	private Rules rules;

	public Rules getRules() { return rules; }

	public Rules addNewRules() {
		rules = new Rules();
		return rules;
	}

	public void save(File file) throws IOException {
		try {
			Document doc = newBuilder().newDocument();
			Element root = doc.createElement("rules");
			doc.appendChild(root);
			if (rules != null)
				for (Rule r : rules.list)
					r.write(addChild(root, "rule", null));
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			throw new IOException("Cannot save rules to " + file + ": " + e.getMessage(), e);
		}
	}

	/** The &lt;rules&gt; element: the list of rules. */
	public static class Rules {
		private final List<Rule> list = new ArrayList<Rule>();

		public Rule[] getRuleArray() { return list.toArray(new Rule[list.size()]); }

		public Rule addNewRule() {
			Rule r = new Rule();
			list.add(r);
			return r;
		}
	}

	public static final class Factory {
		private Factory() {}

		public static RulesDocument newInstance() { return new RulesDocument(); }

		public static RulesDocument parse(File file) throws XmlException, IOException {
			Document doc;
			try {
				doc = newBuilder().parse(file);
			} catch (SAXException e) {
				throw new XmlException(e.getMessage(), e);
			}
			Element root = doc.getDocumentElement();
			if (!"rules".equals(root.getNodeName()))
				throw new XmlException("Not a rules document: <" + root.getNodeName() + ">");
			RulesDocument d = new RulesDocument();
			Rules rules = d.addNewRules();
			for (Element r : children(root, "rule"))
				rules.list.add(Rule.read(r));
			return d;
		}
	}

	private static DocumentBuilder newBuilder() throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			return f.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	static List<Element> children(Element e, String name) {
		List<Element> l = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getNodeName()))
				l.add((Element) n);
		return l;
	}

	static String childText(Element e, String name) throws XmlException {
		List<Element> l = children(e, name);
		if (l.isEmpty())
			throw new XmlException("<" + e.getNodeName() + "> has no <" + name + ">");
		return l.get(0).getTextContent();
	}

	static Element addChild(Element parent, String name, String text) {
		Element c = parent.getOwnerDocument().createElement(name);
		if (text != null)
			c.setTextContent(text);
		parent.appendChild(c);
		return c;
	}
}
