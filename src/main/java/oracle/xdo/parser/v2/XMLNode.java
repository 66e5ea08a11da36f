package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Vector;

import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.util.QxName;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMStringList;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.validation.NodeEditVAL;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Abstract class to represent a Node in a Document.
 *
 * @see XMLUtil
 * @see XMLDocument
 */
public abstract class XMLNode implements Node, XMLConstants, EventTarget,
                                         NodeEditVAL, Cloneable,
                                         Externalizable, CXMLConstants
{
  long nodeId;
  int flags;
  Object data[];

  /* constants used in compareTreePosition(Node other)*/
  public static final short TREE_POSITION_PRECEDING = 0x01;
  public static final short TREE_POSITION_FOLLOWING = 0x02;
  public static final short TREE_POSITION_ANCESTOR = 0x04;
  public static final short TREE_POSITION_DESCENDANT = 0x08;
  public static final short TREE_POSITION_EQUIVALENT = 0x10;
  public static final short TREE_POSITION_SAME_NODE = 0x20;
  public static final short TREE_POSITION_DISCONNECTED = 0x00;

  public static final short ELEMENTDECL	= (short) 13;
  public static final short ATTRDECL		= (short) 14;
  public static final short XMLDECL_NODE  = (short) 15;

  // Bit-mapped node flags.
  //
  // Bit 0-1 : data type
  //             XDK_DATA: data[] = {document,...}
  //             XDB_DATA: nodeId identifies a native node
  //             XBF_DATA
  // Bit 24-30: Primitive type;
  //
  static final int XDK_DATA = 1;
  static final int XDB_DATA = 2;
  static final int XBF_DATA = 3;
  static final int DATA_TYPE = 0x03;
  static final int FIRST_CHILD = 0x08;
  static final int PREV_NODE   = 0x10;
  static final int NEXT_NODE  = 0x20;
  static final int PARENT_NODE = 0x40;
  static final int EXTERNAL    = 0x80;
  static final int DOMLEVELONE = 0x100;
  static final int FIRST_NODE = 0x200;
  static final int NODE_CLOSED = 0x0400;
  static final int EXPANDED_NAME = 0x0800;
  static final int LAZY_NODE     = 0x0800;
  static final int LAZY_NEXT     = 0x1000;
  static final int TYPE_SHIFT    = 24;
  static final int SCHEMA_TYPE   = (0x7F<<TYPE_SHIFT);
  static final int SCHEMA_GLOBAL = 0x400000;
  static final int SCHEMA_VALID  = 0x800000;

  // node event types supported
  // Range Events
  public static final String Auto_Events = "oracle.xdo.AutoEvents";
  public static final String RANGE_SETTEXT_EVENT  = "RANGE_SETTEXT_EVENT";
  public static final String RANGE_INSERTTEXT_EVENT  = "RANGE_INSERTTEXT_EVENT";
  public static final String RANGE_DELETETEXT_EVENT  = "RANGE_DELETETEXT_EVENT";
  public static final String RANGE_INSERT_EVENT  = "RANGE_INSERT_EVENT";
  public static final String RANGE_DELETE_EVENT   = "RANGE_DELETE_EVENT";
  public static final String RANGE_REPLACE_EVENT  = "RANGE_REPLACE_EVENT";
  // Traversal Events
  public static final String TRAVERSAL_DELETE_EVENT  = "TRAVERSAL_DELETE_EVENT";
  public static final String TRAVERSAL_REPLACE_EVENT  = "TRAVERSAL_REPLACE_EVENT";
  // DOM Mutuation Events
  public static final String DOMSubtreeModified  = "DOMSubtreeModified";
  public static final String DOMNodeInserted = "DOMNodeInserted";
  public static final String DOMNodeRemoved = "DOMNodeRemoved";
  public static final String DOMNodeRemovedFromDocument = "DOMNodeRemovedFromDocument";
  public static final String DOMNodeInsertedIntoDocument = "DOMNodeInsertedIntoDocument";
  public static final String DOMAttrModified = "DOMAttrModified";
  public static final String DOMCharacterDataModified = "DOMCharacterDataModified";
  public static final String capturing = "capturing";
  public static final String noncapturing = "noncapturing";

  protected XMLNode()
  {
    setNodeFlag(XDK_DATA, DATA_TYPE);
    xdkDocInit();
  }

  XMLNode(XMLDocument doc)
  {
    // The new node takes its data type from the document, so a node and its document always use
    // the same storage kind.
    setNodeFlag(doc.flags&DATA_TYPE, DATA_TYPE);
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        xdkInit(doc);
        break;
      case XDB_DATA:
        // share the document's data array
        data = doc.data;
        break;
      case XBF_DATA:
      default:
        break;
    }
  }

  /**
   * The type of this node.
   */
  public short getNodeType()
  {
    return 0;
  }

  /**
   * The name of this node, depending on its type.
   */
  public String getNodeName()
  {
    return null;
  }

  public String getLocalName()
  {
    return null;
  }

  public String getNamespaceURI()
  {
    return null;
  }

  public String getPrefix()
  {
    return null;
  }

  public void setPrefix(String prefix) throws DOMException
  {
    if(prefix != null)
    {
      String type = XMLUtil.nodeTypeToString(getNodeType());
      if(isNodeFlag(DOMLEVELONE))
          type = "DOM Level 1.0 " + type;
      throw new XMLDOMException(XMLDOMException.NAMESPACE_ERR,
				21023, getXMLError(), type);
    }
  }

  /**
   * The value of this node, depending on its type.
   * When it is defined to be null, setting it has no effect.
   */
  public String getNodeValue() throws DOMException
  {
    return null;
  }

  /**
   * @see getNodeValue()
   */
  public void setNodeValue(String value) throws DOMException
  {
    short type = getNodeType();
    if(type != ELEMENT_NODE && type != ENTITY_REFERENCE_NODE &&
       type != ENTITY_NODE && type != DOCUMENT_FRAGMENT_NODE &&
       type != DOCUMENT_TYPE_NODE && type != DOCUMENT_NODE &&
       type != NOTATION_NODE)
    {
      throw new XMLDOMException(XMLDOMException.NO_MODIFICATION_ALLOWED_ERR,
				21008, getXMLError(), XMLUtil.nodeTypeToString(type));
    }		
  }

  /**
   * The parent of this node. All nodes, except Document,
   * DocumentFragment, and Attr may have a parent.
   * However, if a node has just been created and not yet added to
   * the tree, or if it has been removed from the tree, a null
   * is returned.
   */
  public Node getParentNode()
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        return xdkGetParentNode();
      // A native id of 0 means no parent. The block then falls through to default and null is
      // returned.
      case XDB_DATA:
      {
        long id = xdbGetParentNode(xdbGetCtx(),nodeId);
        if(id!=0) return xdbGetNodeFromId(id);
      }
      default:
        ;
    }
    return null;
  }

  /**
   * A NodeList that contains all children of this node.
   * If there are no children, this is a NodeList containing no nodes.
   */
  public NodeList getChildNodes()
  {
    return XMLNodeList.EMPTY_NODELIST;
  }

  /**
   * The first child of this node.
   * If there is no such node, this returns null.
   */
  public Node getFirstChild()
  {
    return null;
  }

  /**
   * The last child of this node.
   * If there is no such node, this returns null.
   */
  public Node getLastChild()
  {
    return null;
  }

  /**
   * The node immediately preceding this node.
   * If there is no such node, null is returned.
   */
  public Node getPreviousSibling()
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        return xdkGetPrevNode();
      case XDB_DATA:
        return xdbGetNodeFromId(xdbGetPreviousSibling(xdbGetCtx(),nodeId));
      default:
        return null;
    }
  }

  /**
   * The node immediately following this node.
   * If there is no such node, null is returned.
   */
  public Node getNextSibling()
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        return xdkGetNextNode();
      case XDB_DATA:
        return xdbGetNodeFromId(xdbGetNextSibling(xdbGetCtx(),nodeId));
      default:
        return null;
    }
  }

  /**
   * A NamedNodeMap containing the attributes of this node (if it is an XMLElement)
   * or null otherwise.
   */
  public NamedNodeMap getAttributes()
  {
    return null;
  }

  /**
   * The xdk document object associated with this node. This is also
   * the Document object used to create new nodes.
   */
  public Document getOwnerDocument()
  {
    return (XMLDocument)data[0];
  }

  /**
   * Extensions to standard DOM API (non-DOM)
   *
   * @see org.w3c.dom
   */
  public boolean hasAttributes()
  {
    return false;
  }

  /**
   * Extensions to standard DOM API (non-DOM)
   * @see org.w3c.dom
   */
  public boolean hasChildNodes()
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        return getFirstChild() != null;
      case XDB_DATA:
        return xdbHasChildNodes(xdbGetCtx(), nodeId);
      default:
        return false;
    }
  }

  /**
   * Checks that the comp can support the specified feature at
   * specified version.
   *
   * NOTE: Setting version to null means not specified, and hence the
   *	   feature will be matched irrespective of its version.
   *
   * @param feature the feature to test
   * @param version the version to test
   *
   * @return true if the feature is supported at the version; false otherwise
   */
  public boolean isSupported (String feature, String version)
  {
    return getDocument().getImplementation().hasFeature(feature, version);
  }

 /**
  * Appends newChild to the end of the list of children of this node.
  * If newChild is already in the tree, it is first removed.
  * @return The node added.
  */
  public Node appendChild(Node newChild) throws DOMException
  {
    throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
				21003, getXMLError(),
				XMLUtil.nodeTypeToString(newChild.getNodeType()),
				XMLUtil.nodeTypeToString(getNodeType()));
  }

  /**
   * Removes the child node indicated by oldChild from the list of
   * children, and returns it.
   * @return The node removed.
   */
  public Node removeChild(Node oldChild) throws DOMException
  {
    throw new XMLDOMException(XMLDOMException.NOT_FOUND_ERR, 
                                 21012, getXMLError());
  }

  /**
   * Inserts the node newChild before the existing child node
   * refChild. If refChild is null, insert newChild at the end of the list of
   * children.
   *
   * If newChild is a DocumentFragment object, all of its children are inserted,
   * in the same order, before refChild. If the newChild is already
   * in the tree, it is first removed.
   *
   * @param newChild The node to insert.
   * @param refChild The reference node, i.e., the node before which
   *		   the new node must be inserted.
   * @return The node being inserted.
   */
  public Node insertBefore(Node newChild, Node refChild) throws DOMException
  {
    throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
				21003, getXMLError(),
				XMLUtil.nodeTypeToString(newChild.getNodeType()),
				XMLUtil.nodeTypeToString(getNodeType()));
  }

  /**
   * Replaces the child node oldChild with newChild in the list of children,
   * and returns the oldChild node.
   *
   * If newChild is a DocumentFragment object, oldChild is replaced by all of
   * the Fragment's children, inserted in the same order. If the newChild is
   * already in the tree, it is first removed.
   *
   * @param newChild The new node to put in the child list.
   * @param oldChild The node being replaced in the list.
   * @return The node replaced.
   */
  public Node replaceChild(Node newChild, Node oldChild) throws DOMException
  {
    throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR, 
                                 21012, getXMLError());
  }

  /**
   * Returns a duplicate of this node;
   * this function serves as a generic copy constructor for nodes.
   * The duplicate node has no parent (parentNode is null.).
   * Cloning an Element copies all attributes and their values, including those
   * generated by the XML processor to represent defaulted attributes,
   * but this method does not copy any text it contains unless it is a deep clone,
   * since the text is contained in a child Text node.
   * Cloning an Attribute directly, as opposed to be cloned as part of an Element
   * cloning operation,
   * returns a specified attribute (specified is true). Cloning an Entity returns
   * a read and write Entity. Construction of the clone depends on the fidelity
   * of the original Document. (e.g., if the underlying data was generated from a
   * serialized form of a Document, the Entity clone might not be able to be
   * modified). Other nodes return a copy of their content based on the
   * deep (boolean) flag.
   * When cloning generic Attr nodes, the specified flag is set to true unless
   * the clone is the result of an import(boolean) operation.
   *
   * @param deep If true, recursively clone the subtree under the specified node;
   * 	     if false, clone only the node itself
   *		     (and its attributes, if it is an Element).
   * @return cloned node
   */
  public Node cloneNode(boolean deep)
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
      {
        int flag = CLONE_NODE;
        if(deep) 
           flag |= DEEP_COPY;
        else
           flag |= SHALLOW_COPY;
       return copyNode((XMLDocument)getOwnerDocument(), flag);
      }
      case XDB_DATA:
        return xdbGetNodeFromId(xdbCloneNode(xdbGetCtx(),nodeId, deep));
      default:
        return null;
    }
  }

  /**
   * Puts all Text nodes in the full depth of the sub-tree underneath
   * this Element into a "normal" form where only markup (e.g., tags,
   * comments, processing instructions, CDATA sections, and XMLEntity
   * references) separates Text nodes, i.e., there are neither
   * adjacent Text nodes nor empty Text nodes.
   * This can be used to ensure that the DOM view of a document
   * is the same as if it were saved and re-loaded,
   * and is useful when operations (such as XPointer lookups)
   * that depend on a particular document tree structure are to be used.
   *
   */
  public void normalize()
  {
  }

  /**
   * Registers an event listener with an EventTarget. The evaluation of
   * the event path is done immediately.
   *
   * @param type The event type for which the user wishes to be notified.
   * @param listener The listener parameter takes an interface implemented
   *                 by the user to receive the event notification.
   * @param useCapture If true, useCapture indicates that the user wishes
   *                 to initiate capture. After initiating capture, all
   *                 EVENT_PHASE_CAPTURING events of the specified type
   *                 will be dispatched to the registered EventListener
   *                 before being dispatched to any EVENT_PHASE_AT_TARGET
   *                 events.
   */
  public void addEventListener(String type, EventListener listener, boolean useCapture)
  {
      // mark the document as having registered event listeners
      getDocument().setNodeFlag(0x10000);
      Vector v = null;
      // Each event type gets its lookup keys on first registration, so custom types can be used.
      // The keys are shared by all nodes through the static maps.
      synchronized(eventnames_capturing)
      {
      if((String)eventnames_capturing.get(type) == null)
      {
	      eventnames_capturing.put(type, "oracle.xdo."+type+"."+capturing ); 
	      eventnames_noncapturing.put(type, "oracle.xdo."+type+"."+noncapturing); 
      }
      }

		String eventName;
      if(useCapture){
          eventName = (String)eventnames_capturing.get(type);
			 v = (Vector)getProperty(eventName); 
      }
      else{
          eventName = (String)eventnames_noncapturing.get(type);
			 v = (Vector)getProperty(eventName); 
       }

      if(v == null)
      {
			v = new Vector();
			setProperty(eventName, v); 
      }

      v.addElement(listener);
   
  }

  /**
   * Removes an event listener from an Eventtarget.
   *
   * @param listener The EventListener registered for the specific event.
   */
  public void removeEventListener(String type, EventListener listener, boolean useCapture)
  {
	  String eventName = null;
     if(useCapture) {
         eventName = (String)eventnames_capturing.get(type);
      }
     else {
         eventName = (String)eventnames_noncapturing.get(type);
      }

      // A type that never had a listener has no key, so the call does nothing.
      if(eventName == null) return;
 
     Vector v = (Vector)getProperty(eventName);
     if(v == null) return;
     v.removeElement(listener);
  }

  /**
   * Dispatches an event into the implementations event model.
   * The evaluation of the event path is done immediately. If allowed,
   * execution of the event path may be done asynchronously. Event propagation
   * may be stopped by use of the preventDefault() method.
   *
   * @param evt A specific EventType implementation
   *                 marked with information needed to dispatch the event.
   * @return If preventDefault() has been called then the return result
   *                 is false; otherwise the return result is true.
   */
  public boolean dispatchEvent(Event evt) throws DOMException
  {
 	  XMLDOMEvent event = (XMLDOMEvent)evt;
     String type = event.getType();
     short phase = event.getEventPhase();
     event.setCurrentNode(this);

     String eventName;
     if(phase == Event.CAPTURING_PHASE){
      	  // A type never registered has no key, so there are no listeners to run.
      	  if((eventName = (String) eventnames_capturing.get(type)) == null){
                  return !event.isPreventDefault();
	     }

        Vector v = (Vector)getProperty(eventName);
        if(v != null){
           int len = v.size();
             for(int i =0; i< len; ++i){
                ((EventListener)v.elementAt(i)).handleEvent(event);
             }
        }    

        return !event.isPreventDefault();
     }
     else if(phase == Event.BUBBLING_PHASE){
      	  if((eventName = (String) eventnames_noncapturing.get(type)) == null){
                  return !event.isPreventDefault();
	     }

        Vector v = (Vector)getProperty(eventName);
        if(v != null){
           int len = v.size();
             for(int i =0; i< len; ++i){
                ((EventListener)v.elementAt(i)).handleEvent(event);
             }
        }    

        return !event.isPreventDefault();
     }
     else if(phase== Event.AT_TARGET){ // reach at the node
          //get event capture path
          event.setTarget(this);
	  Vector v  = new Vector();

	  // The capture path is built from the root down by inserting each ancestor at the front. For
	  // a node under B under A, this gives [A, B].
	  for (XMLNode node=xdkGetParentNode(); node!=null; node=(XMLNode)node.getParentNode())
	      v.insertElementAt(node, 0);
		    
          int len = v.size();
          event.setEventPhase(Event.CAPTURING_PHASE); //change event phase
          for(int i = 0; i < len; ++i){
               Node n = (Node)v.elementAt(i);
               event.setCurrentNode(n);
               // Each ancestor dispatch runs in CAPTURING_PHASE and only fires that ancestor's
               // capturing listeners.
               if(!((XMLNode)n).dispatchEvent(event)){
                          return !event.isPreventDefault();
                }
          }

          // At the target only non-capturing listeners run. Listeners registered with useCapture
          // on the target itself are not called.
          event.setEventPhase(Event.AT_TARGET);  // Here, we merge at target and bubbling
          event.setCurrentNode(this);
          Vector v1 = (Vector)getProperty((String)eventnames_noncapturing.get(type));
	  if(v1 != null){
	     len = v1.size();
          for(int i= 0; i< len; ++i){
             ((EventListener)v1.elementAt(i)).handleEvent(event);
          }
	}

     // Bubbling calls dispatchEvent on each ancestor in BUBBLING_PHASE, which fires their
     // non-capturing listeners from nearest to root.
     if(event.getBubbles()){
          event.setEventPhase(Event.BUBBLING_PHASE);
          Node p = getParentNode();  
          while(p!=null){
                  if(!((XMLNode)p).dispatchEvent(event)){
                          return !event.isPreventDefault();
                  }
                  p = p.getParentNode();
          }
     }
  }

    return !event.isPreventDefault();
  }

  /* DOM Level 3 methods. Default implementations are provided (based on xmlns attributes)  */

  public String lookupPrefix(String ns) {

    switch( getNodeType() ) {

    default:
      // For other node types go up to the parent element
      XMLNode parent = (XMLNode) getParentNode();
      if (parent != null && (parent.getNodeType ()) == ELEMENT_NODE)
	return (parent.lookupNamespacePrefix( ns, (XMLElement) parent ));
      else
	return null;

    case ELEMENT_NODE:
      return lookupNamespacePrefix( ns, (XMLElement)(this) );
    case DOCUMENT_NODE:
      XMLNode docElem = (XMLNode) ((XMLDocument) this).getDocumentElement();
      return docElem == null ? null : docElem.lookupPrefix( ns );
    case ATTRIBUTE_NODE:      
       XMLAttr attr = (XMLAttr)this;
       XMLNode elem = (XMLNode)attr.getOwnerElement();
       if(elem != null)
           return elem.lookupNamespacePrefix( ns, (XMLElement)elem );
       else
           return null;

    case ENTITY_NODE:
    case DOCUMENT_TYPE_NODE:
    case DOCUMENT_FRAGMENT_NODE:
    case NOTATION_NODE:
      return null;
    }
  }

  public String lookupNamespaceURI(String specifiedPrefix) {

    switch(getNodeType()) {

    default:
      // For other node types go up to the parent element
      XMLNode parent = (XMLNode) getParentNode();
      if (parent != null && (parent.getNodeType ()) == ELEMENT_NODE)
	return (parent.lookupNamespaceURI( specifiedPrefix));
      else
	return null;

    case DOCUMENT_NODE:
      XMLNode root = (XMLNode) ((XMLDocument) this).getDocumentElement();
      return root == null ? null : root.lookupNamespaceURI( specifiedPrefix );
    case ELEMENT_NODE:
      String name = getNamespaceURI();
      String prefix = getPrefix();
      if (name != null && (prefix == null ? specifiedPrefix == null : prefix.equals(specifiedPrefix))) {
        return name;
      }
      NamedNodeMap attrs = getAttributes();
      if (attrs != null) {
	int length = attrs.getLength();

	for ( int i = 0; i < length ; ++i ) {
	  XMLAttr a = (XMLAttr) attrs.item(i);
	  
	  prefix = a.getPrefix();
	  name = a.getLocalName();
	  
	  // An xmlns:p attribute binds prefix p, and a bare xmlns attribute binds the default
	  // namespace when specifiedPrefix is null.
	  if ( ( "xmlns".equals(prefix) ) && (name.equals(specifiedPrefix) ) ) {
	    return a.getValue();
	  } else if ( (specifiedPrefix == null) && (name.equals("xmlns")) ) {
	    return a.getValue();
	  } 
	} 
      }
      XMLNode up = (XMLNode) getParentNode();
      return up != null && up.getNodeType() == ELEMENT_NODE ? up.lookupNamespaceURI(specifiedPrefix) : null;
    case ENTITY_NODE:
    case DOCUMENT_TYPE_NODE:
    case DOCUMENT_FRAGMENT_NODE:
    case NOTATION_NODE:
      return null;

    case ATTRIBUTE_NODE:
       XMLAttr attr = (XMLAttr)this;
       XMLElement elem = (XMLElement)attr.getOwnerElement();
       if(elem != null)
           return elem.lookupNamespaceURI( specifiedPrefix);
       else
           return null;
    }
  }

  public boolean isDefaultNamespace(String namespace){

    switch( getNodeType() ) {

    default:
      // For other node types go up to the parent element
      XMLNode parent = (XMLNode) getParentNode();
      if (parent != null && (parent.getNodeType ()) == ELEMENT_NODE)
	return (parent.isDefaultNamespace( namespace));
      else
	return false;

    case ENTITY_NODE:
    case DOCUMENT_TYPE_NODE:
    case DOCUMENT_FRAGMENT_NODE:
    case NOTATION_NODE:
      return false; // no namespace
    case DOCUMENT_NODE:
      XMLNode docElem = (XMLNode) ((XMLDocument) this).getDocumentElement();
      return docElem != null && docElem.isDefaultNamespace( namespace );
    case ELEMENT_NODE:
       // The check for an unprefixed element uses reference comparison with "".
       if (getPrefix() == "") {
	  return getNamespaceURI() == null ? namespace == null : getNamespaceURI().equals(namespace);
       } else {
	  // Check attributes for xmlns:
	  NamedNodeMap atts = getAttributes();
	  if (atts != null ) {
	    int length = atts.getLength();
	    for ( int i = 0; i < length; i++ ) {
	      XMLAttr a = (XMLAttr) atts.item(i);
	      if ( ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) ) 
		   && ( "xmlns".equals(a.getLocalName()) )
		   && a.getValue().equals(namespace) )
		return true;
	    }
	  }  // no atts
	  XMLNode p = (XMLNode) getParentNode();
	  if (p != null && p.getNodeType() == ELEMENT_NODE ) {
	    return p.isDefaultNamespace( namespace );
	  }
       } //not default/no prefix
       break;
    case ATTRIBUTE_NODE:
       XMLAttr attr = (XMLAttr)this;
       XMLElement elem = (XMLElement)attr.getOwnerElement();
       if(elem != null)
           return elem.isDefaultNamespace( namespace);
       else
           return false;
    }
    return getNamespaceURI() == null ? namespace == null : getNamespaceURI().equals(namespace);
  }

  /**
   * The base URI is not tracked; always returns null.
   */
  public String getBaseURI(){
     return null;
  }

  /**
   * Compares the reference node, i.e. the node on which this method
   * is being called, with a node, i.e. the one passed as a parameter,
   * with respect to their position in the document and
   * according to the document order.
   * @param other The node to compare against the reference node
   * @return Returns how the node is positioned relatively to the 
   * reference node. 
   */
  public short compareDocumentPosition(Node other) throws DOMException {
      if (this == other)
          return 0;
      short tree = compareTreePosition((XMLNode)other);
      if (tree == TREE_POSITION_DISCONNECTED)
          return (short) (DOCUMENT_POSITION_DISCONNECTED | DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC);
      short mask = 0;
      if ((tree & TREE_POSITION_FOLLOWING) != 0)
          mask |= DOCUMENT_POSITION_FOLLOWING;
      if ((tree & TREE_POSITION_PRECEDING) != 0)
          mask |= DOCUMENT_POSITION_PRECEDING;
      if ((tree & TREE_POSITION_DESCENDANT) != 0)
          mask |= DOCUMENT_POSITION_CONTAINED_BY;
      if ((tree & TREE_POSITION_ANCESTOR) != 0)
          mask |= DOCUMENT_POSITION_CONTAINS;
      return mask;
  }
 
  public short compareTreePosition(XMLNode other)
  {
      short mask = TREE_POSITION_DISCONNECTED;
      int nThis = getDocOrderId();
      int nOther = other.getDocOrderId();
 
      // Nodes in different documents are reported as disconnected with no other bits set.
      if (this.getOwnerDocument() != other.getOwnerDocument()) {
          return mask;
      }
 
      // Equal order ids are reported as both the same node and equivalent.
      if(nThis == nOther)  // same nodes
          return (short) (mask | TREE_POSITION_SAME_NODE | TREE_POSITION_EQUIVALENT);
 
      if (nThis < nOther) {
          mask = TREE_POSITION_FOLLOWING;
          // A node that follows and lies inside this one is flagged as a descendant.
          if (other.isAncestor(this))
             mask |= TREE_POSITION_DESCENDANT;
      }
      else if (nThis > nOther) {
          mask = TREE_POSITION_PRECEDING;
          if (isAncestor(other))
              mask |= TREE_POSITION_ANCESTOR;
      }
      return mask;
  }
 
  /**
   * Tests whether two nodes are the same node. DOM Level 3 method
   *
   * @param other The node to compare against this node.
   * @return Returns true if the nodes are the same, false otherwise.
   */
  public boolean isSameNode(Node other)
  {
      // Identity is judged by reference, or by native id for XDB wrappers.
      return this == other || (other instanceof XMLNode && equals((XMLNode) other));
  }
 
  /**
   * Tests whether two nodes are equal. DOM Level 3 method
   *
   * Only identical nodes are considered equal.
   * @param other The node to compare against this node.
   * @return Returns true if the nodes are equal, false otherwise.
   */
  public boolean isEqualNode(Node other)
  {
      if(isSameNode(other))
          return(true);
     
      return(false);
  }
 
  /**
   * No specialized feature objects are provided.
   * @param feature  The name of the feature requested (case-insensitive).
   * @param version  This is the version number of the feature to test. 
   * @return always null
   */
  public Object getFeature(String feature, String version)
  {
      return null;
  }
 
  /**
   * Associate an object to a key on this node. The object can later be 
   * retrieved from this node by calling getUserData with the same key.
   * @param key The key to associate the object to.
   * @param data The object to associate to the given key.
   * @param handler ignored
   * @return always null
   */
  public Object setUserData(String key, Object data, UserDataHandler handler)
  {
      setProperty(key, data);
      return null;
  }

  /**
   * Retrieves the object associated to a key on a this node. The object 
   * must first have been set to this node by calling setUserData with 
   * the same key.
   * @param key The key the object is associated to.
   * @return Returns the DOMObject associated to the given key on this 
   * node, or null if there was none
   */
  public Object getUserData(String key){
     return (getProperty(key));
  }

  /**
   * This attribute returns the text content of this node and its 
   * descendants.
   */
  public String getTextContent() throws DOMException
  {
     XMLNode child = (XMLNode)getFirstChild();
     if (child != null) {
        StringBuffer buf = new StringBuffer();

        while (child != null) {
	  short type = child.getNodeType();
	  if (type != COMMENT_NODE && type != PROCESSING_INSTRUCTION_NODE) {
	    String childData = child.getText();
	    // The != "" test compares by reference, so a non-interned empty string is still appended,
	    // which adds nothing.
	    if(childData != null && childData != "")
	      buf.append(childData);      
	  }

	  child = (XMLNode)child.getNextSibling();
        }
	return buf.toString();
     } else
        return getText();
  }

  /**
   * Appends the given text to the content of this node.
   */
  public void setTextContent(String textContent) throws DOMException 
  {
    int len = textContent.length(); 
    char data[] = new char[len];
    textContent.getChars(0, len, data, 0);
    addText(data, 0, len);    
  }

  /**
   * This attribute returns the default value as a string for the 
   * attribute or null if there is not such default.
   */
  public String getDefaultValue() 
  {
     return null;
  }

  /**       
   * This attribute returns if the attribute is of enumerated type then 
   * it return the collection of possible values
   */
  public DOMStringList getEnumeratedValues() {
     return null;
  }

  public short canInsertBefore(Node newChild, Node refChild)
  {
      return 6;
  }

  public short canRemoveChild(Node child)
  {
      return 6;
  }

  public short canReplaceChild(Node newChild, Node oldChild)
  {
     return 6;
  }

  public short canAppendChild(Node child)
  {
     return 6;
  }
  
  /**
   * @param nodeType The validation type to check validity on
   */
  public short nodeValidity(short nodeType)
  {
     switch(nodeType)
     {
        case 1:
        case 2:
           // Type ids 1 and 2 map to result 5, and every other type maps to 7.
           return 5;
        default:break;
      }
      return 7;
  }

  public void addText(char[] cbuf, int offset, int len) throws XMLDOMException
  {
     XMLText text;
     XMLNode last = (XMLNode)getLastChild();
     // Adjacent text is merged into a trailing text node rather than creating a new sibling.
     boolean newText = (last == null || last.getNodeType() != XMLNode.TEXT_NODE);

     if(newText)
     {
        String s = new String(cbuf, offset, len);
        text = (XMLText)getDocument().createTextNode(s);
        appendChild((Node)text);
     }
     else
        ((XMLText)last).addText(cbuf, offset, len);
  }

  public String getText()
  {
    String s = getNodeValue();
    if(s != null) return s;
    return"" ;
  }

  public void reportSAXEvents(ContentHandler ch) throws SAXException
  {
     reportChildSAXEvents(true, ch);
  }

  public DocumentFragment transformNode(XSLStylesheet ss) throws XSLException
  {
     XSLTContext context = new XSLTContext();
     // The context root is the topmost ancestor, and it is null when that node is not an element,
     // for example when this node lives under a document node.
     XMLElement pDoc = getSrcRoot();
     XSLDocumentBuilder db = new XSLDocumentBuilder();
 
     XSLEventHandler eh = new XSLEventHandler(db, db, context);
     XMLDocumentFragment df = null;
 
     try
     {
       // initialize the context
       context.init();
 
       // Add source context (primary)
       context.addSourceContext(pDoc, this.getDocument());
 
       // Add event handler
       context.setEventHandler(eh);
 
       context.setContextSize(1);
       context.setContextPosition(1);
       context.setContextNode(this);
 
       // start the transformation
       context.setStyleSheet(ss);
 
       ss.execute(context);
 
       context.reset();
 
       // Now get the document fragment
       df = db.getResultFragment();
     }
     catch(XSLException e)
     {
       // a terminated transformation is not an error
       if (!e.getMessage().equals("TERMINATE PROCESSING"))
         throw e;
     }
    
     return df;
  }

  public NodeList selectNodes(String expr, NSResolver resolver) throws XSLException
  {
    XSLExprBase xi = XSLExprBase.createExpression(expr, resolver, null);
    return selectNodes(xi);
  }
  
  public NodeList selectNodes(XSLExprBase xi) throws XSLException
  {
     XSLTContext context = new XSLTContext();
     XMLElement pDoc = getSrcRoot();
 
     try{
      //initialize the context
      context.init();
 
     // Add source context (primary)
      context.addSourceContext(pDoc, this.getDocument());
      context.setContextSize(1);
      context.setContextPosition(1);
      context.setContextNode(this);
      xi.evaluate(context);
      NodeList rt = (context.popExprValue()).getNodeList();
      context.reset();
      return rt;
     }
     catch(XSLException e){
         // An evaluation error is passed on to the caller.
         throw e;
     }
  }

  public NodeList selectNodes(String expr) throws XSLException
  {
     NSResolver resolver = new NSResolver(){
            public String resolveNamespacePrefix(String prefix)
            {
                   return null;
            }
      };
 
      return selectNodes(expr, resolver);
  }  

  public Node selectSingleNode(String expr, NSResolver resolver) throws XSLException
  {
      // The expression is wrapped so that only the first match in document order is requested. For
      // example, "a/b" becomes "(a/b)[1]".
      String posExpr = "(" + expr + ")[1]";
      NodeList nl = selectNodes(posExpr, resolver);
      if(nl.getLength() == 0)
          return null;
      return nl.item(0);
  }

  public Node selectSingleNode(String expr) throws XSLException
  {
     NSResolver resolver = new NSResolver(){
            public String resolveNamespacePrefix(String prefix)
            {
                   return null;
            }
      };
 
      String posExpr = "(" + expr + ")[1]";
      NodeList nl = selectNodes(posExpr, resolver);
      if(nl.getLength() == 0)
          return null;
      return nl.item(0);
  }
  
  public String valueOf(String expr, NSResolver resolver) throws XSLException
  {
      NodeList nl = selectNodes(expr, resolver);
 
      if(nl.getLength() == 0)
          return "";
 
      XMLNode node = (XMLNode)nl.item(0);
 
      return node.getText();
  }

  public String valueOf(String expr) throws XSLException
  {
     NSResolver resolver = new NSResolver(){
            public String resolveNamespacePrefix(String prefix)
            {
                   return null;
            }
      };
 
      NodeList nl = selectNodes(expr, resolver);
 
      if(nl.getLength() == 0)
          return "";
 
      XMLNode node = (XMLNode)nl.item(0);
 
      return node.getText();
  }     
 
  public XMLNode createChildFromOffset(InfosetReader.Offset offset)
  {
      // The child is created lazily from a stream offset and linked to this node as its parent.
      XMLNode child = getDocument().createNodeFromOffset(offset);
      child.xdkSetParentNode(this);
      return child;
  }

  public boolean isNodeFlag(int f)
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        // In XDK mode the test passes only when every bit of f is set, so a multi-bit mask needs
        // all of its bits.
        return ((flags&f) == f);
      // XDB nodes keep no local flag bits. Only the data-type query and the namespace-declaration
      // query get an answer, and every other flag reads false.
      case XDB_DATA:
        switch(f)
        {
        case XDB_DATA:
           return true;
        case 0x40000: // namespace declaration attribute
	  return("xmlns".equals(getLocalName()) ||
                "xmlns".equals(getPrefix()));
        // The break leaves only the inner switch, so control falls through to the outer default
        // and then returns false.
        default:
           break;
        }
      default:
         break;
    }
    return false;
  }

  public boolean isDocumentFlag(int f)
  {
      return getDocument().isNodeFlag(f);
  }

  public void setNodeFlag(int f)
  {
    flags |= f; 
  }

  public void setNodeFlag(int f, boolean b)
  {
    if(b)
      flags |= f;
    else
      flags &= ~f;
  }
  
  public void setNodeFlag(int f, int mask)
  {
    // Bits under mask are cleared before f is ORed in. Bits of f outside mask are still set, so
    // callers pass an f that lies within the mask.
    flags &= ~mask; //clear all positive bit first
    flags |= f;
  }

  public void resetNodeFlag(int f)
  {
    flags &= ~f; 
  }

  public int getPrimitiveTypeId()
  {
    // The field is 7 bits wide starting at bit 24, so the shift never brings in the sign bit.
    return((flags&SCHEMA_TYPE)>>TYPE_SHIFT);
  }

  void setPrimitiveTypeId(int id)
  {
    // Bits are only ORed in, never cleared, so a second call merges with the earlier id instead of
    // replacing it. The id must fit in 7 bits (0..127) to stay inside SCHEMA_TYPE.
    flags |= (id)<<TYPE_SHIFT;
  }

  public boolean getDebugMode()
  {
    return getDocument().getDebugMode();
  }

  public void setDebugInfo(int lineno, int colno, String systemId)
  {
     getDocument().setDebugInfo(getDocOrderId(), lineno, colno, systemId);
  }

  public int getLineNumber()
  {
     return getDocument().getLineNumber(getDocOrderId());
  }

  public int getColumnNumber()
  {
     return getDocument().getColumnNumber(getDocOrderId());
  }

  public String getSystemId()
  {
     return getDocument().getSystemId(getDocOrderId());
  }

  public void freeNode()
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        break;
      case XDB_DATA:
        // Only XDB nodes hold a native handle. Closing it marks the node so that it is not used
        // again.
        xdbCloseNode(xdbGetCtx(), nodeId);
        setNodeFlag(XMLNode.NODE_CLOSED);
        break;
      case XBF_DATA:
      default:
       break;
    }
  }

  public XMLError getXMLError()
  {
    return getDocument().err;
  }

  // node properties are kept per document, keyed by node
  public void setProperty(String name, Object value)
  {
    XMLDocument d = getDocument();
    // Properties, user data and listener lists are all kept in one map per document, keyed by
    // node, and the map is created on first use. Entries stay there after the node leaves the
    // tree.
    if (d.nodeProperties == null) { d.nodeProperties = new HashMap(); }
    HashMap h = (HashMap)d.nodeProperties.get(this);
    if (h == null)
    {
      h = new HashMap(5);
      d.nodeProperties.put(this,h);
    }
    h.put(name,value);
  }

  public Object getProperty(String name)
  {
    XMLDocument d = getDocument();
    if (d.nodeProperties == null) return null;
    HashMap h = (HashMap)d.nodeProperties.get(this);
    // A null name yields null rather than a map lookup.
    if (h == null || name == null) return null;
    return(h.get(name));
  }

  public void print(Writer out) throws IOException {
    XMLOutputStream s = new XMLOutputStream(out);
    XMLDocument doc = getDocument();
    if(doc != null) s.err = doc.err;
    print(s, false);
    s.finalFlush();
  }

  public void print(PrintWriter out) throws IOException {
    XMLOutputStream s = new XMLOutputStream(out);
    XMLDocument doc = getDocument();
    if(doc != null) s.err = doc.err;
    print(s, false);
    s.finalFlush();
  }

  public void print(OutputStream out) throws IOException {
    XMLOutputStream s = new XMLOutputStream(out);
    XMLDocument doc = getDocument();
    if(doc != null) s.setEncoding(doc.getEncoding(), true, true);
    print(s, false);
    s.finalFlush();
  }

  /**
   * The document's encoding is switched for the print and put back in finally, even when printing
   * fails.
   */
  public void print(OutputStream out, String encoding) throws IOException {
    String enc = null;
    XMLOutputStream s = new XMLOutputStream(out);
    XMLDocument doc = getDocument();
    try {
      if(doc != null) {
        enc = doc.getEncoding();
        doc.setEncoding(encoding);
        s.err = doc.err;
      }
      s.setEncoding(encoding, true, true);
      print(s, false);
      s.finalFlush();
    } finally {
      if(doc != null) {
        doc.setEncoding(enc);
      }
    }
  }

  //methods to make xmlnode serilizable
  public void writeExternal(ObjectOutput out) 
                         throws IOException 
  {
  }

  void writeExternal(CXMLStream out, CXMLContext ctx) 
       throws IOException 
  {
  }


  public void readExternal(ObjectInput in) 
              throws IOException, ClassNotFoundException
  {
  }

  public void readExternal(CXMLStream in, CXMLContext ctx) 
              throws IOException, ClassNotFoundException
  {
  }

  public void readChildNodes(CXMLStream in, CXMLContext ctx) 
              throws IOException, ClassNotFoundException
  {
         XMLNode n;
         XMLDocument doc = getDocument();
         int tag = 0;

         // The loop reads tagged records until the end tag (22) closes this node's children. Any
         // unknown tag aborts with an IOException.
         while(true)
         {
              tag = in.peekByte();
              switch(tag)
              {
                case 22: // end tag
                     in.readByte();
                     return; 
                case 16: // XML declaration
                     doc.readXMLDecl(in, ctx);
                     break;
                case 15: // element
                case 28: // raw element
                     n = doc.createNodeFromType(ELEMENT_NODE);
                     n.readExternal(in, ctx);		   
                     n.readChildNodes(in, ctx);
                     appendChild(n);		   
                     break;
                case 17: // entity declaration
                     n = doc.createNodeFromType(ENTITY_NODE);
                     n.readExternal(in, ctx);
	             // Entities, element declarations and notations are registered on the DTD instead
	             // of being appended, so this node must be a DTD when these tags appear.
	             boolean param = ((XMLEntity)n).isParameterEntity();
		     ((DTD)this).addEntity((XMLEntity)n, param);		   
                     n.readChildNodes(in, ctx);
                     break;
                case 19: // element declaration
                     n = doc.createNodeFromType(ELEMENTDECL);
                     n.readExternal(in, ctx);
                     ((DTD)this).addElementDecl((ElementDecl)n);
                     n.readChildNodes(in, ctx);
                     break;
                case 18: // notation
                     n = doc.createNodeFromType(NOTATION_NODE);
                     n.readExternal(in, ctx);
		     ((DTD)this).addNotation((XMLNotation)n);
                     break;
                case 23: // text
                     n = doc.createNodeFromType(TEXT_NODE);
                     n.readExternal(in, ctx);
                     appendChild(n);
                     break;
                case 21: // CDATA section
                     n = doc.createNodeFromType(CDATA_SECTION_NODE);
                     n.readExternal(in, ctx);
                     appendChild(n);
                     break;		
                case 30: // entity reference
                     n = doc.createNodeFromType(ENTITY_REFERENCE_NODE);
                     n.readExternal(in, ctx);
                     n.readChildNodes(in, ctx);
                     appendChild(n);
                     break;
                case 31: // document type
                     n = doc.createNodeFromType(DOCUMENT_TYPE_NODE);
                     n.readExternal(in, ctx);
                     n.readChildNodes(in, ctx);
                     appendChild(n);
                     break;
                case 20: // processing instruction
                     n = doc.createNodeFromType(PROCESSING_INSTRUCTION_NODE);
                     n.readExternal(in, ctx);
                     appendChild(n);
                     break;		
                case 29: // comment
                     n = doc.createNodeFromType(COMMENT_NODE);
                     n.readExternal(in, ctx);
                     appendChild(n);
                     break;		
                case 32: // attribute list declaration
                     n = doc.createNodeFromType(ATTRDECL);
                     // Attribute-list declarations are only valid while reading an ElementDecl's
                     // children.
                     n.readExternal(in, ctx);
                     ((ElementDecl)this).addAttrDecl((AttrDecl)n);
                     break;		
                default:
                     throw new IOException("Error in serialization");
              }		

         }//while

  }

  public Node lookupByTagName(String name)
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
      {
        XMLNode node = (XMLNode)getFirstChild();
        // The name is interned because the match uses reference equality against the interned node
        // names.
        if (name!=null) name = name.intern();
        for (; node!=null; node = (XMLNode)node.getNextSibling())
          if (node.getNodeName() == name) return node;
        break;
      }
      case XDB_DATA:
      default:
        break;
    }
    return null;
  }

  XMLNode copyNode(XMLDocument doc, int flag)
  {
     return null;
  }

  // nodes inside an entity or entity reference are read-only
  void checkReadOnly() throws DOMException
  {
      XMLNode n = this;
  
      while (!(n instanceof XMLEntity) && !(n instanceof XMLEntityReference))
      {
         if ((n=(XMLNode)n.getParentNode()) == null) return;
      }
  
      throw new XMLDOMException(XMLDOMException.NO_MODIFICATION_ALLOWED_ERR,
                                21009, getXMLError());
  }

  boolean getValidChecking()
  {
     return getDocument().validChecking;
  }

  protected XMLElement getSrcRoot()
  {
     XMLNode doc = this;
     while(doc.getParentNode() != null)
          doc = (XMLNode)doc.getParentNode();
     return(doc instanceof XMLElement)?(XMLElement)doc:null;
  }

  //default hook to do some printing virtual operation
  void print(XMLOutputStream s, boolean isExtractedNode) throws IOException
  {
  }

  //default hook to report SAX events
  void reportSAXEvents(boolean isExtractedNode, ContentHandler ch) throws SAXException
  {
     reportChildSAXEvents(true, ch);
  }

  void reportChildSAXEvents(boolean isSource, ContentHandler ch) throws SAXException
  {
     XMLNode nc = (XMLNode)getFirstChild();
     while(nc != null)
     {
        nc.reportSAXEvents(isSource, ch);
        nc = (XMLNode)nc.getNextSibling();
     }      
  }

  DOMLocator getDOMLocator(){
    XMLDocument d = getDocument();
    if (d.locator == null) d.locator = new DOMLocator();
    return d.locator;
  }
  
  boolean equals(XMLNode n1)
  {
    switch(flags&DATA_TYPE)
    {
      case XDK_DATA:
        return(this==n1);
      case XDB_DATA:
        // XDB wrappers are compared by native id, since separate wrapper objects can stand for the
        // same native node.
        return(nodeId==n1.nodeId);
      default:
        return false;
    }
  }
  
  Node getSuccessor(XMLNode top, boolean returnatd)
  {
    // Pre-order successor: the first child comes first, then the next sibling, then the nearest
    // ancestor's next sibling.
    Node child = getFirstChild();
    if ((child != null))
      return child;
    
    if(this == top)
    	return null;
    
    Node next = getNextSibling();
    if (next != null)
        return next;
    
    return traverseUp(top, returnatd);
  }
  
  Node getPredecessor(XMLNode top, boolean returnatd)
  {
    if(this == top)
    	return null;
    
    XMLNode prevSib = (XMLNode)getPreviousSibling();
    // The predecessor is the deepest last descendant of the previous sibling, or else the parent.
    if (prevSib != null)
      return prevSib.traverseDown(top, returnatd);
    return getParentNode();
  }
  
  Node traverseUp(XMLNode top, boolean returnatd)
  {
    if(this == top)
    	return null;
    
    XMLNode p = (XMLNode)(getParentNode());
    // The walk stops at top, or at the root when top is not an ancestor, so traversal never leaves
    // the subtree.
    if (p == top || p == null)
          return null;

    XMLNode next = (XMLNode)p.getNextSibling();
    if (next != null)
          return next;

    return(p.traverseUp(top, returnatd));
  }
  
  /**
   * Returns the deepest last descendant, which is the pre-order predecessor of this node's next
   * sibling.
   */
  Node traverseDown(XMLNode top, boolean returnatd)
  {
    Node last = getLastChild();
    
    if (last == null)
      return this;
    return(((XMLNode)(last)).traverseDown(top, returnatd));
  }
  
  
  boolean isAncestor(XMLNode other)
  {
      Node n = null;
      
      // An attribute's ancestor chain starts at its owner element, because attributes have no
      // parent.
      if(getNodeType() == ATTRIBUTE_NODE )
          n = (XMLNode)((XMLAttr)this).getOwnerElement() ;
      else
          n = (XMLNode)getParentNode() ;

      if(n == null)
         return false;

      while(n != null)
      {
          if (n == other)
            return true;
          
          if (n.getNodeType() == ATTRIBUTE_NODE)
              n = (XMLNode) ((XMLAttr) n).getOwnerElement();
            else
              n = (XMLNode) n.getParentNode();
      }

      return false;
  }

  void fireDOMMutationEvent(String type, XMLNode target, XMLNode relatedNode, 
          String prevValue, String newValue, String attName, 
          boolean canBubble, boolean cancelable, short change) {
    MutationEvent e = getDocument().createMutationEvent("");
    e.initMutationEvent(type, canBubble, cancelable, relatedNode, prevValue, newValue, attName, change);
    ((XMLDOMEvent)e).setTarget(target);
    target.dispatchEvent(e);
  }
  
  void fireDocumentMutationEvent(String type) {
      fireDOMMutationEvent(type, this, null, null, null, null, false, false, (short)0);
      // Attributes are outside the child list, so they are visited separately before the children.
      if (getNodeType() == XMLNode.ELEMENT_NODE) {
        XMLNode a = ((XMLElement) this).getFirstAttribute();
        while (a != null) {
          a.fireDocumentMutationEvent(type);
          a = (XMLNode) a.getNextSibling();
        }
      }
    
      XMLNode child = (XMLNode) getFirstChild();    
 
      while (child != null) {
        child.fireDocumentMutationEvent(type);
        child = (XMLNode) child.getNextSibling();
      }
  }

  int getDocOrderId() {
    // The document-order id lives in the high 32 bits of nodeId; the low 32 bits hold the per-node
    // id assigned at creation. For example, nodeId 0x0000000500000003L gives order id 5.
    return (int) (nodeId >> 32);
  }

  /*
   * String representation of document order id
   */
  String getUniqueId() {
    if (isNodeFlag(XMLNode.LAZY_NODE))
      return getOffset().toString();
    else
      return "ID" + getDocOrderId();
  }

  // Compares only the part of the document in the scope of this document,
  //  for XBF documents this means for this Element
  int compareDocOrder(XMLNode node) {
    // Lazy nodes are ordered by stream offset. An attribute shares its element's offset, so on a
    // tie attributes sort after the element and by order id among themselves.
    if (isNodeFlag(XMLNode.LAZY_NODE)) {
      int off = getOffset().compareTo(node.getOffset());
      if (off != 0) {
        return off;
      } else if (this instanceof XMLAttr) {
        if (node instanceof XMLAttr)
          return (int) (nodeId - node.nodeId >> 32);
        else
          return 1;
      } else if (node instanceof XMLAttr) {
        return -1;
      } else {
        return 0;
      }
    } else {
      // The subtraction is done before the shift because shift has lower precedence. The sign of
      // the high half of the difference gives the order, and equal order ids return 0.
      return (int) (nodeId - node.nodeId >> 32);
    }
  }

  InfosetReader.Offset getOffset() {
    return null;
  }

  void xdkSetOffset(InfosetReader.Offset o) {
  }

  // Assign document order ids to this node tree
  int makeDocumentOrder(int start) {
    int i = start;
    // The low 32 bits are kept and the high half is replaced, so a node's creation id survives
    // renumbering. With start 7 and nodeId 0x...00000003L, the result is 0x0000000700000003L.
    nodeId &= 0xFFFFFFFFL;
    nodeId = nodeId + ((long) (start) << 32);
    
    if (hasAttributes()) {
      XMLAttr n = (XMLAttr) ((XMLElement) this).getFirstAttribute();
      while (n != null) {
        // Each attribute takes the next id after a gap of two. An element numbered 7 with two
        // attributes gives them 9 and 11, and its first child then gets 12.
        i = n.makeDocumentOrder(i + 2);
        n = n.getNextAttribute();
      }
    }
    
    XMLNode n = (XMLNode)getFirstChild();
    while (n != null) {
      // The counter is pre-incremented so that each child is numbered one past the last id used by
      // the previous subtree. The returned value is the highest id used in this subtree.
      i = n.makeDocumentOrder(++i);
      n = (XMLNode) n.getNextSibling();
    }
    
    return i;
  }

  boolean checkTypeNSName(int flag,
                          String nsURI, 
                          String name)
  {
     return false;
  }

  // Unlinks this node from its parent's child list
  void xdkRemoveNode()
  {
    XMLNode parent = xdkGetParentNode();
    if (parent != null)
    {
      XMLNode next = xdkGetNextNode();
      XMLNode prev = xdkGetPrevNode();
      // When there is no next node this was the last child, and the parent's last-child pointer
      // moves back to prev.
      if (next != null)
        next.xdkSetPrevNode(prev);
      else
        parent.xdkSetLastChild(prev);
      // The first child is taken to be the node whose prev link has no next link, so only in that
      // case is the parent's firstChild moved.
      if (prev != null && prev.xdkGetNextNode() != null)
        prev.xdkSetNextNode(next);
      else
        parent.xdkSetFirstChild(next);
    }
  }

  boolean isWellForm(boolean b1, boolean b2)
  {
    return true;
  }

  long xdbGetCtx()
  {
    return getDocument().xmlctx;
  }

  XMLNode xdbGetNodeFromId(long id)
  {
    // An id of 0 is the native "no node" value, so sibling lookups that run off the end return
    // null.
    if (id == 0) return null;
    XMLNode node = (XMLNode)getDocument().nodeCache.get(new Long(id));
    if (node == null)
      node = xdbGetNodeFromId(id, xdbGetChildType(xdbGetCtx(), id));
    return node;
  }

  XMLNode xdbGetNodeFromId(long nodeId, short type)
  {
    XMLDocument doc = getDocument();
    // The document is matched by id so it is never re-created as a new wrapper.
    if (doc.nodeId == nodeId) return doc;
    XMLNode node = doc.createNodeFromType(type);
    if (node != null) node.setNodeId(nodeId);
    return node;
  }

  /**
   * A shared document hands out a slice of its current data array and a running id. A non-sharing
   * or lazy document gives the node a private array with the document stored in slot 0.
   */
  void xdkInit(XMLDocument doc)
  {
    // 0x100000: document does not share its data array
    if (!doc.isNodeFlag(0x100000) && !doc.isNodeFlag(LAZY_NODE))
    {
      nodeId = doc.xdkIncCurrentId(getDataSize());
      data = doc.currentData;
    }
    else
    {
      if (doc.isNodeFlag(LAZY_NODE))
        setNodeFlag(LAZY_NODE);
      nodeId = 1L;
      // One extra slot is allocated because slot 0 always holds the owning document.
      data = new Object[getDataSize() + 1];
      data[0] = doc;
    }
  }

  /**
   * Nodes built without a document are attached to the shared defaultDoc. That document is marked
   * non-sharing so each such node gets its own array.
   */
  void xdkDocInit()
  {
    nodeId = 1L;
    data = new Object[getDataSize() + 1];
    data[0] = defaultDoc;
  }

  XMLNode xdkGetParentNode()
  {
    throw new RuntimeException(this + " xdkGetParentNode");
  }

  void xdkSetParentNode(XMLNode node)
  {
    throw new RuntimeException(this + " xdkSetParentNode");
  }

  QxName xdkGetQxName()
  {
    throw new RuntimeException(this + " xdkGetQxName");
  }

  void xdkSetQxName(QxName name)
  {
    throw new RuntimeException(this + " xdkSetQxName");
  }

  String xdkGetNodeValue()
  {
    throw new RuntimeException(this + " xdkGetNodeValue");
  }

  void xdkSetNodeValue(String value)
  {
    throw new RuntimeException(this + " xdkSetNodeValue");
  }

  XMLNode xdkGetNextNode()
  {
    throw new RuntimeException(this + " xdkGetNextNode");
  }

  void xdkSetNextNode(Object next)
  {
    throw new RuntimeException(this + " xdkSetNextNode");
  }

  XMLNode xdkGetPrevNode()
  {
    throw new RuntimeException(this + " xdkGetPrevNode");
  }

  void xdkSetPrevNode(XMLNode prev)
  {
    throw new RuntimeException(this + " xdkSetPrevNode");
  }

  XMLNode xdkGetLastChild()
  {
    throw new RuntimeException(this + " xdkGetLastChild");
  }

  void xdkSetLastChild(Object last)
  {
    throw new RuntimeException(this + " xdkSetLastChild");
  }

  XMLNode xdkGetFirstChild()
  {
    throw new RuntimeException(this + " xdkGetFirstChild");
  }

  void xdkSetFirstChild(Object first)
  {
    throw new RuntimeException(this + " xdkSetFirstChild");
  }

  XMLNode setNodeId(long nodeId)
  {
    // Only XDB nodes are cached by id, so xdbGetNodeFromId can reuse the same wrapper for a native
    // id.
    if (isNodeFlag(XDB_DATA))
      getDocument().nodeCache.put(new Long(nodeId), this);
    this.nodeId = nodeId;
    return this;
  }

  XMLDocument getDocument()
  {
    return (XMLDocument)data[0];
  }

  // Sets the document on this node, its attributes and all descendants
  final void setDescDocument(XMLDocument doc)
  {
    setDocument(doc);
    if (getNodeType() == ELEMENT_NODE)
    {
      XMLAttr a = (XMLAttr) ((XMLElement) this).getFirstAttribute();
      while (a != null)
      {
        a.setDocument(doc);
        a = a.getNextAttribute();
      }
    }
    XMLNode child = (XMLNode) getFirstChild();
    while (child != null)
    {
      child.setDescDocument(doc);
      child = (XMLNode) child.getNextSibling();
    }
  }

  final void setDocument(XMLDocument doc)
  {
    data[0] = doc;
  }

  /**
   * This is the number of data slots a node reserves. Slot 0 is added on top for the document, so
   * subclasses override this to size their storage.
   */
  int getDataSize()
  {
    return 15;
  }

  private String lookupNamespacePrefix( String namespaceURI, XMLElement originalElement) {
        String name = originalElement.getNamespaceURI();
        String prefix = originalElement.getPrefix();

	// The prefix is returned only when this element's URI matches and its own prefix resolves back
	// to an equal URI.
	if ( namespaceURI != null && (namespaceURI.equals(name) ) && (namespaceURI.equals(originalElement.lookupNamespaceURI( prefix ))) ) {
	  return prefix;
	} else {
	  return null;
	}

  }

  native long xdbGetParentNode(long ctx, long nodeId); //XMLNode
  native String xdbGetNodeName(long ctx, long nodeId);//String
  native String xdbGetNamespaceURI(long ctx, long nodeId);//String
  native String xdbGetLocalName(long ctx, long nodeId); //String
  native String xdbGetNodeValue(long ctx, long nodeId);//String
  native void xdbSetNodeValue(long ctx, long nodeId, String value);
  native String xdbGetPrefix(long ctx, long nodeId);//String  
  native void xdbCloseNode(long ctx, long nodeId);//void
  native long  xdbCloneNode(long ctx, long nodeId, boolean deep);//XMLNode

  native short xdbGetChildType(long ctx, long nodeId);
  native long xdbGetPreviousSibling(long ctx, long nodeId);
  native long xdbGetNextSibling(long ctx, long nodeId);
  native long xdbGetChildNodes(long ctx, long nodeId);
  native long xdbGetFirstChild(long ctx, long nodeId);
  native long xdbGetLastChild (long ctx, long nodeId);
  native boolean xdbHasChildNodes(long ctx, long nodeId);
  native long xdbAppendChild(long ctx, long parent, long child);
  native long xdbReplaceChild(long ctx, long parent, long child, long oldChild);
  native long xdbRemoveChild(long ctx, long parent, long child);
  native long xdbInsertBefore(long ctx, long parent, long child, long refChild);

  // Entry point for native extension functions
  static native Object xdbExtensionFn(long[] args);
  static HashMap eventnames_capturing = new HashMap();
  static HashMap eventnames_noncapturing = new HashMap();

  static {
	 eventnames_capturing.put(DOMSubtreeModified, "oracle.xdo."+DOMSubtreeModified+"."+capturing ); 
	 eventnames_capturing.put(DOMNodeInserted, "oracle.xdo."+DOMNodeInserted+"."+capturing ); 
	 eventnames_capturing.put(DOMNodeRemoved, "oracle.xdo."+DOMNodeRemoved+"."+capturing ); 
	 eventnames_capturing.put(DOMNodeRemovedFromDocument, "oracle.xdo."+DOMNodeRemovedFromDocument+"."+capturing ); 
	 eventnames_capturing.put(DOMNodeInsertedIntoDocument, "oracle.xdo."+DOMNodeInsertedIntoDocument+"."+capturing ); 
	 eventnames_capturing.put(DOMAttrModified, "oracle.xdo."+DOMAttrModified+"."+capturing ); 
	 eventnames_capturing.put(DOMCharacterDataModified, "oracle.xdo."+DOMCharacterDataModified+"."+capturing ); 
  }

  static {
	 eventnames_noncapturing.put(RANGE_SETTEXT_EVENT, "oracle.xdo."+RANGE_SETTEXT_EVENT+"."+noncapturing); 
	 eventnames_noncapturing.put(RANGE_INSERTTEXT_EVENT, "oracle.xdo."+RANGE_INSERTTEXT_EVENT+"."+noncapturing); 
	 eventnames_noncapturing.put(RANGE_DELETETEXT_EVENT, "oracle.xdo."+RANGE_DELETETEXT_EVENT+"."+noncapturing); 
	 eventnames_noncapturing.put(RANGE_INSERT_EVENT, "oracle.xdo."+RANGE_INSERT_EVENT+"."+noncapturing); 
	 eventnames_noncapturing.put(RANGE_DELETE_EVENT, "oracle.xdo."+RANGE_DELETE_EVENT+"."+noncapturing); 
	 eventnames_noncapturing.put(RANGE_REPLACE_EVENT, "oracle.xdo."+RANGE_REPLACE_EVENT+"."+noncapturing); 

	 eventnames_noncapturing.put(TRAVERSAL_DELETE_EVENT, "oracle.xdo."+TRAVERSAL_DELETE_EVENT+"."+noncapturing); 
	 eventnames_noncapturing.put(TRAVERSAL_REPLACE_EVENT, "oracle.xdo."+TRAVERSAL_REPLACE_EVENT+"."+noncapturing); 

	 eventnames_noncapturing.put(DOMSubtreeModified, "oracle.xdo."+DOMSubtreeModified+"."+noncapturing ); 
	 eventnames_noncapturing.put(DOMNodeInserted, "oracle.xdo."+DOMNodeInserted+"."+noncapturing ); 
	 eventnames_noncapturing.put(DOMNodeRemoved, "oracle.xdo."+DOMNodeRemoved+"."+noncapturing ); 
	 eventnames_noncapturing.put(DOMNodeRemovedFromDocument, "oracle.xdo."+DOMNodeRemovedFromDocument+"."+noncapturing ); 
	 eventnames_noncapturing.put(DOMNodeInsertedIntoDocument, "oracle.xdo."+DOMNodeInsertedIntoDocument+"."+noncapturing ); 
	 eventnames_noncapturing.put(DOMAttrModified, "oracle.xdo."+DOMAttrModified+"."+noncapturing ); 
	 eventnames_noncapturing.put(DOMCharacterDataModified, "oracle.xdo."+DOMCharacterDataModified+"."+noncapturing ); 
  }

  static final int CLONE_NODE = 0x1;
  static final int IMPORT_NODE = 0x2;
  static final int DEEP_COPY = 0x4;
  static final int SHALLOW_COPY = 0x8;
  static final int DATA_ARRAY_LARGE=LAZY_NEXT;
  // node filter show-mask indexed by node type
  static final int nodeFilterMask[] = {0x0, 0x1, 0x2, 
                                          0x4, 0x8,
                                          0x10, 0x20, 
                                          0x40,
                                          0x80, 0x100, 
                                          0x200, 
                                          0x400, 0x800,
                                          0,0, 0};


  static final XMLDocument defaultDoc = new XMLDocument();

  static {
    defaultDoc.setNodeFlag(0x100000);
  }
  
  public String getNamespace()
  {
    return null;
  }
  
  String getNodePrefix()
  {
    switch(flags&DATA_TYPE){
    case XDK_DATA:
         return xdkGetQxName().getPrefix();
    case XDB_DATA:
    {
        String result = xdbGetPrefix(xdbGetCtx(), nodeId);
        return result != null ? result : "";        
     }
    default: break;
    }

    return "";
  }

  String getNodeLocalName()
  {
    return "";
  }
  
  /**
   * Kept for backward compatibility
   */
  public boolean supports(String feature, String version)
  {
     return isSupported(feature, version);
  }
}
