package oracle.xdo.jaxp;

import java.io.IOException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;

import oracle.xdo.parser.v2.XMLConstants;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JXEntityResolver implements EntityResolver, XMLConstants {

  URIResolver m_uriResolver;
  String m_base;

  /**
   * The source's system id becomes the base for relative URIs and may be null.
   */
  JXEntityResolver(URIResolver uriResolver, Source source) {
    m_uriResolver = uriResolver;
    m_base = source.getSystemId();
  }

  public InputSource resolveEntity (String publicId, String systemId)
      throws SAXException, IOException {
    try {
      // The supplied URIResolver is consulted first, with the stored base.
      Source source = m_uriResolver.resolve(systemId, m_base);
      // If the supplied URI Resolver could not resolve the URI, treat it as relative 
      // to the current document.
      if (source == null) {
        source = new SAXSource();
        // m_base must be an absolute URL or null. A malformed base, or a relative systemId with a
        // null base, throws MalformedURLException, an IOException, out of this method.
        URL url = (m_base == null) ? null : new URL(m_base);
        source.setSystemId(new URL(url, systemId).toString());
      }

      return SAXSource.sourceToInputSource(source);
    }
    catch(TransformerException transformerException) {
      // Signal to the caller that a fatal error occurred.
      throw new SAXException(transformerException);
    }    
  }

}
