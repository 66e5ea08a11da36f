/*
 * Extends the SAX DocumentHandler with callbacks for namespace-aware element start and end, the
 * XML and text declarations, comments, CDATA sections, DTD start and end, errors and schema
 * objects, plus methods to set and get another handler of the same type.
 */
package oracle.xdo.parser.v2;

import org.xml.sax.DocumentHandler;
import org.xml.sax.SAXException;

public interface XMLDocumentHandler extends DocumentHandler
{
  public void startElement(NSName name, SAXAttrList attributes) throws SAXException;
  public void endElement(NSName name) throws SAXException;
  public void setXMLDecl(String version, String encoding, String standalone)
    throws SAXException;
  /**
   * The arguments come as encoding then version, the reverse of setXMLDecl.
   */
  public void setTextDecl(String encoding, String version)
    throws SAXException;
  public void comment(String data) throws SAXException;
  public void cDATASection(char[] bytes, int off, int len) throws SAXException;
  public void setHandler(XMLDocumentHandler handler) throws SAXException;
  public XMLDocumentHandler getHandler();
  public void setError(XMLError error) throws SAXException;
  public void setXMLSchema(Object xmlschema) throws SAXException;
  public void setDoctype(DTD dtd) throws SAXException;
  public void endDoctype() throws SAXException;
}
