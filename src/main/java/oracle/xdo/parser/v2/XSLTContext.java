/*
 * Holds the state of one XSLT transformation: the context node, size and position, local and
 * global variables, source roots, loaded documents, whitespace rules and the output event handler.
 * Expression evaluation uses a preallocated stack of XSLExprValue slots; pushExprValue hands out a
 * slot and pop moves back past it, and the stack doubles when full. Grouping has a second stack of
 * the same kind, plus a stack of grouping keys. reportNode walks a DOM subtree and replays it as
 * events on the event handler. Small pools recycle Hashtables, document builders, event handlers
 * and a free list of XSLExprItem objects, and reset() clears slots and items before init() empties
 * the tables for the next run.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Only code in this package can construct it, because the constructor is package-private.
 */
public class XSLTContext
{
  /* internal use constructor */
  XSLTContext()
  {
    // This is the local variable stack; getVariable indexes it from the end using its scope
    // argument.
    varValues      = new FastVector(16);
    globalVariables = new Hashtable(20);
    sourceContext  = new Hashtable(20);
    documentTable  = new Hashtable(20);
    srcSpaceStack  = new Stack();
    baseUrl        = null;
    // This stays true, meaning every element preserves whitespace, until setSpaceInfo receives a
    // non-empty rule list.
    noWSElem       = true;
    nsTable        = new Hashtable(20);

    /* object pools */
    hashTablePool  = new Hashtable[MAX_POOL_SIZE];
    // Each pool array holds up to MAX_POOL_SIZE (16) entries and starts out logically empty,
    // because its size counter starts at 0.
    docBuilderPool = new XSLDocumentBuilder[MAX_POOL_SIZE];
    eventHndlPool  = new XSLEventHandler[MAX_POOL_SIZE];

    /* pre-alloc CONTEXT NODE LIST buffer */
    curNodeList = new XSLExprValue(this);
    altNodeList = new XSLExprValue(this);
    // Its -1.0 value is assigned in init(), not here.
    MINUSONE    = new XSLExprValue(this);

    /* pre-alloc VALUE STACK */
    valueStack = new XSLExprValue[stacksize];
    // Every slot is filled up front, so pushExprValue reuses objects instead of allocating them.
    for (int i = 0; i < stacksize; i++) valueStack[i] = new XSLExprValue(this);
    // An index of -1 means the stack is empty; the first push moves it to slot 0.
    valueStackIndex = -1;

    /* pre-alloc VALUE STACK for grouping */
    grpvaluestack = new XSLExprValue[groupingsize];
    for (int i = 0; i < groupingsize; i++) grpvaluestack[i] = new XSLExprValue(this);
    grpvaluestackidx = -1;


    /* reuse XSLExprItem objects */
    firstFreeItem = lastFreeItem = new XSLExprItem();
  }

  public XMLNode getContextNode() throws XSLException
  {
    return contextNode;
  }

  public int getContextSize() throws XSLException
  {
    return contextSize;
  }

  public int getContextPosition() throws XSLException
  {
    return contextPos;
  }

  /**
   * For scope >= 0 the lookup counts back from the end of varValues: with five entries, scope 1
   * gives index 4 (the newest) and scope 5 gives index 0. A scope of -2 looks up the global table
   * by qname, and any other negative scope yields null.
   */
  public XSLExprValue getVariable(NSName qname, int scope)
  {
    /* search for local variable table */
    if (scope >= 0) 
      return (XSLExprValue) varValues.elementAt(varValues.size() - scope);
    /* lookup for global variables */
    else if (scope == -2)
      return ((XSLExprValue) globalVariables.get(qname));
    else return null;
  }

  /**
   *  @param data string data
   *  @param escaping flag
   */
  public void reportCharacters(String data, boolean escaping)throws XSLException 
  {
    // When no handler is set, the text is dropped without an error.
    if (eventHandler != null) eventHandler.characters(data, escaping);
  }

