/*
 * Models a DOM EntityReference node whose name, value, parent, sibling and child links occupy
 * seven data-array slots from nodeId. print writes the reference as &name;, and copyNode builds a
 * reference by name in the target document, then copies the value and, unless bit 8 of pDepth is
 * set, the children. getSuccessor and traverseDown change tree walks so that an upward step never
 * enters the reference's children. checkChildType rejects every child type. Serialization writes
 * tag 30, the name, the children and end byte 22, and reading back restores only the name before
 * readChildNodes takes the children.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.DOMException;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;

public class XMLEntityReference extends XMLNSNode
  implements EntityReference, XMLConstants, Cloneable, Externalizable,
             CXMLConstants
{
  public XMLEntityReference ()
  {
    super ();
  }

  XMLEntityReference (XMLDocument pDoc)
  {
    super (pDoc);
  }

  /**
   * The name fills both the local and the qualified part, with empty prefix and namespace.
   */
  public XMLEntityReference (String pName)
  {
    super ();
    this.xdkSetQxName(QxNameHash.create("", pName, "", pName));
  }
  
  public short getNodeType ()
  {
    return ENTITY_REFERENCE_NODE;
  }

  public String getNodeName ()
  {
    // the low two flag bits tell where the node's data is stored
    switch (this.flags & 3) {
    case 2:
      return xdbGetNodeName (xdbGetCtx (), nodeId);
    case 1:
      return xdkGetQxName().getQName();
    default:
      return null;
    }
  }

  void print (XMLOutputStream outStream, boolean internal)
  throws IOException
  {
    // The internal argument is ignored, so a reference named amp prints as &amp; in every pass.
    outStream.write('&');
    outStream.writeChars (this.getNodeName());
    outStream.write(';');
    outStream.flush ();
  }

  XMLNode copyNode (XMLDocument pDoc, int pDepth)
  {
    XMLEntityReference copy = (XMLEntityReference)
      pDoc.createEntityReference (this.getNodeName ());
    // The value is copied explicitly after the node is created by name.
    copy.xdkSetNodeValue (this.xdkGetNodeValue ());

    // Bit 8 of pDepth suppresses child copying; otherwise each child is copied recursively with
    // the same pDepth.
    if (((pDepth & 8) != 8)
        && this.hasChildNodes()) {

      XMLNode child = (XMLNode) this.getFirstChild ();

      while (child != null) {
        copy.appendChild (child.copyNode(pDoc, pDepth));
        child = (XMLNode) child.getNextSibling ();
      }
    }
    return(copy);
  }

  Node getSuccessor (XMLNode top, boolean down)
  {
    // Downward walks use the base behaviour; upward walks stop at top, else go to the next
    // sibling, else climb through traverseUp, never into children.
    if (down)
      return (super.getSuccessor (top, down));
    else {
      if (this == top)
        return null;

      XMLNode sib = (XMLNode) getNextSibling();
      if (sib != null) {
        return (sib);
      }

      return traverseUp (top, down);
    }
  }

  Node traverseDown (XMLNode top, boolean down)
  {
    // Returns the deepest last descendant, or the reference itself when it has no children; with
    // children a and b, where b has none, the result is b.
    if (! down)
      return (null);

    XMLNode last = (XMLNode) this.getLastChild();

    if (last == null)
      return (this);
    else
      return (last.traverseDown (top, down));
  }

  void checkChildType (int type)
  throws DOMException
  {
    // Every type is rejected with NO_MODIFICATION_ALLOWED_ERR and code 21009, whatever the
    // argument.
    throw new XMLDOMException (XMLDOMException.NO_MODIFICATION_ALLOWED_ERR,
                               21009,
                               getXMLError ());
  }

  //
  // Serializer support
  //
  public void writeExternal (ObjectOutput s) throws IOException
  {
    CXMLContext ctx = new CXMLContext();
    CXMLStream outStream = new CXMLStream(ctx);
    outStream.setObjectOutput(s);
    this.writeExternal(outStream, ctx);
    outStream.flush();
    return;
  }

  void writeExternal (CXMLStream outStream, CXMLContext ctx)
  throws IOException
  {
    // Only the name is written as a field, so readExternal restores just the name before
    // readChildNodes reads the children up to byte 22.
    outStream.writeByte (30);
    outStream.writeUTF(this.getNodeName());
    XMLNode child = (XMLNode) this.getFirstChild ();
    while (child != null) {
      child.writeExternal (outStream, ctx);
      child = (XMLNode) child.getNextSibling ();
    }
    outStream.writeByte(22);
  }

  public void readExternal (ObjectInput s)
  throws IOException, ClassNotFoundException
  {
    CXMLContext ctx = new CXMLContext();
    CXMLStream inS = new CXMLStream(ctx);
    inS.setObjectInput(s);
    this.readExternal(inS, ctx);
    this.readChildNodes(inS, ctx);
    return;
  }

  public void readExternal (CXMLStream inS, CXMLContext ctx)
  throws IOException, ClassNotFoundException
  {
    byte tId = inS.readByte();
    // A tag other than 30 aborts with IOException after that byte has been consumed.
    if (tId != 30)
      throw new IOException ("Error in reading the serialized stream  corresponding to the Entity Reference node.");
    String nodeName = inS.readUTF();
    this.xdkSetQxName(QxNameHash.create("", nodeName, "", nodeName));
    return;
  }

  XMLNode xdkGetParentNode() {
    // Each accessor indexes data at nodeId plus its offset, with nodeId narrowed to int.
    return (XMLNode)data[(int)nodeId + EREF_PARENT];
  }
  
  void xdkSetParentNode(XMLNode parent) {
    data[(int)nodeId + EREF_PARENT] = parent;
  }

  
  QxName xdkGetQxName(){
    return (QxName)data[(int)nodeId + EREF_QXNAME];
  }

  void xdkSetQxName(QxName name) {
    data[(int)nodeId + EREF_QXNAME] = name;
  }

  String xdkGetNodeValue(){
    return (String)data[(int)nodeId + EREF_VALUE];
  }

  void xdkSetNodeValue(String nodeValue) {
    data[(int)nodeId + EREF_VALUE] = nodeValue;
  }

  XMLNode xdkGetNextNode() {
    return (XMLNode)data[(int)nodeId + EREF_NEXTNODE];
  }

  void xdkSetNextNode(Object nextnode) {
    data[(int)nodeId + EREF_NEXTNODE] = nextnode;
  }
  
  XMLNode xdkGetPrevNode() {
    return (XMLNode)data[(int)nodeId + EREF_PREVNODE];
  }

  void xdkSetPrevNode(XMLNode prevnode) {
    data[(int)nodeId + EREF_PREVNODE] = prevnode;
  }

  XMLNode xdkGetFirstChild() {
    return (XMLNode)data[(int)nodeId + EREF_FIRSTCHILD];
  }

  void xdkSetFirstChild(Object child) {
    data[(int)nodeId + EREF_FIRSTCHILD] = child;
  }
  
  XMLNode xdkGetLastChild() {
    return (XMLNode)data[(int)nodeId + EREF_LASTCHILD];
  }

  void xdkSetLastChild(Object child) {
    data[(int)nodeId + EREF_LASTCHILD] = child;
  }

  int getDataSize() {
    return EREF_DATASZ;
  }
  // offsets of the XDK fields in the data array
  private static final int EREF_PARENT      = 0;
  private static final int EREF_QXNAME      = 1;
  private static final int EREF_VALUE       = 2;
  private static final int EREF_NEXTNODE    = 3;
  private static final int EREF_PREVNODE    = 4;
  private static final int EREF_FIRSTCHILD  = 5;
  private static final int EREF_LASTCHILD   = 6;

  /**
   * Counts the seven slots at offsets 0 to 6 that getDataSize reports.
   */
  private static final int EREF_DATASZ      = 7;
}
