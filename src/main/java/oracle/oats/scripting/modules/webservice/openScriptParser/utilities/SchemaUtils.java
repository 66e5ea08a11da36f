package oracle.oats.scripting.modules.webservice.openScriptParser.utilities;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.xml.WSDLLocator;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.oats.scripting.modules.webservice.openScriptParser.constants.WSDLConstants;

import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Compiles the XML schemas in the types section of a WSDL into a type system, so that sample
 * requests can be built from the types of the messages.
 */
public class SchemaUtils {

	/** The types of the WSDL's schemas; null when the WSDL has none. */
	public static SchemaTypeSystem loadSchemaTypes(String baseURI, WSDLLocator locator) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document wsdl = factory.newDocumentBuilder().parse(locator.getBaseInputSource());
		NodeList schemas = wsdl.getElementsByTagNameNS(WSDLConstants.XSD_NS, "schema");
		List<XmlObject> sources = new ArrayList<XmlObject>();
		for (int i = 0; i < schemas.getLength(); i++) {
			Element schema = (Element) schemas.item(i);
			// the schema may use prefixes that the WSDL declares on its root
			for (Node n = schema.getParentNode(); n instanceof Element; n = n.getParentNode()) {
				NamedNodeMap attrs = n.getAttributes();
				for (int a = 0; a < attrs.getLength(); a++) {
					Attr attr = (Attr) attrs.item(a);
					if (attr.getName().startsWith("xmlns") && !schema.hasAttribute(attr.getName()))
						schema.setAttributeNS("http://www.w3.org/2000/xmlns/", attr.getName(), attr.getValue());
				}
			}
			XmlOptions options = new XmlOptions().setLoadLineNumbers().setDocumentSourceName(baseURI);
			sources.add(XmlObject.Factory.parse(schema, options));
		}
		if (sources.isEmpty())
			return null;
		XmlOptions options = new XmlOptions().setCompileNoUpaRule().setCompileNoPvrRule().setCompileDownloadUrls();
		return XmlBeans.compileXsd(sources.toArray(new XmlObject[sources.size()]), XmlBeans.getBuiltinTypeSystem(), options);
	}
}