  /**
   *  Report the specified XMLNode object.
   *  @param    root, the XMLNode object to be reported.
   *            If root is an Element, use pre-order traversal.
   */
  public void reportNode(XMLNode root) throws XSLException 
  {
    if (eventHandler == null) return;
    int type = root.getNodeType();
    switch (type)
    {
    // A document or fragment produces no events of its own; only its children are reported,
    // recursively.
    case XMLNode.DOCUMENT_NODE:
    case XMLNode.DOCUMENT_FRAGMENT_NODE:
      /* report document's children only */
      NodeList children = root.getChildNodes();
      if (children != null)
      {
        for (int i = 0, stop = children.getLength(); i < stop; i++)
          reportNode((XMLNode) children.item(i));
      }
      break;
    // The events come in this order: startElement, each attribute through the attribute case
    // below, then optional namespace copies, then the children, then endElement. Attributes and
    // namespaces therefore arrive between the start event and the first child.
    case XMLNode.ELEMENT_NODE:
      {
        XMLElement elem = (XMLElement) root;
        /* report the qname onto destination */
        eventHandler.startElement(elem.getNodePrefix(), 
                                 elem.getNodeLocalName(),
                                 elem.getNamespace());

        /* then report existing attrs */
        NamedNodeMap attrs = elem.getAttributes();
        if (attrs != null)
        {
          for (int i = 0, stop = attrs.getLength(); i < stop; i++)
            reportNode((XMLNode) attrs.item(i));
        }
        /* claim all the in-scope namespace declarations */
        if (reportNS) 
        {
          // A throwaway XSLNode serves only as the receiver of copyNamespaces. reportNS is false
          // only inside reportNode(root, false).
          XSLNode dummyNode = new XSLNode();
          dummyNode.copyNamespaces(elem, eventHandler);
        }

        /* finally report the children */
        children = elem.getChildNodes();
        if (children != null)
        {
          for (int i = 0, stop = children.getLength(); i < stop; i++)
            reportNode((XMLNode) children.item(i));
        }
        /* report END ELEMENT event */
        eventHandler.endElement(elem.getNodePrefix(), 
                                elem.getNodeLocalName(),
                                elem.getNamespace());
      }
      break;
    // An attribute with prefix xmlns becomes a namespace declaration whose prefix is the local
    // name. An attribute whose local name is xmlns becomes the default namespace with an empty
    // prefix. Anything else is reported as an ordinary attribute.
    case XMLNode.ATTRIBUTE_NODE:
      {
        XMLAttr attr = (XMLAttr) root;
        /* report namespace declaration */
        if (attr.getNodePrefix() == "xmlns")
          eventHandler.namespaceAttr(
                   attr.getNodeLocalName(),
                   attr.getNodeValue());
        /* old-school default namespace decl */
        else if (attr.getNodeLocalName() == "xmlns")
          eventHandler.namespaceAttr(
                   "",
                   attr.getNodeValue());
        /* report attribute */
        else
          eventHandler.attribute(
                   attr.getNodePrefix(), 
                   attr.getNodeLocalName(),
                   attr.getNamespace(),
                   attr.getNodeValue());
      }
      break;
    case XMLNode.TEXT_NODE:
      {
        boolean doe = false;
        // When this property is absent, doe stays false and the text is reported with escaping.
        // When present, it must be a Boolean or the cast fails.
        Object val = root.getProperty("oracle.xdo.disable-output-escaping");
        if(val != null) doe = ((Boolean)val).booleanValue();
        eventHandler.characters(root.getNodeValue(),doe);
      }
      break;
    case XMLNode.COMMENT_NODE:
      eventHandler.comment(root.getNodeValue());
      break;
    case XMLNode.PROCESSING_INSTRUCTION_NODE:
      // XML declaration nodes are skipped, so they are never replayed as processing instructions.
      if (!(root instanceof XMLDeclPI))
        eventHandler.processingInstruction(
                 root.getNodeName(), 
                 root.getNodeValue());
      break;

    // These node types produce no events.
    case XMLNode.ENTITY_REFERENCE_NODE:
    case XMLNode.ENTITY_NODE:
    case XMLNode.DOCUMENT_TYPE_NODE:
    case XMLNode.NOTATION_NODE:
    default: 
      break;
    }
  }

