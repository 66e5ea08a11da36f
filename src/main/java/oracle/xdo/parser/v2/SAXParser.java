package oracle.xdo.parser.v2;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;

/** 
 * Extends XMLParser to support the <i>org.xml.sax.XMLReader interface</i>.
 * <p>
 * <pre>
 * SAXParser saxp = new SAXParser ();
 * saxp.setDocumentHandler (new MyApp ());
 * saxp.parse (inputsource);
 * </pre>
 */

public class SAXParser extends XMLParser implements org.xml.sax.XMLReader, Parser, 
  oracle.xdo.parser.v2.XMLConstants {

  // ############################################################
  ContentHandler cntHandler;

  static final String LEXICAL_HANDLER_PROPERTY = 
    "http://xml.org/sax/properties/lexical-handler";
  static final String DECL_HANDLER_PROPERTY = 
    "http://xml.org/sax/properties/declaration-handler";

  /** Parser-specific property to enable/disable chunked character reporting
   * in the characters (...) method.
   */
  public static final String REPORT_CHARS_CHUNKS = "oracle.xdo.parser.SAXParser.CharChunks";

  // ############################################################

  /**
   * Creates a SAXParser that contains a parser object
   * 'oracle.xdo.parser.v2.XMLParser'
   */
  public SAXParser () {
    // The defaults are a HandlerBase for entity and DTD events, and one XMLContentHandler for
    // content, lexical and declaration events. A failure is recorded as error 1900 instead of
    // being thrown.
    super ();
    // Use an instance of HandlerBase for the default handlers

    HandlerBase hb = new HandlerBase ();
    parser.entResolver = hb;
    parser.dtdHandler = hb;
    parser.err = new XMLError ();

    XMLContentHandler xmlCHN = new XMLContentHandler ();
    try {
      setProperty (LEXICAL_HANDLER_PROPERTY, xmlCHN);
      setProperty (DECL_HANDLER_PROPERTY, xmlCHN);
      setContentHandler (xmlCHN);
    } catch (Exception sae) {
      parser.err.setException (sae);
      parser.err.error0 (1900, 0);
    }

  }

  public void setDocumentHandler (DocumentHandler dh) {
    // Wraps the SAX1 handler in an XMLContentHandler that also receives lexical and declaration
    // events and refers back to this parser.
    XMLContentHandler t_contHandler = new XMLContentHandler (dh);
    t_contHandler.xmlParser = this;
    try {
      setProperty (LEXICAL_HANDLER_PROPERTY, t_contHandler);
      setProperty (DECL_HANDLER_PROPERTY, t_contHandler);
      setContentHandler (t_contHandler);
    } catch (Exception sae) {
      parser.err.setException (sae);
      parser.err.error0 (1900, 0);
    }
  }

  /**
   * Return the current value of a feature.
   *
   * @param name The feature name, which is a fully-qualified URI.
   */
  public boolean getFeature (String name) throws SAXNotRecognizedException,
    SAXNotSupportedException {
    return parser.getFeature (name);
  }

  /**
   * Set the value of a feature.
   *
   * @param name The feature name, which is a fully-qualified URI.
   * @param value The desired state of the feature.
   */
  public void setFeature (String name, boolean value) throws SAXNotRecognizedException,
    SAXNotSupportedException {
    // Interning allows the == comparison with the literal. Validation is intercepted only while
    // not parsing, mapping true to mode 2 and false to mode 0. Everything else goes to the inner
    // parser.
    String internedName = name.intern ();

    if (parser.parsing != true &&
      internedName == "http://xml.org/sax/features/validation") {
      if (value == true)
        setValidationMode (DTD_VALIDATION);
      else
        setValidationMode (NONVALIDATING);
    } else {
      parser.setFeature (internedName, value);
    }
  }

  /**
   * Get the current value of a property.
   */
  public Object getProperty (String property)
    throws SAXNotRecognizedException,
    SAXNotSupportedException {
    // Unknown properties raise SAXNotRecognizedException with message 502. In setProperty, a value
    // of the wrong type raises SAXNotSupportedException with message 503.
    if (property.equals (LEXICAL_HANDLER_PROPERTY))
      return parser.lexHandler;
    else if (property.equals (DECL_HANDLER_PROPERTY))
      return parser.declHandler;
    else if (property.equals (REPORT_CHARS_CHUNKS)) {
      if (true == parser.charChunks)
        return Boolean.TRUE;
      else
        return Boolean.FALSE;
    } else {
      String message = parser.err.getMessage1 (502, property);
      throw new SAXNotRecognizedException (message);
    }
  }

  /**
   * Set the value of a property.
   */
  public void setProperty (String property, Object value)
    throws SAXNotRecognizedException, SAXNotSupportedException {
    if (property.equals (LEXICAL_HANDLER_PROPERTY)) {
      if (!(value instanceof LexicalHandler)) {
        String message = parser.err.getMessage1 (503, property);
        throw new SAXNotSupportedException (message);
      }
      parser.lexHandler = (LexicalHandler) value;
    } else if (property.equals (DECL_HANDLER_PROPERTY)) {
      if (!(value instanceof DeclHandler)) {
        String message = parser.err.getMessage1 (503, property);
        throw new SAXNotSupportedException (message);
      }
      parser.declHandler = (DeclHandler) value;
    } else if (property.equals (REPORT_CHARS_CHUNKS)) {
      if (!(value instanceof Boolean)) {
        String message = parser.err.getMessage1 (503, property);
        throw new SAXNotSupportedException (message);
      }
      // The value must be a Boolean, and it is unboxed here.
      parser.charChunks = (Boolean) value;
    } else if (property.equals ("http://java.sun.com/xml/jaxp/properties/schemaLanguage") ||
                property.equals ("http://java.sun.com/xml/jaxp/properties/schemaSource")){
        // The two JAXP schema properties are passed to setAttribute without checking the value's
        // type.
        setAttribute(property, value);
    }   
    else {
      String message = parser.err.getMessage1 (502, property);
      throw new SAXNotRecognizedException (message);
    }
  }

  /**
   * Set the callback for DTD handler interface.
   */
  public void setDTDHandler (DTDHandler DH) {
    parser.dtdHandler = DH;
  }

  /**
   * Get the callback for DTD handler interface.
   */
  public DTDHandler getDTDHandler () {
    return parser.dtdHandler;
  }

  /**
   * Set the implementation of the <b>ContentHandler</b> interface.
   */
  public void setContentHandler (ContentHandler handler) {
    // The previous handler is passed along before cntHandler is replaced, so these two lines must
    // keep this order.
    setContentHandler (handler, cntHandler);
    cntHandler = handler;
  }

  /**
   * Get the implementation of the <b>ContentHandler</b> interface.
   */
  public ContentHandler getContentHandler () {
    return cntHandler;
  }

  // ############################################################
}
