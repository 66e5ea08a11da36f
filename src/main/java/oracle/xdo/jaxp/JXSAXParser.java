/*
 * Adapts the JAXP SAXParser API to one oracle.xdo SAXParser that each JXSAXParser creates and
 * keeps, and exposes that object both as a SAX1 Parser and as a SAX2 XMLReader. The InputStream
 * overloads check and wrap their input and end in one of two InputSource forms. One installs a
 * HandlerBase through the Parser view, and the other installs a DefaultHandler through the
 * XMLReader view. In both, the handler also serves as entity resolver, behind a wrapper that
 * supplies empty content when it answers null.
 */
package oracle.xdo.jaxp;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;

import org.xml.sax.EntityResolver;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class JXSAXParser extends SAXParser {

  private oracle.xdo.parser.v2.SAXParser saxParser = null;

  JXSAXParser() {
    saxParser = new oracle.xdo.parser.v2.SAXParser();
    ((org.xml.sax.XMLReader)saxParser).setEntityResolver(externalEntityResolver(null));
  }

  /**
   * The delegate is asked first, with a fallback to an InputSource over an empty StringReader, so
   * an entity nobody resolves is read as no characters. With a null delegate, every entity gets
   * that empty content.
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

  public Parser getParser() throws SAXException{
    return (Parser)saxParser;
  }

  /**
   * Returns the same instance as getParser, so state set through either view lives on one shared
   * object.
   */
  public XMLReader getXMLReader() throws SAXException {
    return (org.xml.sax.XMLReader)saxParser;
  }

  public boolean isNamespaceAware() {
    return true;
  }

  public boolean isValidating() {
    return saxParser.getValidationMode();
  }

  public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
    saxParser.setProperty(name, value);
  }

  public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
    return saxParser.getProperty(name);
  }

  oracle.xdo.parser.v2.SAXParser getSAXParser() {
    return saxParser;
  }


  public void parse(InputStream input, HandlerBase handlerbase, String systemId) throws SAXException, IOException {

    if (input == null)
      throw new IllegalArgumentException("InputStream cannot be null");

    // The value is discarded; an IOException raised here stops the call before the parse begins.
    input.available();
    InputSource in = new InputSource(input);
    in.setSystemId(systemId);

    parse(in, handlerbase);

  }

  /**
   * Every HandlerBase form of parse ends here. The handler's resolveEntity is asked first, and a
   * null answer still falls back to empty content.
   */
  public void parse(InputSource inputsource, HandlerBase handlerbase) throws SAXException, IOException {

    if (inputsource == null)
      throw new IllegalArgumentException("InputSource cannot be null");

    Parser parser = getParser();
    // With a null handler nothing is installed, so handlers and the resolver left by an earlier
    // parse on this parser stay in effect.
    if (handlerbase != null) {
      parser.setDocumentHandler(handlerbase);
      parser.setEntityResolver(externalEntityResolver(handlerbase));
      parser.setErrorHandler(handlerbase);
      parser.setDTDHandler(handlerbase);
    }
    parser.parse(inputsource);

  }

  public void parse(InputStream input, DefaultHandler defaulthandler) throws SAXException, IOException {

    if (input == null)
      throw new IllegalArgumentException("InputStream cannot be null");

    input.available();
    parse(new InputSource(input), defaulthandler);

  }

  public void parse(InputStream input, DefaultHandler defaulthandler, String systemId) throws SAXException, IOException {

    if (input == null)
      throw new IllegalArgumentException("InputStream cannot be null");

    input.available();
    InputSource in = new InputSource(input);
    in.setSystemId(systemId);

    parse(in, defaulthandler);

  }

  public void parse(InputSource inputsource, DefaultHandler defaulthandler) throws SAXException, IOException {

    if (inputsource == null)
      throw new IllegalArgumentException("InputSource cannot be null");

    // Sources that carry only a character stream or a system id skip this check. A byte stream is
    // probed the same way as in the InputStream overloads.
    InputStream is = inputsource.getByteStream();
    if( is != null) {
      is.available();
    }

    XMLReader xmlReader = getXMLReader();

    if(defaulthandler != null){
      xmlReader.setContentHandler(defaulthandler);
      xmlReader.setEntityResolver(externalEntityResolver(defaulthandler));
      xmlReader.setErrorHandler(defaulthandler);
      xmlReader.setDTDHandler(defaulthandler);
    }

    xmlReader.parse(inputsource);

  }

}