  /**
   * A fresh XMLError is created only when err is null. The field initializer already creates one,
   * so this branch runs only after setError(null).
   */
  public XMLError getError() {
    if (err == null) {
      err = new XMLError();
    }
    return err;
  }

  public void setError(XMLError error) {
    err = error;
  }

 /* reset all states (expression item, expression value) */
 void reset()
  {
    /* reset value stack */
    for (int i = 0; i < stacksize; i++) valueStack[i].reset();
    // Every slot up to the current capacity is reset, not just the slots below the stack index.
    for (int i = 0; i < groupingsize; i++) grpvaluestack[i].reset();

    /* reset all expression items in the linked list */
    for (XSLExprItem item = firstFreeItem ;
         item != lastFreeItem;
         item = item.nextItem) item.reset();

    // The tables and indexes are cleared only after the pooled objects have been reset.
    init();
  }

  /**
   * Empties per-run tables and indexes. The object pools, stylesheet, parser and event handler are
   * kept.
   */
  void init()
  {
    varValues.setSize(0);
    globalVariables.clear();
    sourceContext.clear();
    // With the count back at 0, the next addSourceContext call replaces onlySourceContext and
    // onlySrcRoot.
    numSourceContext = 0;
    documentTable.clear();
    srcSpaceStack.setSize(0);
    nsTable.clear();

    // The constant is restored on every init, in case an expression changed its value.
    MINUSONE.setNumberValue(-1.0);

    valueStackIndex = -1;
    grpvaluestackidx = -1;

    curNodeList.reset();
    altNodeList.reset();
  }


  /**
   * Returns the top slot without moving the index.
   */
  XSLExprValue peekExprValue() 
  {
    return valueStack[valueStackIndex];
  }
  
  /**
   * The slot returned here stays in the array, and the next push resets and reuses it. Callers
   * must therefore finish with the value before pushing again.
   */
  public XSLExprValue popExprValue() 
  {
    return valueStack[valueStackIndex--];
  }

  /**
   * Drops count entries by moving the index only; the slots are not reset here.
   */
  public void popExprValue(int count) 
  {
    valueStackIndex -= count;
  }

  /**
   * The index is pre-incremented and then compared: with stacksize 256 and index 255, the push
   * makes it 256, the array doubles to 512, and slot 256 is returned after a reset.
   */
  XSLExprValue pushExprValue() 
  {
    if (stacksize == ++valueStackIndex) {
      enlargevalueStackSize();
    }
    XSLExprValue val = valueStack[valueStackIndex];

    val.reset();
    return val;
  }

  /* 
    stylesheet related methods
  */
  void setStyleSheet(XSLStylesheet style) throws XSLException
  {
    // xsl must be set before getDecimalFormat or getKeyNodes, since both dereference it.
    xsl = style;
  }

  URL getBaseURL()
  {
    return baseUrl;
  }

  void setBaseURL(URL url)
  {
    baseUrl = url;
  }

  DecimalFormatSymbols getDecimalFormat(NSNameImpl name) 
                       throws XSLException
  {
    return xsl.getDecimalFormat(name);
  }

  /**
   * Returns null when the stylesheet declares no key of that name; otherwise the key itself
   * collects the matching nodes under root.
   */
  XSLExprValue getKeyNodes(NSName name, String value, XMLNode root)
       throws XSLException
  {
    XSLKey key = xsl.getKey(name);
    if (key == null) return null;
    
    return key.getMatchingNodes(this, value, root);
  }
 

