/*
 * Implements the DOM Document node for this parser. It serves as the node factory, the root
 * container, the printer and the binary serializer. Most operations branch on the low two bits of
 * flags. Value 1 builds and links Java node objects directly, value 2 delegates to the native xdb*
 * methods using a context handle and the document's nodeId, and any other value yields null. Child
 * insertion allows at most one element and one doctype, and the matching can* methods report 5 or
 * 6 instead of throwing. Nodes can also be built lazily from positions in an InfosetReader, which
 * several methods share and move.
 */
package oracle.xdo.parser.v2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import oracle.jdbc.internal.OracleConnection;
import oracle.xdo.comp.CXMLConstants;
import oracle.xdo.comp.CXMLContext;
import oracle.xdo.comp.CXMLStream;
import oracle.xdo.parser.schema.XMLSchema;
import oracle.xdo.parser.schema.XMLSchemaNode;
import oracle.xdo.parser.schema.XSDElement;
import oracle.xdo.parser.schema.XSDException;
import oracle.xdo.parser.schema.XSDNode;
import oracle.xdo.parser.schema.XSDValidator;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NameList;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.w3c.dom.traversal.TreeWalker;
import org.w3c.dom.validation.DocumentEditVAL;
import org.w3c.dom.validation.ExceptionVAL;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * An <code>XMLDocument</code> provides access to the entire XML document.
 * Given an XMLDocument node, you can obtain all the other nodes in the
 * document.  <code>XMLDocument</code> derives from <code>XMLElement</code>
 * and also implements <code>DocumentTraversal</code> and
 * <code>DocumentEvent</code>.  The
 * root <code>XMLDocument</code> has a nodeName of "#document".
 */

