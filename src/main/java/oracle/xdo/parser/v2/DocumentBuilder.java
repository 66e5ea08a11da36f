/*
 * Builds a node tree from SAX2 content, lexical and declaration events. Every node is made through
 * the factory document docf and attached under currentParent by addChild. startDocument creates
 * the document and makes it both the root and the current parent. startElement descends into each
 * new element, endElement climbs back through getParentNode, and endDocument closes the last open
 * child list. When the factory returns null for an element, that whole subtree is skipped by
 * counting element depth in elems. An XSD validator in strict mode supplies type ids for the
 * elements and attributes it covers.
 */
package oracle.xdo.parser.v2;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.xdo.parser.schema.XSDElement;
import oracle.xdo.parser.schema.XSDNode;
import oracle.xdo.parser.schema.XSDValidator;

import org.w3c.dom.EntityReference;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;

/**
 * The DocumentBuilder class is responsible for building a DOM document from 
 * SAX2 events.
 */


public class DocumentBuilder extends DefaultXMLDocumentHandler
       implements XMLConstants,
                  ContentHandler,
                  LexicalHandler, 
                  DeclHandler 
{
  /**
   * Creates its own XMLError, which each built document later receives, and reads debug mode from
   * a system property.
   */
  public DocumentBuilder()
  {
    super();
    err = new XMLError();
    this.debugFlag = getDebugMode();
    this.currentParent = null;
  }
  
  /**
   * Unlike init, this also clears the PSVI flag and the XSD validator, so the next parse runs
   * without schema typing.
   */
  void reset() {
    init();
    this.psvi = false;
    this.validator = null;
  }

  /**
   * Clears the tree state of one parse; debug, CDATA and entity-expansion settings and the
   * skipping counters are left as they are.
   */
  void init() {
    this.currentParent = null;
    this.lastChild = null;
    this.locator = null;
    this.dtd = null;
    // docf, if set by setNodeFactory, is retained across parses
    this.doc = null;
    this.root = null;
  }
  
  void setXSDValidator(XSDValidator validator) {
    this.validator = validator;
  }


  public void startElement(NSName nsname, SAXAttrList attrlist) throws SAXException {
    startElement(nsname.getNamespace(), nsname.getLocalName(), 
                         nsname.getQualifiedName(), attrlist);
  }

  public void startElement(String uri, String name, String qName, Attributes atts) 
         throws SAXException 
  {
    int     numAttrs;

    // chopping() runs first even while a subtree is being skipped, because it raises the depth
    // counter that endElement lowers; without it the two would not balance.
    if (chopping()) return;

    ArrayList attrDecls = null;   // -- coming from XSD Validator
    // This handles document and Node Factory usage when creating 
    // elements
    XMLElement elem = (XMLElement)docf.createElement(uri, qName);
    // The validator is consulted only for an element the factory returned, so the PSVI flag and
    // type are set on it; this mode comparison is by reference, not by equals.
    if (elem != null && validator != null && validator.getCurrentMode() == "strict") {
      this.psvi = true;
      elem.setPrimitiveTypeId(validator.getTypeDefinition().getPrimitive());
      XSDElement xde = validator.getElementDeclaration();

      //Set global element flag
      if (xde != null && xde.isElementGlobal()) 
      elem.setNodeFlag(4194304);  
      // Declarations are read by position: declaration i belongs to attribute i in the loop below.
      attrDecls = validator.getAttrDeclarations();
    } else {
      this.psvi = false;
    }

    // A null element drops this element and all of its descendants: startChopping records the
    // current depth, and text events inside return early until endElement brings the depth back
    // below it.
    if (elem == null)
    {
      startChopping();
      return;
    }
    if (debugFlag) 
    {
      elem.setDebugInfo(locator.getLineNumber(), locator.getColumnNumber(), 
      locator.getSystemId());
    }

    // With a DTD, an element declared MIXED or ANY gets flag 65536 and any other declared type
    // gets 131072; an undeclared element gets neither.
    if (dtd != null)
    {
      ElementDecl ed = dtd.findElementDecl(elem.getNodeName());
      if (ed != null)
      {
        int type = ed.getContentType();
        if (type == ElementDecl.MIXED || type == ElementDecl.ANY)
          elem.setNodeFlag(65536);
        else
          elem.setNodeFlag(131072);
      }
    }

    // The element is linked under the old parent before it becomes the new parent, so its
    // attributes and children then attach to it.
    addChild(elem);
    this.currentParent = elem;


    SAXAttrList attrList = createSAXAttrList(atts);
    numAttrs = attrList.count;
    XMLAttr prev = null;
    XMLAttr nattr = null;
    for (int i=0; i < numAttrs; i++)
    {
      // If the factory returns null for an attribute, only that attribute is dropped.
      nattr = (XMLAttr)docf.createAttribute(attrList.namespace[i], attrList.qname[i], attrList.values[i]);
      if(nattr != null)
      {
        if (psvi) {
          XSDNode attrdec = (XSDNode)attrDecls.get(i);
          if (attrdec!=null)
            nattr.setPrimitiveTypeId(attrdec.getPrimitive());
        }

         // ID TYPE
        if (attrList.attrType[i] == 1)
         {
            // An attribute of type 1 becomes the element's ID attribute and is entered in the
            // document's ID table under its value.
            elem.setIdAttributeNode(nattr);
            doc.addID(nattr.getValue(), elem);
         }

        // Mode 1 chains attributes by hand in document order through prev, setting flag 131072 and
        // flag 65536 from the specified bit; mode 2 uses setAttributeNode; other modes add
        // nothing.
        switch(elem.flags & 0x03)
        {
          case 1:
            if (prev == null)
              elem.xdkSetFirstAttr(nattr);
            else
              prev.xdkSetNextNode(nattr);
            prev = nattr;
            nattr.xdkSetParentNode(elem);
            nattr.setNodeFlag(131072);
            nattr.setNodeFlag(65536, attrList.specified[i]);
            break;
          case 2:
            elem.setAttributeNode(nattr);
          case 3:
            break;
        }

        if (debugFlag) 
          nattr.setDebugInfo(locator.getLineNumber(), locator.getColumnNumber(), 
          locator.getSystemId());
      }
    }
    // The new element has no children yet, so addChild will make the next node its first child.
    lastChild = null;
  }

  public void endElement(NSName nsname) throws SAXException {
    endElement(nsname.getNamespace(), nsname.getLocalName(), nsname.getQualifiedName());
  }
 
  public void endElement(String uri, String name, String qName) 
         throws SAXException
  {
    // Only an element that was actually built moves the current parent. Example: a skipped start
    // tag at depth 3 sets chopstart to 3; its child raises elems to 4 and drops it back to 3,
    // returning false; the skipped element's end drops elems to 2, below 3, ending the skip and
    // still returning false.
    if (stopChopping())
    {
      if (currentParent.isNodeFlag(1))
      {
        // Closes the element's child list; the element then becomes lastChild, so its next sibling
        // is linked after it.
        currentParent.xdkSetLastChild(lastChild);
        lastChild = currentParent;
      }
      currentParent = (XMLNode)currentParent.getParentNode();
    }
  }

  

  public void setDocumentLocator(Locator loc)
  {
    this.locator = loc;
  }
  
  public Locator getLocator()
  {
    return this.locator;
  }
  
  /**
   * Returns null when the root is not a document, for example when addChild made the first node
   * the root because startDocument never ran.
   */
  public XMLDocument getDocument()
  {
    if (root instanceof XMLDocument)
      return (XMLDocument)root;
    else
      return null;
  }
  
  public XMLNode getRoot() {
    return root;
  }
  
  public XMLNode getCurrentNode() {
    return currentParent;
  }

  public void startDocument() throws SAXException
  {
    // A factory set through setNodeFactory(NodeFactory) supplies the document; a null document is
    // reported with message 180.
    if (docf instanceof NodeFactory.NFDocument) {
      doc = docf.createDocument();
      if (doc == null) {
        throw new SAXException(err.getMessage0(180));
      }
      
    }
    else
    {
      if (conn == null) {
        doc = new XMLDocument();
      } else {
        doc = new XMLDocument(conn);
      }
      // Without a factory the new document makes its own nodes; endDocument clears this again, so
      // the next parse starts from a fresh document.
      if (docf == null)
        docf = doc;
    }
    doc.err = this.err;
    if (debugFlag)
      doc.setDebugMode(true);
    if (this.locator != null)
      doc.setDebugInfo(this.locator.getLineNumber(), this.locator.getColumnNumber(), 
                 this.locator.getSystemId());

    // If created by the parser, set properties etc
    if (xmlParser != null)
    {
      // When present, this parser attribute must be a Boolean; it decides in startEntity whether
      // entity references become nodes.
      Object prop = xmlParser.getAttribute("oracle.xdo.parser.XMLParser.ExpandEntityRef");
      if (prop != null) 
        expanderef = ((Boolean)prop).booleanValue();
       // Check for XML Declaration and save properties
      NonValidatingParser nvparser = xmlParser.parser;
      if (nvparser.reader.xmlDecl)
      {
        this.doc.setVersion(nvparser.reader.xmlDeclVersion);
        this.doc.setStandalone(nvparser.reader.xmlDeclStandalone);
        this.doc.setEncoding(nvparser.reader.xmlDeclEncoding);
        // With an XML declaration the document's existing first child becomes lastChild, so nodes
        // added next are linked after it and do not replace the first child.
        this.lastChild = (XMLNode)this.doc.getFirstChild(); 
      }
    }
    root = doc;
    currentParent = root;
  }

  
  public void endDocument() throws SAXException
  {
    // Closes the document's child list the same way endElement closes an element's.
    if (currentParent.isNodeFlag(1))
    {
      currentParent.xdkSetLastChild(lastChild);
      lastChild = null;
    }
    currentParent = null;
    doc.setDocOrdered(true);
    if (this.doc == docf)
      this.docf = null;   
  }

  /**
   * Sets the document type node, adds it to the current parent if there
   * is one, and makes it the current parent.
   */
  public void setDoctype(DTD doctype) throws SAXException
  {
    this.dtd = doctype;
    if (currentParent != null)
    addChild(doctype);
    currentParent = doctype;
  }

 /**
   * Restores the current parent once the document type is complete.
   */
  public void endDoctype() throws SAXException
  {
    currentParent = (XMLNode)currentParent.getParentNode(); 
  }
  

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    XMLText text;

    // Text inside a skipped subtree is discarded.
    if( chopIt ) return;
    // Process as CDATA if Parser is set to keep CDATA sections
    if (retainCDATA && cDATASectionDepth > 0) {
      // This branch runs only when retainCDATA is true, so cDATASection never calls back into
      // characters and the two cannot recurse.
      cDATASection(ch, start, length);
      
    }
    else if (lastChild != null &&  lastChild.getNodeType() == XMLNode.TEXT_NODE ) 
    {
        // Consecutive character chunks are appended to one text node. lastChild is null after a
        // start tag and is the closed element after an end tag, so text only merges with text.
        text = (XMLText)lastChild;
        text.addText(ch,start,length);
    }
    else
    {
      text = (XMLText)docf.createTextNode(ch, start, length);
      if (text != null) 
      {
        addChild(text);
        if (debugFlag) 
            text.setDebugInfo(locator.getLineNumber(), locator.getColumnNumber(), 
                                  locator.getSystemId());
      }
    }
  }


  public void cDATASection(char[] ch, int start, int length) 
    throws SAXException {
    if (chopIt)
      return;
    if (!retainCDATA) {
      characters(ch,start,length);
      return;
    }
    // Each call makes a separate CDATA node; unlike text, adjacent CDATA chunks are not merged.
    XMLCDATA cDATASection = (XMLCDATA)docf.createCDATASection(new String(ch, start, length));
    if (cDATASection != null)
    {
      if (debugFlag) 
          cDATASection.setDebugInfo(locator.getLineNumber(), locator.getColumnNumber(), 
                                    locator.getSystemId()); 
      addChild(cDATASection);
    }
  }
  
  /**
   * Ignorable whitespace is left out of the tree.
   */
  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
  { }

  public void processingInstruction(String target, String data) throws SAXException
  {
    // Processing instructions and comments read while the DTD is the current parent are not added
    // to the tree.
    if (currentParent == dtd) return;
    XMLPI pinode =  (XMLPI)docf.createProcessingInstruction(target, data);
    if (pinode != null)
    {
      addChild(pinode);
      if (debugFlag)
        pinode.setDebugInfo(this.locator.getLineNumber(), this.locator.getColumnNumber(), 
                                  this.locator.getSystemId());
    }
  }
  
  public void setXMLDecl(String version, String encoding, String standalone) 
         throws SAXException
  { }

  public void setTextDecl(String version, String encoding) throws SAXException
  { }

  public void comment(String comm) throws SAXException
  {
    if (currentParent == dtd) return;
    XMLComment comment = (XMLComment)docf.createComment(comm);
    if (comment != null) {
      addChild(comment);
      if (debugFlag)
        comment.setDebugInfo(this.locator.getLineNumber(), this.locator.getColumnNumber(), 
                                       this.locator.getSystemId());
    }
  }
  
  /**
   * s is the root element name, s0 the public id and s1 the system id, as the setters below use
   * them.
   */
  public void startDTD(String s, String s0, String s1) throws SAXException
  {
    if (xmlParser != null)
    {
      DTD doctype = xmlParser.parser.dtd;
      // Check for copy node option
      if (xmlParser.parser.fixedDTD)
      {
       // if doctype = null, then root tag and system id must be specified
        if (!xmlParser.useDTDForValidation)
        {
          // The copy uses type 5; if no document exists yet, the copy belongs to a document made
          // just for it.
          if (doc == null)
          {
            XMLDocument odoc = null;
            if (docf instanceof NodeFactory.NFDocument) 
            {
              odoc = docf.createDocument();           // the XMLDocument of the node factory provides the core doc
              if (odoc == null)
                throw new SAXException(err.getMessage0(180));
            } else { // create new XMLDocument
              odoc = new XMLDocument();
            }
            doctype = (DTD)doctype.copyNode(odoc, 5);
          }
          else
            doctype = (DTD)doctype.copyNode(doc, 5);
          doctype.setRootTag(s);
          doctype.xdkSetSystemId(s1);
          doctype.xdkSetPublicId(s0);
        }
        else // parser DTD is used for validation, create a new one for the document
        {
          doctype = docf.createDoctype(s, s0, s1);
        }
      }
      else if (docf != null)        
      {
        // Don't let the parser create a copy of the DTD
        doctype = docf.createDoctype(s, s0, s1);
        // The factory's doctype replaces the DTD held by both the parser and its reader.
        if (doctype != null) 
        {
          xmlParser.parser.dtd = doctype;
          xmlParser.parser.reader.dtd = doctype;
        }
      }
      // If no branch replaced it, the parser's own DTD becomes the document type node.
      if (doctype != null)
        setDoctype(doctype); 
    }

  }
  
  public void endDTD() throws SAXException
  {
    // endDoctype runs only when a doctype was set, since it climbs from the current parent.
    if (dtd != null)
      endDoctype();
  }
  
  public void startEntity(String name) throws SAXException
  { 
    // When expansion is off, the reference node is added as a leaf and does not become the current
    // parent.
    if (!expanderef) 
    {
      EntityReference ref = docf.createEntityReference(name);
      if (ref != null) 
      {
        addChild((XMLEntityReference)ref);
      }
    }
    // else parser expands the entity reference
  }

  public void endEntity(String name) throws SAXException
  {
    
  }

  public void startCDATA() throws SAXException
  {
    // Counts nesting depth, so characters treat text as CDATA while the depth is above zero.
    cDATASectionDepth++;
  }

  public void endCDATA() throws SAXException
  {
    cDATASectionDepth--;
  }
  
  public void comment(char[] c, int i, int i0) throws SAXException
  {
    // The third argument is a length, not an end index.
    comment(new String(c, i, i0));
  }
  
      
  public void elementDecl(String s, String s0) throws SAXException
  { }
  
  public void attributeDecl(String s, String s0, String s1, 
                            String s2, String s3) throws SAXException
  {} 
  
  public void internalEntityDecl(String s, String s0) throws SAXException
  {} 
  
  public void externalEntityDecl(String s, String s0, String s1) 
         throws SAXException
  {} 
  
  public void setDebugMode(boolean b) {
    debugFlag = b;
  }

  public void retainCDATASection(boolean b) {
    retainCDATA = b;
  }


  boolean getDebugMode()
  {
    String value;
    // reading the system property may fail; debug mode is then off
    try
    {
      value = System.getProperty("oracle.xdo.parser.debugmode", "false");
      if (value.equals("true"))
        return true;
    }
    catch (Exception ex) { }
    return false;
  }

    /**
     * Called for every start tag: raises the element depth and reports whether a skipped subtree
     * is in progress.
     */
    private boolean chopping()
  {
    elems++;
    return chopIt;
  }
  
  private void startChopping()
  {
      chopstart = elems;
      this.chopIt = true;
  }
  
  private boolean stopChopping()
  {
    elems--;
    if (elems < this.chopstart) 
    {
      this.chopIt = false;
      this.chopstart = 0;
      return false;
    }
    else
      return !this.chopIt;
  }

  private SAXAttrList createSAXAttrList(Attributes atts)
  {
    if (atts instanceof SAXAttrList) return ((SAXAttrList)atts);

    // One list, made with capacity 4 on first use, is passed to the conversion for every element
    // that does not already supply a SAXAttrList.
    if (saxAttrList == null) 
    {
      saxAttrList = new SAXAttrList(4);
    }
    return XMLContentHandler.createSAXAttrList(atts, saxAttrList);

  }


  
  void addChild(XMLNode child)
  {
    // With no current parent the node becomes both root and current parent, so a first element
    // without startDocument starts the tree.
    if (currentParent == null)
    {
      currentParent = child;
      this.root = child;
    }
    else
    {
      // Mode 1 links the child after lastChild and makes it the new tail; the parent's last-child
      // pointer is set only in endElement or endDocument. Mode 2 uses appendChild, and other modes
      // add nothing.
      switch (currentParent.flags & 0x03)
      {
        case 1:
          if (lastChild == null)
             currentParent.xdkSetFirstChild(child);
          else
          {
            child.xdkSetPrevNode(lastChild);
            lastChild.xdkSetNextNode(child);
          }
          lastChild = child;
          child.xdkSetParentNode(currentParent);
          break;
        case 2:
          currentParent.appendChild(child);
        case 3:
          break;
      }
    }
  }
  

  public void setNodeFactory(XMLDocument docf) 
  {
    this.docf = docf;
  }

  public void setNodeFactory(NodeFactory nf)
  {
    this.docf = nf.createNFDocument();
  }

  public void resetNodeFactory()
  {
    docf = null;
  }
  
  void setValidator(XSDValidator validator) {
      this.validator = validator;
  }

  XMLError err;
  boolean debugFlag = false;
  boolean retainCDATA = false;
  boolean expanderef = true;
  Locator locator;
  /**
   * True while a subtree whose element the factory refused is being skipped.
   */
  boolean chopIt = false;
  /**
   * Current element depth, raised for each start tag and lowered for each end tag, skipped ones
   * included.
   */
  int elems = 0;
  /**
   * Depth of the skipped element's start tag; 0 when nothing is being skipped.
   */
  int chopstart = 0;
  int cDATASectionDepth = 0;
  XMLNode currentParent;
  /**
   * Last node added under currentParent, used to link the next sibling; null when the parent has
   * no children yet.
   */
  XMLNode lastChild;
  DTD dtd;
  XMLDocument doc;
  boolean psvi;
  /**
   * Document through which every node of the tree is created.
   */
  XMLDocument docf;
  SAXAttrList saxAttrList;
  protected XMLNode root;
  XMLParser xmlParser;
  XSDValidator validator;
  /**
   * Database connection given to a new document when it is set.
   */
  Connection conn;
}