  /* 
    source node related methods
  */
  XMLElement getSrcRoot(XMLNode node) throws XSLException
  {
    // When exactly one source has been registered, its root is returned without consulting the
    // node.
    if (numSourceContext == 1)
      return onlySrcRoot;
    else
      return node.getSrcRoot();
  }

  XMLElement getSrcRoot()  throws XSLException
  {
    if (numSourceContext == 1)
      return onlySrcRoot;
    else
      return contextNode.getSrcRoot();
  }

  /**
   * Returns the cached XSLSourceContext for the node's source root, creating and caching it on
   * first use. Returns null when the node has no source root.
   */
  XSLSourceContext getSrcContext(XMLNode node) throws XSLException
  {
    if (numSourceContext == 1)
      return onlySourceContext;

    XMLElement root = node.getSrcRoot();
    if (root == null) return null;

    XSLSourceContext srcCtx = (XSLSourceContext) sourceContext.get(root);
    if (srcCtx != null) return srcCtx;

    XMLDocument xmlDoc;

    // A root that is itself a document node is used as the document; otherwise its owner document
    // is used.
    if (root.getNodeType() == XMLNode.DOCUMENT_NODE)
    {
      xmlDoc = (XMLDocument) root;
    }
    else
    {
      /* root is a dummy constructed element, use its owner document */
      xmlDoc = (XMLDocument) root.getOwnerDocument();
    }
    // The second lookup returns the context that addSourceContext just stored under root.
    addSourceContext(root, xmlDoc); 
    return (XSLSourceContext) sourceContext.get(root);
  }

  /**
   * The first call after init also records the fast-path single context. Every call increments the
   * count, even one for a root already present, which replaces that table entry.
   */
  void addSourceContext(XMLElement srcRoot, XMLDocument xmlDoc)
       throws XSLException
  {
    XSLSourceContext srcCtx = new XSLSourceContext(srcRoot, xmlDoc);

    if (numSourceContext == 0)
    {
      onlySourceContext = srcCtx;
      onlySrcRoot       = srcRoot;
    }
    numSourceContext++;
    
    sourceContext.put(srcRoot, srcCtx);
  }

  /*
    loaded XMLDocument table manipulation
  */

  XMLElement getDocument(URL url) throws XSLException { 
    // Returns null when no document was stored under an equal URL.
    return (XMLElement) documentTable.get(url); 
  }
  
  void addDocument(URL url, XMLElement node) throws XSLException
  { 
    documentTable.put(url, node);
  }

  /*
    stylesheet scope local variable management
  */
  void setCurrentTmpl(int index) throws XSLException
  {
    currentTmpl = index;
  }

  int getCurrentTmpl() throws XSLException
  {
    return currentTmpl;
  }

  
  void setContextNode(XMLNode node) 
  { 
    contextNode = node; 
  }

  /**
   * Returns the previous size so the caller can restore it afterwards.
   */
  int setContextSize(int size) 
  {
    int orgSize = contextSize;
    contextSize = size; 
    return orgSize;
  }

  void setContextPosition(int pos) 
  { 
    contextPos = pos; 
  }

  void setCurrentNode(XMLNode current)
  {
    currentNode = current;
  }

  XMLNode getCurrentNode()
  {
    return currentNode;
  } 

  void pushVariable(XSLExprValue val) 
  { 
    varValues.addElement(val); 
  }

  void setGlobalVariable(NSName name, XSLExprValue val)
  {
    globalVariables.put(name, val);
  }

  /**
   * Truncates the stack by depth entries: with 7 entries and depth 3, entries 4 to 6 are dropped
   * and 4 remain.
   */
  void popVariable(int depth) 
  {
    int index = varValues.size() - depth;
    varValues.setSize(index); 
  }

