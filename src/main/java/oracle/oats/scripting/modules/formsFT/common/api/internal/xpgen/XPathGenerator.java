/*
 * Loads a rule file into compiled rules grouped by domain, then uses them to produce an XPath
 * string for a DOM element. The constructor compiles each entry with the XPath object passed in
 * and each template into reusable Templates, sorted by priority. generateXPath picks the first
 * rule of the domain whose entry holds for the target, temporarily tags the target with an ATCK_ID
 * attribute, and runs that rule's templates over the whole document until one yields text.
 * validateXPath checks that an expression selects exactly the target.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen.Rule;
import oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen.RulesDocument;
import oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen.Template;

import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathGenerator {
	
	/**
	 * Maps each domain string to a List of XPathGenerationRule, in the order the rules appear in
	 * the file.
	 */
	private final Map domainRules = new HashMap();
	
	private XPath xp;
	
	/**
	 * Any parse, XPath compile or stylesheet compile error aborts construction, so a generator
	 * never holds a partly loaded rule set.
	 */
	private XPathGenerator(File xmlFile, XPath xpath) throws TransformerConfigurationException, IOException, XmlException, XPathExpressionException{
		super();
		this.xp = xpath;
		TransformerFactory tran = TransformerFactory.newInstance();
		RulesDocument ruleDoc = RulesDocument.Factory.parse(xmlFile);
		RulesDocument.Rules rules = ruleDoc.getRules();
		Rule[] ruleArray = rules.getRuleArray();
		for (int i = 0; i < ruleArray.length; i++)
		{
			XPathGenerationRule r = new XPathGenerationRule();
			r.setDomain(ruleArray[i].getDomain());
			r.setName(ruleArray[i].getName());
			r.setEntry(xp.compile(ruleArray[i].getEntry()));
			List rts = new ArrayList();
			Template[] ts = ruleArray[i].getTemplateArray();
			for (int j = 0; j < ts.length; j++)
			{
				XPathGenerationRule.Template t = new XPathGenerationRule.Template();
				t.setPriority(ts[j].getPriority());
				t.setXSLT(tran.newTemplates(new StreamSource(new StringReader(ts[j].getXSLT()))));
				rts.add(t);
			}
			// Sorting before adding puts the lowest priority number first, which is the order in
			// which generateXPath tries the templates.
			Collections.sort(rts);
			XPathGenerationRule.Template[] tss = (XPathGenerationRule.Template[]) rts.toArray(new XPathGenerationRule.Template[rts.size()]);
			for (int j = 0; j < tss.length; j++)
			{
				r.addTemplate(tss[j]);
			}
			// The first rule of a domain creates its list, and later ones append to it, keeping
			// file order.
			List l = getRulesForDomain(r.getDomain());
			if (l == null)
			{
				l = new ArrayList();
				l.add(r);
				this.domainRules.put(r.getDomain(), l);
			}
			else
			{
				l.add(r);
			}
		}
	}

	public List getRulesForDomain(String domain) {
		return (List)this.domainRules.get(domain);
	}

	public String generateXPath(String domain, Document doc , Element target){
		// Returned unchanged when the domain has no matching rule, or when every template fails or
		// prints nothing.
		String result = "**Not Defined in Object Identification**";
		XPathGenerationRule.Template[] ts = getTemplatesOrderedByPriority(domain, target);
		String atckID = "";
		// Marks the target so the templates match only this element
		target.setAttribute("ATCK_ID", atckID);
		for (int i = 0; i < ts.length; i++)
		{
			try
			{
				// A new Transformer is made per template because the parameter is set on it, while
				// the compiled Templates are shared.
				Transformer tf = ts[i].getXSLT().newTransformer();
				tf.setParameter("ATCK_ID", atckID);
				StringWriter res =new StringWriter();
				tf.transform(new DOMSource(doc), new StreamResult(res));
				result = res.toString();
				// The first template with non-empty output wins. A template that throws is
				// reported, and the next one is tried.
				if (result != null && !"".equals(result)) {
					break;
				}
			}
			catch (TransformerConfigurationException e)
			{
				e.printStackTrace();
			}
			catch (TransformerException e)
			{
				e.printStackTrace();
			}
		}
		// Removing the marker leaves the caller's document as it was before the call.
		target.removeAttribute("ATCK_ID");
		return result;
	}

		/**
		 * Returns true only when the expression selects a single node and that node equals the
		 * target. Any null argument or evaluation error gives false, and the node count is printed
		 * to standard output.
		 */
		public boolean validateXPath(Document doc, Node target, XPathExpression exp)
		{
			if (doc == null || target == null || exp == null)
			{
				return false;
			}
			else
			{
				try
				{
					NodeList nodes = (NodeList)exp.evaluate(doc,XPathConstants.NODESET);
					System.out.println("nodes found: "+nodes.getLength());
					if (nodes.getLength() != 1) 
					{
						return false;
					}
					if (!target.equals(nodes.item(0)))
					{
						return false;
					}
					return true;
				}
				catch(XPathExpressionException e)
				{
					e.printStackTrace();
					return false;
				}
			}
		}
		/**
		 * Only the first rule whose entry is true for the target counts, even if later rules would
		 * also match. An unknown domain or no match gives an empty array, so generateXPath runs no
		 * template. A rule whose entry fails to evaluate is skipped.
		 */
		private XPathGenerationRule.Template[] getTemplatesOrderedByPriority(String domain, Node target)
		{
			XPathGenerationRule.Template[] res = new XPathGenerationRule.Template[0];
			List rs = (List)this.domainRules.get(domain);
			if (rs != null)
			{
				XPathGenerationRule[] rss = (XPathGenerationRule[]) rs.toArray(new XPathGenerationRule[rs.size()]);
				for (int i = 0; i < rss.length; i++)
				{
					try
					{
						Boolean b = (Boolean)rss[i].getEntry().evaluate(target, XPathConstants.BOOLEAN);
						if (!b.booleanValue()) {
							continue;
						}
						res = rss[i].getTemplates();
						break;
					}
					catch (XPathExpressionException e)
					{
						e.printStackTrace();
					}
				}
			}
			return res;
		}

		/**
		 * The only way to build a generator, since the constructor is private.
		 */
		public static XPathGenerator newInstance(File file, XPath xpath) throws IOException, XmlException, XPathExpressionException, TransformerConfigurationException {
			return new XPathGenerator(file,xpath);
		}

}
