/*
 * Acts as a lightweight attribute-style node for a namespace declaration on an XMLElement. Its
 * node name and local name are the given name, its node value is the namespace URI, and its parent
 * is the owning element.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/** XMLNode imitation for use as an attribute node
  *
  */

public class XSLNamespace extends XMLNode
{
  String name;
  String namespaceURI;
  XMLElement parent;

  /* Construct an XSLNamespace
    */
  XSLNamespace(String name, String namespaceURI, XMLElement parent, int index) {
    this.name = name;
    this.namespaceURI = namespaceURI;
    this.nodeId = index;
    this.parent = parent;
  }

  public String getNodeName() {
    return name;
  }

  boolean checkTypeNSName(int type, String namespaceUri,String name)
  {
    // Matches on reference identity of the name and ignores type and namespaceUri; a null name
    // matches any node.
    if (name == null   || this.name== name )
      return true;
    else
      return false;
  }

  // Node
  public String getNodeValue() throws DOMException {
    return namespaceURI;
  }

  public String getLocalName() {
    return name;
  }

  public Node getParentNode() {
    return parent;
  }
}