  /* 
    invoked by strip/preserve-space instructions
  */
  void setSrcWhiteSpaceMode(boolean preserve) throws XSLException
  {
    // The newest pushed mode overrides the static rules in isSrcWhiteSpacePreserving until it is
    // popped.
    srcSpaceStack.push(new Boolean(preserve));
  }

  /* 
    invoked by element name when exiting its scope
  */
  void resetSrcWhiteSpaceMode() throws XSLException
  {
    // Popping when nothing is pushed is ignored.
    if (!srcSpaceStack.empty()) srcSpaceStack.pop();
  }

  /* 
    invoked by data instruction
  */
  boolean isSrcWhiteSpaceMode() throws XSLException
  {
    return false;
  }

  /* 
    invoked by xsl parser to tell strip/preserve space qualifiers
  */
  void setSpaceInfo(FastVector spaceInfo)
  {
    // A null or empty list leaves noWSElem true, so every element keeps its whitespace.
    if (spaceInfo != null && spaceInfo.size() != 0)
    {
      spaceFilter = new XMLStreamFilter();
      spaceFilter.setWSProperty(spaceInfo);
      noWSElem = false;
    }
  }

  /**
   * Precedence runs in this order: the top of the dynamic stack first, then "preserve" when no
   * static rules exist, then the static filter.
   */
  boolean isSrcWhiteSpacePreserving(XMLElement elem) throws XSLException
  {
    /* first, check if any dynamic border is involved */
    if (!srcSpaceStack.empty())
      return ((Boolean) srcSpaceStack.peek()).booleanValue();

    /* second, check if run-time stripper is needed */
    if (noWSElem) return true;

    /* last, check if statically any element whitespace */
    nsname.setNamespace(elem.getNamespace());
    nsname.setLocalName(elem.getNodeLocalName());
    return spaceFilter.preserveNodeWS(nsname);
  }

  /* special tree for namespace axis */
  XMLNode[] getNSNodes(XMLElement elem)
  {
    // Results are cached per element in nsTable until init clears it.
    XMLNode[] nsNodes = (XMLNode[]) nsTable.get(elem);
    if (nsNodes != null) return nsNodes;
    
    String defaultNS = elem.resolveNamespacePrefix("#default");
    Hashtable allNS = elem.getAllNamespaceAttrs();
    // The array has one slot per declared namespace plus one for xml, and one more when a default
    // namespace resolves. For example, two declarations and a default give 4 slots: default, xml,
    // then the two.
    int size = allNS.size() + 1;
    int index = 0;
    // Every namespace node gets the document order id just after its element, so all of them sort
    // right after it.
    int docIndex = elem.getDocOrderId() + 1;

    if (defaultNS != null)
    {
      size++;
      nsNodes = new XMLNode[size];
      nsNodes[index++] = new XSLNamespace("", defaultNS, elem, docIndex);
    }
    else
      nsNodes = new XMLNode[size];
      
    nsNodes[index++] = 
        new XSLNamespace("xml", 
                      "http://www.w3.org/XML/1998/namespace", 
                      elem, docIndex);
    if (allNS != null)
    {
      Enumeration e  = allNS.keys();
      // Hashtable enumeration order is unspecified, so the declared namespaces do not follow
      // declaration order.
      while (e.hasMoreElements())
      {
        String key = (String) e.nextElement();
        String value = (String) allNS.get(key);
        nsNodes[index++] = new XSLNamespace(key, value, elem, docIndex);
      }
    }
    nsTable.put(elem, nsNodes);

    return nsNodes;
  }

  /* XSLT parser setup */
  void setParser(DOMParser parser) throws XSLException
  {
    this.parser = parser;
  }

  /**
   * The parser is created lazily on first request; it drops CDATA section boundaries and keeps
   * whitespace.
   */
  DOMParser getParser()
  {
    if (parser == null)
    {
      parser = new DOMParser();
      parser.retainCDATASection(false);
      parser.setPreserveWhitespace(true);
    }
    return parser;
  }

