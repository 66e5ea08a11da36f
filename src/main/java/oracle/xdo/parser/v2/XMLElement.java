/*
 * Implements a DOM element node whose storage depends on the low two bits of flags. In mode 1,
 * name, links and attributes sit in slots of the shared data array starting at nodeId. In mode 2,
 * each operation goes to a native xdb* method keyed by the node id. In mode 1, attributes form a
 * singly linked list headed by the first-attribute slot; put, add and remove maintain that list
 * and fire mutation events when the document enables them. The DOM validation answers (the can*
 * methods, nodeValidity, getAllowed*) replay this element's start tag and children as SAX events
 * into the document's schema validator, then read a fresh XMLError for recorded errors.
 * Serialization writes and reads a tokenized CXMLStream in which names, namespaces and prefixes
 * already seen in the shared CXMLContext are sent as short tokens.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.comp.CXMLCodeSpace;
import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.parser.schema.XMLSchema;
import oracle.xdo.parser.schema.XSDAttribute;
import oracle.xdo.parser.schema.XSDComplexType;
import oracle.xdo.parser.schema.XSDConstantValues;
import oracle.xdo.parser.schema.XSDElement;
import oracle.xdo.parser.schema.XSDException;
import oracle.xdo.parser.schema.XSDNode;
import oracle.xdo.parser.schema.XSDSimpleType;
import oracle.xdo.parser.schema.XSDValidator;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMStringList;
import org.w3c.dom.Element;
import org.w3c.dom.NameList;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.validation.ElementEditVAL;
import org.w3c.dom.validation.ExceptionVAL;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The ElementEditVAL answers are shorts: 5 means allowed, 6 means not allowed, and 7 is returned
 * when the document's schema has no declaration for this element, so a caller must treat 7 as
 * "unknown" rather than as a refusal.
 */
