package oracle.oats.xml;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Makes, reads and writes XML documents (DOM).
 */
public class XMLSerializer {

	public Document createNewDocument() throws XMLSerializationException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new XMLSerializationException("Cannot create an XML document", e);
		}
	}

	public Document loadDocument(InputStream in) throws IOException, SAXException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder().parse(in);
		} catch (ParserConfigurationException e) {
			throw new SAXException("Cannot read the XML document", e);
		}
	}

	/** Reads the XML file at the path. */
	public Document loadDocument(String fileName) throws IOException, SAXException {
		InputStream in = new FileInputStream(fileName);
		try {
			return loadDocument(in);
		} finally {
			in.close();
		}
	}

	/** Streams the document through the SAX handler. */
	public static void parseDocument(InputStream in, DefaultHandler handler) throws IOException, SAXException {
		try {
			SAXParserFactory f = SAXParserFactory.newInstance();
			f.setNamespaceAware(true);
			f.newSAXParser().parse(in, handler);
		} catch (ParserConfigurationException e) {
			throw new SAXException("Cannot read the XML document", e);
		}
	}

	/** Streams the XML text through the SAX handler. */
	public static void parseDocument(String xml, DefaultHandler handler) throws SAXException {
		try {
			parseDocument(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	/** Writes the document as indented UTF-8; the stream is flushed, not closed. */
	public void storeDocument(Document doc, OutputStream out) throws XMLSerializationException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(doc), new StreamResult(out));
			out.flush();
		} catch (Exception e) {
			throw new XMLSerializationException("Cannot write the XML document", e);
		}
	}

	/** Writes the document to the file at the path. */
	public void storeDocument(Document doc, String filePath) throws XMLSerializationException {
		try {
			java.io.OutputStream out = new java.io.FileOutputStream(filePath);
			try {
				storeDocument(doc, out);
			} finally {
				out.close();
			}
		} catch (java.io.IOException e) {
			throw new XMLSerializationException(e.getMessage(), e);
		}
	}
}