  void setPageManager(PageManager pageMgr)
  {
    this.pageMgr = pageMgr;
  }

  PageManager getPageManager()
  {
    return pageMgr;
  } 
  XSLEventHandler getEventHandler() throws XSLException
  {
    return eventHandler;
  }

  void setEventHandler(XSLEventHandler handler) throws XSLException
  {
    eventHandler = handler;
  }


  /**
   * A node counts as stripped only if it is a whitespace-only text node whose parent element does
   * not preserve whitespace.
   */
  boolean isStrippedWS(XMLNode item) throws XSLException
  {
    if (item.getNodeType() == XMLNode.TEXT_NODE &&
        ((XMLText) item).isWhiteSpaceNode() &&
        !isSrcWhiteSpacePreserving((XMLElement) item.getParentNode()))
      return true;

    return false;
  }

  /**
   * Free items form a chain linked through nextItem from firstFreeItem to lastFreeItem. When the
   * two are equal, only the tail remains, and it is kept so frees can append to it. Every item
   * handed out gets the current compatibility flags.
   */
  XSLExprItem allocXSLExprItem() 
  {
    /* if the pool is empty, allocate one and return it */
    if (firstFreeItem == lastFreeItem)
    {
      XSLExprItem item = new XSLExprItem();
      item.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
      return item;
    }

    /* otherwise dispatch the free one */
    XSLExprItem item = firstFreeItem;

    item.setCompatibilityFlags(version, bkwdCompFlag, fwdCompFlag);
    firstFreeItem = firstFreeItem.nextItem;
    /* break off its links */
    item.nextItem = item.prevItem = null;
    return item;
  }
  
  void freeXSLExprItem(XSLExprItem item) 
  {
    // Appends at the tail; the appended item's own nextItem is left as it is.
    lastFreeItem.nextItem = item;
    lastFreeItem = item;
  }

  void freeXSLExprItem(
              XSLExprItem curFirst, 
              XSLExprItem curLast) 
  {
    // Splices in an entire chain, which must already be linked through nextItem from curFirst to
    // curLast.
    lastFreeItem.nextItem = curFirst;
    lastFreeItem = curLast;
  }

  Hashtable allocHashtable()
  {
    // The pool works last-in first-out, and a reused table is cleared before it is returned.
    if (hashTablePoolSize == 0)
      return new Hashtable(20);
    Hashtable table = hashTablePool[--hashTablePoolSize];
    table.clear();
    return table;
  }

  void freeHashtable(Hashtable table)
  {
    // Tables beyond 16 pooled entries are dropped.
    if (hashTablePoolSize >= MAX_POOL_SIZE) return;
    hashTablePool[hashTablePoolSize++] = table;
  }

  XSLDocumentBuilder allocXSLDocumentBuilder()
  {
    if (docBuilderPoolSize == 0)
      return new XSLDocumentBuilder();
    // A reused builder is reset before it is returned.
    XSLDocumentBuilder builder = docBuilderPool[--docBuilderPoolSize];
    builder.reset();
    return builder;
  }

  void freeXSLDocumentBuilder(XSLDocumentBuilder builder)
  {
    if (docBuilderPoolSize >= MAX_POOL_SIZE) return;
    docBuilderPool[docBuilderPoolSize++] = builder; 
  }

  XSLEventHandler allocXSLEventHandler()
  {
    if (eventHndlPoolSize == 0)
      return new XSLEventHandler();
    // A reused handler is returned as is, without any reset.
    return eventHndlPool[--eventHndlPoolSize];
  }

  void freeXSLEventHandler(XSLEventHandler handler)
  {
    if (eventHndlPoolSize >= MAX_POOL_SIZE) return;
    eventHndlPool[eventHndlPoolSize++] = handler; 
  }

 /* Group Related */
  XSLExprValue peekExprValue4Grouping() 
  {
    // debug is always false here, so the printing never runs.
    if (debug) printExprValue4Grouping();
    return grpvaluestack[grpvaluestackidx];
  }

