/*
 * Declares an output contract with one print method for each kind of XML DOM node (document,
 * doctype, element, fragment, text, comment, CDATA, processing instruction, attribute, entity
 * reference), plus setEncoding, flush and close; every method may throw IOException.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;

public interface PrintDriver {
  public void setEncoding(String enc) throws IOException;
  public void printDoctype(DTD dtd) throws IOException;
  public void printDocument(XMLDocument doc) throws IOException;
  public void printElement(XMLElement el) throws IOException;
  public void printDocumentFragment(XMLDocumentFragment docfrag) throws IOException;
  public void printTextNode(XMLText textnd) throws IOException;
  public void printComment(XMLComment comment) throws IOException;
  public void printCDATASection(XMLCDATA cdata) throws IOException;
  public void printProcessingInstruction(XMLPI pi) throws IOException;
  public void printAttribute(XMLAttr attr) throws IOException;
  public void printEntityReference(XMLEntityReference entref) throws IOException;
  /**
   * Separate hooks let a node's children and an element's attributes be printed apart from the
   * node itself.
   */
  public void printChildNodes(XMLNode nd) throws IOException;
  public void printAttributeNodes(XMLElement el) throws IOException;
  public void flush() throws IOException;
  public void close() throws IOException;
}
