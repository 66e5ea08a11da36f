package oracle.xdo.parser.v2;

import org.xml.sax.Attributes;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/**
 * Default empty XMLDocumentHandler, for using as a base class.
 */
public class DefaultXMLDocumentHandler extends HandlerBase implements XMLDocumentHandler {

  /**
   * Every callback is a no-op; subclasses override only the events they need.
   */
  public DefaultXMLDocumentHandler() {}
  
  /**
   * Fired when a new element is being parsed.
   */
  public void startElement(final NSName element,
                           SAXAttrList attrs) throws SAXException {
    return;
  }
  
  /**
   * SAX2-style namespace overload; it is separate from the NSName variant, so a subclass must
   * override whichever form its parser invokes.
   */
  public void startElement(String uri, 
                           String local, 
                           String raw,
                           Attributes attrs) throws SAXException {
    return;
  }

  /**
   * Fired when a parsed element is being closed.
   */
  public void endElement(final NSName element) throws SAXException {
    return;
  }
  
  /**
   * Fires when a parsed element is being closed.
   */
  public void endElement(String uri, 
                         String local, 
                         String raw) throws SAXException {
    return;
  }

  /**
   * Fired when the <code>DOCTYPE</code> declaration is about to be parsed.
   */
  public void setDoctype(final DTD dtd) throws SAXException {
    return;
  }

  /**
   * Fired when the <code>DOCTYPE</code> declaration has been read in completely.
   */
  public void endDoctype() throws SAXException {
    return;
  }
  
  /**
   * Fired when the XML declaration is read into.
   */
  public void setXMLDecl(final String version, 
                         final String encoding, 
                         final String standalone) throws SAXException {
    return;
  }
  
  /**
   * Fired when the text declaration is read into.
   */
  public void setTextDecl(final String version, 
                          final String encoding) throws SAXException {
    return;
  }
  
  /**
   * Notification of a comment.
   */
  public void comment(final String data) throws SAXException {
    return;
  }
  
  /**
   * Fired when a CDATA section is read.
   */
  public void cDATASection(final char[] ch, 
                           final int start, 
                           final int length) throws SAXException {
    return;
  }
  
  /**
   * Changes the <code>XMLDocumentHandler</code>.
   */
  public void setHandler(XMLDocumentHandler handler) throws SAXException {
    return;
  }

  /**
   * Retrieves the <code>XMLDocumentHandler</code>.
   */
  public XMLDocumentHandler getHandler() {
    // Returns null because this handler never keeps a delegate; setHandler discards its argument.
    return null;
  }
  
  /**
   * Fired when an error (wfc, vc, etc) is read.
   */
  public void setError(XMLError dtdErr) throws SAXException {
    // Errors reported here are silently ignored unless overridden.
    return;
  }

  /**
   * Fired when an XML schema is set.
   */
  public void setXMLSchema(Object schemaTree) throws SAXException { 
    // The schema tree is typed as Object, so overriders must cast it to the tree type they expect.
    return;
  }

  /**
   * Fired at the beginning of a namespace.
   */
  public void startPrefixMapping(String prefix, 
                                 String uri) throws SAXException {
    return; 
  }

  /**
   * Fired at the end of a namespace.
   */
  public void endPrefixMapping(String prefix) throws SAXException {
    return;
  }
  
  /**
   * Fires when a parsed element is not processed.
   */
  public void skippedEntity(String name) throws SAXException {
    return;
  }
}
