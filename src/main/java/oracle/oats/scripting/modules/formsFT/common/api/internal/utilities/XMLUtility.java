/*
 * Helpers for turning DOM content into text. serializeNode runs the node through a default
 * identity Transformer into a string and lets configuration and transform errors propagate.
 * escapeSingleQuote replaces each apostrophe with the &apos; entity through StringEh.replaceAll.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.utilities;

import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class XMLUtility {
	public static String serializeNode(Node e) throws TransformerConfigurationException, TransformerException {
		 TransformerFactory tFactory =
		      TransformerFactory.newInstance();
		    Transformer transformer =
		      tFactory.newTransformer();
		    StringWriter res = new StringWriter();

		    transformer.transform(new DOMSource(e),
		        new StreamResult(res));
		    
		    return res.toString();
	}
	public static String escapeSingleQuote(String in) {
		// Null input and strings without an apostrophe are returned as the same object, with no
		// regex work.
		if (in != null && in.indexOf('\'') >= 0) {
			return (new StringEh(in)).replaceAll("'","&apos;").toString();
		}
		else {
			return in;
		}
	}
}