  XSLExprValue peekExprValue4Grouping(int level) 
  {
    if (debug) printExprValue4Grouping();
    // Level 0 is the top entry and level 1 the one below it.
    return grpvaluestack[grpvaluestackidx-level];
  }

  
  XSLExprValue popExprValue4Grouping() 
  {
    if (debug) printExprValue4Grouping();
    return grpvaluestack[grpvaluestackidx--];
  }

  /**
   * Walks the grouping stack from top to bottom. It prints a clone of each entry so the iteration
   * does not advance the stored value, and it ignores print errors.
   */
  void printExprValue4Grouping() {
    if (!debug) return;
    for (int i = grpvaluestackidx; i >=0; i--)
    {
      System.out.println("grpvaluestackidx started: "+i);
      XSLExprValue cur = (XSLExprValue)grpvaluestack[i].clone();
      while (cur.hasMoreItems())
      {
        try
        {
          cur.nextNode().print(System.out);
        } 
        catch (IOException f) {}
        catch (XPathException e) {}
      }
      System.out.println("grpvaluestackidx finished: "+i);
    }
  }

  XSLExprValue pushExprValue4Grouping() 
  {
    // This grows the same way as the value stack, by doubling when the next index reaches
    // capacity.
    if (groupingsize == ++grpvaluestackidx) {
      enlargeGroupingSize();
    }
    XSLExprValue val = grpvaluestack[grpvaluestackidx];
    val.reset();

    if (debug) printExprValue4Grouping();

    return val;
  }

  /**
   * The new array is filled with fresh objects, and then the old slots are copied over the first
   * groupingsize positions, so existing slots keep their identity. Growing from 16 to 32, for
   * example, gives fresh objects only in slots 16 to 31.
   */
  private void enlargeGroupingSize() {
      int newsize = groupingsize * 2;
      XSLExprValue[] newarray = new XSLExprValue[newsize];
      for (int i = 0; i < newsize; i++) newarray[i] = new XSLExprValue(this);
      System.arraycopy(grpvaluestack, 0, newarray, 0, groupingsize);
      grpvaluestack = newarray;
      groupingsize = newsize;
  }

  private void enlargevalueStackSize() {
      int newsize = stacksize * 2;
      XSLExprValue[] newarray = new XSLExprValue[newsize];
      for (int i = 0; i < newsize; i++) newarray[i] = new XSLExprValue(this);
      System.arraycopy(valueStack, 0, newarray, 0, stacksize);
      valueStack = newarray;
      stacksize = newsize;
  }

  /**
   * The key stack is created on the first push.
   */
  void pushCurrentGroupingKey(String key) {
    if (curgrpkeys == null) {
        curgrpkeys = new Stack();
    }
    curgrpkeys.push(key);
  }

  String popCurrentGroupingKey() {
    return (String)curgrpkeys.pop();
  }


  String peekCurrentGroupingKey() {
    return (String)curgrpkeys.peek();
  }

  /**
   * n counts down from the top: with 3 keys, n = 0 gives index 2 and n = 1 gives index 1.
   */
  String peekCurrentGroupingKey(int n) {
    int len = curgrpkeys.size();
    return (String)curgrpkeys.get(len-1-n);
  }


  void clearCurrentGroupingKey(int expsize) {
    // Returns without popping when no keys are stacked.
    if (curgrpkeys.isEmpty()) return;
    for (int i = 0; i < expsize; i++) { popCurrentGroupingKey(); }
  }

  /**
   * Enabling allocates size fresh slots; disabling drops the slot array.
   */
  void setSortingGroup(boolean v, int size) {
    issortinggroup = v;
    if (v == false) {
        sortinggrps = null;
    } else {
        sortinggrps = new XSLExprValue[size];
        for (int i = 0; i < size; i++) sortinggrps[i] = new XSLExprValue(this);
    }
  }

