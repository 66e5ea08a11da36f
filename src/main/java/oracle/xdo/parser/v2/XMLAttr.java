/*
 * Implements a DOM attribute node whose storage is chosen by the low two bits of flags. Mode 1
 * keeps the parent, qualified name, value, next-attribute link and child links in consecutive
 * slots of the shared data array starting at nodeId, while mode 2 forwards each query to native
 * methods keyed by a context and nodeId. The attributes of one element form a singly linked list
 * through the next-node slot, so stepping forward is direct and stepping back walks from the
 * element's first attribute. Name changes pass namespace checks before the new QxName is stored. A
 * compact binary form is written and read through CXMLStream, and it tokenizes names, namespaces
 * and prefixes in codespaces shared through a CXMLContext, so reader and writer must handle nodes
 * in the same order to keep their token tables aligned.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.xdo.comp.CXMLCodeSpace;
import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves both the W3C Attr view and the internal NSName view; the parent and sibling getters
 * return null because an attribute hangs off its owner element, which is reached through
 * getOwnerElement instead.
 */
public class XMLAttr 
  extends XMLNSNode 
  implements Attr, NSName, Externalizable, CXMLConstants
{
  /**
   * Bits in the node flags word, above the two storage-mode bits: SPECIFIED_ATTR decides whether
   * print emits the attribute, NS_ATTR marks xmlns declarations, and IS_ID backs isId.
   */
  final static int SPECIFIED_ATTR = 0x00010000;
  final static int ATTR_IN_USE    = 0x00020000;
  final static int NS_ATTR        = 0x00040000;
  final static int IS_ID          = 0x00080000;

  /**
   * Offsets into the data array relative to nodeId; each attribute owns ATTR_DATASZ consecutive
   * slots, so a new slot needs a larger ATTR_DATASZ as well, since getDataSize reports it.
   */
  private static final int ATTR_PARENT     = 0;
  private static final int ATTR_QXNAME     = 1;
  private static final int ATTR_VALUE      = 2;

  // Used for single linked list
  private static final int ATTR_NEXTNODE   = 3;

  private static final int ATTR_FIRSTCHILD = 4;
  private static final int ATTR_LASTCHILD  = 5;

  private static final int ATTR_DATASZ     = 6;

  protected XMLAttr(XMLDocument doc) {
    super(doc);
  }

  /**
   * The qualified name is validated first, so an illegal name throws before any storage is
   * touched. Mode 1 builds the QxName, marks the attribute specified and sets NS_ATTR when the
   * local part or prefix is xmlns, e.g. 'xmlns:a'; mode 2 creates a native attribute under the
   * document's node with an empty value.
   */
  protected XMLAttr(XMLDocument doc, String nsURI, String qname) {
    super(doc);

    XMLUtil.validateQualifiedName(nsURI, qname);

    switch (flags&3) {
    case 1:
      {
        QxName qx = QxNameHash.create(nsURI, qname);

        xdkSetQxName(qx);

        setNodeFlag(SPECIFIED_ATTR);

        String qname_local  = qx.getLocalPart();
        String qname_prefix = qx.getPrefix();
        if ("xmlns".equals(qname_local) || "xmlns".equals(qname_prefix)) 
          setNodeFlag(NS_ATTR);        
      }
      break;
    case 2:
      setNodeId(doc.xdbCreateAttribute(xdbGetCtx(), doc.nodeId, nsURI, qname, ""));
      break;
    }

    // Runs after the name is stored because checkNamespace reads it back through the getters.
    checkNamespace();
  }

  public short getNodeType() {
    return ATTRIBUTE_NODE;
  }

  public String getNodeName() {
    switch (flags&3) {
    case 1:
      return xdkGetQxName().getQName();
    case 2:
      return xdbGetNodeName(xdbGetCtx(), nodeId);
    }
    return null;
  }

  public String getName() {
    return getNodeName();
  }

  public String getLocalName() {
    // With flag 256 set, no local name is reported unless XMLParser.is902compatible is on; the
    // same gate appears in getNamespaceURI and getPrefix.
    if (!XMLParser.is902compatible && isNodeFlag(256))
      return null;

    switch (flags&3) {
    case 1:
      return xdkGetQxName().getLocalPart();
    case 2:
      return xdbGetLocalName(xdbGetCtx(), nodeId);
    }
    return null;
  }

  public String getNamespaceURI() {
    if (!XMLParser.is902compatible && isNodeFlag(256))
      return null;
    switch (flags & 3) {
      case 1:
      String returnval = xdkGetQxName().getNamespaceURI();
      // An empty namespace is reported as null unless the compatibility switch is on.
      if (returnval == "" && !XMLParser.is902compatible)
        return null;
      return returnval;
    case 2:
      return xdbGetNamespaceURI(xdbGetCtx(), nodeId);
    }
    return null;
  }

  public String getPrefix() {
    if (!XMLParser.is902compatible && isNodeFlag(256))
      return null;

    switch (flags&3) {
    case 1:
      String retval = xdkGetQxName().getPrefix();
      if (retval == "" && !XMLParser.is902compatible)
        return null;
      return retval;
    case 2:
      return xdbGetPrefix(xdbGetCtx(), nodeId);
    }
    return null;
  }

  
  public void setPrefix(String prefix)
    throws DOMException
  {
    // Attributes with flag 256 take the superclass rule. Otherwise mode 1 turns null into the
    // empty prefix and checks in order: a leading !, #, @, comma, < or > is an invalid character;
    // renaming the bare xmlns attribute, or using prefix xmlns outside the xmlns namespace, is a
    // namespace error; prefix xml needs the XML namespace; an attribute with no namespace takes no
    // prefix. Mode 2 does not support renaming.
    if (isNodeFlag(256)) {
      super.setPrefix(prefix);
      return;
    }

    switch (flags&3) {
    case 1:
      if (prefix == null) {
        prefix = "";
      }
      if (prefix.startsWith("!") ||
          prefix.startsWith("#") ||
          prefix.startsWith("@") ||
          prefix.startsWith(",") ||
          prefix.startsWith("<") ||
          prefix.startsWith(">")) {
        throw new XMLDOMException(DOMException.INVALID_CHARACTER_ERR,
                                  21007,
                                  getXMLError(),
                                  prefix.substring(0, 1));
      }
      
      QxName qx = xdkGetQxName();
      String uri = qx.getNamespaceURI();
      if ("xmlns".equals(qx.getQName())) {
        throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                  21016,
                                  getXMLError(), uri, prefix);
      } else if (prefix.equals("xmlns")) { // prepare to set to xmlns 

        // Accepting the xmlns prefix also marks the attribute as a namespace declaration.
        if (!"http://www.w3.org/2000/xmlns/".equals(getNamespaceURI()))
          throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                    21016,
                                    getXMLError(), uri, prefix);
        else
          setNodeFlag(NS_ATTR);
      }

      if (!uri.equals("http://www.w3.org/XML/1998/namespace") && prefix.equals("xml")) {
        throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                  21016, 
                                  getXMLError(), uri, prefix);
      }

      // This check comes after null is turned into the empty prefix, so even a null prefix on a
      // no-namespace attribute throws.
      if (uri.equals("")) {
        throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                  21016, 
                                  getXMLError(), uri, prefix);
      }

      qx = qx.setPrefix(prefix);
      // The new qualified name is validated before the prefix is stored, so a failure here leaves
      // the old prefix in place.
      XMLUtil.validateQualifiedName(uri, qx.getQName());
      xdkSetQxName(qx);
      break;
    case 2:
      throw new UnsupportedOperationException();
    }
  }

  public String getValue() {
    return getNodeValue();
  }

  public String getNodeValue() throws DOMException {
    // Mode 1 joins the stored string and the text of any child nodes with one space, e.g. stored
    // 'a' and child text 'b' give 'a b'; with children but no stored string, only the child text
    // is returned.
    switch (flags&3) {
    case 1:
      String msg = xdkGetNodeValue();
      if (hasChildNodes()) {
        if (msg != null) {
          return msg + " " + getText();
        } else {
          return getText();
        }
      } else {
        return msg;
      }
    case 2:
      return xdbGetNodeValue(xdbGetCtx(), nodeId);
    }
    return null;
  }

  public void setValue(String value) throws DOMException {
    setNodeValue(value);
  }

  public void setNodeValue(String nodeValue) throws DOMException {
    // Mode 1 first rejects read-only nodes. Whichever path runs, the attribute ends up marked
    // specified.
    switch (flags&3) {
    case 1:
      checkReadOnly();

      if (isDocumentFlag(65536)) {
        XMLNode parent = xdkGetParentNode();
        // The old value is read before the store so DOMAttrModified can carry both values;
        // DOMSubtreeModified then follows on the owner, and no event fires when there is no owner.
        String prevMsg = xdkGetNodeValue();
        xdkSetNodeValue(nodeValue);
        if (parent != null) {
          fireDOMMutationEvent("DOMAttrModified", parent, this, prevMsg, nodeValue, getNodeName(), true, false, (short)1);
          fireDOMMutationEvent("DOMSubtreeModified", parent, null, null, null, null, true, false, (short)0);
        }
      } else {
        xdkSetNodeValue(nodeValue);
      }
     
      setNodeFlag(SPECIFIED_ATTR);
      break;
    case 2:
      xdbSetNodeValue(xdbGetCtx(), nodeId, nodeValue);
      break;
    }
  }

  public Node getParentNode() {
    return null;
  }

  public Element getOwnerElement() {
    switch (flags&3) {
    case 1:
      return (Element) xdkGetParentNode();
    case 2:
      // Native mode maps the owner element's id back to a node object of element type.
      return (Element) xdbGetNodeFromId(xdbGetOwnerElement(xdbGetCtx(), nodeId), ELEMENT_NODE);
    }
    return null;
  }

  public boolean getIsId() {
    // IS_ID is tracked only in mode 1; native attributes always report false.
    switch (flags & 3) {
      case 1:
      return isNodeFlag(IS_ID);
    case 2:
      return false;
    }
    return false;
  }
  
  public boolean getSpecified() {
    switch (flags&3) {
    case 1:
      return isNodeFlag(SPECIFIED_ATTR);
    case 2:
      return xdbIsSpecified(xdbGetCtx(), nodeId);
    }
    return false;
  }

  native boolean xdbIsSpecified(long ctx, long id);

  native long xdbGetOwnerElement(long ctx, long id);

  public Node getNextSibling() {
    return null; // not apply
  }

  public Node getPreviousSibling() {
    return null; // not apply
  }

  public short compareTreePosition(XMLNode node) {
    // Adds bit 0x10 to the base-class result whenever the other node is an attribute with the same
    // owner element, which includes two attributes that both have no owner.
    short relPos = super.compareTreePosition(node);
    if (node instanceof XMLAttr &&
        this.getOwnerElement() == ((XMLAttr)node).getOwnerElement()) {
      relPos |= 0x10;
    }
    return relPos;
  }

  public String getQualifiedName() {
    return getNodeName();
  }

  public String getNamespace() {
    // Unlike getNamespaceURI, returns the stored namespace even when it is empty and ignores flag
    // 256 and the compatibility switch; checkTypeNSName compares against this value.
    switch (flags&3) {
    case 1:
      return xdkGetQxName().getNamespaceURI();
    case 2:
      return xdbGetNamespaceURI(xdbGetCtx(), nodeId);
    }
    return null;
  }

  public String getExpandedName() {
    // Flag-256 attributes return their node name only if the owner document enables expanded
    // names; otherwise the result is 'uri:local', e.g. namespace 'urn:x' and local 'a' give
    // 'urn:x:a', or only the local name when the namespace is null.
    if (isNodeFlag(256)) {
      if (((XMLDocument) getOwnerDocument()).isExpandedNameFlag()) {
        return getNodeName();
      } else {
        return null;
      }
    } else {
      String uri = getNamespaceURI();
      if (uri != null) {
        return uri + ":" + getLocalName();
      } else {
        return getLocalName();
      }
    }
  }

  public XMLAttr getNextAttribute() {
    // Follows the next-node slot of the owner's attribute list; native attributes are not chained
    // and return null.
    switch (flags&3) {
    case 1:
      return(XMLAttr)xdkGetNextNode();
    case 2:
      return null; // no use
    }
    return null;
  }

  public XMLAttr getPrevAttribute() {
    switch(flags&3) {
    case 1:
      // We've got to walk
      XMLElement elem = (XMLElement)xdkGetParentNode();
      // With no back link, the walk starts at the owner's first attribute and remembers the last
      // one seen before reaching this one, so the first attribute yields null. It relies on this
      // attribute being on its owner's list.
      if (elem != null) {
        XMLAttr prev_attr = null;
        for (XMLAttr attr = (XMLAttr)elem.xdkGetFirstAttr(); 
             attr != this; 
             attr = (XMLAttr)attr.xdkGetNextNode()) {
          prev_attr = attr;
        }
        return prev_attr;
      } else {
        return null;
      }
    case 2:
      return null;
    }
    return null;
  }

  /*
   * Internal methods
   */
  public XMLNode addText(String val) {
    // Appends to the current value directly, with no events, no read-only check and no change to
    // the specified flag, unlike setNodeValue.
    switch (flags&3) {
    case 1:
      String msg = xdkGetNodeValue();
      xdkSetNodeValue(msg.concat(val));
      break;
    case 2:
      msg = xdbGetNodeValue(xdbGetCtx(), nodeId).concat(val);
      xdbSetNodeValue(xdbGetCtx(), nodeId, msg);
      break;
    }
    return(XMLNode)this;
  }

 
  /*
   * Serialization
   */

  public XMLAttr() {
  }

  /**
   * Empty prefix and namespace make name both the local part and the qualified name.
   */
  public XMLAttr(String name, String value) {
    this(name, /* localName */
         "", /* prefix */
         "", /* nsURI */
         value);
  }

  /**
   * A non-empty prefix is joined to the local name with a colon, e.g. prefix 'p' and name 'a' give
   * 'p:a', and the result is then checked by checkNamespace.
   */
  public XMLAttr(String name, String prefix, String nsURI, String value) {
    String qname = name;
    if (prefix != null && prefix != "") {
      qname = prefix + ":" + name;
    }

    QxName qx = QxNameHash.create(nsURI, name, prefix, qname);
    xdkSetQxName(qx);

    if (name == "xmlns" || "xmlns".equals(prefix)) {
      setNodeFlag(NS_ATTR);
    }
    xdkSetNodeValue(value);
    checkNamespace();
  }

  /**
   * Takes the qualified name as given and skips checkNamespace, so the caller must pass parts that
   * agree; prefix is expected to be non-null.
   */
  public XMLAttr(String name, String prefix, String qname, String nsURI, String value) {
    QxName qx = QxNameHash.create(nsURI, name, prefix, qname);
    xdkSetQxName(qx);
    xdkSetNodeValue(value);

    if (name == "xmlns" || prefix.equals("xmlns")) {
      setNodeFlag(NS_ATTR);
    }
  }

  public void writeExternal(ObjectOutput oos) throws IOException
  {
    // A fresh context and stream mean the codespaces start empty for a standalone attribute; flush
    // pushes out any buffered bytes.
    CXMLContext xctx = new CXMLContext();                                         
    CXMLStream xstream = new CXMLStream(xctx);
    xstream.setObjectOutput(oos);                                                           
    writeExternal(xstream, xctx);
    xstream.flush();
  }

  public void writeExternal(CXMLStream xctx, CXMLContext context) throws IOException 
  {
    // Writes the name either inline after byte 25, on first use once it is added to the attribute
    // codespace, or as byte 24 followed by its token bytes. Then come the namespace and, in
    // version 1, the prefix, each inline or tokenized the same way, and last the value and the
    // specified flag. Version 1 writes the local part with two presence booleans after an inline
    // name; version 2 writes the qualified name and introduces a namespace token with byte 33.
    CXMLCodeSpace prefixCodeSpace = context.getPrefixCodeSpace();
    CXMLCodeSpace nsCodeSpace     = context.getNSCodeSpace();
    CXMLCodeSpace attrCodeSpace   = context.getAttrCodeSpace();

    boolean hasNamespace = false;  // True if Namespace is not empty
    boolean hasPrefix    = false;  // True if prefix is not empty
    boolean tokenizeNS   = false;  // True if namespace not present in codespace
    boolean tokenizePre  = false;  // True if prefix not present in codespace
    
    String element   = "";         // To store element name
    String prefix    = "";         // To store prefix
    String namespace = "";

    namespace = getNamespaceURI();
    element   = getNodeName();

    byte version = context.getVersion();

    if (namespace != null && namespace != "")
    {
      hasNamespace = true;
      tokenizeNS   = nsCodeSpace.addToken(namespace);
    }

    if (version == 1) {
      String localName = getLocalName();

      // A prefix is written only when the local part differs from the qualified name, e.g. 'a'
      // against 'p:a'.
      if (localName != element)
      {
        hasPrefix    = true;
        prefix       = getPrefix();
        tokenizePre  = prefixCodeSpace.addToken(prefix);
      }
      element = localName;
    }
   
    // write the element name
    // allocate token if element is not present
    if (attrCodeSpace.addToken(element))
    {
      xctx.writeByte(25);
      xctx.writeUTF(element);
      if (version == 1) {
        if (hasNamespace)
          xctx.writeBoolean(true);
        else
          xctx.writeBoolean(false);

        if (hasPrefix)
          xctx.writeBoolean(true);
        else
          xctx.writeBoolean(false);
      }
    }
    else
      // write the token associated with the element
      // If token has length > 1, then writer will take care of writing token length bytes
      {
        xctx.writeByte(24);
        // In the token form the namespace and prefix presence bits are folded into the token bytes
        // instead of written as booleans.
        byte tokenLength = 
          attrCodeSpace.getTokenLength(element, hasNamespace, hasPrefix);
        for (int i = 0; i < tokenLength; i++)
          xctx.writeByte(attrCodeSpace.getToken(element, i, hasNamespace, hasPrefix));
      }

    // Write the namespace associated with the element
    if (tokenizeNS) {
      // If a token for namespace is allocated, then write the namespace instead of the
      // token
      xctx.writeByte(27);
      xctx.writeUTF(namespace);
    }
    else if (namespace != null && namespace != "") 
    {
      if (version == 2)
        xctx.writeByte(33);
      byte tokenLength = nsCodeSpace.getTokenLength(namespace);
      for (int i = 0; i < tokenLength; i++)
        xctx.writeByte(nsCodeSpace.getToken(namespace, i));
    }


    if (version == 1)
    {
      // Write the prefix associated with the element
      if (tokenizePre)
      {
        xctx.writeByte(26);
        xctx.writeUTF(prefix);
      }
      else if (prefix != null && prefix != "")
      {
        byte tokenLength = prefixCodeSpace.getTokenLength(prefix);
        for (int i = 0; i < tokenLength; i++)
          xctx.writeByte(prefixCodeSpace.getToken(prefix, i));      
      }
    }
   
    // Write out the value of the attribute
    xctx.writeUTF(getValue());
    // The reader takes these two fields last, in this order.
    xctx.writeBoolean(isNodeFlag(SPECIFIED_ATTR));
  }

  public void readExternal(ObjectInput ois) 
    throws IOException, ClassNotFoundException {
    
    CXMLContext  xctx   = new CXMLContext();
    CXMLStream xstream = new CXMLStream(xctx);
    xstream.setObjectInput(ois);
    readExternal(xstream, xctx);
  }
  public void readExternal(CXMLStream xstream, CXMLContext context) 
    throws IOException, ClassNotFoundException 
  {
    // Mirrors writeExternal and must see the same codespace state: each name, namespace or prefix
    // read inline is added to its codespace so later token references resolve to it.
    CXMLCodeSpace nsCodeSpace   = context.getNSCodeSpace();
    CXMLCodeSpace attrCodeSpace = context.getAttrCodeSpace();

    byte version = context.getVersion();

    boolean hasNamespace = false;
    boolean hasPrefix    = false;
    String elemName  = "";
    String prefix    = "";
    String namespace = "";

    byte token = xstream.readByte();
    // Any first byte other than the inline or token marker means the stream is out of step.
    if (token != 25 && token != 24)
      throw new IOException("Error in serialization of Attribute node");

    if (token == 25)
    {
      elemName     = xstream.readUTF();
      if (version == 2) {
        // Version 2 carries no presence booleans, so it peeks: byte 27 or 33 means a namespace
        // follows, and the byte stays in the stream for the namespace step.
        byte b = xstream.peekByte();
        if (b == 27 || b == 33) {
          hasNamespace = true;
        }
      } else {
        hasNamespace = xstream.readBoolean();
        hasPrefix    = xstream.readBoolean();
      }
      attrCodeSpace.addToken(elemName);
    }
    else if(token == 24)
    {

      byte b = xstream.readByte();
      int tokenValue;

      // The two high bits choose the form: 10 a two-byte token, 11 a three-byte token.
      if ((b & 0xC0) == 0x80) //two byte token
      {
        hasNamespace = CXMLCodeSpace.isNamespacePresent(b);
        if (version == 1)
          hasPrefix = CXMLCodeSpace.isPrefixPresent(b);

        tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(b,xstream.readByte());
      }
      else if((b & 0xC0) == 0xC0) // three byte token
      {
        hasNamespace = CXMLCodeSpace.isNamespacePresent(b);
        if (version == 1)
          hasPrefix = CXMLCodeSpace.isPrefixPresent(b);

        tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(b,xstream.readByte(),xstream.readByte());

      }
      else
      {
        // Any other byte is the token value itself; presence bits are read only from multi-byte
        // tokens, so a single-byte token implies no namespace or prefix.
        tokenValue = b;
      }

      elemName = attrCodeSpace.getElementFromToken(tokenValue);
    }

    // Check if namespace present
    if (hasNamespace) 
    {  
      byte b = xstream.readByte();
      if (b == 27)
      {
        namespace = xstream.readUTF();
        nsCodeSpace.addToken(namespace);   
      }
      else
      {
        if (version == 2)
        {
          // Version 2 needs marker 33 before a namespace token and then reads the token's first
          // byte.
          if (b != 33)
            throw new IOException ("Error in reading namespace  associated with this node.");
          b = xstream.readByte();
        }

        int v;
        if ((b & 0xC0) == 0x80)
        {
          v = CXMLCodeSpace.extractTokenValueFromTwoByteToken(b, xstream.readByte());
        }
        else if (((b & 0xC0) == 0xC0)) 
        {
          v = CXMLCodeSpace.extractTokenValueFromThreeByteToken(b, xstream.readByte(), xstream.readByte());
        }
        else
        {
          v = b;
        }
        namespace = nsCodeSpace.getElementFromToken(v);
      }
    }

    if (version == 1) {
      // Check for prefix
      CXMLCodeSpace prefixCodeSpace = context.getPrefixCodeSpace();

      if (hasPrefix)
      {
        byte b = xstream.readByte();
        if (b == 26)
        {
          prefix = xstream.readUTF();
          prefixCodeSpace.addToken(prefix);
        }
        else 
        {
          int tokenValue;
          if ((b & 0xC0) == 0x80) //two byte token
          {
            tokenValue = CXMLCodeSpace.extractTokenValueFromTwoByteToken(b,xstream.readByte());
          }
          else if((b & 0xC0) == 0xC0) // three byte token
          {
            tokenValue = CXMLCodeSpace.extractTokenValueFromThreeByteToken(b,xstream.readByte(),xstream.readByte());
          }
          else
          {
            tokenValue = b;
          }
          prefix = prefixCodeSpace.getElementFromToken(tokenValue);
        }
      }
    }


    String qname;
    String localPart;

    // Version 2 carried the qualified name, so the local part and prefix are split from it;
    // version 1 carried the local part and rebuilds the qualified name, e.g. prefix 'p' and 'a'
    // give 'p:a'.
    if (version == 2) {
      qname = elemName;
      localPart = XMLUtil.getLocalName(elemName);
      prefix = XMLUtil.getPrefix(elemName);
    } else {
      localPart = elemName;
      if (hasPrefix) {
        qname = prefix + ":" + localPart;
      } else {
        qname = elemName;
      }
    }
    
    QxName qx = QxNameHash.create(namespace, localPart, prefix, qname);

    xdkSetQxName(qx);
    xdkSetNodeValue(xstream.readUTF());
    // NS_ATTR is not in the stream and is recomputed from the name.
    setNodeFlag(SPECIFIED_ATTR, xstream.readBoolean());
    // Set NS_ATTR flag
    if ("xmlns".equals(localPart) || "xmlns".equals(prefix)) 
      setNodeFlag(NS_ATTR);      
  }

  XMLNode xdkGetParentNode() {
    // Slot accessors index the shared data array at nodeId plus a fixed offset; they apply only in
    // mode 1, where nodeId is the base index of this attribute's slots.
    return (XMLNode)data[(int)nodeId + ATTR_PARENT];
  }

  void xdkSetParentNode(XMLNode node) {
    data[(int)nodeId + ATTR_PARENT] = node;
  }
  
  QxName xdkGetQxName() {
    return (QxName)data[(int)nodeId + ATTR_QXNAME];
  }

  void xdkSetQxName(QxName qxName) {
    data[(int)nodeId + ATTR_QXNAME] = qxName;
  }

  String xdkGetNodeValue() {
    return (String) data[(int) nodeId + ATTR_VALUE];
  }

  void xdkSetNodeValue(String value) {
    data[(int)nodeId + ATTR_VALUE] = value;
  }

  XMLNode xdkGetNextNode() {
    return (XMLNode) data[(int) nodeId + ATTR_NEXTNODE];
  }
  
  void xdkSetNextNode(Object next) {
    data[(int)nodeId + ATTR_NEXTNODE] = next;
  }

  XMLNode xdkGetFirstChild() {
    return (XMLNode) data[(int) nodeId + ATTR_FIRSTCHILD];
  }
  
  void xdkSetFirstChild(Object first) {
    data[(int)nodeId + ATTR_FIRSTCHILD] = first;
  }
  
  XMLNode xdkGetLastChild() {
    return (XMLNode) data[(int) nodeId + ATTR_LASTCHILD];
  }

  void xdkSetLastChild(Object last) {
    data[(int)nodeId + ATTR_LASTCHILD] = last;
  }

  int getDataSize() {
    return ATTR_DATASZ;
  }

  InfosetReader.Offset getOffset() {
    // Attributes have no source offset of their own and use their owner's, so a parent element is
    // required.
    XMLElement node = (XMLElement)xdkGetParentNode();
    return node.getOffset();
  }

  protected XMLElement getSrcRoot() {
    XMLElement ele = (XMLElement)getOwnerElement();
    if (ele != null) {
      return ele.getSrcRoot();
    } else {
      return null;
    }
  }

  XMLNode copyNode(XMLDocument doc, int depth) {
    XMLAttr ret;
    // The copy is made by the target document's factory, plain createAttribute for flag-256
    // attributes and createAttributeNS otherwise; then the stored value and four flags are copied
    // directly.
    if (isNodeFlag(256))    
      ret = (XMLAttr)doc.createAttribute(getNodeName());
    else    
      ret = (XMLAttr)doc.createAttributeNS(getNamespaceURI(), getNodeName());    
    ret.xdkSetNodeValue(xdkGetNodeValue());
    ret.setNodeFlag(SPECIFIED_ATTR, isNodeFlag(SPECIFIED_ATTR));
    ret.setNodeFlag(NS_ATTR, isNodeFlag(NS_ATTR));
    ret.setNodeFlag(IS_ID, isNodeFlag(IS_ID));
    ret.setNodeFlag(256, isNodeFlag(256));

    // When depth has bit 8 set the copy stops here; otherwise each child is copied with the same
    // depth and appended.
    if ((depth & 8) == 8) {
      return ret;
    }

    for (XMLNode child = (XMLNode)getFirstChild(); 
         child != null; 
         child = (XMLNode)child.getNextSibling()) {
      ret.appendChild(child.copyNode(doc, depth));
    }

    return ret;
  }

  boolean checkTypeNSName(int nodeType, String nsURI, String name) {
    // Matches an attribute when each non-null criterion agrees, and a null argument matches
    // anything; the namespace is compared with == against getNamespace and the name against the
    // local name.
    return (nodeType == ATTRIBUTE_NODE &&
            (nsURI != null ? (nsURI == getNamespace()) : true) &&
            (name != null ? name.equals(getNodeLocalName()) : true));
  }

  void checkChildType(int type) throws DOMException {
    // Only text and entity-reference children are accepted; any other type throws a hierarchy
    // error naming both types.
    switch (type) {
    case TEXT_NODE:
    case ENTITY_REFERENCE_NODE:
      return;
    }
    throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                              21003,
                              getXMLError(),
                              XMLUtil.nodeTypeToString(type),
                              XMLUtil.nodeTypeToString(getNodeType()));
  }

  void checkNamespace() {
    // Reads the name back through the public getters, so flag 256 and the compatibility switch
    // affect what is checked. It throws for a prefix without a namespace, for prefix xml outside
    // the XML namespace, and for local name xmlns outside the xmlns namespace.
    String localName = getLocalName();
    String namespace = getNamespaceURI();
    String prefix    = getPrefix();

    if (namespace == null && prefix != null)  {
      throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                21016,
                                XMLDocument.defErr, namespace, prefix);
    }

    if (!"http://www.w3.org/XML/1998/namespace".equals(namespace) && "xml".equals(prefix)) {
      throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                21016,
                                XMLDocument.defErr, namespace, prefix);
    }

    if (!"http://www.w3.org/2000/xmlns/".equals(namespace) && "xmlns".equals(localName))  {
      throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                21016,
                                XMLDocument.defErr, namespace, prefix);
    }
  }

  void print(XMLOutputStream out, boolean indent) throws IOException {
    print(out, indent, false);
  }

  void print(XMLOutputStream out, boolean indent, boolean force) throws IOException {
    // In mode 1 an unspecified attribute is skipped unless force is set; in mode 2 the native
    // specified test decides and force is ignored. The output is a space, the qualified name, '='
    // and the double-quoted value.
    switch (flags&3) {
    case 1:
      if (!force) {
        if (!isNodeFlag(SPECIFIED_ATTR)) {
          return;
        }
      }
      break;
    case 2:
      if (!xdbIsSpecified(xdbGetCtx(), nodeId)) {
        return;
      }
      break;
    }

    out.writeChars(" ");
    out.writeChars(getNodeName());
    out.writeChars("=");
    out.write('\"');
    // The raw stored value is printed, not getNodeValue, so child text is left out. Ampersand, <,
    // double quote, CR, LF and tab become references so they survive attribute-value normalization
    // on reparse, e.g. a"b is written a&quot;b.
    String attrVal = xdkGetNodeValue();
    if (attrVal != null) {
      int len = attrVal.length();
      char[] buffer = new char[len];
      attrVal.getChars(0, len, buffer, 0);
      for (int j=0; j<len; j++) {
          if (buffer[j] == '&') {
              out.writeChars("&amp;");
          } else if (buffer[j] == '<') {
              out.writeChars("&lt;");
          } else if (buffer[j] == '"') {
              out.writeChars("&quot;");
          } else if (buffer[j] == '\r') {
              out.writeChars("&#xD;");
          } else if (buffer[j] == '\n') {
              out.writeChars("&#xA;");
          } else if (buffer[j] == '\t') {
              out.writeChars("&#x9;");
          } else {
              out.write(buffer[j]);
          }
      }
    }

    out.write('\"');

    // Flushes after every attribute.
    out.flush();
  }
  
  Node traverseUp(XMLNode root, boolean exposeER) {
    // Continues a document-order walk after an attribute: next is the owner's first child, else
    // the owner's next sibling, else the walk climbs through the owner's traverseUp. Reaching root
    // at this attribute or at its owner ends the walk with null, and the owner must be present.
    if (this == root) {
      return null;
    }
    
    XMLNode elem = (XMLNode)getOwnerElement(); // OWNER ELEMENT
    
    // At first up traverse to its children
    XMLNode firstChild = (XMLNode)elem.getFirstChild();
    if (firstChild != null)
      return firstChild;
    
    if (elem == root) {
      return null;
    }
    
    // Get next sibling and return if != null
    XMLNode nextSibling = (XMLNode)elem.getNextSibling();      
    if (nextSibling != null)
      return nextSibling;

    return elem.traverseUp(root, exposeER);
  }
  
  Node getSuccessor(XMLNode start, boolean exposeER) {
    // Successor and predecessor stay within the owner's attribute list.
    return getNextAttribute();
  }
  
  Node getPredecessor(XMLNode start, boolean exposeER) {
    return getPrevAttribute();
  }

  public boolean isId() {
    return getIsId();
  }

  /** No type information is kept for an attribute. */
  public org.w3c.dom.TypeInfo getSchemaTypeInfo() {
    return null;
  }
}
