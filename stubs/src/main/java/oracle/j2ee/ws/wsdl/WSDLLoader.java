// Stand-in for the application server's web-services WSDL loader (not on Maven Central): it hands
// a WSDL document, and the documents it imports, to the WSDL reader, resolving relative
// locations against the document that names them.
package oracle.j2ee.ws.wsdl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.xml.WSDLLocator;

import org.xml.sax.InputSource;

public class WSDLLoader implements WSDLLocator {

	private final String m_baseURI;

	private String m_latestImportURI;

	private final List<InputStream> m_opened = new ArrayList<InputStream>();

	/** @param url a URL, or the path of a file */
	public WSDLLoader(String url) {
		m_baseURI = url.indexOf(':') > 1 ? url : new File(url).toURI().toString();
	}

	private InputSource open(String uri) {
		try {
			InputStream in = new URL(uri).openStream();
			m_opened.add(in);
			InputSource source = new InputSource(in);
			source.setSystemId(uri);
			return source;
		} catch (IOException e) {
			return null;
		}
	}

	public InputSource getBaseInputSource() {
		return open(m_baseURI);
	}

	public InputSource getImportInputSource(String parentLocation, String importLocation) {
		m_latestImportURI = parentLocation == null ? importLocation : URI.create(parentLocation).resolve(importLocation).toString();
		return open(m_latestImportURI);
	}

	public String getBaseURI() {
		return m_baseURI;
	}

	public String getLatestImportURI() {
		return m_latestImportURI;
	}

	public void close() {
		for (InputStream in : m_opened) {
			try {
				in.close();
			} catch (IOException e) {
				// already closed
			}
		}
		m_opened.clear();
	}
}
