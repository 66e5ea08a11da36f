/*
 * A DOM document fragment node built on the element class: it reports no name parts, parent,
 * siblings or attributes, and accepts only element, text, CDATA, entity reference, processing
 * instruction and comment children. Its storage keeps just first and last child in the shared data
 * array starting at nodeId; the hooks for parent, name, value, sibling links and attributes ignore
 * writes and return null. Printing, SAX reporting and copying all walk the children alone.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.Serializable;

import oracle.xdo.util.QxName;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class XMLDocumentFragment extends XMLElement
  implements DocumentFragment, Serializable
{
  /**
   * Offsets from nodeId into data; getDataSize reports that two slots are used.
   */
  private final static int DFRAG_FIRSTCHILD = 0;
  private final static int DFRAG_LASTCHILD  = 1;
  private final static int DFRAG_DATASZ     = 2;

  public XMLDocumentFragment()
  {
    super("#document-fragment");
  }

  protected XMLDocumentFragment(XMLDocument doc)
  {
    super(doc);
  }

  public short getNodeType()
  {
    return XMLNode.DOCUMENT_FRAGMENT_NODE;
  }

  public String getNodeName()
  {
    return "#document-fragment";
  }

  public String getNodeLocalName()
  {
    return "#document-fragment";
  }

  public String getPrefix()
  {
    return null;
  }

  String getNodePrefix()
  {
    return "";
  }

  public String getNamespaceURI()
  {
    return null;
  }

  public String getNamespace()
  {
    return null;
  }

  public String getLocalName()
  {
    return null;
  }

  public Node getParentNode()
  {
    return null;
  }

  public Node getPreviousSibling()
  {
    return null;
  }

  public Node getNextSibling()
  {
    return null;
  }

  boolean checkTypeNSName(int type, String ns, String name)
  {
    return false;
  }

  void print(XMLOutputStream out, boolean xml)
    throws IOException
  {
    // Only the children are written, since the fragment has no markup of its own.
    printChildren(out, false);
    out.flush();
  }

  void checkChildType(int type)
    throws DOMException
  {
    switch (type)
    {
      case XMLNode.ENTITY_REFERENCE_NODE:
      case XMLNode.ELEMENT_NODE:
      case XMLNode.TEXT_NODE:
      case XMLNode.CDATA_SECTION_NODE:
      case XMLNode.PROCESSING_INSTRUCTION_NODE:
      case XMLNode.COMMENT_NODE:
        break;
      default:
        // The error carries both the rejected child type and this node's type as text.
        throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                  21003, getXMLError(),
                                  XMLUtil.nodeTypeToString(type),
                                  XMLUtil.nodeTypeToString(getNodeType()));
    }
  }

  public NamedNodeMap getAttributes()
  {
    return null;
  }

  public void reportSAXEvents(ContentHandler handler)
    throws SAXException
  {
    // The locator points at the fragment before the children are reported.
    getDOMLocator().setCurrentNode(this);
    reportChildSAXEvents(true, handler);
  }

  /**
   * copy of a simple node, see copyNode
   */
  XMLNode copyNode(XMLDocument document, int deep)
  {
    XMLDocumentFragment copy = (XMLDocumentFragment)document.createDocumentFragment();

    // When the bit with value 8 is set in deep, the new fragment is returned with no children.
    if ((deep & 8) == 8)
      return copy;

    XMLNode cnode = (XMLNode)getFirstChild();

    while (cnode != null)
    {
      // Each child is copied into the target document with the same flags and appended, keeping
      // the original order.
      copy.appendChild(cnode.copyNode(document, deep));
      cnode = (XMLNode)cnode.getNextSibling();
    }
    return copy;
  }

  // Storage type.

  XMLNode xdkGetParentNode()
  {
    return null;
  }

  void xdkSetParentNode(XMLNode node)
  {
  }


  // Qualified Name

  QxName xdkGetQxName()
  {
    return null;
  }

  void xdkSetQxName(QxName qxName)
  {
  }

  // Value

  String xdkGetNodeValue()
  {
    return null;
  }

  void xdkSetNodeValue(String value)
  {
  }

  XMLNode xdkGetNextNode()
  {
    return null;
  }

  void xdkSetNextNode(Object ref)
  {
    return;
  }

  // Links.

  XMLNode xdkGetPrevNode()
  {
    return null;
  }

  void xdkSetPrevNode(XMLNode node)
  {
    return;
  }

  // Tree Information.

  XMLNode xdkGetFirstChild()
  {
    // Child links are read from the data array at nodeId plus the slot offset, as the setters
    // below write them.
    return (XMLNode)data[(int) nodeId + DFRAG_FIRSTCHILD];
  }

  void xdkSetFirstChild(Object obj)
  {
    data[(int) nodeId + DFRAG_FIRSTCHILD] = obj;
  }

  XMLNode xdkGetLastChild()
  {
    return (XMLNode)data[(int) nodeId + DFRAG_LASTCHILD];
  }

  void xdkSetLastChild(Object obj)
  {
    data[(int) nodeId + DFRAG_LASTCHILD] = obj;
  }

  XMLNode xdkGetFirstAttr()
  {
    return null;
  }

  void xdkSetFirstAttr(XMLNode node)
  {
  }

  int getDataSize()
  {
    return DFRAG_DATASZ;
  }
}
