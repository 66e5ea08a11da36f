/*
 * Pretty-prints XML given either as markup text or as the path of an XML file. formatXML gets a
 * DOM from getDocument, which parses the string itself as XML first and opens it as a file only
 * when that parse fails. It then writes the DOM through XMLFormatWriter into a StringWriter, using
 * two-space indenting and a 65-column line width, and keeps comments. Any failure in parsing or
 * serializing is swallowed and the input string is returned unchanged, so callers always get text
 * back and never an exception.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities.dom4j;

import java.io.FileInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLFormatUtil {

	/**
	 * Formats the XML using the org.w3c.dom.Document object model.
	 * 
	 * @ param -
	 *        xmlTree - either a XML node tree or a valid name of the XML file
	 * @return formatted XML data as string data type
	 */
	public static String formatXML( String xmlTree ) {

		// A null input, unparseable text or a missing file all end in the empty catch below, so
		// non-XML data passes through untouched.
		try {
			Document doc = getDocument( xmlTree );
			OutputFormat format = new OutputFormat( doc );
			format.setLineWidth( 65 );
			format.setIndenting( true );
			format.setIndent( 2 );
			format.setOmitComments( false );

			Writer out = new StringWriter();

			XMLFormatWriter serializer = new XMLFormatWriter( out, format );
			serializer.serialize( doc );
			return out.toString();
		}
		catch (Exception exc) {
		}

		// it seems that data does not have XML format, so return it as is
		return xmlTree;
	}

	private static Document getDocument( String path ) throws Exception {
		Document doc = null;
		try {
			// Create instance of DocumentBuilderFactory
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance(
					"org.apache.xerces.jaxp.DocumentBuilderFactoryImpl",
					Thread.currentThread().getContextClassLoader() );
			// Set the factory to be namespace aware
			docBuilderFactory.setNamespaceAware( true );
			// Do not resolve external entities or load external DTDs
			docBuilderFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			docBuilderFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			docBuilderFactory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			// Create the builder and parse the text, falling back to treating it as a file name
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			try {
				// A string that is valid XML is never treated as a file name; the file fallback
				// runs only when this parse throws.
				doc = docBuilder.parse( new InputSource( new StringReader( path ) ) );
			}
			catch (Exception exc2) {
				FileInputStream in = new FileInputStream( path );
				try {
					doc = docBuilder.parse( in );
				}
				finally {
					in.close();
				}
			}
		}
		catch (Exception excp) {
			throw excp;
		}
		return doc;
	}
}