  public boolean isSortingGroup() {
        return issortinggroup;
  }

  /**
   * The argument is used directly as a slot index, so it must be below the size passed to
   * setSortingGroup. The slot is reset before it is returned.
   */
  XSLExprValue addSortingGroupData(int size) {
    int idx = size;
    XSLExprValue val = sortinggrps[idx];
    val.reset();
    return val;
  }

  public XSLExprValue getSortingGroupData(int idx) {
    return sortinggrps[idx];
  }

  void setSortingGrpIdx(int idx) {
    sortinggrpidx = idx;
  }

  public int getSortingGrpIdx() {
    return sortinggrpidx;
  }

  void setIsSortingGroup(boolean flag) {
    issortinggroup = flag;
  }

  boolean getIsSortingGroup() {
    return issortinggroup;
  }


  /**
   * Namespace copying is turned off for this call only and set back to true afterwards, not to its
   * earlier value.
   */
  void reportNode(XMLNode root, boolean flag) throws XSLException 
  {
      reportNS = flag;
      reportNode(root);
      reportNS = true;
  }

  /**
   * allocXSLExprItem copies these three values onto every item it hands out.
   */
  void setCompatibilityFlags(int version, boolean bkwdCompFlag, boolean fwdCompFlag) {
    this.version = version;
    this.bkwdCompFlag = bkwdCompFlag;
    this.fwdCompFlag  = fwdCompFlag;
  }

  void setSecure(boolean isSecure) {
    this.isSecure = isSecure;   
  }
  public boolean isSecure() {
    return isSecure;
  }


  private boolean debug = false;

  private Hashtable[]          hashTablePool;
  private XSLDocumentBuilder[] docBuilderPool;
  private XSLEventHandler[]    eventHndlPool;
  /**
   * Each counter is both the number of pooled objects and the next free index in its pool array.
   */
  private int hashTablePoolSize;
  private int docBuilderPoolSize;
  private int eventHndlPoolSize;

  private XSLExprItem    firstFreeItem;
  private XSLExprItem    lastFreeItem;

  int currentTmpl;
  XSLEventHandler eventHandler;
  Hashtable eventHandlerSet;
  XMLNode contextNode;
  XMLNode currentNode;
  int     contextSize;
  int     contextPos;
  private boolean noWSElem;
  private NSNameImpl nsname = new NSNameImpl();
  private XMLStreamFilter spaceFilter;

  private Stack srcSpaceStack;
  private FastVector varValues;
  private Hashtable globalVariables;
  private URL baseUrl;

  private Hashtable sourceContext;
  /**
   * Counts addSourceContext calls since the last init. Only the value 1 enables the single-source
   * fast path.
   */
  private int numSourceContext;
  private XSLSourceContext onlySourceContext;
  private XMLElement onlySrcRoot;
  private Hashtable documentTable;
  private Hashtable nsTable;
  
  DOMParser parser;
  private PageManager pageMgr;
  XSLStylesheet xsl;

  XMLError err = new XMLError();
  XSLExprValue curNodeList;
  XSLExprValue altNodeList;
  XSLExprValue MINUSONE;
  /**
   * Starts at 256 and doubles when pushExprValue overflows it.
   */
  private int stacksize = 256;
  private XSLExprValue[] valueStack;

  private int groupingsize = 16;
  private XSLExprValue[] grpvaluestack;
  private Stack curgrpkeys; 
  private boolean issortinggroup = false; 
  private XSLExprValue[] sortinggrps = null;
  private int sortinggrpidx = 0;

  int valueStackIndex;
  int grpvaluestackidx = -1;

  int version;
  boolean bkwdCompFlag;
  boolean fwdCompFlag;
  private boolean reportNS = true;
  private boolean isSecure;

  /**
   * Caps each of the three object pools at 16 entries.
   */
  private static int MAX_POOL_SIZE = 16;
}