public class XMLDocument extends XMLElement
                         implements Document, DocumentTraversal,
                                    DocumentEvent, Externalizable,
                                    CXMLConstants,
                                    DocumentEditVAL,
                                    EventTarget {

    /**
     * Error holder passed into every XMLDOMException thrown here; it also carries the
     * strict-error-checking flag and the locale. It stays null after the Connection constructor,
     * which is why setLocale creates one on demand.
     */
    XMLError  err;
    /**
     * Null unless debug mode is on; when present it keeps line, column and system id per
     * document-order id, and without it line and column lookups return 0.
     */
    XMLDebugInfo debugInfo;
    /**
     * System id used when debugInfo is null; version-1 serialization also writes and reads it.
     */
    String sysId;
    HashMap nodeProperties;
    /**
     * Maps an ID value to its element; filled by addID, created lazily, and read by getElementById
     * only in the Java-backed mode.
     */
    Hashtable ids;
    /**
     * Locator shared by reportSAXEvents and the document URI accessors; reportSAXEvents replaces
     * it with a new one on each call.
     */
    DOMLocator locator;

    /**
     * Included schema object and validator
     */
    XSDValidator validator;
    /**
     * Set only through setSchema, after the schema's path table builds;
     * setContinuousValidityChecking refuses to run while it is null.
     */
    XMLSchema schema;
    /**
     * Continuous validity flag; it is put back to false when enabling finds the document invalid.
     */
    boolean validChecking;

    /**
     * Current block of slots handed out by xdkIncCurrentId; it is replaced by a fresh 4096-slot
     * array when the next request does not fit.
     */
    Object[] currentData;
    /**
     * Packed counter: the high 32 bits count calls to xdkIncCurrentId, and the low 32 bits index
     * into currentData.
     */
    long currentId;
    /**
     * Native context handle stored by the native-mode constructor.
     */
    long xmlctx;
    DOMConfiguration config;

    /**
     * Maps a native node id, boxed as Long, to its Java wrapper; both native constructors register
     * the document itself here.
     */
    HashMap nodeCache;
    /**
     * Source of lazily built nodes; createNodeFromOffset and getNextOffset both seek it, so each
     * call moves the position seen by the other.
     */
    InfosetReader reader;

    PageManager pageMgr;

    /**
     * Raw XML declaration values; null means unset and the getters supply defaults. writeExternal
     * writes a declaration only when version is non-null.
     */
    String version;
    String encoding;
    String standalone;

    /**
     * Native factories take the context handle and this document's node id and return the new
     * node's id; for the lookup calls a result of 0 is treated as no such node.
     */
    native long xdbCreateDocument(long ctx, String systemId, String publicId);
    native long xdbCreateElement(long ctx, long docId, String namespace, String qName);
    native long xdbCreateDocumentFragment(long ctx, long docId);
    native long xdbCreateTextNode(long ctx, long docId, String data);
    native long xdbCreateAttribute(long ctx, long docId, String ns, String name,
                                   String data);
    native long xdbCreateEntityRef(long ctx, long docId, String name);
    native long xdbCreatePI(long ctx, long docId, String name, String data);
    native long xdbCreateComment(long ctx, long docId, String data);
    native long xdbGetElementsByTag(long ctx, long docId, String ns,
                                    String name);

    /**
     * Releases the native document; freeNode calls it.
     */
    native void xdbDestroyDocument(long ctx, long docId) ;

    native long xdbGetDocumentElement(long ctx, long docId);
    native long xdbGetDocType(long ctx, long docId);

    /**
     * Builds a native context from environment, service-context and error handles, which
     * xdbCreateContextFromConn reads from a JDBC connection's OCI handle properties.
     */
    static native long xdbCreateContext(long henv, long hsvctx, long herr);
    static native void xdbDestroyContext(long ctx);

    /**
     * Shared XMLError instance, separate from each document's own err.
     */
    public static XMLError defErr = new XMLError();

    /**
     * Creates an XMLDocument. You will need this document object to
     * construct other types of nodes.
     */

    public  XMLDocument() {
        // Only the error holder is set here; xdkDocInit is what sets up the data table and the id
        // counter.
        this.err = new XMLError();
    }


    /**
     * Leaves every field at its default, err included, so setLocale creates the error holder when
     * it is first needed.
     */
    public  XMLDocument(Connection conn) {
    }
    /**
     * Creates a fresh native document: the two-argument constructor runs first with id 0, then the
     * native call creates the document, and its real id is cached to this wrapper.
     */
    public XMLDocument(long ctx) {
        this(ctx, 0);
        nodeId = xdbCreateDocument(xdbGetCtx(), null, null);
        // The external node representing the XMLDocument itself is the value
        // of this node ID.
        nodeCache.put(new Long(nodeId), this);
    }


    /**
     * Wraps an existing native document id. Slot 0 of data always points back to the document, and
     * nodeCache is created here so that lookups by id can return this object.
     */
    public XMLDocument(long ctx, long docId) {
        setNodeFlag(2, 3);
        data = new Object[1];
        data[0] = this;
        err = new XMLError();
        xmlctx = ctx;
        nodeId = docId;
        nodeCache = new HashMap();
        // The external node representing the XMLDocument itself is the value
        // of this node ID.
        nodeCache.put(new Long(nodeId), this);
    }


    /**
     * Makes an empty document with the same backing as this one, so copies stay in the same mode;
     * any other mode gives null.
     */
    XMLDocument createDocument() {
        switch (flags & 3) {
        case 1: return new XMLDocument();
        case 2: return new XMLDocument(xdbGetCtx());
        default: return null;
        }
    }


    /**
     * Java mode builds a DTD that holds the root name and both external ids; native mode returns
     * null here.
     */
    DTD createDoctype(String name, String ext_publicId, String ext_systemId) {
        switch (flags & 3) {
        case 1: {
            DTD doctype = (DTD) this.createNodeFromType(DOCUMENT_TYPE_NODE);
            doctype.setRootTag(name);
            doctype.xdkSetSystemId(ext_systemId);
            doctype.xdkSetPublicId(ext_publicId);
            return doctype;
        }
        case 2: {
            // Need to obtain the doctype's node ID.
            return(null);
        }
        default: return null;
        }
    }


    InfosetReader getInfosetReader() {
        return reader;
    }


    /**
     * Attaches the reader and marks the document ordered. Only when the current event type is 7
     * does it set flag 2048, record the document's offset and step forward; unless the next event
     * is type 8 it then records that position as the first child and sets flag 4096, which
     * createNodeFromOffset also sets on each element it builds.
     */
    void setInfosetReader(InfosetReader r) {
        reader = r;
        setNodeFlag(DOC_ORDERED);
        // Any other current event leaves the document with no offset and no lazy first child.
        if (reader.getEventType() != 7)
            return;
        setNodeFlag(2048);
        xdkSetOffset(reader.getOffset());
        reader.next();
        if (reader.getEventType() == 8)
            return;
        xdkSetFirstChild(reader.getOffset());
        setNodeFlag(4096);
    }

    /**
     * @return the DocumentType node associated with the document, or null
     * if this document has no DTD.
     */

    public DocumentType getDoctype() {

        // Java mode scans children from the first and stops at the first element, so a doctype
        // placed after the element is not reported; running off the end leaves node null, and the
        // final return gives null.
        switch (flags & 3) {
        case 1: {
            // need to traverse children
            XMLNode node;
            for (node = (XMLNode)getFirstChild(); node != null;
                          node = (XMLNode)node.getNextSibling()) {
                if (node instanceof DTD) {
                    return (DocumentType)node;
                } else if (node instanceof XMLElement) {
                    return null;
                }
            }
            return (DocumentType)node;
        }

        case 2: {
            // Native mode wraps the doctype id in a new DTD object on each call, so two calls do
            // not return the same Java object.
            long doctype_id = xdbGetDocType(xdbGetCtx(), nodeId);
            if (doctype_id != 0) {
                return ((DTD)(new DTD(this)).setNodeId(doctype_id));
            }
            return null;
        }

        default: return null;

        }
    }


    /**
     * Returns XMLNode.DOCUMENT_NODE.
     * @return XMLNode.DOCUMENT_NODE
     */

    public short getNodeType() {
        return XMLNode.DOCUMENT_NODE;
    }

    /**
     * Returns "#document".
     * @return "#document"
     */

    public String getNodeName() {
        return "#document";
    }

    /**
     * Returns "#document".
     * @return "#document"
     */

    public String getNodeLocalName() {
        return "#document";
    }

    public String getPrefix() {
        return null;
    }


    String getNodePrefix() {
        return "";
    }

    /**
     *  NOTE Returns null.
     *  @return null
     */

    public Node getParentNode() {
        return null;
    }

    /**
     *  Gets the DOM implementation that created this document.
     */

    public DOMImplementation getImplementation() {
        // domImplXdb is static and shared by all documents, so each native-mode call first resets
        // its context to this document's context.
        switch (flags & 3) {
        case 1: return (DOMImplementation) domImplXdk;
        case 2: domImplXdb.setContext(xdbGetCtx());
                     return (DOMImplementation) domImplXdb;
        default: return null;
        }
    }

    /**
     * One shared implementation per backing mode.
     */
    static XMLDOMImplementation domImplXdk = new XMLDOMImplementation();
    static XMLDOMImplementation domImplXdb = new XMLDOMImplementation();

    /**
     * Returns null.
     * @return null
     */

    public String getNamespaceURI() {
        return null;
    }


    public String getNamespace() {
        return null;
    }

    /**
     * Returns null.
     * @return null
     */

    public String getLocalName() {
        return null;
    }

    /**
     * Returns null.
     * @return null
     */

    public Node getPreviousSibling() {
        return null;
    }

    /**
     * Returns null.
     * @return null
     */

    public Node getNextSibling() {
        return null;
    }

    /**
     * Returns null.
     * @return null
     */

    public NamedNodeMap getAttributes() {
        return null;
    }

    public Element getDocumentElement() {
        switch (flags & 3) {
        case 1: {
            // find the first XMLElement
            XMLNode node;
            // Java mode returns the first element child, skipping comments, PIs and the doctype
            // before it; with no element child, node ends as null and null is returned.
            for (node = (XMLNode)getFirstChild(); node != null;
                  node = (XMLNode)node.getNextSibling()) {
                if (node instanceof XMLElement) {
                    return (Element)node;
                }
            }
            return (Element)node;
            }
        case 2: {
            // A native id of 0 means there is no document element.
            long element_id = xdbGetDocumentElement(xdbGetCtx(), nodeId);
            if (element_id != 0) {
                return (Element)xdbGetNodeFromId(element_id, Element.ELEMENT_NODE);
            }
            return null;
        }

        default: return null;

        }
    }

    public Document getOwnerDocument() {
        return null;
    }


    public Element createElement(String tagName) throws DOMException {
        // The name is checked before any node is made, so an invalid name creates nothing.
        XMLUtil.validateName(tagName);
        XMLElement n = (XMLElement)createNodeFromType(ELEMENT_NODE, "", tagName);
        // Flag 256 marks creation without namespace support; importNode reads it to choose
        // createElement over createElementNS for a copy.
        n.setNodeFlag(256);
        switch (flags & 3) {
        case 1:
            n.xdkSetQxName(QxNameHash.create("", tagName, "", tagName));
            break;
        case 2:
            n.setNodeId(xdbCreateElement(xdbGetCtx(), nodeId, null, tagName));
            break;
        // Unknown mode: the node made above is dropped and null is returned.
        default: n = null;
        }
        return (Element)n;
    }


    /**
     * Java mode needs no further setup; native mode attaches a native fragment id to the wrapper.
     */
    public DocumentFragment createDocumentFragment() {
        XMLDocumentFragment n = (XMLDocumentFragment)createNodeFromType(DOCUMENT_FRAGMENT_NODE);
        switch (flags & 3) {
        case 1: break;
        case 2:
            n.setNodeId(xdbCreateDocumentFragment(xdbGetCtx(), nodeId));
            break;
        default: n = null;
        }
        return (DocumentFragment)n;
    }

    /**
     * Creates a text node given the specified String.
     *
     * @param data    The data for the node.
     * @return        the new text node.
     */

    public Text createTextNode(String data) {

        // Java mode stores the string as the node value; native mode creates the text in the
        // native document and keeps only its id on the wrapper.
        XMLText n = (XMLText) createNodeFromType(TEXT_NODE);
        switch (flags & 3) {
        case 1:
            n.xdkSetNodeValue(data);
            break;
        case 2:
            n.setNodeId(xdbCreateTextNode(xdbGetCtx(), nodeId, data));
            break;
        default: n = null;
        }
        return (Text) n;
    }

    // fast method
    Text createTextNode(char[]chars, int start, int length) {
        // Java mode appends the character slice without building a String first. Native mode
        // copies chars[start, start+length) into a String and uses the public method; for example
        // start 2 and length 3 over "abcdef" gives "cde".
        switch (flags & 3) {
        case 1: {
            XMLText n = (XMLText)createNodeFromType(XMLNode.TEXT_NODE);
            n.addText(chars, start, length);
            return (Text)n;
        }
        case 2:
            return createTextNode(new String (chars, start, length));
        default: return null;
        }
    }

    /**
     * Creates a Comment node given the specified String.
     *
     * @param data    The data for the node.
     * @return        the new Comment node.
     */

    public Comment createComment(String data) {
        // Same split as createTextNode: the value is kept in Java mode, and only the native id is
        // kept in native mode.
        XMLComment n = (XMLComment) createNodeFromType(COMMENT_NODE);
        switch (flags & 3) {
        case 1:
            n.xdkSetNodeValue(data);
            break;
        case 2:
            n.setNodeId(xdbCreateComment(xdbGetCtx(), nodeId, data));
            break;
        default: n = null;
        }
        return (Comment) n;
    }


    /**
     * Creates a CDATASection node given the specified String.
     *
     * @param data    The data for the node.
     * @return        the new CDATASection node.
     */

    public CDATASection createCDATASection(String data) throws DOMException {
        // In native mode the section is created through the same native call as a text node.
        XMLCDATA n = (XMLCDATA) createNodeFromType(CDATA_SECTION_NODE);
        switch (flags & 3) {
        case 1:
            n.xdkSetNodeValue(data);
            break;
        case 2:
            n.setNodeId(xdbCreateTextNode(xdbGetCtx(), nodeId, data));
            break;
        default: n = null;
        }
        return (CDATASection) n;
    }


    /**
     * Creates a ProcessingInstruction node given the specified target
     * and data strings.
     *
     * @param target  The first part of the processing instruction
     * @param data    The data for the node.
     * @return        the new ProcessingInstruction node.
     */

    public ProcessingInstruction createProcessingInstruction(String target,
                                                            String data)
                                                     throws DOMException {
        // Reserved targets: any target that begins with "xml" in any case is rejected with code
        // 20009, except exactly "xml-stylesheet". For example "XML-foo" and "XML-STYLESHEET" are
        // rejected while "xml-stylesheet" passes, because lowercasing applies only to the prefix
        // test and equals is case sensitive.
        if(target.toLowerCase().startsWith("xml")
           && !target.equals("xml-stylesheet")) {
           throw new XMLDOMException((short) 5,
                                     20009, err,
                                     target);
        }
        // The general name check runs only after the reserved-target test, so a reserved target
        // reports 20009 first.
        XMLUtil.validateName(target);
        XMLPI n = (XMLPI) createNodeFromType(PROCESSING_INSTRUCTION_NODE);
        switch (flags & 3) {
        case 1:
            n.xdkSetNodeValue(data);
            n.xdkSetQxName(QxNameHash.create("", target, "", target));
            break;
        case 2:
            n.setNodeId(xdbCreatePI(xdbGetCtx(), nodeId, target, data));
            break;
        default: n = null;
        }

        return (ProcessingInstruction) n;
    }

    /**
     * Java-only shortcut for parsed input: it takes a prepared QxName and skips both the
     * reserved-target and name checks; createNodeFromOffset uses it.
     */
    ProcessingInstruction createProcessingInstruction(QxName target,
                                                      String data)
                                                     throws DOMException {
        XMLPI n = (XMLPI) createNodeFromType(PROCESSING_INSTRUCTION_NODE);
        n.xdkSetNodeValue(data);
        n.xdkSetQxName(target);
        return (ProcessingInstruction) n;
    }

    /**
     * Creates an Attr of the given name.
     *
     * @param name    The name of the attribute.
     * @return        the new Attr object.
     */

    public Attr createAttribute(String name) throws DOMException {
        // Same name check and flag 256 as createElement. Java-mode attributes start with an empty
        // value and flag 65536.
        XMLUtil.validateName(name);
        XMLAttr n = (XMLAttr)createNodeFromType(ATTRIBUTE_NODE, "", name);
        n.setNodeFlag(256);
        switch (flags & 3) {
        case 1:
            n.xdkSetQxName(QxNameHash.create("", name, "", name));
            n.xdkSetNodeValue("");
            n.setNodeFlag(65536);
            break;
        case 2:
            // Native mode passes a null value here, whereas the three-argument createAttribute
            // passes its value through.
            n.setNodeId(xdbCreateAttribute(xdbGetCtx(), nodeId, null, name, null));
            break;
        default: n = null;
        }
        return (Attr)n;
    }

    /**
     * Creates an EntityReference node given the specified name.
     *
     * @param name    The name of the entity to reference.
     * @return        the new EntityReference object.
     */

    public EntityReference createEntityReference(String name)
                                          throws DOMException {
        // The name is validated before creation; Java mode stores it as the node's QxName, and
        // native mode keeps only the native id.
        XMLUtil.validateName(name);
        XMLEntityReference n;
        n = (XMLEntityReference) createNodeFromType(ENTITY_REFERENCE_NODE);
        switch (flags & 3) {
        case 1:
            n.xdkSetQxName(QxNameHash.create("", name, "", name));
            break;
        case 2:
            n.setNodeId(xdbCreateEntityRef(xdbGetCtx(), nodeId, name));
            break;
        default: n = null;
        }
        return (EntityReference)n;
    }

    /**
     * Returns a NodeList of all the Elements with a given tag name
     * in the order in which they encountered in a preorder traversal
     * of the Document tree.
     *
     * @param tagName   The tag name of the element you wish to find,
     *                  or "*" for all tags.
     * @return 	The list of elements with the given tag name.
     */

    public NodeList getElementsByTagName(String tagName) {
        // Java mode interns the tag name and collects matches from the document element downward
        // into one list; with no document element the list is empty. Native mode searches with
        // namespace "*" and returns null, not an empty list, when the native call returns 0.
        switch (flags & 3) {
        case 1: {
            XMLElement docElement = (XMLElement)getDocumentElement();

            if (docElement == null) {
               return new XMLNodeList();
            }

            XMLNodeList nl = new XMLNodeList();
            nl = (XMLNodeList)docElement.getElementsByTagName(tagName.intern(), nl, docElement, null);
            return nl;
        }
        case 2: {
            long found = xdbGetElementsByTag(xdbGetCtx(), nodeId, "*", tagName);
            if (found != 0) {
                return (NodeList)(new XMLNodeList(this, found));
            }
            return null;
        }
        default: return null;
        }
    }


    /**
     * Only native documents are released, after which flag 1024 is set; in Java mode this does
     * nothing.
     */
    public void freeNode() {
        switch (flags & 3) {
        case 2: {
                xdbDestroyDocument(xdbGetCtx(), nodeId);
                setNodeFlag(1024);
                break;
        }

        default: break;
        }
    }


    /**
     * The document node never matches a type and name test.
     */
    boolean checkTypeNSName(int type, String uri, String name) {
        return false;
    }

    /**
     * Flag 2048 caches the answer: once set, true is returned without rereading the property. The
     * property only has to exist, and its presence turns the flag on for good; setInfosetReader
     * sets the same flag.
     */
    boolean isExpandedNameFlag() {
        if (isNodeFlag(2048)) {
            return true;
        }
        else {
            if (System.getProperty("oracle.xdkjava.expandedNameFlag") != null) {
                setNodeFlag(2048);
                return true;
            }
        }
        return false;
    }




    /**
     * Allowed direct children are element, PI, comment and doctype; anything else, text included,
     * throws HIERARCHY_REQUEST_ERR with code 21003 naming both node types.
     */
    void checkChildType(int type) throws DOMException {
    switch (type) {
      case ELEMENT_NODE            :
      case PROCESSING_INSTRUCTION_NODE :
      case COMMENT_NODE            :
      case DOCUMENT_TYPE_NODE      :
          return;
      default:
          throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                    21003,
                                    err,
                                    XMLUtil.nodeTypeToString(type),
                                    XMLUtil.nodeTypeToString(getNodeType()));
      }
    }


    /**
     * A second element or a second doctype is rejected with code 21004; every other node type goes
     * straight to the inherited appendChild.
     */
    public Node appendChild(Node newChild) throws DOMException {
        short type = newChild.getNodeType();
        if (type == ELEMENT_NODE) {
            if (getDocumentElement() != null) {
                throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                          21004,
                                          err,
                                          XMLUtil.nodeTypeToString(type));
            }
            return super.appendChild(newChild);
        }
        if (type == DOCUMENT_TYPE_NODE) {
            if (getDoctype() != null) {
                throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                          21004,
                                          err,
                                          XMLUtil.nodeTypeToString(type));
            }
            DTD dt = (DTD)newChild;
            // Flag 131072 is cleared on the doctype before it is linked in; replaceChild and
            // insertBefore do the same.
            dt.resetNodeFlag(131072);
            return super.appendChild(newChild);
        }
        return super.appendChild(newChild);
    }


    /**
     * A null oldChild fails first with NOT_FOUND_ERR. An element may replace only the current
     * document element, or any child when there is none. A doctype likewise may replace only the
     * current doctype, or any child when there is none.
     */
    public Node replaceChild(Node newChild, Node oldChild)
                                             throws DOMException  {
        if (oldChild == null) {
            throw new XMLDOMException(XMLDOMException.NOT_FOUND_ERR,
                                      21012,
                                      err);
        }

        Node n;
        short type = newChild.getNodeType();
        if (type == ELEMENT_NODE) {
            Element docElement = getDocumentElement();
            if ((docElement == null) || (oldChild == docElement)) {
                n = super.replaceChild(newChild, oldChild);
                return n;
            }
            throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                      21004,
                                      err,
                                      XMLUtil.nodeTypeToString(type));
        }
        if (type == DOCUMENT_TYPE_NODE) {
            Node dt = getDoctype();
            if ((dt == null) || (oldChild == dt)) {
                DTD dtd = (DTD)newChild;
                dtd.resetNodeFlag(131072);
                n = super.replaceChild(newChild, oldChild);
                return n;
            }
            throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                      21004,
                                      err,
                                      XMLUtil.nodeTypeToString(type));
        }
        n = super.replaceChild(newChild, oldChild);

        return n;
    }


    /**
     * Removal has no document-specific rule; canRemoveChild reports it as always valid.
     */
    public Node removeChild(Node oldChild) throws DOMException {
        return super.removeChild(oldChild);
    }


    /**
     * Checks run in order. An element placed before a DTD is refused even when the document has no
     * element yet, and then element and doctype uniqueness are checked as in appendChild. For
     * example, with children [DTD], inserting an element before the DTD fails with code 21004.
     */
    public Node insertBefore(Node newChild, Node refChild)
                             throws DOMException {
        Node n;
        short type = newChild.getNodeType();
        // An element may not be inserted before the DTD.
        if ((refChild != null) && (refChild instanceof DTD))
        {
            if (type == ELEMENT_NODE) {
            throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                      21004,
                                      err,
                                      XMLUtil.nodeTypeToString(type));
        }
        }
        if (type == ELEMENT_NODE) {
            Element docElement = getDocumentElement();
            if (docElement == null) {
                n = (XMLElement)super.insertBefore(newChild, refChild);
                return n;
            } else {
                throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                          21004,
                                          err,
                                          XMLUtil.nodeTypeToString(type));
            }
        }
        if (type == DOCUMENT_TYPE_NODE) {
            Node dt = getDoctype();
            if (dt == null) {
                DTD dtd = (DTD)newChild;
                dtd.resetNodeFlag(131072);
                n = (DTD)super.insertBefore(newChild, refChild);
                return n;
            } else {
                throw new XMLDOMException(XMLDOMException.HIERARCHY_REQUEST_ERR,
                                          21004,
                                          err,
                                          XMLUtil.nodeTypeToString(type));
            }
        }
        n = super.insertBefore(newChild, refChild);
        return n;
    }


    //this method needs to be overridden in order to create
    //the correct node type.
    XMLNode copyNode(XMLDocument doc, int depth) {
        // The declaration, debug, schema and validator fields are assigned to the copy, so both
        // documents share the same debug, schema and validator objects.
        XMLDocument newNode = createDocument();
        newNode.debugInfo = debugInfo;
        newNode.sysId = sysId;
        newNode.validator = validator;
        newNode.schema = schema;
        newNode.validChecking = validChecking;
        newNode.version = version;
        newNode.encoding = encoding;
        newNode.standalone = standalone;
        // When bit 8 of depth is clear, each child is copied with the same depth and appended, so
        // the copy passes through this class's uniqueness checks.
        if ((depth & 8) == 8) {  // children are not copied when bit 8 is set
            return newNode;
        } else {
            Node child  = this.getFirstChild();
            while (child != null) {
                // Each child copy is made with newNode, not doc, as its target document.
                newNode.appendChild(((XMLNode)child).copyNode(newNode,depth));
                child = child.getNextSibling();
            }
        return newNode;
        }
    }


    /**
     * Parses the DTD named by extSystemId with a new DOMParser. The result goes in front of the
     * current first child, or in place of the existing doctype, and its ids and name are then
     * overridden. Any failure, a hierarchy error included, is rethrown as an XMLDOMException with
     * code 0 and the original message.
     */
    public void setParsedDoctype(String doctypeName, String extSystemId,
                           String extPublicId) throws DOMException {
        XMLNode docnode = (XMLNode)getFirstChild();
        try {
            DTD oldDoctype = (DTD)getDoctype();
            DOMParser parser = new DOMParser();
            parser.parseDTD(extSystemId, doctypeName);

            DTD newDoctype = parser.getDoctype();

           if (oldDoctype == null) {
               newDoctype = (DTD)this.insertBefore(newDoctype, docnode);
           } else {
               newDoctype = (DTD)this.replaceChild(newDoctype, oldDoctype);
           }

           newDoctype.xdkSetSystemId(extSystemId);
           newDoctype.xdkSetPublicId(extPublicId);
           newDoctype.xdkSetQxName(QxNameHash.create("", doctypeName, "", doctypeName));
        }
        catch (Exception ex) {
           throw new XMLDOMException((short) 0,
                                     ex.getMessage());
        }
    }


    /**
     * An existing doctype is reused in place, with only its ids and name changed; otherwise an
     * empty one is made and inserted before the current first child.
     */
    public void setDoctype(String doctypeName, String extSystemId,
                           String extPublicId) {
        XMLNode docnode = (XMLNode)getFirstChild();
        DTD doctype = (DTD)getDoctype();
        if (doctype == null) {
            doctype = (DTD)this.createNodeFromType(DOCUMENT_TYPE_NODE);
            this.insertBefore(doctype, docnode);
        }

        doctype.xdkSetSystemId(extSystemId);
        doctype.xdkSetPublicId(extPublicId);
        doctype.xdkSetQxName(QxNameHash.create("", doctypeName, "", doctypeName));

    }


    static final int AUTO_EVENTS      = 0x10000;
    static final int RANGE_EVENTS     = 0x20000;
    static final int TRAVERSAL_EVENTS = 0x40000;
    /**
     * 262144 equals 0x40000, the same value as TRAVERSAL_EVENTS; the three-argument
     * createAttribute sets this value on namespace declaration attributes.
     */
    static final int PARTIAL_DOM      = 262144;

    /**
     * Flag set once the document order of the nodes has been assigned.
     */
    static final int DOC_ORDERED = 0x80000;  // 19th bit
    static final int NO_PREV_LINKS = 0x200000; // 21th bit

    public static final int ANON_DOCUMENT = 0x100000; // 20th bit

    /**
     * Internal function.
     * Adds an entry to the the ids (Hashtable)
     *
     * @param Id       string representation of an ID
     * @param element  element with this ID
     */

    public void addID(String Id, XMLElement element) {
        // The table is created on first use with capacity 20. A repeated id replaces the earlier
        // element, and as with any Hashtable a null id or element throws NullPointerException.
        if (ids == null) {
            ids = new Hashtable(20);
        }
        ids.put(Id, element);
    }



    /**
     * Goes through getElementById, so it returns null in native mode even after addID.
     */
    public XMLElement getIDElement(String Id) {
        return (XMLElement)getElementById(Id);
    }


    /**
     * Returns the live table itself, or null if no ID was ever added.
     */
    public Hashtable getIDHashtable() {
        return ids;
    }

    // Returns the text of the document element, or an empty string if
    // there is no document element.

    public String getText() {
      XMLElement me = (XMLElement) getDocumentElement();
      if (me != null) {
          return me.getText();
      }
      return "";
    }

    /**
     * Each print variant wraps its target in an XMLPrintDriver and flushes the driver after
     * printing.
     */
    public void print(PrintWriter pw) throws IOException {
        PrintDriver pd = new XMLPrintDriver(pw);
        print(pd);
        pd.flush();
    }


    public void print(OutputStream os) throws IOException {
        PrintDriver pd = new XMLPrintDriver(os);
        print(pd);
        pd.flush();
    }


    /**
     * Prints with enc in place of the stored encoding; the package-private print below swaps the
     * encoding back afterwards.
     */
    public void print(OutputStream os, String enc) throws IOException {
        PrintDriver pd = new XMLPrintDriver(os);
        print(pd, enc);
        pd.flush();
    }


    /**
     * Sets the driver encoding from getEncoding and writes the XML declaration only when the
     * driver is an XMLPrintDriver, then prints the children.
     */
    public void print(PrintDriver pd) throws IOException {
        pd.setEncoding(getEncoding());
        if (pd instanceof XMLPrintDriver) {
            ((XMLPrintDriver)pd).printXMLDecl(this);
        }
        pd.printChildNodes(this);
    }


    /**
     * The document's own encoding is changed for the call so printXMLDecl writes enc, and the
     * finally block restores it even if printing throws. origEnc comes from getEncoding, so an
     * unset field is restored as the default, for example "UTF-8". setEncoding also fills in
     * version "1.0" when it was unset, and that is not undone.
     */
    void print(PrintDriver pd, String enc) throws IOException {
        String origEnc = getEncoding();
        pd.setEncoding(enc);
        try {
            setEncoding(enc);
            if (pd instanceof XMLPrintDriver) {
                ((XMLPrintDriver)pd).printXMLDecl(this);
            }
            pd.printChildNodes(this);
        }
        finally {
            setEncoding(origEnc);
        }
    }


    /**
     * Does nothing without a doctype. The stream shares this document's error holder, and this
     * variant sets no encoding on it, unlike the OutputStream variants.
     */
    public void printExternalDTD(PrintWriter pw) throws IOException {
        DTD de = (DTD) getDoctype();
        if (de != null) {
            XMLOutputStream xos = new XMLOutputStream(pw);
            xos.err = err;
            de.print(xos, true);
            xos.finalFlush();
        }
    }

    public void printExternalDTD(OutputStream os) throws IOException {
        DTD de = (DTD) getDoctype();
        if (de != null) {
            XMLOutputStream xos = new XMLOutputStream(os);
            xos.err = err;
            // Uses the document encoding; the next variant uses enc instead.
            xos.setEncoding(getEncoding(), true, true);
            de.print(xos, true);
            xos.finalFlush();
        }
    }


    public void printExternalDTD(OutputStream os, String enc) throws IOException {
        DTD de = (DTD) getDoctype();
        if (de != null) {
            XMLOutputStream xos = new XMLOutputStream(os);
            xos.err = err;
            xos.setEncoding(enc, true, true);
            de.print(xos, true);
            xos.finalFlush();
        }
    }


    /**
     * Replays the tree as SAX events: a new locator positioned on this document is handed over
     * before startDocument, the children are reported, then endDocument. The new locator replaces
     * any that setDocumentURI filled.
     */
    public void reportSAXEvents(ContentHandler dh) throws SAXException {
        locator = new DOMLocator();
        locator.setCurrentNode(this);
        dh.setDocumentLocator(locator);
        dh.startDocument();
        reportChildSAXEvents(true, dh);
        dh.endDocument();
    }

    /**
     * Returns true when there is no DTD; otherwise the element is checked against the DTD.
     */
    public boolean validateElementContent(Element element) {
        DTD dt = (DTD)getDoctype();
        if (dt == null) return true;
        XMLElement ne = (XMLElement)element;
        return ne.validateContent(dt);
    }

    /**
     * err can be null after the Connection constructor, so it is created before the locale is set.
     */
    public final void setLocale(Locale locale) {
        if (err == null) {
            err = new XMLError();
        }
        err.setLocale(locale);
    }

    /**
     * Returns null, not an empty Vector, when there is no DTD.
     */
    public Vector expectedElements(Element e) {
            DTD dt = (DTD)getDoctype();
            if (dt == null ) return null;
            XMLElement ne = (XMLElement)e;
            return (ne.expectedElements(dt));
    }


    /**
     * Never returns null; an unset version reads as "1.0".
     */
    public String getVersion() {
        return version != null ? version : "1.0";
    }


    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * An unset encoding falls back to the system property oracle.xdo.parser.default.character.set,
     * and then to "UTF-8"; getXmlEncoding returns the raw field instead.
     */
    public String getEncoding() {
        return encoding != null ? encoding :
                        System.getProperty("oracle.xdo.parser.default.character.set", "UTF-8");
    }


    // Defaults the version to 1.0 if it is not set
    public void setEncoding(String encoding) {
        if (version == null)
            version = "1.0";
        this.encoding = encoding;
    }


    /**
     * An unset value reads as "no".
     */
    public final String getStandalone() {
        return standalone != null ? standalone : "no";
    }


    // Defaults the version to 1.0 if it is not set
    public void setStandalone(String standalone) {
        if (version == null)
            version = "1.0";
        this.standalone = standalone;
    }


    /**
     * Debug mode is on exactly when debugInfo exists.
     */
    public boolean getDebugMode() {
        return debugInfo != null;
    }


    /**
     * The document's own position, looked up by its document-order id; it is 0 when debug mode is
     * off.
     */
    public int getLineNumber() {
        return getLineNumber(getDocOrderId());
    }


    public int getColumnNumber() {
        return getColumnNumber(getDocOrderId());
    }


    public String getSystemId() {
        return getSystemId(getDocOrderId());
    }

    boolean isDocOrdered() {
        return isNodeFlag(DOC_ORDERED);
    }


    void setDocOrdered(boolean b) {
        if (b) {
            setNodeFlag(DOC_ORDERED);
        } else {
            resetNodeFlag(DOC_ORDERED);
        }
    }

    /**
     * Marks the document ordered, numbers the tree starting from startId, and returns the result
     * of makeDocumentOrder.
     */
    int setDocOrder(int startId) {
        setNodeFlag(DOC_ORDERED);
        return super.makeDocumentOrder(startId);
    }

    /**
     * Turning debug mode on replaces any existing info with a new empty table; turning it off
     * discards it.
     */
    void setDebugMode(boolean mode) {
        if (mode) {
            debugInfo = new XMLDebugInfo();
        } else {
            debugInfo = null;
        }
    }


    /**
     * Without debugInfo only a system id is kept, and only for the document's own order id; line
     * and column are dropped.
     */
    void setDebugInfo(int docOrderId, int line, int column, String sysId) {
        if (debugInfo != null) {
            debugInfo.setDebugInfo(docOrderId, line, column, sysId);
        } else if (docOrderId == this.getDocOrderId()) {
            this.sysId = sysId;
        }
    }


    int getLineNumber(int docOrderId) {
        return (debugInfo != null ? debugInfo.getLineNumber(docOrderId) : 0);
    }


    int getColumnNumber(int docOrderId) {
        return (debugInfo != null ? debugInfo.getColumnNumber(docOrderId) : 0);
    }


    /**
     * Without debug info every order id gets the single document-level sysId.
     */
    String getSystemId(int docOrderId) {
        return (debugInfo != null ? debugInfo.getSystemId(docOrderId) : sysId);
    }

    /**
     * Returns a copy made by copyNode with depth 4, not the source object. The source is detached
     * first: a non-attribute is removed from its parent, and an attribute is removed from its
     * owner element and gets flag 65536. Documents and doctypes return null rather than throwing.
     */
    public Node adoptNode(Node source) throws DOMException {
        // The cast requires an XMLNode; any other DOM implementation's node throws
        // ClassCastException.
        Node node = (XMLNode)source;
        short type = node.getNodeType();
        if(type == DOCUMENT_NODE || type == DOCUMENT_TYPE_NODE) {
            // documents and document types cannot be adopted
            return null;
        }
        if(type != ATTRIBUTE_NODE) {
            Node parent = node.getParentNode();
            if(parent != null)
                node = parent.removeChild(node);
        }
        else {
            Attr attr = (Attr)node;
            Element owner = attr.getOwnerElement();
            if(owner != null)
                node = owner.removeAttributeNode(attr);
            ((XMLNode)node).setNodeFlag(65536);
        }
        node = ((XMLNode)node).copyNode(this, 4);
        return node;
    }


    /**
     * Builds new nodes in this document from any DOM node and leaves the source unchanged.
     * Attribute, CDATA, comment, PI, text and notation imports return at once, so deep has no
     * effect on them. Elements, entity references, entities and fragments have their children
     * imported recursively when deep is true.
     */
    public Node importNode(Node importedNode, boolean deep) throws DOMException {
        int type = importedNode.getNodeType();
        boolean raiseException = false;
        Node n = null;
        switch(type) {
            case ELEMENT_NODE: {
                Element e = null;
                // element created without namespace support
                if((importedNode instanceof XMLNode)&& ((XMLNode)importedNode).isNodeFlag(256)) {
                    // A source carrying flag 256 was made without namespace support, so the copy
                    // is made the same way.
                    e = createElement(importedNode.getNodeName());
                }
                else {
                    e = createElementNS(importedNode.getNamespaceURI(), importedNode.getNodeName());
                }
                NamedNodeMap nnm = importedNode.getAttributes();
                if(nnm != null) {
                    int l = nnm.getLength();
                    Attr attr;
                    for(int i = 0; i < l; i++) {
                        attr = (Attr)nnm.item(i);
                        // only copy explicitly specified attributes (as per the spec)
                        if(attr.getSpecified()) {
                            // Each specified attribute is imported through this method, so the
                            // element receives a new attribute node, not the source's.
                            e.setAttributeNode((Attr)importNode(attr, deep));
                        }
                    }
                }
                ((XMLElement)e).checkDefaultAttributes();
                n = e;
                break;
            }
            case ATTRIBUTE_NODE: {
                Attr attr = null;
                // attribute created without namespace support
                if((importedNode instanceof XMLNode)&& ((XMLNode)importedNode).isNodeFlag(256)) {
                    attr = createAttribute(importedNode.getNodeName());
                }
                else {
                    attr = createAttributeNS(importedNode.getNamespaceURI(), importedNode.getNodeName());
                }
                // The value is copied and flag 65536 set before the attribute is returned.
                attr.setNodeValue(importedNode.getNodeValue());
                ((XMLAttr)attr).setNodeFlag(65536);
                return attr;
            }
            case CDATA_SECTION_NODE: {
                return createCDATASection(importedNode.getNodeValue());
            }
            case ENTITY_REFERENCE_NODE: {
                n = createEntityReference(importedNode.getNodeName());
                break;
            }
            case ENTITY_NODE: {
                // Entities and notations are imported only when this document has node flag 1;
                // otherwise the import fails with NOT_SUPPORTED_ERR code 21024.
                if(isNodeFlag(1)) {
                    Entity ent = (Entity)importedNode;
                    XMLEntity xent = (XMLEntity)createNodeFromType(ENTITY_NODE);
                    String qupID = ent.getNodeName();
                    xent.xdkSetQxName(QxNameHash.create("", qupID, "", qupID));
                    xent.xdkSetSystemId(ent.getSystemId());
                    xent.xdkSetPublicId(ent.getPublicId());
                    xent.xdkSetNotation(ent.getNotationName());
                    n = xent;
                }
                else {
                    raiseException = true;
                }
                break;
            }
            case PROCESSING_INSTRUCTION_NODE: {
                ProcessingInstruction pi = (ProcessingInstruction)importedNode;
                return createProcessingInstruction(pi.getTarget(), pi.getData());
            }
            case COMMENT_NODE: {
                return createComment(importedNode.getNodeValue());
            }
            case DOCUMENT_FRAGMENT_NODE: {
                 n = createDocumentFragment();
                 break;
            }
            case NOTATION_NODE: {
                if(isNodeFlag(1)) {
                    Notation not = (Notation)importedNode;
                    XMLNotation xn = (XMLNotation)createNodeFromType(NOTATION_NODE);
                    String qupID = not.getNodeName();
                    xn.xdkSetQxName(QxNameHash.create("", qupID, "", qupID));
                    xn.xdkSetSystemId(not.getSystemId());
                    xn.xdkSetPublicId(not.getPublicId());
                    return xn;
                }
                else {
                    raiseException = true;
                }
                break;
            }
            case TEXT_NODE: {
                return createTextNode(importedNode.getNodeValue());
            }
            case DOCUMENT_NODE:
            case DOCUMENT_TYPE_NODE:
            default:
                raiseException = true;
                break;
        }

        // Documents, doctypes, unknown types and refused entity or notation imports all end here.
        if(raiseException) {
            throw new XMLDOMException(XMLDOMException.NOT_SUPPORTED_ERR,
                                      21024,
				      err,
                                      XMLUtil.nodeTypeToString(type));
        }

        // Children are imported in source order and appended one at a time.
        if(deep) {
            Node kid = importedNode.getFirstChild();
            while(kid != null) {
                n.appendChild(importNode(kid, deep));
                kid = kid.getNextSibling();
            }
        }
        return n;
    }


    /**
     * The qualified name is validated before creation, and checkNamespace then runs on the new
     * element; a null URI becomes "" in the helper below.
     */
    public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
        XMLUtil.validateQualifiedName(qualifiedName);
        XMLNode n = (XMLNode)createElement(namespaceURI, qualifiedName);
        ((XMLElement)n).checkNamespace();
        return(Element)n;
    }


    /**
     * A null URI becomes "" before both branches, so the Java QxName and the native call never
     * receive null.
     */
    Element createElement(String namespaceURI, String qualifiedName) throws DOMException {
        if(namespaceURI == null) namespaceURI = "";
        XMLNode n = createNodeFromType(ELEMENT_NODE, namespaceURI, qualifiedName);
        switch (flags & 3) {
        case 1:
            ((XMLElement)n).xdkSetQxName(QxNameHash.create(namespaceURI, qualifiedName));
            break;
        case 2:
            n.setNodeId(xdbCreateElement(xdbGetCtx(), nodeId, namespaceURI,
                                        qualifiedName));
            break;
        default: n = null;
        }

        return (Element)n;
    }

    /**
     * Java-only creation from a prepared QxName, with no validation; createNodeFromOffset uses it.
     */
    XMLElement createElement(QxName f) throws DOMException {
        XMLElement ae = (XMLElement)createNodeFromType(ELEMENT_NODE);
        ae.xdkSetQxName(f);
        return ae;
    }


    /**
     * Null URI becomes "", the name is validated, and the attribute starts with an empty value
     * before checkNamespace runs.
     */
    public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
        if(namespaceURI == null) {
            namespaceURI = "";
        }
        XMLUtil.validateQualifiedName(qualifiedName);
        XMLNode ae = (XMLNode) createAttribute(namespaceURI, qualifiedName, "");
        ((XMLAttr)ae).checkNamespace();
        return(Attr)ae;
    }


    /**
     * Shared by createAttributeNS and createNodeFromOffset. In Java mode the QxName and value are
     * set together with flag 65536.
     */
    Attr createAttribute(String namespaceURI, String qualifiedName, String value) throws DOMException {
        if(namespaceURI == null) {
            namespaceURI = "";
        }

        XMLNode n = createNodeFromType(ATTRIBUTE_NODE, namespaceURI, qualifiedName);
        switch (flags & 3) {
        case 1:
            QxName f  = QxNameHash.create(namespaceURI, qualifiedName);
            ((XMLAttr)n).xdkSetQxName(f);
            ((XMLAttr)n).xdkSetNodeValue(value);
            // Flag 262144 is added when the local part is "xmlns" or the prefix is "xmlns"; for
            // example "xmlns" and "xmlns:p" are both flagged.
            n.setNodeFlag(65536);
            String attrName = f.getLocalPart();
            String prefix = f.getPrefix();
            // namespace declaration attribute
            if ("xmlns".equals(attrName) || "xmlns".equals(prefix)) {
                n.setNodeFlag(262144);
            }
            break;
        case 2:
            n.setNodeId(xdbCreateAttribute(xdbGetCtx(), nodeId, namespaceURI, qualifiedName, value));
            break;
        default: n = null;
        }
        return (Attr)n;
    }


    /**
     * Null namespace becomes "". Java mode interns both names and searches from the document
     * element; native mode returns null when the native call finds nothing.
     */
    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        if(namespaceURI == null) {
            namespaceURI = "";
        }
        switch (flags & 3) {
        case 1: {
            XMLElement docElement = (XMLElement)getDocumentElement();
            if (docElement == null) {
               return new XMLNodeList();
            }
            XMLNodeList nl = new XMLNodeList();
            nl = (XMLNodeList)docElement.getElementsByTagName(localName.intern(), nl, docElement, namespaceURI.intern());
            return nl;
        }
        case 2: {
            long found = xdbGetElementsByTag(xdbGetCtx(), nodeId, namespaceURI, localName);
            if (found != 0) {
                return (NodeList)(new XMLNodeList(this, found));
            }
            return null;
        }
        default:
            return null;
        }
    }


  /**
   * Only Java mode consults the ID table; an unknown id or a missing table gives null, and native
   * mode always gives null.
   */
  public Element getElementById(String elementId) {
      switch (flags & 3) {
      case 1:
          if (ids == null) {
              return null;
          }
          return (XMLElement)ids.get(elementId);
      case 2:
          return null;
      default:
          return null;
      }
  }


    /**
     * Raw field, null when unset, unlike getEncoding.
     */
    public String getXmlEncoding() {
        return encoding;
    }


    public String getActualEncoding() {
        return null;
    }


    public void setActualEncoding(String s) {
    }

    /**
     * Strict error checking lives on the shared error holder err.
     */
    public boolean getStrictErrorChecking() {
      return err.strictErrorChecking;
    }

    public void setStrictErrorChecking(boolean s) {
      err.strictErrorChecking = s;
    }

    /**
     * Null until a locator exists.
     */
    public String getDocumentURI() {
      return locator == null ? null : locator.getUri();
    }

    /**
     * Creates the locator on demand; a later reportSAXEvents replaces it.
     */
    public void setDocumentURI(String s) {
      if (locator == null)
        locator = new DOMLocator();
      locator.setUri(s);
    }

    public DOMConfiguration getConfig() {
      return config;
    }

    /**
     * Same as the inherited normalize.
     */
    public void normalizeDocument() {
      super.normalize();
    }

    /**
     * Builds a renamed replacement and returns it, not n. An element gets a new element that
     * receives each specified attribute of n through setAttributeNode, and then replaces n among
     * this document's own children via the inherited replaceChild, bypassing this class's
     * single-element check. An attribute gets a new attribute with n's value that, when n has an
     * owner, is swapped in for n there. Other types throw NOT_SUPPORTED_ERR code 21025.
     */
    public Node renameNode(Node n, String namespaceURI, String qualifiedName) throws DOMException {

      Node newNode = null;
      short type = n.getNodeType();

      switch(type) {
        case ELEMENT_NODE: {
          XMLElement element = (XMLElement)createElementNS(namespaceURI, qualifiedName);

          NamedNodeMap sourceAttributes = n.getAttributes();

          int l = sourceAttributes.getLength();

          Attr sourceAttr;

             for(int i = 0; i < l; i++) {
               sourceAttr = (XMLAttr)sourceAttributes.item(i);
               if(sourceAttr.getSpecified()) {
                 element.setAttributeNode((XMLAttr)sourceAttr);
               }
             }

          super.replaceChild(element, n);
	  newNode = element;

          break;
        }

        case ATTRIBUTE_NODE: {
	 XMLAttr newAttr = (XMLAttr)createAttributeNS(namespaceURI, qualifiedName);
         newAttr.setNodeValue(n.getNodeValue());
         Element owner = ((Attr)n).getOwnerElement();
         if(owner != null) {
           owner.removeAttributeNode((Attr)n);
           owner.setAttributeNodeNS(newAttr);
         }
         newNode = newAttr;
	 break;
        }

        default: {
          throw new XMLDOMException(XMLDOMException.NOT_SUPPORTED_ERR,
                                    21025,
				    err,
	                            XMLUtil.nodeTypeToString(type));
        }
      }

      return newNode;
  }

  /**
   * A null root throws NOT_SUPPORTED_ERR code 21014. The iterator is registered on this document
   * as a listener for the traversal delete and replace events.
   */
  public NodeIterator createNodeIterator(Node root, int what, NodeFilter filter, boolean reference) throws DOMException {
    if(root == null) {
      throw new XMLDOMException(XMLDOMException.NOT_SUPPORTED_ERR,
                                21014,
				err,
	                        "null",
				"root");
    }
    XMLNodeIterator iterator = new XMLNodeIterator((XMLNode)root, what, filter, reference);

    // TRAVERSAL_EVENTS stays set on the document once any iterator has been created.
    setNodeFlag(TRAVERSAL_EVENTS);

    //register the iterator as listener, then restore the AUTO_EVENTS flag
    boolean auto = isNodeFlag(AUTO_EVENTS);
    addEventListener("TRAVERSAL_DELETE_EVENT", iterator, false);
    addEventListener("TRAVERSAL_REPLACE_EVENT", iterator, false);
    if(auto == false) {
      resetNodeFlag(AUTO_EVENTS);
    }

    return iterator;
  }

  /**
   * Same null-root check as createNodeIterator, but the walker registers no listener and sets no
   * flag.
   */
  public TreeWalker createTreeWalker(Node root, int what, NodeFilter filter, boolean reference) throws DOMException {
    if(root == null) {
      throw new XMLDOMException(XMLDOMException.NOT_SUPPORTED_ERR,
                                21014,
				err,
	                        "null",
				"root");
    }
    XMLTreeWalker treeWalker = new XMLTreeWalker((XMLNode)root, what, filter, reference);
    return treeWalker;
  }

  /**
   * The range is initialized with this document and offsets 0 and 0. RANGE_EVENTS is set, and the
   * range is registered for six range events, with AUTO_EVENTS restored the same way as in
   * createNodeIterator.
   */
  public Range createRange() {
    XMLRange r = new XMLRange();
    r.init(this, this, 0, 0, this);

    setNodeFlag(RANGE_EVENTS);

    //register the range as listener, then restore the AUTO_EVENTS flag
    boolean auto = isNodeFlag(AUTO_EVENTS);
    addEventListener("RANGE_SETTEXT_EVENT", r, false);
    addEventListener("RANGE_INSERTTEXT_EVENT", r, false);
    addEventListener("RANGE_DELETETEXT_EVENT", r, false);
    addEventListener("RANGE_INSERT_EVENT", r, false);
    addEventListener("RANGE_DELETE_EVENT", r, false);
    addEventListener("RANGE_REPLACE_EVENT", r, false);

    if(auto == false) {
    resetNodeFlag(AUTO_EVENTS);
    }

    return r;
  }

  /**
   * Only the exact string "MutationEvents" gives a mutation event.
   */
  public Event createEvent(String eventInterface) { //anything but 'MutationEvents' gets a plain event
        if("MutationEvents".equals(eventInterface)) {
       return new XMLDOMMutationEvent(eventInterface);
        }
        else {
                return new XMLDOMEvent(eventInterface);

        }
  }

  public MutationEvent createMutationEvent(String eventInterface) {
    return new XMLDOMMutationEvent(eventInterface);
  }

  public Event createRangeEvent(String eventInterface) {
    return new XMLRangeEvent(eventInterface);
  }

  public Event createTraversalEvent(String eventInterface) {
    return new XMLTraversalEvent(eventInterface);
  }

  /**
   * Set the schema for the document
   *
   * @param schema XMLSchema object
   */
  public void setSchema(XMLSchema schema) {
    // A null schema leaves the current one in place. The path table is built first and the schema
    // is stored only if that succeeds; an exception from it is discarded and the old schema stays.
    if(schema != null) {
      try {
        schema.buildSchemaPathTable();
        this.schema = schema;
      }catch(Exception e) {
      }
    }
  }

  /**
   * Return the schema for the document
   *
   * @return XMLSchema object
   */
  public XMLSchema getSchema() {
    return schema;
  }

  /**
   * Return the associated validator, built the first time we need one
   */
  XSDValidator getValidator() {
    // Created on first use; if construction throws XSDException, null is returned and the next
    // call tries again.
    if (validator == null) {
      try {
        validator = new XSDValidator();
      } catch (XSDException e) {
        return null;
      }
    }
    return validator;
  }

  public boolean getContinuousValidityChecking() {
    return validChecking;
  }

  /**
   * Needs a schema, otherwise ExceptionVAL 71 is thrown. Enabling validates the whole document,
   * and a result of 6, which marks it invalid, turns the flag back off and throws DOMException
   * code 16. Disabling never validates.
   */
  public void setContinuousValidityChecking(boolean checkValid)
    throws DOMException, ExceptionVAL {

    if (schema == null) {
      throw new ExceptionVAL((short) 71, "No Schema Availabel");
    }
    validChecking = checkValid;

    if(checkValid == true) {
      // If the schema is loaded and validation is turned on, but the doc is now invalid,
      // throw DOMException.
      if(validateDocument() == 6) {
        validChecking = false;
        throw new XMLDOMException((short) 16);
      }
    }
  }


  /**
   * A null namespace means the default namespace "". Returns null when there is no schema or no
   * schema for that namespace; otherwise one name per entry in that schema's element set, each
   * cast to XSDElement.
   */
  public NameList getDefinedElements(String namespaceURI) {
    XMLNameList nl = null;
    if(namespaceURI == null) { // Default namespace
      namespaceURI = "";
    }
    XMLSchema sc = getSchema();
    if(sc != null) {
      XMLSchemaNode sn = sc.getSchemaByTargetNS(namespaceURI);
      if(sn != null) {
        XSDNode[] nn = sn.getElementSet();
        nl = new XMLNameList(nn.length);
        for(int i = 0; i < nn.length; i++) {
          XSDElement elem = (XSDElement)nn[i];
          nl.addName(elem.getTargetNS(), elem.getName());
        }
      }
    }
    return nl;
  }

  /**
   * Validates the whole document with scope 4 through nodeValidity.
   */
  public short validateDocument() {
    return nodeValidity((short) 4);
  }

  /**
   * Returns 5, meaning valid, when there is no document element; otherwise returns the document
   * element's answer.
   */
  public short nodeValidity(short scope) {
    short validFlag = 5;
    XMLElement e = (XMLElement)getDocumentElement();
    if(e != null) {
      validFlag = e.nodeValidity(scope);
    }
    return validFlag;
  }

  /**
   * Without recursion, or with no document element, the document counts as well formed.
   */
  boolean isWellForm(boolean recurse, boolean contentValidity) {
    XMLElement e = (XMLElement)getDocumentElement();
    if(recurse && e != null) {
      return e.isWellForm(recurse, contentValidity);
    }
    return true;
  }

  /**
   * Same rules as insertBefore, without changing the tree: 6 where insertBefore would throw and 5
   * where it would proceed.
   */
  public short canInsertBefore(Node newChild, Node refChild) {
    short validFlag = 6;
    short type = newChild.getNodeType();
    // An element may not be inserted before the DTD.
    if ((refChild != null) && (refChild instanceof DTD))
    {
    if(type == ELEMENT_NODE) {
      return 6;
    }
    }
    if(type == ELEMENT_NODE) {
      Element docElement = getDocumentElement();
      if(docElement == null) {
        validFlag = 5;
      }
      else {
        validFlag = 6;
      }
    }
    else if(type == DOCUMENT_TYPE_NODE) {
      Node dt = getDoctype();
      if(dt == null) {
        validFlag = 5;
      }
      else {
        validFlag = 6;
      }
    }
    else {
      validFlag = 5;
    }

    return validFlag;
  }

  public short canRemoveChild(Node oldChild) {
    // removing a child of the document is always valid
    return 5;
  }

  /**
   * Mirrors replaceChild: a null oldChild gives 6, matching its NOT_FOUND_ERR, and otherwise the
   * element and doctype rules match.
   */
  public short canReplaceChild(Node newChild, Node oldChild) {
    short validFlag = 6;
    if(oldChild == null) {
      return 6;
    }
    short type = newChild.getNodeType();
    if(type == ELEMENT_NODE) {
      Element docElement = getDocumentElement();
      if((docElement != null) && (oldChild != docElement)) {
        validFlag = 6;
      }
      else {
        validFlag = 5;
      }
    }
    else if(type == DOCUMENT_TYPE_NODE) {
      Node dt = getDoctype();
      if((dt != null) && (oldChild != dt)) {
        validFlag = 6;
        return validFlag;
      }
      else {
        validFlag = 5;
      }
    }
    else {
      validFlag = 5;
    }
    return validFlag;
  }

  /**
   * Appending anything other than a DTD or an Element is always valid for
   * the document.
   */
  public short canAppendChild(Node newChild) {
    //check for multiple root errors
    short type = newChild.getNodeType();

    short validFlag = 6;

    // An element or doctype is valid only when the document has none yet, matching appendChild.
    if(type == ELEMENT_NODE) {
      Element docElement = getDocumentElement();
      if(docElement == null) {
        validFlag = 5;
      }
      else {
        validFlag = 6;
      }
    }
    else if(type == DOCUMENT_TYPE_NODE) {
      Node dt = getDoctype();
      if(dt == null) {
        validFlag = 5;
      }
      else {
        validFlag = 6;
      }
    }
    else {
      validFlag = 5;
    }
    return validFlag;
  }

  /**
   * Uses a fresh context and stream on each call; the stream is flushed once the whole document is
   * written.
   */
  public void writeExternal(ObjectOutput output)
                         throws IOException {
        CXMLContext context = new CXMLContext();
        CXMLStream stream = new CXMLStream(context);
        stream.setObjectOutput(output);

        writeExternal(stream, context);

        stream.flush();

    }

    /**
     * Layout: four header chars, a version byte, then the system id in version 1 only, then
     * optionally marker 16 with version, encoding and standalone, then each child's own encoding,
     * then end marker 22. Version 2 is written unless the property oracle.xdo.comp.version equals
     * "1.0", which also puts version 1 into the context passed to the children.
     */
    public void writeExternal(CXMLStream output, CXMLContext context)
                          throws IOException {
        byte version = 2;

        for(int i = 0; i < 4; ++i)
            output.writeChar(CXMLConstants.cXMLFILE[i]);

        String aVersion =  (String) getProperty("oracle.xdo.comp.version");

        if(aVersion != null) {
            if  (aVersion.equals("1.0")) {
                version = 1;
                context.setVersion(version);
            }
        }

        output.writeByte(version);

        if (version == 1)
            output.writeUTF(sysId);

        // The declaration is written only when a version was set; getEncoding may still supply a
        // default encoding here.
        if(this.version != null) {
            // XML declaration marker
            output.writeByte(16);
            output.writeUTF(getVersion());
            output.writeUTF(getEncoding());

            // Version 2 packs standalone into one byte, 1 for "yes" in any case and 16 otherwise;
            // version 1 writes the string from getStandalone.
            if (version == 2) {
                if (standalone != null && standalone.equalsIgnoreCase("yes"))
                    output.writeByte(1);
                else
                    output.writeByte(16);
            }
            else
                output.writeUTF(getStandalone());
        }

        XMLNode orphan = (XMLNode) getFirstChild();

        while (orphan != null)
        {
                orphan.writeExternal(output, context);
                orphan = (XMLNode)orphan.getNextSibling();
        }

        // end of document marker
        output.writeByte(22);

    }


    /**
     * Reads the header with readExternal and then the children with readChildNodes, using the same
     * stream and context.
     */
    public void readExternal(ObjectInput idt) throws IOException,
                                                          ClassNotFoundException
    {

        CXMLContext context = new CXMLContext();
        CXMLStream stream = new CXMLStream(context);
        stream.setObjectInput(idt);

        readExternal(stream, context);
        readChildNodes(stream, context);
    }

    /**
     * Accepts only the header chars c, x, m, l followed by a version byte of at most 2. The
     * version goes into the context for later reads, and the system id is read only for version 1,
     * matching writeExternal.
     */
    public void readExternal(CXMLStream idt, CXMLContext context) throws IOException,
                                                                        ClassNotFoundException
    {
        char[] heading = new char[4];
        for(int i = 0; i < 4; ++i)
            heading[i] = idt.readChar();

        if(heading[0] != 'c' || heading[1] != 'x' || heading[2] != 'm' ||
           heading[3] != 'l')
            throw new IOException("Error: The binary stream is not a compressed serialized stream");

        byte version =  idt.readByte();

        if(version > 2) {
            throw new IOException("Error: The binary stream version is not compatible with this release of parser.");
        }

        context.setVersion(version);

        // Slot 0 of the data table must point back to the document, as the constructors also
        // ensure.
        data[0] = this;

        if(version == 1)
            sysId = idt.readUTF();

    }


    /**
     * Reads the declaration that writeExternal writes after marker 16, and throws on any other
     * first byte. Standalone is a byte in version 2, where only 1 means "yes", and a string in
     * version 1. setVersion runs first, so the version defaulting in setEncoding and setStandalone
     * does not apply.
     */
    void readXMLDecl(CXMLStream idt, CXMLContext context) throws IOException,
                                                             ClassNotFoundException {

        byte version = context.getVersion();

        if(idt.readByte() != 16)
            throw new IOException("Error in reading serialized stream  corresponding to PI node");

        String aVersion      =  idt.readUTF();
        setVersion(aVersion);

        String Encoding      =  idt.readUTF();
        setEncoding(Encoding);

        if (version == 2) {
            byte standalone = idt.readByte();

            if (standalone == 1)
                setStandalone("yes");
            else
                setStandalone("no");
        }
        else
            setStandalone(idt.readUTF());

    }

    /**
     * Plain factory by node type; every node gets this document as owner, and unknown types,
     * DOCUMENT_NODE included, give null.
     */
    protected XMLNode createNodeFromType(short nodeType, String namespaceURI, String qualifiedName) {
        switch (nodeType) {
        case ELEMENT_NODE:                return new XMLElement(this);
        case ATTRIBUTE_NODE:              return new XMLAttr(this);
        case PROCESSING_INSTRUCTION_NODE: return new XMLPI(this);
        case COMMENT_NODE:                return new XMLComment(this);
        case ENTITY_NODE:                 return new XMLEntity(this);
        case NOTATION_NODE:               return new XMLNotation(this);
        case ENTITY_REFERENCE_NODE:       return new XMLEntityReference(this);
        case CDATA_SECTION_NODE:          return new XMLCDATA(this);
        case TEXT_NODE:                   return new XMLText(this);
        case DOCUMENT_TYPE_NODE:          return new DTD(this);
        case DOCUMENT_FRAGMENT_NODE:      return new XMLDocumentFragment(this);
        case ELEMENTDECL:                 return new ElementDecl(this);
        case ATTRDECL:                    return new AttrDecl(this);
        case XMLDECL_NODE:                return new XMLDeclPI(this);
        default: break;
        }
        return null;
    }


    /**
     * Seeks the shared reader to offset and builds one node for the event there, recording offsets
     * so that children and siblings can be built later. Event 1 gives an element with all its
     * attributes linked, 3 a PI, 4 a text node and 5 a comment; other events or a null offset give
     * null.
     */
    XMLNode createNodeFromOffset(InfosetReader.Offset offset) throws DOMException {
        if (offset == null) {
            return null;
        }
        reader.seek(offset);
        XMLElement el = null;
        XMLPI pi = null;
        switch (reader.getEventType()) {
        case 1: // start tag
            el = createElement((QxName)reader.getQName());
            el.xdkSetOffset(offset);
            SAXAttrList attList = (SAXAttrList)reader.getAttributes();
            int count = attList.count;
            XMLAttr prevAttr = null;
            XMLAttr newAttr;
            // Attributes are chained in list order: the first through xdkSetFirstAttr, and each
            // later one through the previous attribute's next link. Attributes of type 1 also
            // become the element's ID attribute and are added to the ID table under their value.
            for (int j=0; j < count; j++) {
                newAttr = (XMLAttr)createAttribute(
                        attList.namespace[j], attList.qname[j],
                        attList.values[j]);
                if (newAttr != null) {
                    if (attList.attrType[j] == 1) {
                        el.setIdAttributeNode(newAttr);
                        addID(newAttr.getValue(), el);
                    }
                    if (j == 0) {
                        el.xdkSetFirstAttr(newAttr);
                    }
                    else {
                        prevAttr.xdkSetNextNode(newAttr);
                    }
                    prevAttr = newAttr;
                    newAttr.xdkSetParentNode(el);
                    // Flag 131072 is set on every attribute built from the reader, and flag 65536
                    // follows attList.specified[j].
                    newAttr.setNodeFlag(131072);
                    newAttr.setNodeFlag(65536, attList.specified[j]);
                }
            }
            // The event after the start tag sets the lazy child link: any event other than type 2
            // is taken as the first child's offset, and flag 4096 is set either way.
            reader.next();
            if (reader.getEventType() != 2) {
                el.xdkSetFirstChild(reader.getOffset());
            }
            el.setNodeFlag(4096);
            return el;
        case 3: // processing instruction
            // The string is built from the reader's buffer slice before the reader moves on.
            String piData = new String(reader.getData(),
                    reader.getDataStart(), reader.getDataLength());
            pi = (XMLPI)createProcessingInstruction((QxName)reader.getQName(),
                    piData);
            pi.xdkSetOffset(offset);
            reader.next();
            // Events 2 and 8 end the sibling chain, and any other event's offset becomes the
            // next-sibling link; text and comments below follow the same rule.
            switch (reader.getEventType()) {
            case 2:
            case 8:
                break;
            default:
                pi.xdkSetNextNode(reader.getOffset());
                break;
            }
            return pi;
        case 4: // character data
            XMLText txt = (XMLText)createTextNode(reader.getData(),
                    reader.getDataStart(), reader.getDataLength());
            txt.xdkSetOffset(offset);
            reader.next();
            switch (reader.getEventType()) {
            case 2:
            case 8:
                break;
            default:
                txt.xdkSetNextNode(reader.getOffset());
                break;
            }
            return txt;
        case 5: // comment
            XMLComment comm = (XMLComment)createComment(new String(
                        reader.getData(), reader.getDataStart(), 
                        reader.getDataLength()));
            comm.xdkSetOffset(offset);
            reader.next();
            switch (reader.getEventType()) {
            case 2:
            case 8:
                break;
            default:
                comm.xdkSetNextNode(reader.getOffset());
                break;
            }
            return comm;
        }
        return null;
    }
    /**
     * Seeks to offset and skips from there; returns null when the reader has nothing further,
     * otherwise steps once and returns the new position. The shared reader is left at that
     * position.
     */
    InfosetReader.Offset getNextOffset(InfosetReader.Offset offset) {
        reader.seek(offset);
        reader.skip();
        if (!reader.hasNext()) {
            return null;
        }
        reader.next();
        return reader.getOffset();
    }

    /**
     * Shorthand with an empty namespace and name.
     */
    protected XMLNode createNodeFromType(short nodeType) {
        return createNodeFromType(nodeType, "", "");
    }

    /**
     * Initializes the node data table and the id counter.
     */
    void xdkDocInit() {
        // data gets 10 slots with slot 0 the document, nodeId becomes 1, and currentId starts with
        // high part 1 and index 0.
        data = new Object[10];
        data[0] = this;
        nodeId = 1;
        currentId = (1L << 32);
    }


    /**
     * Increases the id for in-memory objects and reserves space.
     * Returns the id which was used.
     */
    long xdkIncCurrentId(int offset) {
        // Returns the id held before the update and reserves offset slots after it. A new
        // 4096-slot block, with slot 0 the document and the index reset to 1, is started when
        // there is no block or when index plus offset would exceed its length. Example after
        // xdkDocInit with offset 3: a block is made, currentId becomes 0x1_00000001 and is
        // returned, then currentId moves to 0x2_00000004, which the next call returns.
        if (currentData == null || (int)currentId + offset > currentData.length) {
            currentData = new Object[4096];
            currentData[0] = this;
            currentId = (currentId & 0xFFFFFFFF00000000L) + 1;
        }
        long value = currentId;
        currentId += (1L << 32);
        currentId += offset;
        return value;
    }


    /**
     * Reads the three handle properties from the connection as decimal longs; a missing property
     * makes Long.parseLong throw NumberFormatException, and a connection that is not an
     * OracleConnection throws ClassCastException.
     */
    private static long xdbCreateContextFromConn(Connection oconn) throws SQLException {
        OracleConnection conn = (OracleConnection)oconn;
        Properties props = conn.getOCIHandles();
        long henv = Long.parseLong(props.getProperty("OCIEnvHandle"));
        long hsctx = Long.parseLong(props.getProperty("OCISvcCtxHandle"));
        long herr = Long.parseLong(props.getProperty("OCIErrHandle"));
        return xdbCreateContext(henv, hsctx, herr);
    }

    // DOM Level 3 names of the accessors above

    public DOMConfiguration getDomConfig() {
      return getConfig();
    }

    /**
     * Always null, because getActualEncoding returns null.
     */
    public String getInputEncoding() {
      return getActualEncoding();
    }

    public String getXmlVersion() {
      String v = getVersion();
      return v == null ? "1.0" : v;
    }

    /**
     * Accepts null, "1.0" or "1.1"; anything else throws NOT_SUPPORTED_ERR with the version as its
     * message.
     */
    public void setXmlVersion(String version) throws DOMException {
      if (version != null && !version.equals("1.0") && !version.equals("1.1"))
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, version);
      setVersion(version);
    }

    /**
     * True only for exactly "yes".
     */
    public boolean getXmlStandalone() {
      return "yes".equals(getStandalone());
    }

    /**
     * Stored as "yes" or "no"; like setStandalone, this also sets version to "1.0" when it is
     * unset.
     */
    public void setXmlStandalone(boolean standalone) throws DOMException {
      setStandalone(standalone ? "yes" : "no");
    }
}
