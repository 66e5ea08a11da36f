/*
 * Builds DOM documents through one DOMParser that each JXDocumentBuilder creates and keeps. The
 * package-private constructor installs a resolver that turns every unresolved external entity into
 * empty content, and setEntityResolver wraps any caller resolver the same way. Each parse overload
 * checks its argument, wraps a stream in an InputSource, hands it to the shared parser and returns
 * that parser's document. The factory reaches the parser through getDOMParser to apply its
 * settings before the builder is used.
 */
package oracle.xdo.jaxp;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;

import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDOMImplementation;
import oracle.xdo.parser.v2.XMLDocument;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JXDocumentBuilder extends DocumentBuilder {

  private DOMParser domParser = null;

  JXDocumentBuilder() {
    domParser = new DOMParser();
    domParser.setEntityResolver(externalEntityResolver(null));
  }

  /**
   * The delegate is asked first. When it is null or answers null, an InputSource over an empty
   * StringReader is returned, so the parser reads no characters for that entity instead of opening
   * its system id.
   */
  private static EntityResolver externalEntityResolver(final EntityResolver delegate) {
    return new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId)
          throws SAXException, IOException {
        InputSource source = (delegate != null) ? delegate.resolveEntity(publicId, systemId) : null;
        return (source != null) ? source : new InputSource(new StringReader(""));
      }
    };
  }

  DOMParser getDOMParser() {
    return domParser;
  }

  public Document parse(InputStream input) throws SAXException, IOException {
    if (input == null)
      throw new IllegalArgumentException("InputStream cannot be null");

    // The result is discarded; an IOException the stream raises here ends the call before any
    // parsing starts.
    input.available();
    return parse(new InputSource(input));
  }

  public Document parse(InputStream input, String systemId) throws SAXException, IOException {
    if (input == null)
      throw new IllegalArgumentException("InputStream cannot be null");

    input.available();
    InputSource in = new InputSource(input);
    in.setSystemId(systemId);

    return parse(in);
  }

  public Document parse(InputSource input) throws SAXException, IOException {
    if (input == null)
      throw new IllegalArgumentException("InputSource is null");

    domParser.parse(input);

    return (org.w3c.dom.Document)domParser.getDocument();
  }

  public boolean isNamespaceAware() {
    return true;
  }

  public boolean isValidating() {
    return domParser.getValidationMode();
  }

  /**
   * Passing null does not remove entity handling: it restores the empty-content fallback set in
   * the constructor.
   */
  public void setEntityResolver(EntityResolver entityResolver) {
    domParser.setEntityResolver(externalEntityResolver(entityResolver));
  }

  public void setErrorHandler(ErrorHandler errorHandler) {
    domParser.setErrorHandler(errorHandler);
  }

  public Document newDocument() {
    return (org.w3c.dom.Document)new XMLDocument();
  }

  public DOMImplementation getDOMImplementation() {
    return (DOMImplementation)new XMLDOMImplementation();
  }

}