public class XMLElement extends XMLNSNode implements Element, NSName, NSResolver, ElementEditVAL, 
                                                     Externalizable, CXMLConstants {

  final static int MIXED_CONTENT = 0x10000;
  final static int ELEMENT_CONTENT = 0x20000;

  /**
   * getContentType passes through the declaration's own short and falls back to 0, the value of
   * EMPTY_CONTENTTYPE, when the element has no schema declaration.
   */
  public final static short EMPTY_CONTENTTYPE = 0;
  public final static short ANY_CONTENTTYPE = 1;
  public final static short MIXED_CONTENTTYPE = 2;
  public final static short ELEMENTS_CONTENTTYPE = 3;

  /*
   * These represent the indices into data where variables are placed
   */
  
  /*
   * Common fields
   */
  private final static int ELEM_PARENT     = 0;
  /**
   * Each slot constant is added to nodeId to index the shared data array. For a node whose nodeId
   * is 100, the QxName is in data[101], the next sibling in data[103] and the first attribute in
   * data[107].
   */
  private final static int ELEM_QXNAME     = 1;
  private final static int ELEM_VALUE      = 2;
  private final static int ELEM_NEXTNODE   = 3;
  private final static int ELEM_PREVNODE   = 4;
  private final static int ELEM_FIRSTCHILD = 5;
  private final static int ELEM_LASTCHILD  = 6;
  private final static int ELEM_FIRSTATTR  = 7;
  /**
   * ELEM_OFFSET equals ELEM_DATASZ, so the offset slot lies just past the eight regular slots.
   * getDataSize reserves it, returning 9 instead of 8, only when node flag 2048 is set.
   */
  private final static int ELEM_OFFSET     = 8;
  private final static int ELEM_DATASZ     = 8;

  /**
   * A public no-argument constructor is what Externalizable requires; readExternal fills in the
   * name afterwards.
   */
  public XMLElement() {}

  public XMLElement(String tagName) {
    // The tag name serves as both local part and qualified name, with empty namespace and prefix,
    // and no name or namespace check is made.
    xdkSetQxName(QxNameHash.create("", tagName, "", tagName));
  }  

  /**
   * The qName argument is used as a prefix: localName "item" with qName "x" stores the qualified
   * name "x:item", while a null prefix leaves just "item". checkNamespace then rejects an "xml"
   * prefix outside the XML namespace and a prefix without a namespace.
   */
  public XMLElement(String localName, String qName, String nsURI) {
    String name = localName;
    if (qName != "" && qName != null) {
      name = qName  + ":" + localName;
    }
    xdkSetQxName(QxNameHash.create(nsURI, localName, qName, name));
    checkNamespace();
  }  

  public XMLElement(String localName, String qName, String nsURI, String tcName) {
    xdkSetQxName(QxNameHash.create(tcName, localName, qName, nsURI)); 
  }
  
  /**
   * Leaves the name slot unset; the caller must assign a name before the node is used.
   */
  protected XMLElement(XMLDocument doc) {
    super(doc);
  }

  protected XMLElement(XMLDocument doc, String namespaceURI, String qName) {
    super(doc);

    // A null namespace becomes the empty string so that validateQualifiedName and the QxName
    // always receive a string.
    if (namespaceURI == null) {
      namespaceURI = "";
    }
    XMLUtil.validateQualifiedName(namespaceURI, qName);

    // node store: 1 = in-memory DOM, 2 = native (xdb) DOM
    switch (flags & 3) {
    case 1:
      xdkSetQxName(QxNameHash.create(namespaceURI, qName));
      break;

    case 2:
      // In native mode, the element is created inside the native document, and only the returned
      // id is kept; the name lives in the native store.
      setNodeId(doc.xdbCreateElement(xdbGetCtx(), doc.nodeId, namespaceURI, qName));
      break;
    }
    checkNamespace();
  }
  
  public short getNodeType() {
    return ELEMENT_NODE;
  }
    
  /**
   * get the nodeName.
   */
  public String getNodeName() {

    // Mode 1 answers with the stored qualified name, mode 2 asks the native store, and any other
    // mode yields null.
    switch (flags & 3) {
    case 1:
      return xdkGetQxName().getQName();
      
    case 2:     
      return xdbGetNodeName(xdbGetCtx(), nodeId);
    }
    return null;
  }

  /**
   * Get Element tag name.
   *
   * Returns null if not found
   */
  public String getTagName() {
    return getNodeName();
  }
  
  /**
   * get the localName.
   */
  public String getLocalName() {

    // Unless XMLParser.is902compatible is set, an element carrying node flag 256 reports no local
    // name, namespace or prefix, matching the DOM rule for nodes made by createElement.
    if (!XMLParser.is902compatible) {
      // flag 256: node created without namespace support
      if (isNodeFlag(256)) {
	return null;
      }
    }
    
    switch (flags & 3) {
    case 1:
      return xdkGetQxName().getLocalPart();
      
    case 2:
      return xdbGetLocalName(xdbGetCtx(), nodeId);
    }
    return null;
  }

  /**
   * Get Element namespace URI
   * Returns null if not found
   */
  public String getNamespaceURI() {

    if (!XMLParser.is902compatible) {
      if (isNodeFlag(256)) {
	return null;
      }
    }

    switch (flags & 3) {
    case 1:
      {
        String tmp = xdkGetQxName().getNamespaceURI() ;
        // Outside compatibility mode, an empty stored namespace is reported as null, so "no
        // namespace" reads the same as for a node made without namespace support.
        if (tmp == "" && !XMLParser.is902compatible) {
          return null;
        }
        return tmp;
      }
      
    case 2:
      return xdbGetNamespaceURI(xdbGetCtx(), nodeId);
    }
    return null;
  }
 
  /**
   * Get Element prefix
   *
   * Returns null if not found.
   */
  public String getPrefix() {

    if (!XMLParser.is902compatible) {
      if (isNodeFlag(256)) { 
	return null;
      }
    }

    switch (flags & 3) {
    case 1:
      {
        String tmp = xdkGetQxName().getPrefix();
	// An empty stored prefix is mapped to null in the same way as the namespace, so callers see
	// null for unprefixed names outside compatibility mode.
	if (tmp == "" && !XMLParser.is902compatible) {
	  return null;
	}
        return tmp;
      }  
    case 2:
      return xdbGetPrefix(xdbGetCtx(), nodeId);
    }
    return null;
  }

  /**
   * set Element prefix
   *
   * Sets the prefix associated with the Qualified Name.
   *
   * @exception DOMException
   */
  public void setPrefix(String prefix) throws DOMException {

    // Only namespace-aware elements (flag 256 clear) are handled here; the rest fall through to
    // the superclass. A null prefix becomes "" and removes the prefix. A leading "!", "#", "@",
    // ",", "<" or ">" throws INVALID_CHARACTER_ERR naming that character. NAMESPACE_ERR is thrown
    // for "xml" outside the XML namespace, and for any non-empty prefix on an element whose
    // namespace is empty.
    if (!isNodeFlag(256) && getNodeType() == ELEMENT_NODE) {
        switch ( flags & 3) {
        case 1:
          {
            if (prefix == null) 
              prefix = "";
            
            if (prefix.startsWith("!") || 
                prefix.startsWith("#") || 
                prefix.startsWith("@") || 
                prefix.startsWith(",") || 
                prefix.startsWith("<") || 
                prefix.startsWith(">"))
              throw new XMLDOMException(DOMException.INVALID_CHARACTER_ERR, 21007, getXMLError(), 
                                        prefix.substring(0,1));
            
            String URI = xdkGetQxName().getNamespaceURI();
            
            if (!URI.equals("http://www.w3.org/XML/1998/namespace") && 
                prefix.equals("xml")) {
              throw new XMLDOMException(DOMException.NAMESPACE_ERR, 21016,
                                        getXMLError(), URI, prefix);
            }
            
            if (URI.equals("") && !prefix.equals("")) {
              throw new XMLDOMException(DOMException.NAMESPACE_ERR, 21016,
                                        getXMLError(), URI, prefix);
            }
            
            // The QxName returned by setPrefix is stored back. The rebuilt qualified name is then
            // revalidated, so a prefix that slips past the character test can still be rejected
            // after the name has been replaced.
            xdkSetQxName(xdkGetQxName().setPrefix(prefix));

            String name = getNodeName();
            XMLUtil.validateQualifiedName(URI,name);
            return;
          }
          
        case 2:
          // Native-mode elements cannot change their prefix.
          throw new UnsupportedOperationException();
        }
        return;
    }
    super.setPrefix(prefix);
  }
  
  /**
   * Get Attributes associated with this element node
   *
   * @return NamedNodeMap
   */
  public NamedNodeMap getAttributes() {

    // Mode 1 builds a new XMLAttrList view over this element on each call. Mode 2 wraps the native
    // list handle and returns null when the handle is 0.
    switch (flags & 3) {
    case 1:
      return new XMLAttrList(this);
      
    case 2:
      long attList = xdbGetAttributes(xdbGetCtx(), nodeId);
      if (attList != 0L) {
        return new XMLAttrList(this.getDocument(), attList);
      }
    }
    return null;
  }
  
  public void normalize() {

    switch ( flags & 3) {
    case 1:
      // Each run of adjacent text children is merged into its first node, and the rest of the run
      // is removed; element children that have children are normalized recursively. For example,
      // children "a", "b", <x/>, "c" become "ab", <x/>, "c". The inner loop rereads the next
      // sibling after every removal, so a run of any length collapses in one pass.
      XMLNode n = (XMLNode)this.getFirstChild();
      while(n != null) {
        if (n.getNodeType() == TEXT_NODE) {
          XMLNode next = (XMLNode)n.getNextSibling();
          while (next != null && next.getNodeType() == TEXT_NODE) {
            n.xdkSetNodeValue(n.getNodeValue() + next.getNodeValue());
            this.removeChild( next );
            next = (XMLNode)n.getNextSibling();
          }
          if (next == null)
            break;
          n = next;
        }
        if (n.getNodeType() == ELEMENT_NODE && 
            n.hasChildNodes()) {
          ((XMLElement) n).normalize();
        }
        n = (XMLNode)n.getNextSibling();
      }
      break;
    
    case 2:
      xdbNormalize(xdbGetCtx(), nodeId);
    }
  }

  public boolean hasAttribute(String name) {
    return getAttributeNode(name) != null;
  }
    
  public boolean hasAttributeNS(String namespaceURI, String localName) {
    return getAttributeNodeNS(namespaceURI, localName) != null;
  }

  public boolean hasAttributes() {

    switch (flags & 3) {
    case 1:
      // In mode 1, the element has attributes exactly when the attribute list head is non-null.
      return getFirstAttribute() != null;
    case 2:
      return xdbHasAttributes(xdbGetCtx(), nodeId);
    }
    return false;
  }

  /**
   * Get the value of the given Attribute
   *
   * Attribute name should be Qualified Name
   */  
  public String getAttribute(String name) {

    // Returns "" for an absent attribute, so an absent attribute and an empty value look alike;
    // hasAttribute tells them apart.
    Attr attr = getAttributeNode(name);
    if (attr != null) {
      return attr.getValue();
    }
    return "";
  }
  
  /**
   * Set the value of the given Attribute
   *
   * If the specified attribute exists, it then it's value is
   * replaced with the value of the argument.
   *
   * Otherwise a new attribute with the given value is created.
   * 
   * The "name" argument can be a qualified name.
   * 
   * This method may throw DOMException.
   */
  public void setAttribute(String name, String value) throws DOMException {
    // When validity checking is on, a definite 6 from canSetAttribute aborts before anything
    // changes. A 7 (no schema declaration) does not block the call.
    if (getValidChecking() && canSetAttribute(name, value)==6) {
      throw new XMLDOMException(DOMException.VALIDATION_ERR);
    }
    
    switch (flags & 3) {
    case 1:
      XMLUtil.validateName(name);
      checkReadOnly();
      // put updates an existing attribute whose node name matches, or appends a new one to the
      // tail of the list.
      put(name, value);
      break;
    
    case 2:
      xdbSetAttrValue(xdbGetCtx(), nodeId, null, name, value);
    }

  }

  /**
   * Removes the specified attribute from the Element.
   */
  public void removeAttribute(String name) throws DOMException {
    // Gated like setAttribute, except that only a required declared attribute yields 6.
    if (getValidChecking() && canRemoveAttribute(name)==6) {
      throw new XMLDOMException(DOMException.VALIDATION_ERR);
    }

    switch (flags & 3) {
    case 1:
      // An element with no attributes returns at once, so removing a missing name is a silent
      // no-op, even on a read-only node.
      if (xdkGetFirstAttr() != null) {
	checkReadOnly();
	XMLAttr attr = (XMLAttr) getAttributeNode(name);
	if (attr  != null) {
	  // If the DTD declares a default for this attribute, setAttributeDefault puts a fresh
	  // attribute holding the default in the same list position; the name therefore stays present
	  // and only the explicit value is dropped.
	  if (!setAttributeDefault(attr))
	    remove(attr);
	  attr.resetNodeFlag(65536);
	}
      }
      break;
    case 2:
      xdbRemoveAttr(xdbGetCtx(), nodeId, null, name);
    }
  }
  
  /**
   * Get the value of the attribute with given Namespace URI and
   * Local name
   */
  public String getAttributeNS(String namespaceURI, String localName) {
    // As with getAttribute, "" stands for both absent and empty.
    Attr attr = getAttributeNodeNS(namespaceURI, localName);
    if (attr != null) { 
      return attr.getValue();
    }
    return "";
  }

  /**
   * Sets Attribute with the given namespace URI and qualified name with
   * the specified value
   *
   * If the specified attribute exists, then it's value is
   * replaced with the value of the argument.
   *
   * Otherwise a new attribute with the given value is created.
   *
   * This method may throw DOMException.
   *
   * The "qualifiedName" argument should be a Qualified name.
   */
  public void setAttributeNS(String namespaceURI, String qualifiedName, 
                             String value) throws DOMException {
    if (getValidChecking() && canSetAttributeNS(namespaceURI, qualifiedName, value)==6) {
      throw new XMLDOMException(DOMException.VALIDATION_ERR);
    }
    
    switch (flags & 3) {
    case 1:
      {
        String qName = qualifiedName;
        // After the qualified name is validated, it is split; for example, "p:x" gives prefix "p"
        // and local name "x". The checks below then apply in order: a prefix without a namespace,
        // "xml" outside the XML namespace, a local name "xmlns" outside the xmlns namespace, and a
        // local name starting with "?".
        XMLUtil.validateQualifiedName(qName);
        
        String prefix    = XMLUtil.getPrefix(qName);
        String localName = XMLUtil.getLocalName(qName);
        
        if (!prefix.equals("") && namespaceURI == null) {
          throw new XMLDOMException(DOMException.NAMESPACE_ERR, 21016, getXMLError(), 
                                    getNamespaceURI(), 
                                    prefix);
        } else if (prefix.equals("xml") && 
                   !"http://www.w3.org/XML/1998/namespace".equals(namespaceURI)) {
          throw new XMLDOMException(DOMException.NAMESPACE_ERR, 21016, getXMLError(), 
                                    getNamespaceURI(), 
                                    prefix);
        } else if (localName != null && localName.equals("xmlns") &&
                   !"http://www.w3.org/2000/xmlns/".equals(namespaceURI)) {
          throw new XMLDOMException(DOMException.NAMESPACE_ERR, 21016, getXMLError(), 
                                    getNamespaceURI(), 
                                    prefix);

        } else if (localName.startsWith("?")) {
          throw new XMLDOMException(DOMException.INVALID_CHARACTER_ERR, 21007, getXMLError(), 
                                    "?");
        } else {
          // A null namespace is stored as "", the same form that getAttributeNodeNS searches with,
          // so a later lookup with null finds this attribute.
          String ns = namespaceURI == null ? "" : namespaceURI.intern();
          checkReadOnly();
          put(ns, localName, prefix, value );
        }
      }
      break;
    
    case 2:
      xdbSetAttrValue(xdbGetCtx(), nodeId, namespaceURI, qualifiedName, value);
    }
  }
  
  /**
   * Removes attribute with given Namespace URI and Qualified name from current
   * Element Node.
   * 
   * @exception DOMException
   */
  public void removeAttributeNS(String namespaceURI, String localName) throws DOMException {
    // Unlike removeAttribute, the read-only check runs before the lookup, so a read-only element
    // throws even when the attribute does not exist.
    if (getValidChecking() && canRemoveAttributeNS(namespaceURI, localName)==6) {
      throw new XMLDOMException(DOMException.VALIDATION_ERR);
    }

    switch (flags & 3) {
    case 1:
      {
        XMLAttr attr = (XMLAttr) getAttributeNodeNS(namespaceURI, localName);
        checkReadOnly();
        if (attr != null) {
          if (!setAttributeDefault(attr))
            remove(attr);
          attr.resetNodeFlag(65536);
        }
      }
      break;
      
    case 2:
      xdbRemoveAttr(xdbGetCtx(), nodeId, namespaceURI, localName);
    }
  }
  
  /**
   * Retuens Attribute node for given attribute name
   *
   * return the Attr with the given tagname, null if it is not found
   */
  public Attr getAttributeNode(String qName) {
    
    // The attribute list is scanned linearly and the first attribute whose node name equals qName
    // exactly is returned. Namespaces play no part, so "p:x" and "x" are different keys.
    switch (flags & 3) {
      
    case 1:
      XMLNode attr = xdkGetFirstAttr();
      while (attr != null) {
        if (attr.getNodeName().equals(qName))
          return (XMLAttr) attr;
        attr = attr.xdkGetNextNode();
      }      
      break;
      
    case 2:
      // The native store reports no such attribute with id 0.
      long attrId = xdbGetAttrNode(xdbGetCtx(), nodeId, null, qName);
      if (attrId != 0L) {
        return (Attr) xdbGetNodeFromId(attrId, ATTRIBUTE_NODE);      
      }
    }
    return null;
  }
  
  /**
   * Adds a new Attribute node to the existing attributes of the current node
   *
   * @return the Attr node that was replaced, or null
   * @exception DOMException - DOM_WRONG_DOCUMENT_ERR - raised if the node
   *                           is created from an different document
   * 			       - DOM_INUSE_ATTRIBUTE_ERR - the Attr object has
   *			                                   already been assigned
   *					                   to another Element object.
   */
  public Attr setAttributeNode( Attr newNode ) throws DOMException {
    // An attribute flagged as attached (131072) to another element is rejected with
    // INUSE_ATTRIBUTE_ERR. One already attached to this element is accepted: it is found as
    // oldAttr, removed and appended again, so it moves to the end of the list and is itself
    // returned.
    if (getValidChecking() && canSetAttributeNode(newNode)==6) {
      throw new XMLDOMException(DOMException.VALIDATION_ERR);
    }

    switch (flags & 3) {
    case 1:
      {

        XMLAttr newAttr = (XMLAttr) newNode;
        // flag 131072: attribute is attached to an element
        if (newAttr.isNodeFlag(131072)) {    
          Node parent = (Node)newAttr.xdkGetParentNode();
          if (parent != this) 
            throw new XMLDOMException(DOMException.INUSE_ATTRIBUTE_ERR, 21015, getXMLError());
        }
      
        // wrong document
        checkDocument(newAttr);    
        checkReadOnly();
        
        // Replacement is keyed on the qualified name. The displaced attribute is detached by
        // remove and returned, and the new one is appended at the tail, so replacing changes the
        // attribute order.
        XMLAttr oldAttr = (XMLAttr) getAttributeNode(newAttr.getName());
        if (oldAttr != null) {
          remove(oldAttr);
        }
      
        add(newAttr);
        return oldAttr;
      }
    case 2:
      xdbSetAttrNode(xdbGetCtx(), nodeId, ((XMLAttr)newNode).nodeId);
      // Native mode returns the node that was passed in, not the node it replaced.
      return newNode;
    }
    return null;
  }
  
  /**
   * Removes the specified attribute node form current node
   *
   * @return the Attribute node after removal
   *         throws DOMException when the given node doesnt have the node
   */
  public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
    // Both gated by validity checking and read-only state.
    if (getValidChecking() && canRemoveAttributeNode(oldAttr)==6) {
      throw new XMLDOMException(DOMException.VALIDATION_ERR);
    }
    
    switch (flags & 3) {
    case 1:
      {
        checkReadOnly();      
        // The lookup by node name must yield this exact object; an attribute with the same name
        // but a different identity counts as not found. If a DTD default replaces it, the returned
        // attr is the detached old node, not the default.
        XMLAttr attr = (XMLAttr) getAttributeNode(oldAttr.getNodeName());
        if (attr != null && attr == oldAttr) {
          if (!setAttributeDefault(attr))
            remove(attr);
          attr.resetNodeFlag(65536);
        } else {
          throw new XMLDOMException(DOMException.NOT_FOUND_ERR, 21011, getXMLError());
        }
        return attr;
      }
    case 2:
      xdbRemoveAttrNode(xdbGetCtx(), nodeId, ((XMLAttr)oldAttr).nodeId);
      return oldAttr;
    }
    return null;
  }
  
  /**
   * Get the Attribute node with the given Namespace URI and
   * Local name
   */
  public Attr getAttributeNodeNS(String namespaceURI, String localName) {

    switch (flags & 3) {
    case 1:
      // Matching compares namespace and local name only, so the prefix is ignored: "a:x" and "b:x"
      // in the same namespace match the same lookup.
      namespaceURI = (namespaceURI == null) ? "" : namespaceURI;

      XMLNode attr = xdkGetFirstAttr();
      while (attr != null) {
        if (attr.xdkGetQxName().equals(namespaceURI,localName)) 
          return (Attr) attr; 
        attr = attr.xdkGetNextNode();
      }
      return null;
      
    case 2:
      long attrId = xdbGetAttrNode(xdbGetCtx(), nodeId, namespaceURI, localName);
      if (attrId != 0L) {
        return (Attr) xdbGetNodeFromId(attrId, ATTRIBUTE_NODE);
      }
    }
    return null;
  }
  
  /**
   * Add a given Attribute node to the current node
   *
   * @return the Attr node that was replaced, or null
   * @exception DOMException
   */
  public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {

    // Behaves like setAttributeNode, but the attribute to replace is found by namespace URI and
    // local name instead of qualified name. The same canSetAttributeNode gate applies.
    XMLAttr oldAttr;
    XMLAttr attr = (XMLAttr)newAttr;
    
    if (getValidChecking() && canSetAttributeNode(newAttr)==6) {
      throw new XMLDOMException(DOMException.VALIDATION_ERR);
    }

    switch (flags & 3) {
    case 1:
      {
        if (attr.isNodeFlag(131072)) {
          if (((Node)attr.xdkGetParentNode()) != this) {
            throw new XMLDOMException(DOMException.INUSE_ATTRIBUTE_ERR, 21015, getXMLError());
          }
        }
        checkDocument(attr);    
        checkReadOnly();
        oldAttr = (XMLAttr) getAttributeNodeNS(attr.getNamespaceURI(), attr.getLocalName());
        if (oldAttr != null) {
          remove(oldAttr);
        }
        add(attr);
        return oldAttr;
      }

    case 2:
      xdbSetAttrNode(xdbGetCtx(), nodeId, attr.nodeId);
      return newAttr;
    }
    return null;
  }
  
  /**
   * Get NodeList of Element nodes with given qualified name
   */
  public NodeList getElementsByTagName(String name) {

    // Mode 1 collects matching descendants in document preorder, excluding this element, because
    // the walk starts at its children. The name is interned because checkNamespace compares with
    // ==, and passing null as the namespace makes it match by local name in any namespace.
    switch ( flags & 3) {
    case 1:
      {
        XMLNodeList result = new XMLNodeList();
        XMLNode child = (XMLNode)this.getFirstChild();
        
        if (name != null)
          name = name.intern();
        
        while(child != null) {
          if (child.getNodeType() == ELEMENT_NODE) 
            result = (XMLNodeList)getElementsByTagName(name, result, child, null);
          child = (XMLNode)child.getNextSibling();
        }
        return result;
      }
    case 2:
      {
        // The native call receives "*" as the namespace, meaning any namespace.
        long nodes = xdbGetElementsByTagName(xdbGetCtx(), nodeId, "*", name);
        if (nodes != 0L) {
          return new XMLNodeList(getDocument(), nodes);
        }
        break;
      }
    }
    return null;
  }
  
  /**
   * Get NodeList of Element nodes with given namespace URI and local name
   */
  public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {

    switch (flags & 3) {
    case 1:
      {
        // A null namespace means "no namespace" and is turned into the interned "". It is interned
        // because checkNamespace compares namespaces by identity. "*" for either argument acts as
        // a wildcard; for example, ("*", "item") finds item elements in every namespace. localName
        // must be non-null, since it is interned.
        namespaceURI = (namespaceURI == null) ? "" : namespaceURI.intern();
        XMLNodeList result = new XMLNodeList();
        XMLNode child = (XMLNode)this.getFirstChild();              
        localName = localName.intern();
        
        while (child != null) {
          if (child.getNodeType() == ELEMENT_NODE) 
            result = (XMLNodeList)getElementsByTagName(localName, result, child, namespaceURI);
          child = (XMLNode)child.getNextSibling();
        }
        return result;
      }
      
    case 2:
      long nodes = xdbGetElementsByTagName(xdbGetCtx(), nodeId, namespaceURI, localName);
      if (nodes != 0L) {
        return new XMLNodeList(getDocument(), nodes);
      }
    }
    return null;
  }

  /**
   * Sets the attribute designated as of type ID.
   */
  public void setIdAttribute(String name) throws DOMException {

  // Marks a found attribute with flag 524288. A missing name is silently ignored here, whereas the
  // three-argument forms below throw NOT_FOUND_ERR; native mode does nothing.
  switch (flags & 3) {
    case 1:
      {
        XMLAttr attr = (XMLAttr) getAttributeNode(name);
        // flag 524288: ID attribute
        if(attr!=null) attr.setNodeFlag(524288);
      }
      break;
    }
  }

  /**
   * Sets the attribute of node of type ID.
   **/
  public void setIdAttributeNS(String namespaceURI, String localName) throws DOMException {

    switch (flags & 3) {
    case 1:
      {
        XMLAttr attr =(XMLAttr) getAttributeNodeNS(namespaceURI, localName);
        if(attr!=null) attr.setNodeFlag(524288);
      }
      break;
    }
  }

  /**
   * Sets the specified attr node as type ID.
   **/
  public void setIdAttributeNode(Attr at) throws DOMException {

    switch (flags & 3) {
    case 1:
      {
	((XMLAttr)at).setNodeFlag(524288);
      }
      break;
    }
  }

  /**
   * Returns the element's default value from its schema declaration.
   * If the element is not declared, returns null
   */
  public String getDefaultValue() {
    // Null means either that the element is undeclared or that the declaration gives no default.
    XSDElement elem = getElementDeclaration();
    if (elem == null) 
      return null;
    
    return elem.getDefaultVal();
  }
  
  /**
   * Returns the element's enumeration values, as DOMStringList object.
   */
  public DOMStringList getEnumeratedValues() {
    XSDElement elem = getElementDeclaration();
    if (elem == null)
      return null;
    
    // The enumeration Vector is copied into a new XMLDOMStringList; null is returned for an
    // undeclared element or one without enumerated values.
    Vector ev = elem.getEnumeratedValues();
    if (ev != null) {
      int len = ev.size();
      XMLDOMStringList dsl = new XMLDOMStringList(len);
      for (int i=0; i < len; i++) {
        dsl.addString((String)ev.elementAt(i));
      }
      return dsl;
    }
    return null;
  }
  
  /**
   * Tests whether the DOM implementation can insert a node correctly.
   * Results: 5 = yes, 6 = no, 7 = no schema declaration.
   */
  public short      canInsertBefore(Node newChild, Node refChild) {
    
    // refChild must be a child of this element and newChild must be detached; otherwise the answer
    // is 6. A newChild that is neither an element nor text does not affect content validation and
    // is allowed.
    if (refChild == null || refChild.getParentNode() != this)
      return 6;

    if (newChild == null || newChild.getParentNode() != null)
      return 6;

    short t = newChild.getNodeType();
    if (t != ELEMENT_NODE && t != TEXT_NODE)
      return 5;

    if (getElementDeclaration() == null)
      return 7;

    XMLError xe = new XMLError();
    
    // validate
    XSDValidator v = setValidator(xe, false);
      
    try {
      // The validator sees this start tag and a shallow replay of every child, with newChild's
      // events just before refChild's. This is the content the element would have after the
      // insertion; children are reported without their descendants.
      reportStartElement(v);
      for( XMLNode child=(XMLNode)getFirstChild(); child != null;
           child = (XMLNode) child.getNextSibling() ) {
        if ( child == refChild ) {
          ((XMLNode)newChild).reportSAXEvents(false,v);
        } 
        child.reportSAXEvents(false, v);
      }
    } catch (Exception se) {
      return 6;
    }

    // The answer depends only on whether the XMLError collected any error, with -1 meaning none;
    // exceptions thrown during the replay also yield 6.
    if (xe.getFirstError() == -1) {
      return 5;
    }
    return 6;
  }
    
  /**
   * Tests whether the DOM implementation can remove a node correctly. 
   */
  public short canRemoveChild(Node child) {

    // Unlike canInsertBefore, a child that is neither an element nor text yields 6 here.
    if (child == null || child.getParentNode() != this)
      return 6;
    
    short t = child.getNodeType();
    if (t != ELEMENT_NODE && t != TEXT_NODE)
      return 6;

    XMLError xe = new XMLError();    
    if (getElementDeclaration() == null)
      return 7;

    // validate
    XSDValidator v = setValidator(xe, false);

    try {
      reportStartElement(v);
      for( XMLNode c=(XMLNode)getFirstChild(); c != null;
           c = (XMLNode) c.getNextSibling()) {
        // The replay skips the child being removed, so the validator judges the content as it
        // would be after removal.
        if (c != child) {
          c.reportSAXEvents(false, v);
        }
      }
    } catch (SAXException e) {
      return 6;
    }

    if (xe.getFirstError() == -1) {
      return 5;
    } 
    return 6;
  }

  /**
   * Tests whether the DOM implementation can replace the child node correctly.
   */
  public short canReplaceChild(Node newChild, Node refChild) {

    // The preconditions match canInsertBefore. When newChild is neither element nor text, only the
    // loss of refChild matters, so the answer is delegated to canRemoveChild.
    if (refChild == null || refChild.getParentNode() != this)
      return 6;

    if (newChild == null || newChild.getParentNode() != null)
      return 6;

    short t = newChild.getNodeType();
    if (t != ELEMENT_NODE && t != TEXT_NODE)
      return canRemoveChild(refChild);
    
    if (getElementDeclaration() == null) 
      return 7;
    
    XMLError xe = new XMLError();
    
    // validate
    XSDValidator v = setValidator(xe, false);

    try {
      // first report start element
      reportStartElement(v);
      XMLNode child = (XMLNode)getFirstChild();
      while (child != null) {
        // newChild's events take refChild's place in the replay, giving the content after
        // replacement.
        if (child == refChild) 
          ((XMLNode)newChild).reportSAXEvents(false, v); 
        else 
          child.reportSAXEvents(false, v);      
        child = (XMLNode)child.getNextSibling();
      }
    } catch (SAXException se) {
      return 6;
    }

    if (xe.getFirstError() == -1) {
      return 5;
    }
    return 6;    
  }

  /**
   * newChild must be detached; non-element, non-text children are allowed without validation.
   */
  public short canAppendChild(Node newChild) {

    if (newChild  == null || newChild.getParentNode() != null)
      return 6;

    short t = newChild.getNodeType();
    if (t != ELEMENT_NODE && t != TEXT_NODE)
      return 5;

    if (getElementDeclaration() == null)
      return 7;

    XMLError xe = new XMLError();    

    // validate
    XSDValidator v = setValidator(xe, false);

    try {
      reportStartElement(v);
      // first report its children. then appender valided by itself.
      XMLNode child = (XMLNode)getFirstChild();
      while (child != null) {
        // Existing children are replayed shallowly, and newChild is reported last, as appendChild
        // would place it. A SAXException during the replay is ignored, so only errors the
        // validator records decide the answer.
        child.reportSAXEvents(false, v);
        child = (XMLNode)child.getNextSibling();
      }
      ((XMLNode)newChild).reportSAXEvents(false, v);
    } catch (SAXException se) {}
      
    if (xe.getFirstError() == -1) {
      return 5;
    }
    return 6;
  }

  /**
   * Values 1 and 2 test well-formedness without and with namespace checks. Any other value runs
   * schema validation with deep validation enabled, replaying all descendants recursively.
   */
  public short nodeValidity(short checks) {

    // 1: well-formedness, 2: namespace well-formedness
    if (checks == 1) {
      return (isWellForm(true, false)?(short)5:(short)6);
    } else if (checks == 2) {
      return (isWellForm(true, true)?(short)5:(short)6);
    }
    if (getElementDeclaration() == null)
      return 7;
    
    XMLError xe = new XMLError();    

    try {    
      XSDValidator v = setValidator(xe, true);
      
      reportStartElement(v);
      reportChildSAXEvents(true,v);

      // only check type 4 completes the element
      if (checks == 4) {
        v.endElement(getNamespace(), getLocalName(), getQualifiedName());
      }
    } catch (SAXException se) {}

    // Any recorded error gives 6; an exception without a recorded error still yields 5.
    if (xe.getFirstError() != -1) {
      return 6;
    }
    return 5;
    
  }

  /**
   * Returns list of allowed children of the current node.
   */
  public NameList getAllowedChildren() {
    // Only non-null XSDElement entries are kept, so the list can be shorter than the declaration's
    // child array. Null is returned when there is no declaration or no child array.
    XSDElement elem = getElementDeclaration();

    XMLNameList nl= null;
    getDocument();
    if (elem == null)
      return nl;
      
    XSDNode[] childNodes = elem.getChildElements();
    if ( childNodes == null)
      return nl;

    nl = new XMLNameList( childNodes.length );
    for (int i=0; i < childNodes.length; i++) {
      XSDNode n = childNodes[i];
      if (n != null && n instanceof XSDElement) {
        nl.addName(n.getTargetNS(), n.getName());
      }
    }
    return nl;
  }

  public NameList getAllowedFirstChildren() {
    XSDElement elem = getElementDeclaration();

    XMLNameList nl = null;

    if (elem == null)
      return nl;
    
    XSDElement[] firstChildren = elem.getAllowedFirstChildElements();
    if ( firstChildren == null)
      return nl;

    nl = new XMLNameList( firstChildren.length );
    for (int i=0; i < firstChildren.length; i++) {
      XSDNode n = firstChildren[i];
      if (n != null && n instanceof XSDElement) {
        nl.addName(n.getTargetNS(), n.getName());
      }
    }
    return nl;
  }

  public NameList getAllowedParents() {
    XSDElement elem = getElementDeclaration();

    XMLNameList nl = null;
    
    if (elem == null)
      return nl;

    // Unlike the other getAllowed* methods, entries are used without a null check, so every array
    // element must be non-null.
    XSDElement[] arr = elem.getAllowedParents();

    if (arr == null)
      return nl;

    nl = new XMLNameList( arr.length );

    for (int i=0; i < arr.length; i++) {
      XSDElement e = arr[i];
      nl.addName(e.getTargetNS(), e.getName());
    }
    return nl;
  }

  /**
   * Candidates come from the parent's declaration. For each one, a detached trial element is
   * created and tested either for insertion before the next element sibling or, when none follows,
   * for appending. A candidate is listed only if that test returns 5. Null is returned when the
   * parent is not an element or is undeclared.
   */
  public NameList getAllowedNextSiblings() {
    XMLNode p = (XMLNode)getParentNode();
    
    if (p == null || p.getNodeType() != ELEMENT_NODE)
      return null;

    XMLElement parent = (XMLElement)p;    
    XMLNameList nl = null;
    XSDElement elem = parent.getElementDeclaration();
    if (elem == null)
      return nl;
    
    XSDElement[] arr = elem.getAllowedNextSiblings( getNamespace(), getLocalName());

    if (arr == null) 
      return nl;

    nl = new XMLNameList( arr.length );
    
    for(int i=0; i < arr.length; i++) {
      XSDNode n = arr[i];
      if (n != null && n instanceof XSDElement) {
        String ns = n.getTargetNS();
        String localName = n.getName();
        Element node = getDocument().createElementNS(ns, localName);
        XMLNode sib = ((XMLNode)getNextSibling());
        // skip all non-element children
        while (sib != null && sib.getNodeType() != ELEMENT_NODE) {
          sib = ((XMLNode)sib.getNextSibling());
        }
        if (sib != null) {
          if (parent.canInsertBefore(node, sib) == 5) 
            nl.addName(n.getTargetNS(), n.getName());
        } else {
          if (parent.canAppendChild(node) == 5) 
            nl.addName(n.getTargetNS(), n.getName());
        }
      }
    }
    return nl;
  }

  public NameList getAllowedPreviousSiblings() {
    XMLNode p = (XMLNode)getParentNode();

    if (p == null || p.getNodeType() != ELEMENT_NODE)
      return null;

    XMLElement parent = (XMLElement)p;    
    XMLNameList nl = null;
    XSDElement elem = parent.getElementDeclaration();
    if (elem == null)
      return nl;
    
    XSDElement[] arr = elem.getAllowedPreviousSiblings( getNamespace(), getLocalName());

    if (arr == null) 
      return nl;

    nl = new XMLNameList( arr.length );
    
    for(int i=0; i < arr.length; i++) {
      XSDNode n = arr[i];
      if (n != null && n instanceof XSDElement) {
        String ns = n.getTargetNS();
        String localName = n.getName();
        Element node = getDocument().createElementNS(ns, localName);

        // Each candidate is tested for insertion directly before this element, and only those that
        // validate are kept.
        if (parent.canInsertBefore(node, this) == 5)
          nl.addName(ns, localName);
      }
    }
    return nl;
  }  
    
  public NameList getAllowedAttributes() {
    XSDElement elem = getElementDeclaration();

    if (elem == null)
      return null;

    // Every declared attribute is listed, whether or not it is present on the element.
    XSDAttribute[] attrs = elem.getAttributeDeclarations();

    XMLNameList xnl = new XMLNameList( attrs.length );
    
    for (int i=0; i < attrs.length; i++) {
      XSDAttribute attr = attrs[i];
      xnl.addName(attr.getTargetNS(), attr.getName());
    }
    return xnl;
  }

  public NameList getRequiredAttributes() {
    XSDElement elem = getElementDeclaration();

    if (elem == null)
      return null;
      
    // The result is non-null but may be empty when the element is declared and no attribute is
    // required.
    XSDAttribute[] attrs = elem.getAttributeDeclarations();
    XMLNameList xnl = new XMLNameList( attrs.length );
    
    for (int i=0; i < attrs.length; i++) {
      XSDAttribute attr = attrs[i];
      if (attr.isRequired()) {
        xnl.addName(attr.getTargetNS(), attr.getName());
      }
    }
    return xnl;
  }
    
  public short getContentType() {
    XSDElement elem = getElementDeclaration();
    if (elem != null)
      return elem.getContentType();

    // 0, the value of EMPTY_CONTENTTYPE, is returned for an undeclared element.
    return 0;
  }

  public short canSetAttribute(String name, String value) {
    if (getElementDeclaration()==null)
      return 7;
    // The name is tested with an empty namespace, so a prefixed name fails the well-formedness
    // test on a namespace-aware element.
    if (isWellFormAttr("",name) && isValidAttr("",name,value)) {
      return 5;
    }
    return 6;
  }

  public short canSetAttributeNode(Attr newAttr) {
    if (getElementDeclaration()==null)
      return 7;
    String name = newAttr.getName();
    // The attribute's namespace and qualified name go to isValidAttr, which strips the prefix for
    // namespace-aware elements.
    String ns = ((XMLAttr)newAttr).getNamespace();
    if (isValidAttr(ns, name, newAttr.getValue())) {
      return 5;
    }
    return 6;
  }

  public short canSetAttributeNS(String namespaceURI, String qualifiedName, 
                              String value) {
    if (getElementDeclaration()==null)
      return 7;
    // Only the local part of the qualified name is validated.
    if (isValidAttr(namespaceURI, XMLUtil.getLocalName(qualifiedName), value)) {
      return 5;
    }
    return 6;
  }
  
  public short canRemoveAttribute(String name) {
    
    XSDElement elem = getElementDeclaration();
    if (elem != null) {
      XSDAttribute attr = elem.getAttributeDeclaration("", name);
      // An undeclared attribute, or the schema's FAKE_ATTR placeholder, is removable; only a
      // declaration marked required blocks removal.
      if (attr == null || attr == XSDConstantValues.FAKE_ATTR) {
        return 5;
      } else {
        if (attr.isRequired()) {
          return 6;
        } else {
          return 5;
        }
      }
    }
    return 7;
  }

  public short canRemoveAttributeNS(String namespaceURI, String localName) {
    
    XSDElement elem = getElementDeclaration();
    if (elem != null) {
      XSDAttribute attr = elem.getAttributeDeclaration(namespaceURI, localName);
      if (attr == null || attr == XSDConstantValues.FAKE_ATTR) {
        return 5;
      } else {
        if (attr.isRequired()) {
          return 6;
        } else {
          return 5;
        }
      }
    }
    return 7;
  }

  public short canRemoveAttributeNode(Node oldAttr) {
    XMLAttr attr = (XMLAttr)oldAttr;
    // The attribute's namespace URI is passed together with its getName() value.
    return canRemoveAttributeNS(attr.getNamespaceURI(), attr.getName());
  }

  public short canSetTextContent(String textContent) {
   
    // Unlike the other can* methods, an undeclared element answers 5, not 7.
    XSDElement e = getElementDeclaration();
    if (e == null)
      return 5;
    
    try {
      XSDSimpleType t = null;
      // The simple type comes directly from the declaration when its type node is of kind 2, and
      // otherwise from the complex type's simple content.
      XSDNode o = e.getType();
      // node type 2: simple type
      if (o.isNodeType(2)) {
        t = (XSDSimpleType)o;
      } else {
        t = ((XSDComplexType)o).getSimpleType();
      }
      
      String fixedVal = e.getFixedVal();
      // A fixed value makes comparison the whole test. For example, with fixed "10" on an integer
      // type, "10" gives 5 and "11" gives 6, and validateValue is not reached.
      if (fixedVal != null) {
        if (t.compareValues(fixedVal,textContent) != 0) {
          return 6;
        } else {
          return 5;
        }
      }
      
      // With no simple type and no fixed value, any text is accepted. validateValue signals
      // invalid text by throwing, which the catch turns into 6.
      if (t != null)
        t.validateValue(textContent);
      
    } catch (Exception e2) {
      return 6;
    }
    return 5;
  }

    
  /**
   * Looks the name up with an empty namespace and answers 5 or 6 only; a missing schema also gives
   * 6.
   */
  public short isElementDefined(String name) {
    if (getElementDeclaration(name, "") != null)
      return 5;
    return 6;
  }
  
  public short isElementDefinedNS(String namespaceURI, String localName) {
    if (getElementDeclaration(localName, namespaceURI) != null)
      return 5;
    return 6;
  }
 
  /*
   * Set or change the tag name associated with this element node
   * 
   * @param name The tag name
   */
  public void setTagName(String namespaceURI, String name) {
    // Mode 1 replaces the whole name without validating it or checking the namespace; other modes
    // ignore the call.
    QxName qxName = new QxName(namespaceURI, name);
    switch (flags & 3) {
      case 1:
	xdkSetQxName(qxName);
	break;
    }
  }
  
  /**
   * get Expanded Name. 
   * For nodes without namespace support it returns the node name only if
   * the document's expanded-name flag is set, otherwise null.
   *
   * @return The XML Expanded Name
   */
  public String getExpandedName() {

    // An element without namespace support returns its node name only when the owner document has
    // its expanded-name flag set, and null otherwise.
    if (isNodeFlag(256)) {
      if (( (XMLDocument) getOwnerDocument()).isExpandedNameFlag()) {
        return getNodeName();
      }
      return null;
    }  
    // A namespaced name is joined with a colon: namespace "urn:a" and local name "item" give
    // "urn:a:item", while an element with no namespace gives just "item".
    String ns = getNamespace();
    if (ns != null && ! ns.equals("") ) {
      return ns + ":" + getLocalName();
    }
    return getLocalName();
  }
  
  public XMLNode getFirstAttribute() {
    switch ( flags & 3) {
    case 1:
      return xdkGetFirstAttr();
    case 2:
      // Native mode takes the first item of the attribute list view.
      return (XMLNode)(((XMLAttrList)getAttributes()).item(0));
    }
    return null;
  }
  
  public XMLElement getNextSiblingByName() {
    QxName qxName = xdkGetQxName();
    XMLNode sib = (XMLNode)getNextSibling();

    while (sib != null) {
      // Scans only the following siblings, returning the first element whose QxName equals this
      // element's.
      if (sib instanceof XMLElement &&
          ( (XMLElement)sib).xdkGetQxName().equals(qxName))
        return (XMLElement)sib;
      sib = (XMLNode)sib.getNextSibling(); 
    }
    return null;
  }
  
  public String resolveNamespacePrefix(String prefix) {
    switch ( flags & 3) {
    case 1:
      {
        // The reserved prefixes "xml" and "xmlns" resolve without any lookup. The element's own
        // prefix is tried next; "#default" matches an unprefixed element. Declaration attributes
        // (flag 262144) on this element come next, and the ancestors are searched last.
        if (prefix.equals("xml")) 
          return "http://www.w3.org/XML/1998/namespace"; 
        else if (prefix.equals("xmlns")) 
          return "http://www.w3.org/2000/xmlns/"; 
        String elemPrefix = getPrefix();
      
        if (prefix.equals(elemPrefix) ||
            (prefix.equals("#default") &&
             (elemPrefix == null || elemPrefix.equals(""))))
          return getNamespace();
      
        String attPrefix = prefix;
        // The default declaration is an attribute whose local name is "xmlns", so "#default" is
        // searched under that name.
        if (prefix.equals("#default"))
          attPrefix = "xmlns";
      
        XMLAttr attr= (XMLAttr)getFirstAttribute();
        while (attr != null) {
          // flag 262144: namespace declaration attribute
          if (attr.isNodeFlag(262144) &&
              attPrefix.equals(attr.getLocalName()))
            return attr.getValue();
          attr = attr.getNextAttribute();
        }
        // Resolution climbs element parents only. For <a xmlns:p="urn:p"><b/></a>, resolving "p"
        // on b finds nothing on b and returns "urn:p" from a; null is returned once no element
        // parent is left.
        Node parent = xdkGetParentNode();
        if (parent != null && parent.getNodeType() == ELEMENT_NODE)
          return ((XMLElement)parent).resolveNamespacePrefix(prefix);
        return null;
      }
    case 2:
      return xdbResolveNSPrefix(xdbGetCtx(), nodeId, prefix);
    }
    return null;
  }
  
  public NodeList getChildrenByTagName(String tagname) {

    switch (flags & 3) {
    case 1:
      {
        // Only direct children are examined, and nodes of every type are compared by interned node
        // name. "*" therefore matches every child, text nodes included.
        tagname = tagname.intern();
        XMLNodeList list = new XMLNodeList();
      
        XMLNode child = xdkGetFirstChild();
        //Allow '*' as wildcard for any tag name
        boolean may_match = tagname.equals("*");
      
        while (child != null) {
          String childName = child.getNodeName().intern();
          if (may_match || childName == tagname)
            list.addNode(child);
          child = child.xdkGetNextNode();
        }
        return list;
      }
    case 2:
      {
        long result = xdbGetChildrenByTagName(xdbGetCtx(), nodeId, tagname, null);
        if (result != 0L) {
          return new XMLNodeList(getDocument(), result);
        }
      }
    }
    return null;
  }
  
  public NodeList getChildrenByTagName(String namespaceURI, String localName) {

    switch (flags & 3) {
    case 1:
      {
        // namespaceURI must be non-null in mode 1, because it is interned.
        namespaceURI = namespaceURI.intern();
        XMLNodeList list = new XMLNodeList();

        XMLNode child = (XMLNode)getFirstChild();
      
        if (localName != null) {
          localName = localName.intern();
        }
        while (child != null) {
          if (child instanceof XMLElement) {
            if (((XMLElement)child).checkNamespace(namespaceURI, localName))
              list.addNode(child);
          } else {
            if (child.getNodeName() == namespaceURI)
              list.addNode(child);
          }
          child = (XMLNode)child.getNextSibling();
        }
        return list;
      }  
    case 2:
      {
        long result = xdbGetChildrenByTagName(xdbGetCtx(), nodeId, namespaceURI, localName);
        if (result != 0L) {
          return new XMLNodeList(getDocument(), result);
        }
      }
    }
    return null;
  }

  public void reportSAXEvents(ContentHandler h) throws SAXException {
    // The locator is pointed at this element so that any error raised during the replay refers to
    // it. The full subtree is reported: start tag, all descendants recursively, end tag.
    getDOMLocator().setCurrentNode(this);
    reportStartElement(h);
    reportChildSAXEvents(true, h);
    h.endElement(getNamespace(), getLocalName(), getQualifiedName());
  }

  public boolean validateContent(DTD dtd) {
    // DTD declarations are found by qualified name; an element the DTD does not declare counts as
    // valid.
    ElementDecl d = dtd.findElementDecl(xdkGetQxName().getQName());
    if (d == null) 
      return true;
    return d.validateContent(this);
  }

  public boolean validateContent(XMLSchema schema) throws XMLParseException {
    return validateContent(schema, "ORACLE_XSD_StrictValidation");
  }
  
  /**
   * A DocumentBuilder using this document as node factory is attached to the validator only for
   * the duration of the replay, then removed. Errors collect in the element's XMLError; on failure
   * they are flushed before false is returned. SAXExceptions are swallowed, so the outcome rests
   * only on recorded errors.
   */
  public boolean validateContent(XSDValidator v) throws XMLParseException {
    XMLError err = getXMLError();
    DocumentBuilder db = new DocumentBuilder();
    db.setNodeFactory((XMLDocument)this.getOwnerDocument());
    db.setValidator(v);
    v.addContentHandler(db);
    try {
      v.setError(err);
      reportSAXEvents(v);
    } catch (SAXException se) {}
    
    v.removeContentHandler(db);
    if (err.getFirstError() == -1)
      return true;
    err.flushErrors();
    return false;
  }

  public boolean validateContent(XMLSchema schema, String mode) throws XMLParseException {
    XMLError err = getXMLError();
    XSDValidator v = null;
    try {
      v = new XSDValidator();
    } catch (XSDException e) {}
    // The given schema is fixed on a new validator; the mode string selects its validation mode,
    // and the one-argument form passes strict validation.
    v.setXMLProperty("fixedSchema", schema);
    v.setXMLProperty("validationMode", mode);
    try {
      v.setError(err);
      reportSAXEvents(v);
    } catch (SAXException se) {}
    
    if (err.getFirstError() == -1)
      return true;
    err.flushErrors();
    return false;
  }

  public void writeExternal(ObjectOutput output) throws IOException {
    // Each call starts a new context, so name tokens are shared only within the one stream written
    // here. The stream is flushed at the end so that buffered bytes reach the output.
    CXMLContext context = new CXMLContext();
    CXMLStream stream = new CXMLStream(context);
    stream.setObjectOutput(output);
    writeExternal(stream, context);
    stream.flush();
  }

  public void writeExternal(CXMLStream stream, CXMLContext context) throws IOException {

    // The layout is: the element header, each attribute, then (version 1 only, and only if there
    // are attributes) a 22 byte, then each child, then a closing 22 byte. readAttrNodes and the
    // child reader must consume exactly this sequence.
    writeCurrentNode(stream, context);    

    XMLAttrList attrList = ((XMLAttrList)getAttributes());
    for (int i = 0; i < attrList.getLength(); i++) {
      ((XMLAttr)attrList.item(i)).writeExternal(stream, context);
    }

    // Write delimeter to delimit Attr nodes
    if (context.getVersion() == 1) {
      if (attrList.getLength() != 0) 
        stream.writeByte(22);
    }
    
    for(XMLNode child = (XMLNode)getFirstChild(); child != null;
        child = (XMLNode)child.getNextSibling()) {
      child.writeExternal(stream, context);
    }
    
    stream.writeByte(22);   
  }

  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
    CXMLContext context = new CXMLContext();
    CXMLStream stream = new CXMLStream(context);
    stream.setObjectInput(input);
    this.readExternal(stream, context);
    // The header and attributes are read first, then the children with the same context, so tokens
    // defined by the parent remain valid for its descendants.
    readChildNodes(stream, context);
  }

  public void readExternal(CXMLStream ostream, CXMLContext data) throws IOException, ClassNotFoundException {

    CXMLCodeSpace nsCS = data.getNSCodeSpace();
    CXMLCodeSpace elemCS = data.getElemCodeSpace();
    byte version = data.getVersion();
    boolean ns=false,pre=false;

    byte byt;

    // Data Fields
    byte val1, val2;    
    int size=0;
    String elemName = "", prefix = "", localName = "", namespace = "";
    String qName;

    // The first byte must be 28 (name written inline as UTF) or 15 (name sent as a token); any
    // other byte ends reading with an IOException.
    byt = ostream.readByte();

    // 28: element name written inline, 15: element name as token
    if (byt == 28 || byt == 15) {
    } else {
      throw new IOException("Error in serialization of Element node");
    }

    if (byt == 28) {
      elemName = ostream.readUTF();
      
      // In version 2, the presence of a namespace is detected by peeking for 27 or 33 without
      // consuming the byte; version 1 instead stores two explicit booleans for namespace and
      // prefix. The inline name is registered as a token so that later elements can refer to it.
      if (version == 2) {
        byt = ostream.peekByte();
        if (byt == 27 || byt == 33)
          ns = true;
      } else {      
        ns  = ostream.readBoolean();
        pre = ostream.readBoolean();
      }
      elemCS.addToken(elemName);
    } else if (byt == 15) {
      byt = ostream.readByte();
      // A token whose top two bits are 10 spans two bytes and one with 11 spans three; the
      // namespace and prefix presence bits travel in its first byte. Otherwise the byte itself is
      // the token value, so 0x05 selects token 5.
      if ((byt&0xC0) == 0x80) {
        ns =  CXMLCodeSpace.isNamespacePresent(byt);
    if (version == 1)
          pre = CXMLCodeSpace.isPrefixPresent(byt);
        val1 = ostream.readByte();
        size = CXMLCodeSpace.extractTokenValueFromTwoByteToken(byt, val1);
      } else if ((byt&0xC0) == 0xC0) {
        ns =  CXMLCodeSpace.isNamespacePresent(byt);
        if(version == 1)
          pre = CXMLCodeSpace.isPrefixPresent(byt);
        val1 = ostream.readByte();
        val2 = ostream.readByte();
        size = CXMLCodeSpace.extractTokenValueFromThreeByteToken(byt, val1, val2);
      } else {
        size = byt;
      }
      elemName = names.create(elemCS.getElementFromToken(size));
    }

    if (ns) {
      byt = ostream.readByte();
      // A 27 byte is followed by the namespace written inline, which is also registered. Otherwise
      // the namespace is a token, which version 2 must introduce with a 33 byte; the token uses
      // the same one-to-three-byte scheme as element names.
      if (byt == 27) {
        namespace = names.create(ostream.readUTF());
        nsCS.addToken(namespace);
      } else {
        if (version == 2) {
          if (byt != 33) {
            throw new IOException("Error in reading Namespace associated with the node");
          } else {
            byt = ostream.readByte();
          }
        }
        if ((byt&0xC0) == 0x80) {
           val1 = ostream.readByte();
          size = CXMLCodeSpace.extractTokenValueFromTwoByteToken(byt, val1);
        } else if ((byt&0xC0) == 0xC0) {
          val1 = ostream.readByte();
          val2 = ostream.readByte();
          size = CXMLCodeSpace.extractTokenValueFromThreeByteToken(byt, val1, val2);
        } else {
          size = byt;
        }
        namespace = names.create(nsCS.getElementFromToken(size));
      }
    }
    // Prefixes have their own code space only in version 1: a 26 byte introduces an inline prefix,
    // and any other byte starts a prefix token.
    if (version == 1) {
    CXMLCodeSpace preCS = data.getPrefixCodeSpace();
    if (pre) {
       
       byt = ostream.readByte(); 
      if (byt == 26) {
        prefix = names.create(ostream.readUTF());
        preCS.addToken(prefix);
      } else {
        if ((byt&0xC0) == 0x80) {
           val1 = ostream.readByte();
          size = CXMLCodeSpace.extractTokenValueFromTwoByteToken(byt, val1);
        } else if ((byt&0xC0) == 0xC0) {
          val1 = ostream.readByte();
          val2 = ostream.readByte();
          size = CXMLCodeSpace.extractTokenValueFromThreeByteToken(byt, val1, val2);
        } else {
          size = byt;
        }
        prefix = names.create(preCS.getElementFromToken(size));
      }
    }
    }
    
    // Version 2 stores the qualified name and splits it, so "p:item" gives prefix "p" and local
    // name "item". Version 1 stores the local name and rebuilds "p:item" from the separately read
    // prefix.
    if (version == 2) {
      prefix = XMLUtil.getPrefix(elemName);
      localName = XMLUtil.getLocalName(elemName);
      qName = elemName;
    } else {
      localName = elemName;
      if (pre) {
        qName = prefix + ":" + localName;
      } else {
        qName = elemName;
      }
    }    
    xdkSetQxName(QxNameHash.create(namespace, localName, prefix, qName));

    // Attribute records follow the header immediately.
    readAttrNodes(ostream, data);
  }
  /*
   * Pure native methods
   */
  native long    xdbGetAttributes(long ctx, long nodeId);
  /**
   * These native methods serve store mode 2. Each takes the native context and node id; callers
   * treat a returned handle of 0 as "none".
   */
  native String  xdbGetAttrValue(long ctx, long nodeId, String namespaceURI, String qName);
  native void    xdbSetAttrValue(long ctx, long nodeId, String namespaceURI, String qName, String value);
  native void    xdbRemoveAttr(long ctx, long nodeId, String namespaceURI, String qName);
  native long    xdbGetAttrNode(long ctx, long nodeId, String namespaceURI, String qName);
  native void    xdbSetAttrNode(long ctx, long nodeId, long attrNodeId);
  native void    xdbRemoveAttrNode(long ctx, long nodeId, long attrNodeId);
  native long    xdbGetElementsByTagName(long ctx, long nodeId, String namespaceURI, String localName);
  
  native boolean xdbHasAttr(long ctx, long nodeId, String namespaceURI, String qName);
  native boolean xdbHasAttributes(long ctx, long nodeId);
  
  native long    xdbGetChildrenByTagName(long ctx, long nodeId, String namespaceURI, String localName);

  native String  xdbResolveNSPrefix(long ctx, long nodeId, String prefix);
  native void    xdbNormalize(long ctx, long nodeId);
  
  /*
   * Utility methods follow
   */
  void put(String name, String value) {
    // An existing attribute with this node name only gets its value replaced. Otherwise a new one
    // is made with the name as both local and qualified name and an empty namespace, then
    // appended. Both paths set flag 256, marking the attribute as set without namespaces.
    XMLAttr attr;

    attr = (XMLAttr)getAttributeNode(name);

    if (attr != null)
      attr.setNodeValue(value);
    else {
      attr = (XMLAttr) getDocument().createNodeFromType(ATTRIBUTE_NODE);
      attr.xdkSetQxName(QxNameHash.create("", name, "", name));
      attr.xdkSetNodeValue(value);
      add(attr);
    }  
    attr.setNodeFlag(256);
  }
  
  void put(String namespaceURI, String localName, String prefix, String value) {
    XMLAttr attr;
    namespaceURI = (namespaceURI == null) ? "" : namespaceURI.intern();
    
    // When an attribute with the same namespace and local name exists, only its value changes and
    // its prefix is kept.
    attr = (XMLAttr)getAttributeNodeNS(namespaceURI, localName);
    
    if (attr != null) {
      attr.setNodeValue(value);
    } else {

      attr = 
        (XMLAttr)getDocument().createNodeFromType(ATTRIBUTE_NODE,
                                                  namespaceURI, localName);

      String qName = localName;
      if (prefix != "")
        qName = prefix+":"+localName;
      
      attr.xdkSetQxName(QxNameHash.create(namespaceURI, localName, prefix, qName));

      attr.xdkSetNodeValue(value);
      
      // A declaration such as prefix "xmlns" with local name "p" becomes "xmlns:p" and is flagged
      // 262144. resolveNamespacePrefix("p") later finds it by that flag and its local name.
      if ("xmlns".equals(localName) ||
          "xmlns".equals(prefix)) {
        attr.setNodeFlag(262144);
      }
      
      add(attr);
    }
  }
  
  /**
   * Applies only to DTD declarations, looked up by element node name and attribute name. It
   * returns false when there is no doctype, element declaration, attribute declaration or default,
   * and the caller then removes the attribute outright. oldAttr must be in this element's list,
   * because the predecessor search stops only on reaching it.
   */
  boolean setAttributeDefault(XMLAttr oldAttr) {	
    ElementDecl elemDecl = null;
    XMLDocument doc = getDocument();
    if (doc != null) {
      DTD dtd = (DTD)doc.getDoctype();
      if (dtd != null) {
        elemDecl = dtd.findElementDecl(this.getNodeName());
      }
    }

    if (elemDecl != null) {
      AttrDecl attrDecl = elemDecl.findAttrDecl(oldAttr.getName());

      if (attrDecl != null && attrDecl.getDefaultValue() != null) {
        XMLAttr prevAttr = null;
        XMLAttr currAttr = (XMLAttr)xdkGetFirstAttr();
        // The replacement takes the old name and the old next link and is spliced into the old
        // position, either as list head or after its predecessor. It is marked attached but not
        // specified. The old node is fully detached, and no mutation events fire on this path.
        XMLAttr newAttr = (XMLAttr) doc.createNodeFromType(ATTRIBUTE_NODE);
        newAttr.xdkSetQxName(oldAttr.xdkGetQxName());
        newAttr.xdkSetNextNode(oldAttr.xdkGetNextNode());
        
        if ( oldAttr == currAttr ) {
          xdkSetFirstAttr(newAttr);
        } else {
          while ( currAttr != oldAttr ) {
            prevAttr = currAttr;
            currAttr = (XMLAttr)currAttr.xdkGetNextNode();
          }
          prevAttr.xdkSetNextNode(newAttr);
        }
        oldAttr.xdkSetNextNode(null);
        newAttr.xdkSetNodeValue(attrDecl.getDefaultValue());
        newAttr.resetNodeFlag(65536);
        newAttr.setNodeFlag(131072);
        newAttr.xdkSetParentNode(this);
        oldAttr.resetNodeFlag(65536);
        oldAttr.resetNodeFlag(131072);
        oldAttr.xdkSetParentNode(null);
        return true;
      }
   }
   return false;
  }

  /**
   * attr must be in this element's list; the predecessor walk stops only when it reaches attr.
   */
  void remove(XMLAttr attr) { 
    XMLAttr data = (XMLAttr)xdkGetFirstAttr();
    String old = null;
    
    // document flag 65536: mutation events enabled
    if ( isDocumentFlag(65536) ) {
      old = attr.getNodeValue();
      
      attr.fireDOMMutationEvent ("DOMAttrModified", this, attr,
                                 old, null, attr.getName(), true, false, MutationEvent.REMOVAL);
      attr.fireDocumentMutationEvent("DOMNodeRemovedFromDocument");
      attr.fireDOMMutationEvent ("DOMSubtreeModified", this, null,
                                null, null, null, true, false, (short)0);
    }
    if ( attr == data ) {
      xdkSetFirstAttr((XMLAttr)data.xdkGetNextNode());
    } else {
      XMLAttr prevAttr = null;
      while ( data != attr ) {
	prevAttr = data;
	data = (XMLAttr)data.xdkGetNextNode();
      }
      prevAttr.xdkSetNextNode(attr.xdkGetNextNode()); 
    }
    // The node is fully detached, with next link, attached and specified flags, and parent all
    // cleared, so it can be added to another element without the INUSE check firing.
    attr.xdkSetNextNode(null);
    attr.resetNodeFlag(65536);
    attr.resetNodeFlag(131072);
    attr.xdkSetParentNode(null);
  }
  
  /**
   * Appends at the tail after walking the whole list. There is no duplicate check here, so callers
   * must remove any attribute with the same name first. The attribute is parented and flagged
   * attached and specified before the events fire.
   */
  private void add(XMLAttr attr) {
    XMLNode data = xdkGetFirstAttr(); 
    String val = null;
    
    if ( data == null ) {
      xdkSetFirstAttr(attr);
      attr.xdkSetNextNode(null);
    } else {
      XMLNode currAttr = data;
      
      while ( currAttr.xdkGetNextNode() != null ) {
	currAttr = currAttr.xdkGetNextNode();
      }
      currAttr.xdkSetNextNode(attr);
      attr.xdkSetNextNode(null); 
    }
    attr.xdkSetParentNode(this);
    val = attr.xdkGetNodeValue();
    // 131072: attached to an element, 65536: specified
    attr.setNodeFlag(131072);
    attr.setNodeFlag(65536);
    
    if ( isDocumentFlag(65536) ) {
      attr.fireDOMMutationEvent ("DOMAttrModified", this, attr,
                                 null, val, attr.getNodeName(), true, false, MutationEvent.ADDITION);
      attr.fireDocumentMutationEvent("DOMNodeInsertedIntoDocument");
      attr.fireDOMMutationEvent ("DOMSubtreeModified", this, null,
                               null, null, null, true, false, (short)0);
    }
  }

  /**
   * A null namespace or null name acts as a wildcard for that part of the test.
   */
  boolean checkTypeNSName(int nodeType , String namespace, String name) {
    if (nodeType == Element.ELEMENT_NODE && 
        (namespace == null || namespace.equals(getNamespace())) && 
        (name == null || name.equals(getNodeLocalName()))) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * The second parameter holds a namespace, not a local name. Both comparisons use ==, so
   * arguments must be interned, and "*" is a wildcard. For example, ("item", null) matches any
   * element with local name item in any namespace; ("item", "") matches only when getNamespace
   * returns that same interned "".
   */
  boolean checkNamespace(String qName, String localName) {
    String name = getNodeLocalName();
    if (localName == null)
      return (qName == "*" || qName == name);
    if (localName == "*") 
      return (qName == "*" || qName == name);

    return ( (qName == "*" || qName == name) && localName == getNamespace());
  }
  
  /**
   * A preorder walk: the given node is tested before its children, so results come in document
   * order.
   */
  NodeList getElementsByTagName(String name, XMLNodeList result, XMLNode parent, String namespace) {
      
    if (((XMLElement)parent).checkNamespace(name, namespace))
      result.addNode(parent);
      
    XMLNode child = (XMLNode)parent.getFirstChild();
      
    while(child != null) {
      if (child.getNodeType() == ELEMENT_NODE)
        result =  (XMLNodeList)getElementsByTagName(name, result, child, namespace);
      child = (XMLNode)child.getNextSibling();
    }
    return result;
  }
    
  /**
   * Maps a namespace back to a prefix, but can only return "xml", "xmlns", "#default" or null.
   * Only default declarations (local name "xmlns") are checked among attributes, so a namespace
   * bound by xmlns:p yields null unless an ancestor declares it as default.
   */
  String getNamespacePrefix(String namespace) {

    if (namespace.equals("http://www.w3.org/XML/1998/namespace")) 
      return "xml"; 
    if (namespace.equals("http://www.w3.org/2000/xmlns/")) 
      return "xmlns";

    if (namespace.equals(getNamespace()) && getPrefix() == null)
      return "#default";

    XMLAttr attr = (XMLAttr)getFirstAttribute();

    while(attr != null) {
      if ( attr.isNodeFlag(262144)) {
        String val = attr.getValue();
        
        if ( namespace.equals(val) && 
             attr.getLocalName().equals("xmlns")) 
          return "#default"; 
      }
      attr = attr.getNextAttribute();
    } 
    XMLNode parent = xdkGetParentNode();

    if (parent != null && parent.getNodeType() == ELEMENT_NODE)
      return ((XMLElement)parent).getNamespacePrefix(namespace);
    return null;
  }

  /**
   * Ancestors are processed first, and this element's entries are put afterwards. Nearer
   * declarations therefore overwrite outer ones with the same prefix; for example, p bound on both
   * root and child maps to the child's value. Default declarations are left out.
   */
  Hashtable getAllNamespaceAttrs() {
    Hashtable result = null;
    Object parent;
    
    parent = xdkGetParentNode();
    if (parent != null &&
        ((XMLNode)parent).getNodeType() == ELEMENT_NODE) {
      result = ((XMLElement)parent).getAllNamespaceAttrs();
    }
    
    if (result == null) {
      result = new Hashtable(20);
    }

    if ( !isNodeFlag(256) ) {
      String pre = getPrefix();
      if (pre != null) {
        result.put(pre, getNamespace());
      }
    } 
    XMLAttr attr = (XMLAttr)getFirstAttribute();
    while(attr != null) {
      if (attr.isNodeFlag(262144)) {
        String name  = attr.getLocalName();
        
        if (!name.equals("xmlns")) { 
          result.put(name, attr.getValue());
        }
      }
      attr = attr.getNextAttribute();
    }
    return result;  
  }

  /**
   * Differs from the no-argument form in three ways: declarations whose value equals qName are
   * skipped, the element's own prefix is added only when non-empty, and the inherited entries come
   * from the unfiltered form.
   */
  Hashtable getAllNamespaceAttrs(String qName) {
    Hashtable result = null;
    XMLNode parent;
    parent = xdkGetParentNode();

    if (parent != null && parent.getNodeType() == ELEMENT_NODE) {
      result = ((XMLElement)parent).getAllNamespaceAttrs();
    }
    
    if (result == null) {
      result = new Hashtable(20);
    }

    if ( !isNodeFlag(256) ) {
      String pre = getPrefix();
      if (pre != null && !pre.equals("")) {
        result.put(pre, getNamespace());
      }
    }
    
    XMLAttr attr = (XMLAttr)getFirstAttribute();

    while(attr != null) {
      
      if (attr.isNodeFlag(262144)) {
        String name  = attr.getLocalName();
        String value = attr.getValue();

        if (!name.equals("xmlns") && !qName.equals(value)) {
          result.put(name, attr.getValue());
        }
      }
      attr = attr.getNextAttribute();
    }
    return result;  
  }
  
  /**
   * Unlike getNamespaceURI, the stored value is returned with no flag-256 or empty-to-null
   * mapping.
   */
  public String getNamespace() {
    switch ( flags & 3 ) {
    case 1:
      return xdkGetQxName().getNamespaceURI();
    case 2:
      return xdbGetNamespaceURI(xdbGetCtx(), nodeId);
    }
    return null;
  }

  XMLNode copyNode(XMLDocument doc, int mode) {
    XMLElement elem;
    
    if ( isNodeFlag(256)) {
      // Elements without namespace support are copied through createElement; others use
      // createElementNS, so the copy keeps the same kind of name.
      elem = (XMLElement)doc.createElement(getNodeName());
    } else {
      elem = (XMLElement)doc.createElementNS(getNamespaceURI(), 
                                             getNodeName());
    }
    elem.setNodeFlag(256, isNodeFlag(256));

     // First copy all the attributes
    XMLNode attr = xdkGetFirstAttr(); 
    if (attr != null) {
      XMLNode newAttr;
      
      while (attr != null) {
        // mode bit 2: copy only specified attributes
        if ((mode & 2) == 2) {
          if (!attr.isNodeFlag(65536)) {
            attr = attr.xdkGetNextNode();
            continue;
          }
        }
        newAttr = attr.copyNode(doc, mode); 
        // add always sets the specified flag, so the flag is restored afterwards from the source.
        // An attribute that came from a DTD default stays unspecified in the copy.
        elem.add((XMLAttr)newAttr);
        if (attr.isNodeFlag(65536))
          newAttr.setNodeFlag(65536);
        else newAttr.resetNodeFlag(65536);
        
        attr = attr.xdkGetNextNode();
      }
    }

    // mode bit 8: copy only the attributes
    if ( (mode & 8) == 8)
      return elem;

    XMLNode child = (XMLNode)getFirstChild();
    while (child != null) {
      // Children are copied recursively with the same mode and appended in order.
      elem.appendChild(child.copyNode(doc, mode));
      child = (XMLNode) child.getNextSibling();
    }
    return elem;
  }
  
  void print(XMLOutputStream out, boolean indent) throws IOException {
    // The indent argument is not consulted; layout is left to XMLPrintDriver.
    XMLPrintDriver pd = new XMLPrintDriver(out);
    pd.printElement(this);
  }
  
  /**
   * With recurse false, only the start and end tags are reported. This shallow form lets the can*
   * methods replay siblings without their subtrees.
   */
  void reportSAXEvents(boolean recurse, ContentHandler h) throws SAXException {
    getDOMLocator().setCurrentNode(this);
    reportStartElement(h);
    if (recurse) 
      reportChildSAXEvents(true,h);
    h.endElement(getNamespace(), getLocalName(), getQualifiedName());
  }

  void reportChildSAXEvents(boolean recurse, ContentHandler h) throws SAXException {
    XMLNode child = (XMLNode)getFirstChild();
    while (child != null) {
      // The recurse setting is passed down, so a deep replay covers every level.
      child.reportSAXEvents(recurse, h);
      child = (XMLNode)child.getNextSibling();
    }
  }

  Vector expectedElements(DTD dtd) {
    // Null means the DTD has no declaration for this qualified name.
    ElementDecl elmDecl = dtd.findElementDecl(xdkGetQxName().getQName());

    if (elmDecl == null)
      return null;

    return elmDecl.expectedElements(this);
  }

  /**
   * Adds every DTD-declared attribute that has a default and is missing. Names already present are
   * gathered first to avoid duplicates. The additions go through setAttribute, so they pass the
   * validity gate and come out flagged as specified like any other set attribute.
   */
  void checkDefaultAttributes() {
    
    DTD dtd = (DTD)(getDocument().getDoctype());
    if (dtd == null) {
      return;
    }
    ElementDecl elmDecl = dtd.findElementDecl(this.getNodeName());
    if (elmDecl == null) {
      return;
    }
    Hashtable h = new Hashtable(20);
    NamedNodeMap map = elmDecl.getAttrDecls();
    if (map != null) {
      AttrDecl attrDecl;
      XMLAttr attr;
      
      // Create the hashtable of existing attributes
      attr = (XMLAttr)getFirstAttribute();
      String name;
      while (attr != null) {
        name = attr.getNodeName();
        h.put(name, name);
        attr = attr.getNextAttribute();
      }
      int len = map.getLength();

      // If the attribute is not found in the List, then put the attribute.
      for (int i=0; i < len; i++) {
        attrDecl = (AttrDecl)map.item(i);
        name = attrDecl.getNodeName();
        if (h.get(name) == null) {
          String defaultValue = attrDecl.getDefaultValue();
          if (defaultValue != null) {
            setAttribute(name, defaultValue);
          }
        }
      }
    }
  }

  void checkChildType(int type) throws DOMException {
    // Element, text, CDATA, entity reference, PI and comment children are accepted. Any other type
    // raises HIERARCHY_REQUEST_ERR naming both the child type and this node's type.
    switch(type) {
    case ELEMENT_NODE:
    case TEXT_NODE:
    case CDATA_SECTION_NODE:
    case ENTITY_REFERENCE_NODE:
    case PROCESSING_INSTRUCTION_NODE:
    case COMMENT_NODE:
      return;
    default:
      throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
				21003, getXMLError(),
                                XMLUtil.nodeTypeToString(type),
				XMLUtil.nodeTypeToString(this.getNodeType()));
    }
  }

  void checkNamespace() {
    getLocalName();
    String prefix = getPrefix();
    String namespaceUri = getNamespaceURI();

    // check DOM 3 namespace stuff
    if (!"http://www.w3.org/XML/1998/namespace".equals(namespaceUri) &&
	"xml".equals(prefix)) {
      throw new XMLDOMException(DOMException.NAMESPACE_ERR, 
                                21016,
                                XMLDocument.defErr, namespaceUri, prefix);
    } else if (namespaceUri == null && prefix != null) {
      throw new XMLDOMException(DOMException.NAMESPACE_ERR,
                                21016, 
                                XMLDocument.defErr, namespaceUri, prefix);
    }
  }
    
  /**
   * Attributes are passed in list order with their specified flags, so validators see defaulted
   * attributes as unspecified.
   */
  private void reportStartElement(ContentHandler h) throws SAXException {
    getDOMLocator().setCurrentNode(this);
    SAXAttrList saxList = new SAXAttrList(4);
    XMLAttr attr = (XMLAttr)getFirstAttribute();
    while(attr != null) {
      saxList.addAttr(attr.getNodePrefix(),
                      attr.getNodeLocalName(),
                      attr.getQualifiedName(),
                      attr.getValue(),
                      attr.getSpecified(), 0, attr.getNamespace());
      attr = attr.getNextAttribute();      
    }
    
    h.startElement(getNamespace(), getNodeLocalName(), getQualifiedName(), 
                   saxList);
  }

  /**
   * The document's single validator is reused and reset on every call. Validations of one document
   * thus share state and must not overlap. Without a schema, ExceptionVAL code 71 is thrown.
   */
  private XSDValidator setValidator(XMLError xe, boolean validateChildren) throws ExceptionVAL {
    XMLSchema s = null;
    XSDValidator v = null;

    XMLDocument doc = getDocument();
    v = doc.getValidator();
    v.reset();
      
    if (!validateChildren) {
      v.setXMLProperty( "ORACLE_XSD_DeepValidation", Boolean.FALSE );
    }

    try {
      v.setError(xe);
    } catch (SAXException se) {
    }
      
    s = doc.getSchema();

    if (s == null) {
      throw new ExceptionVAL( (short) 71, "No grammar");
    }

    v.setXMLProperty("fixedSchema", s);
    return v;
  }
 
  /**
   * With namespace checks on a namespace-aware element, the element's namespace must equal what
   * its prefix (or "#default") resolves to in scope. For example, prefix p with namespace "urn:a"
   * fails when p is declared as "urn:b". Each non-declaration attribute must then pass
   * isWellFormAttr, and children are checked recursively.
   */
  boolean isWellForm(boolean checkChildren, boolean namespace) {
    String elemNS = null;

    if (namespace && !isNodeFlag(256)) {
      // elem namespace
      elemNS = getNamespace();
      
      // attr namespace
      String prefix = getPrefix();
      
      if (prefix == null)
        prefix = "#default";
      
      String nodeNS = resolveNamespacePrefix(prefix);

      if ( (elemNS == null && nodeNS != null) ||
           (elemNS != null && !elemNS.equals(nodeNS)) ) {        
        return false;
      }
      
      XMLAttr attr = (XMLAttr)getFirstAttribute();
      
      while (attr != null) {
        if (!attr.isNodeFlag(262144) && 
            !isWellFormAttr(attr.getNamespaceURI(), attr.getName())) 
          return false;
        attr = attr.getNextAttribute();        
      }
    }
    
    if (checkChildren) {
      XMLNode child = (XMLNode)this.getFirstChild();
        while (child != null) {
          if ( !child.isWellForm(checkChildren, namespace) ) 
            return false;
          child = (XMLNode)child.getNextSibling();
        }
      }
    return true;
  }
    
  XSDElement getElementDeclaration() {
    XMLSchema defaultSchema = getDocument().getSchema();
      
    XSDElement e = null;
    if ( defaultSchema != null) {
      // The declaration is looked up by namespace URI and local name. Both can be null for an
      // element without namespace support outside compatibility mode.
      e = defaultSchema.getElement(getNamespaceURI(), getLocalName());
    }
    return e;
  }

  private XSDElement getElementDeclaration(String localName, String namespace) {
    XMLSchema defaultSchema = getDocument().getSchema();
      
    XSDElement e = null;
    if ( defaultSchema != null) {
      e = defaultSchema.getElement(namespace, localName);
    }
    return e;
  }

  /**
   * Well-formedness is tested first, then the prefix is stripped for namespace-aware elements. An
   * undeclared element accepts any attribute, and an XSDException from the declaration is also
   * treated as valid.
   */
  boolean isValidAttr(String namespace, String name, String value) {
    namespace = (namespace == null) ? "" : namespace; 
    if (!isWellFormAttr(namespace, name))
      return false;
      
    if (! isNodeFlag(256))
      name = XMLUtil.getLocalName(name);
      
    XSDElement elem = getElementDeclaration();
    if (elem == null) {
      return true;
    }
    try {
      return (elem.validateAttr(namespace, name, value)) ? true:false;
    } catch (XSDException e) {}
    return true;
  }

  /**
   * These flag tests read this element's flags, not the attribute's. When either is set, the
   * attribute is accepted without inspection.
   */
  boolean isWellFormAttr(String namespace, String name) {
    if (isNodeFlag(256))        
      return true;
      
    if ( isNodeFlag(262144) ){
      return true;
    }
    String prefix = XMLUtil.getPrefix(name);
      
    // A namespaced attribute needs URI syntax and a prefix that resolves to the same namespace in
    // scope; for example, ("urn:a", "p:x") passes only if p maps to urn:a. Without a namespace,
    // the name must be unprefixed: "x" passes and "p:x" fails.
    if (namespace != null && namespace != "") { 
      if (!XSDSimpleType.isURI(namespace))
        return false;
      String nodeNS = resolveNamespacePrefix(prefix);      
      return namespace.equals(nodeNS);
    } else {
      return (prefix == "");
    }
  }
  
  private void writeCurrentNode(CXMLStream ostream, CXMLContext data) throws IOException {

    byte version = data.getVersion();
    CXMLCodeSpace preCS = data.getPrefixCodeSpace();
    CXMLCodeSpace nsCS = data.getNSCodeSpace();
    CXMLCodeSpace elemCS = data.getElemCodeSpace();
    boolean ns = false,pre = false;
    boolean newNS = false,newPre=false;

    int size = 0;

    // addToken reports whether the value is new to the code space. A new value is written inline,
    // and one seen before is written as token bytes; the reader registers inline values in the
    // same order, so both sides keep the same tables.
    String namespace = getNamespaceURI();
    if (namespace != null && namespace != "") {
      ns = true;
      newNS = nsCS.addToken(getNamespace());
    }
    String prefix = getPrefix();
    if (prefix != null && prefix != "") {
      pre = true;
      if (version == 1)
      newPre = preCS.addToken(prefix);
    }

    boolean newElem;
    // Version 2 keys element tokens on the qualified name; version 1 keys them on the local name
    // and sends the prefix separately.
    if (version == 2)
      newElem = elemCS.addToken(getNodeName()); 
    else
      newElem = elemCS.addToken(getNodeLocalName());
      
    if (newElem) {
      ostream.writeByte(28);
      if (version == 2) {
        ostream.writeUTF(getNodeName());  
      } else {
        ostream.writeUTF(getNodeLocalName());
        ostream.writeBoolean(ns);
        ostream.writeBoolean(pre);  
      }  
    } else {
      ostream.writeByte(15);
      if (version == 2) {
        String qName = getQualifiedName();
        size = elemCS.getTokenLength(qName,ns,pre);
        for(int i=0; i<size; i++) {
          ostream.writeByte(elemCS.getToken(qName,i, ns, pre));
        }
      } else {
        size = elemCS.getTokenLength(getNodeLocalName(),ns,pre);
        for(int i=0; i<size; i++) {
          ostream.writeByte(elemCS.getToken(getNodeLocalName(),i, ns, pre));
        }
      }
    }
    
    // The namespace follows the name, inline after 27 when new. Otherwise its token bytes follow,
    // preceded in version 2 by 33, which readExternal requires.
    if (newNS) {
      ostream.writeByte(27);
      ostream.writeUTF(getNamespace());
    } else {
      if (namespace != null && namespace != "") {
        if (version == 2)
          ostream.writeByte(33);
        size = nsCS.getTokenLength(namespace);
        for(int i=0; i<size; i++) {
          ostream.writeByte(nsCS.getToken(namespace,i));
        }
      }
    }
    // Only version 1 writes the prefix, inline after 26 or as tokens; version 2 carries it inside
    // the qualified name.
    if (version == 1) {
    if (newPre) {
      ostream.writeByte(26);
      ostream.writeUTF(getNodePrefix());
    } else {
      if (prefix != null && prefix != "") {
        size = preCS.getTokenLength(prefix);
        for(int i=0; i<size; i++) {
          ostream.writeByte(preCS.getToken(prefix,i));
        }
      }
    }
    }  
  }

  void readAttrNodes(CXMLStream ostream, CXMLContext data) throws IOException, ClassNotFoundException {

    XMLAttr attr;
    XMLDocument doc = getDocument();
    boolean isAttrPresent = false;

    // Attribute records begin with 24 or 25; the byte is only peeked, because attr.readExternal
    // consumes it.
    byte byt = ostream.peekByte();

    while ((byt == 25) || (byt == 24)) {

      isAttrPresent = true;
      attr = (XMLAttr)doc.createNodeFromType(ATTRIBUTE_NODE);
      attr.readExternal(ostream, data);
      boolean specified = attr.getSpecified();
      // setAttributeNode marks the attribute specified and passes the validity gate. The recorded
      // specified state is therefore captured before the call and restored afterwards.
      setAttributeNode(attr);

      if (!specified) attr.resetNodeFlag(65536);
      byt= ostream.peekByte();
    } 
    // This mirrors writeExternal: the 22 delimiter exists only in version 1 and only after at
    // least one attribute.
    if (data.getVersion() == 1) {
    // Read the Delimeter of Attr Nodes only if at least one attribute is present
      if (isAttrPresent) 
        ostream.readByte();
    }
  }

  /**
   * These accessors index data at nodeId plus a slot constant, so they hold only for mode-1 nodes.
   */
  XMLNode xdkGetParentNode() { return (XMLNode)data[(int)nodeId + ELEM_PARENT]; }
  void xdkSetParentNode(XMLNode p) { data[(int)nodeId + ELEM_PARENT] = p; }

  QxName xdkGetQxName() { return (QxName)data[(int)nodeId + ELEM_QXNAME]; }
  void xdkSetQxName(QxName q) {  data[(int)nodeId + ELEM_QXNAME] = q; }

  String xdkGetNodeValue() { return (String)data[(int)nodeId + ELEM_VALUE]; }
  void xdkSetNodeValue(String v) { data[(int)nodeId + ELEM_VALUE] = v; }   

  /**
   * Under flag 2048, siblings are built on demand. While flag 4096 is set, the next sibling has
   * not been made yet, and it is built from the document's offset following this node's own
   * offset. Otherwise the stored NodeReference gives the live node, or, when its get() returns
   * null, the node is rebuilt from the reference's offset.
   */
  XMLNode xdkGetNextNode() {
    // flag 2048: nodes are built lazily from infoset offsets
    if (isNodeFlag(2048)) {
      InfosetReader.Offset offset;
      XMLNode ret;
      if(isNodeFlag(4096)) {
	offset = getDocument().getNextOffset((InfosetReader.Offset)(data[(int)nodeId + ELEM_OFFSET]));
	if(offset == null)
	  return null;
	ret = getDocument().createNodeFromOffset(offset);
	// Flag 4096 is cleared once the sibling exists, so later calls take the NodeReference path.
	resetNodeFlag(4096);
	if(ret == null)
	  return null;
      } else {
	NodeReference nodRef = (NodeReference)data[(int)nodeId + ELEM_NEXTNODE];
	if (nodRef == null) return null; // No next node
	if ((ret = (XMLNode) nodRef.get() )!= null) return ret;
	// Otherwise next offset should be present
	offset = nodRef.offset;
	ret = getDocument().createNodeFromOffset(offset);
      }
      // The fresh reference keeps the offset, so the sibling can be rebuilt again later. Children
      // are built strictly in order, so the latest one built is also stored as the parent's last
      // child. The back link is set only while document flag NO_PREV_LINKS is clear.
      NodeReference nodRef = new NodeReference(ret, offset);
      xdkSetNextNode(nodRef);
      /**
       * Also record it as the last child of the parent.
       */
      XMLNode parent = xdkGetParentNode();
      parent.xdkSetLastChild(nodRef);  
      ret.xdkSetParentNode(parent);
      if (!getDocument().isNodeFlag(XMLDocument.NO_PREV_LINKS)) {
	ret.xdkSetPrevNode(this);
      }
      return ret;
    }
    // Without lazy building, the slot holds the sibling node itself.
    return (XMLNode)(data[(int)nodeId+ELEM_NEXTNODE]);
  }
  void xdkSetNextNode(Object val) { data[(int)nodeId + ELEM_NEXTNODE] = val; }

  XMLNode xdkGetPrevNode() { return (XMLNode)data[(int)nodeId + ELEM_PREVNODE]; }
  void xdkSetPrevNode(XMLNode v) { data[(int)nodeId + ELEM_PREVNODE] = v;  }

  XMLNode xdkGetFirstChild() { 
    // Under lazy building, the slot can hold a NodeReference, a raw infoset offset or a plain
    // node. Whatever is found is wrapped in a NodeReference stored as both first and last child; a
    // plain node is wrapped with a null offset.
    Object firstChild = data[(int)nodeId + ELEM_FIRSTCHILD];    
    if (isNodeFlag(2048)) {
      Object ret;      
      InfosetReader.Offset offset = null;

      if (firstChild instanceof NodeReference) {
	NodeReference nodRef = (NodeReference)firstChild;
	ret = nodRef.get();
	if (ret != null) return (XMLNode)ret;
	offset = nodRef.offset;
	ret = getDocument().createNodeFromOffset(offset);
      } else if (firstChild instanceof InfosetReader.Offset) {
	offset = (InfosetReader.Offset)firstChild;
	ret = getDocument().createNodeFromOffset(offset);
      } else {
	ret = firstChild;
      }
      if (ret != null) {
	NodeReference nodRef = new NodeReference((XMLNode)ret, offset);
	xdkSetFirstChild(nodRef);
	xdkSetLastChild(nodRef);
	((XMLNode)ret).xdkSetParentNode(this);
      }
      return (XMLNode)ret;
    }
    return (XMLNode) firstChild;
  }
  
  void xdkSetFirstChild(Object v) {
    data[(int)nodeId + ELEM_FIRSTCHILD] = v;
  }

  /**
   * A cached last-child reference is used when its node is still live. Otherwise the children are
   * walked from the first, and each xdkGetNextNode call builds the next sibling and updates the
   * cached last child as it goes.
   */
  XMLNode xdkGetLastChild() { 
    if (isNodeFlag(2048)) {
      XMLNode ret = null;
      NodeReference nodRef = ((NodeReference)data[(int)nodeId + ELEM_LASTCHILD]);
      
      if (nodRef != null)
	ret = (XMLNode) nodRef.get();
      
      if (ret != null) return ret;
      
      // No cached last child; walk the children from the first one
      ret = xdkGetFirstChild();
      if (ret == null) return null; // No last node
      // return the last node
      XMLNode currNode, prevNode;
      prevNode = ret;
      currNode   = ret;
      while (currNode != null) {
	prevNode = currNode;
	currNode = currNode.xdkGetNextNode(); // This will set next when necessary
      }
      return prevNode;
    }
    return (XMLNode)(data[(int)nodeId + ELEM_LASTCHILD]);
  }
  void xdkSetLastChild(Object v) { data[(int)nodeId + ELEM_LASTCHILD] = v; }
   
  XMLNode xdkGetFirstAttr() { return (XMLNode)data[(int)nodeId + ELEM_FIRSTATTR]; }
  void xdkSetFirstAttr( XMLNode v) { data[(int)nodeId + ELEM_FIRSTATTR ] = (Object)v; }

  int getDataSize() {
    // Lazily built nodes need the extra offset slot, so for them the size is ELEM_DATASZ+1, that
    // is 9.
    if (isNodeFlag(2048))
      return ELEM_DATASZ+1;
    return ELEM_DATASZ;
  }

  InfosetReader.Offset getOffset() {
    return (InfosetReader.Offset) data[(int)nodeId + ELEM_OFFSET];
  }

  void xdkSetOffset(InfosetReader.Offset offset) {
    data[(int)nodeId + ELEM_OFFSET] = (Object)offset;
  }
  
  public Attr getAttributeNode(String namespaceURI, String localName) {
    return getAttributeNodeNS(namespaceURI, localName);
  }
  
  /**
   * Here a null namespace matches every namespace through checkNamespace's null branch, whereas
   * getElementsByTagNameNS turns null into "" and matches only elements without a namespace.
   * localName must be non-null.
   */
  public NodeList getElementsByTagName(String localName, String namespaceURI) { 
    switch (flags & 3) {
    case 1:
      {
        XMLNodeList result = new XMLNodeList();
        XMLNode child = (XMLNode)this.getFirstChild();    
        localName = localName.intern();
        if (namespaceURI != null) 
          namespaceURI = namespaceURI.intern();
        
        while(child != null) {
          if (child.getNodeType() == ELEMENT_NODE)
            result = (XMLNodeList)getElementsByTagName(localName, result, child, namespaceURI);
          child = (XMLNode)child.getNextSibling();
        }
        return result;
      }
    case 2:
      long nodes = xdbGetElementsByTagName(xdbGetCtx(), nodeId, namespaceURI, localName);
      if (nodes != 0L) {
        return new XMLNodeList(getDocument(), nodes);
      }
    }
    return null;
  }
  
  public String getQualifiedName() {
    return getNodeName();
  }

  public void setIdAttribute(String name, boolean isId) throws DOMException {
    // Unlike the one-argument form, a missing attribute raises NOT_FOUND_ERR.
    XMLAttr attr = (XMLAttr) getAttributeNode(name);
    if (attr == null)
      throw new DOMException(DOMException.NOT_FOUND_ERR, name);
    setIdAttributeNode(attr, isId);
  }

  public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) throws DOMException {
    XMLAttr attr = (XMLAttr) getAttributeNodeNS(namespaceURI, localName);
    if (attr == null)
      throw new DOMException(DOMException.NOT_FOUND_ERR, localName);
    setIdAttributeNode(attr, isId);
  }

  public void setIdAttributeNode(Attr at, boolean isId) throws DOMException {
    // The attribute must be owned by this element. With isId false, the ID flag is cleared instead
    // of set.
    if (at.getOwnerElement() != this)
      throw new DOMException(DOMException.NOT_FOUND_ERR, at.getName());
    if (isId)
      setIdAttributeNode(at);
    else
      ((XMLAttr) at).resetNodeFlag(524288);
  }

  /** No type information is kept for an element. */
  public org.w3c.dom.TypeInfo getSchemaTypeInfo() {
    return null;
  }
}
