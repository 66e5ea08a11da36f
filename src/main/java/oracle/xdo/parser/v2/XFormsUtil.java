package oracle.xdo.parser.v2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;
import org.xml.sax.SAXException;

/**
 * <code>XFormsUtil</code> is a facade to handle dependencies between
 * core XSLT and XForms.
 */

public class XFormsUtil
{
  /**
   * Result kinds requested from the JavaScript translation: the typed buildUpJSString wraps
   * number, boolean and string results in new Number, new Boolean or new String, while
   * NODESET_EXPR emits no wrapper and gathers node ids in a list instead.
   */
  protected static final int NUMBER_EXPR   = 0;
  protected static final int BOOLEAN_EXPR  = 1;
  protected static final int NODESET_EXPR  = 2;
  protected static final int STRING_EXPR   = 3;

  /**
   * Evaluates the step once per node of nl and concatenates every result, in input order, into
   * flaseList, which is both cleared and returned. Duplicates across input nodes are kept. Each
   * input node must have a parent, because position and size are taken from the parent's child
   * list.
   */
  protected XMLNodeList xpathStepGetSelectedNodes(Object xtStep, 
                                                  XMLNodeList nl,
                                                  XMLNodeList flaseList,
                                                  XSLTContext context) 
                                                  throws XSLException
  {
    XPathStep xpathStep = (XPathStep) xtStep;
    // The caller's list is reused as the output, so it is emptied first to drop nodes from any
    // earlier call.
    flaseList.reset();
    int size = nl.getLength();
    for (int i=0;i<size;i++) {
      Node curNode = nl.item(i);
      context.setContextNode((XMLNode) curNode);
      Node parentNode = curNode.getParentNode();
      //position and size work on the parent node's child nodes!
      NodeList list = parentNode.getChildNodes();
      // Stays 1 if the node is not found among the parent's children. Otherwise it takes the
      // node's 1-based place there.
      int position = 1;
      // Size counts every child node of the parent, text and comments included. For example, a
      // node that is the third of five children is evaluated with position 3 and size 5.
      int mysize = list.getLength();
      for (int index=0;index<mysize;index++) {
        Node cur = list.item(index);
        if (cur==curNode) {
          position = index + 1;
          break;
        }
      }
      context.setContextPosition(position);
      context.setContextSize(mysize);
      // evaluate leaves its value on the context's stack, and the next line pops it as a node
      // list.
      xpathStep.evaluate(context);

      NodeList result = context.popExprValue().getNodeList();
        for (int j=0; j<result.getLength(); j++) {
          flaseList.addNode(result.item(j));
        }
      // The context is reset after each node, so the next node's evaluation starts from a reset
      // context rather than from what this one left behind.
      context.reset();
    }
    return flaseList;
  }
  
  /**
   * Returns true only when the step has predicates and pickNodeSetExpressions finds at least one
   * expression in them; a step without predicates gives false.
   */
  protected boolean containsDynamicPredicate(Object exp)
  {
    XPathStep step = (XPathStep) exp;

    if ((step.predicates!=null) 
       && (step.predicates.pickNodeSetExpressions().size() > 0)) {
      return true;
    }
    return false;
  }
  
  /**
   * Only the five function ids listed below count as depending on node state; every other id
   * returns false. A non-XPathFunctionCall argument throws ClassCastException at the cast.
   */
  protected boolean isNodeStateDependent(Object pathstep)
  {
    XPathFunctionCall func = (XPathFunctionCall) pathstep;

    // ids of functions whose result depends on the context node state
    switch (func.funcId) {
      case -34:
      case -33:
      case -32:
      case -25:
      case -24:
        return true;
      default:
    }
    return false;
  }

  /**
   * Takes Object so callers need no engine types; an argument that is not an XPathPredicate throws
   * ClassCastException, as in the other Object-taking wrappers here.
   */
  protected Vector pickNodeSetExpressionsInPredicate(Object predicate)
  {
    XPathPredicate xpathPredicate = (XPathPredicate) predicate;

    return xpathPredicate.pickNodeSetExpressions();
  }

  protected Vector pickXpathFunctionCallsInPredicate(Object predicate)
  {
    XPathPredicate xpathPredicate = (XPathPredicate) predicate;

    return xpathPredicate.pickXpathFunctionCalls();
  }

  /**
   * Delegates the reordering to the list itself, which changes in place.
   */
  protected void xslNodeListMakeDocOrder(XMLNodeList nodeList)
  {
    nodeList.makeDocOrder();
  }

  protected DOMLocator getDOMLocator(XMLNode xmlNode)
  {
    DOMLocator locator = xmlNode.getDOMLocator();  // DOMLocator object
    return locator;
  }

  /**
   * Reads the document's locator field directly, while the node overload asks the node for its
   * locator.
   */
  protected DOMLocator getDOMLocator(XMLDocument xmlDocument)
  {
    return xmlDocument.locator;
  }
  
  protected  void setBooleanValue(Object value, boolean booleanValue) throws XPathException 
  {
    ((XSLExprValue) value).setBooleanValue(booleanValue);
  }

  /**
   * Adds each node of nodeList in list order; the value is not cleared first, so nodes it already
   * holds remain.
   */
  protected void setNodeList(Object value, XMLNodeList nodeList) throws XPathException 
  {
    XSLExprValue exprValue = (XSLExprValue) value;
    for (int i=0;i<nodeList.getLength();i++) {
      exprValue.addNode((XMLNode)nodeList.item(i));
    }
  }
  
  protected void setNumberValue(Object value, double numValue) throws XPathException 
  {
    ((XSLExprValue) value).setNumberValue(numValue);  
  }

  protected void setNumberValue(Object value, double numValue, BigDecimal bigDecimalValue) throws XPathException 
  {
    ((XSLExprValue) value).setNumberValue(numValue);
  }
  
  protected void setStringValue(Object value, String stringValue) throws XPathException 
  {
    ((XSLExprValue) value).setStringValue(stringValue);
  }
                                                                                
  /**
   * The pick methods return whatever sub-expressions the parsed expression reports for each
   * category; no copying or filtering happens here.
   */
  protected Vector pickNodeSetExpressions(XSLExprBase xsl)
  {
    return xsl.pickNodeSetExpressions();
  }

  protected Vector pickXpathSteps(XSLExprBase xsl)
  {
    return xsl.pickXpathSteps();
  }

  protected Vector pickPredicateExpressions(XSLExprBase xsl)
  {
    return xsl.pickPredicateExpressions();
  }

  protected Vector pickXpathFunctionCalls(XSLExprBase xsl)
  {
    return xsl.pickXpathFunctionCalls();
  }

  protected void setOwnerDocument(XMLNode xmlNode, Document document)
  {
    xmlNode.setDocument((XMLDocument) document);
  }

  /**
   * Builds a fresh single-node context in which elem is both the current and the context node,
   * with position and size 1, and elem's source root and document as the source. An XSLException
   * from init or addSourceContext yields null, so callers must check for null.
   */
  protected XSLTContext getXSLTContext(XMLElement elem)
  {
    XSLTContext context = new XSLTContext();
    XMLElement selectorRoot = elem.getSrcRoot();
    XMLDocument contextDocument = elem.getDocument();
    try {
      context.init();
      context.addSourceContext(selectorRoot, contextDocument);
      context.setContextSize(1);
      context.setContextPosition(1);
      //    setting the current node!
      context.setCurrentNode(elem);
      context.setContextNode(elem);
      return context;
    } catch (XSLException xslExcep) {
      return null;
    }
  }
  
  /**
   * Same as the single-node overload, but with caller-chosen size and position; for example, size
   * 5 and position 2 evaluate elem as the second of five nodes.
   */
  protected XSLTContext getXSLTContext(XMLElement elem, int size, int position)
  {
    XSLTContext context = new XSLTContext();
    XMLElement selectorRoot = elem.getSrcRoot();
    XMLDocument contextDocument = elem.getDocument();
    try {
      context.init();
      context.addSourceContext(selectorRoot, contextDocument);
      context.setContextSize(size);
      context.setContextPosition(position);
      //    setting the current node!
      context.setCurrentNode(elem);
      context.setContextNode(elem);
      return context;
    } catch (XSLException xslExcep) {
      return null;
    }
  }

  protected void reset(XSLTContext context)
  {
    context.reset();
  }
  
  /**
   * Evaluates xsl against the context and pops the resulting node list. An XSLException during
   * evaluation is caught and yields null, so null means the evaluation failed, not that it matched
   * nothing.
   */
  protected NodeList selectNodes(XMLNode curAttr, XSLExprBase xsl, XSLTContext context)
  throws XSLException
  {
    NodeList matchedNodes = null;
    try {
      xsl.evaluate(context);
      matchedNodes = context.popExprValue().getNodeList();
    }
    catch (XSLException exception) {
      // evaluation errors yield null
    }
    return matchedNodes;
  }

  /**
   * These evaluators cast the Object to XSLExprBase and evaluate it against the given context; the
   * context's current and context node decide what relative paths select.
   */
  protected String getStringValue(Object xsl, XSLTContext context)
  throws XSLException
    {
      return ((XSLExprBase) xsl).getStringValue(context);
    }
  
  protected double getNumberValue(Object xsl, XSLTContext context)
  throws XSLException
    {
      return ((XSLExprBase) xsl).getNumberValue(context);
    }

  protected boolean testBooleanExpr(Object xsl, XSLTContext context)
  throws XSLException
    {
      return ((XSLExprBase) xsl).testBooleanExpr(context);
    }
  
  protected Object getValue(Object xsl, XSLTContext context)
  throws XSLException
    {
      return ((XSLExprBase) xsl).getValue(context);
    }
  
  /**
   * The walker is returned as Object; firstChild, nextSibling and setCurrentNode take that same
   * object back and cast it to XMLTreeWalker.
   */
  protected Object newXMLTreeWalker(XMLNode root,
                                    int       whatToShow,
                                    NodeFilter   filter,
                                    boolean     entRefExpansion)
  {
    return new XMLTreeWalker(root, whatToShow, filter, entRefExpansion);
  }

  protected Node firstChild(Object treeWalker)
  {
    return ((XMLTreeWalker) treeWalker).firstChild();
  }

  protected Node nextSibling(Object treeWalker)
  {
    return ((XMLTreeWalker) treeWalker).nextSibling();
  }

  protected void setCurrentNode(Object treeWalker, Node currentNode)
  throws DOMException
  {
    ((XMLTreeWalker) treeWalker).setCurrentNode(currentNode);
  }

  /**
   * The step writes its anchor names into the caller's array in place; the array must be large
   * enough for what getAnchorName fills.
   */
  protected void getAnchorName(Object xpathStep, String[] names)
  {
    ((XPathStep) xpathStep).getAnchorName (names);
  }

  protected int getAnchorType(Object xpathStep)
  {
    return ((XPathStep) xpathStep).getAnchorType();
  }

  /**
   * Declares an empty default namespace on the builder's parser. A SAXException from the parser is
   * swallowed, so the caller gets no sign of failure.
   */
  protected void setDefaultNameSpaceForInstanceElement(DocumentBuilder builder)
  {
    try {
      builder.xmlParser.parser.addNamespaceDef(null, "xmlns", "");
    }
    catch (SAXException e) {}
  }

  /**
   * A null namespace URI becomes "" before the name is created. The first flag is set on every
   * attribute built here; the second is added only when the local part or the prefix is "xmlns",
   * so both "xmlns" and "xmlns:p" are marked as namespace declarations.
   */
  protected void setAttrNameValue(XMLAttr newAttr, String namespaceURI, String qname, String value)
  {
    String localPart, prefix;
    namespaceURI = namespaceURI == null ? "" : namespaceURI;
    QxName qxname = QxNameHash.create(namespaceURI, qname);
    newAttr.xdkSetQxName(qxname);
    newAttr.xdkSetNodeValue(value);
    newAttr.setNodeFlag(65536);
    localPart = qxname.getLocalPart();
    prefix = qxname.getPrefix();
    // Check for NS Def
    if ("xmlns".equals(localPart) || "xmlns".equals(prefix)) {
      newAttr.setNodeFlag(262144);
    }
  }

  /**
   * The qualified name is "prefix:local" only when the prefix is non-null and not empty.
   */
  protected void setAttrNameValue(XMLAttr newAttr, String localname, String prefix, String namespaceURI, String value)
  {
    // A null URI becomes "" as in the other overload. For example, localname "lang" with prefix
    // "xml" gives qname "xml:lang", and a null or empty prefix leaves just "lang".
    namespaceURI = namespaceURI == null ? "" : namespaceURI;
    String qname = localname;
    
    if (prefix != null && !prefix.equals(""))
      qname = prefix + ":" + localname;

    QxName qxname = QxNameHash.create(namespaceURI, localname, prefix, qname);
    newAttr.xdkSetQxName(qxname);
    newAttr.xdkSetNodeValue(value);
    newAttr.setNodeFlag(65536);
    // Check for NS Def
    if ( "xmlns".equals(localname) || "xmlns".equals(prefix)) {
      newAttr.setNodeFlag(262144);
    }
  }

  /**
   * Unlike setAttrNameValue, the namespace URI is passed on as given, null included.
   */
  protected void setNamespaceURIExplicit(XMLNSNode ns, String prefix, String localname, String namespaceURI)
  {
    String qname = localname;
    if (prefix != null && !prefix.equals("")) {
      qname = prefix + ":" + localname;
    }
    QxName qxname = QxNameHash.create(namespaceURI, localname, prefix, qname);
    ns.xdkSetQxName(qxname);
  }

  /**
   * After the name is replaced, elements re-run checkNamespace; other node kinds are only renamed.
   */
  protected void setQName(XMLNSNode ns, String localname, String prefix, String namespaceURI)
  {
    String qname = localname;
    if (prefix != null && !prefix.equals("")) {
      qname = prefix + ":" + localname;
    }
    QxName qxname = QxNameHash.create(namespaceURI, localname, prefix, qname);
    ns.xdkSetQxName(qxname);
    if (ns instanceof XMLElement) 
      ((XMLElement)ns).checkNamespace();
  }

  /**
   * Here the two-argument create splits the name itself. Elements are re-checked for namespaces as
   * in the other setQName.
   */
  protected void setQName(XMLNSNode ns, String namespaceURI, String localname)
  {
    namespaceURI = namespaceURI == null ? "" : namespaceURI;
    QxName qxname = QxNameHash.create(namespaceURI, localname);
    ns.xdkSetQxName(qxname);
    if (ns instanceof XMLElement) 
      ((XMLElement)ns).checkNamespace();
  }

  /**
   * Keeps the old prefix and namespace URI and swaps only the local part: a node named "p:old"
   * renamed to "new" becomes "p:new", while one without a prefix becomes just "new".
   */
  static protected void changeName(XMLNSNode ns, String localname)
  {
    String qname = localname;

    QxName oldqn = ns.xdkGetQxName();
    String prefix = oldqn.getPrefix();
    String namespaceURI = oldqn.getNamespaceURI();
    if (prefix != null && !prefix.equals("")) {
      qname = prefix + ":" + localname;
    }
    QxName qxname = QxNameHash.create(namespaceURI, localname, prefix, qname);
    ns.xdkSetQxName(qxname);
    if (ns instanceof XMLElement) 
      ((XMLElement)ns).checkNamespace();
  }

  /**
   * Keeps only the old namespace URI; localname is passed as the whole name, so any prefix must be
   * part of it.
   */
  static protected void changeTagName(XMLNSNode ns, String localname)
  {
    QxName qxname = QxNameHash.create(ns.xdkGetQxName().getNamespaceURI(), localname);
    ns.xdkSetQxName(qxname);
    if (ns instanceof XMLElement) 
      ((XMLElement)ns).checkNamespace();
  }

  /**
   * Same as the one-argument overload, but declares the given URI as the default namespace.
   */
  protected void setDefaultNameSpaceForInstanceElement(DocumentBuilder builder, String defaultNameSpaceURI)
  {
    try {
      builder.xmlParser.parser.addNamespaceDef(null, "xmlns", defaultNameSpaceURI);
    }
    catch (SAXException e) {}
  }
  
  /**
   * Drops at most one trailing slash: "a/b/" becomes "a/b" and "a/b//" becomes "a/b/". The nLen
   * check makes "" come back unchanged instead of failing on substring.
   */
  protected String stripTrailerPath(String url)
  {
    int nLen = url.length() - 1;
    if (nLen >= 0)
      url = "/".equals(url.substring(nLen)) ? url.substring(0, nLen) : url;
    return url;
  }
  
  protected String normalizeBaseURL(String baseStr, String elementStr)
  {
    int nLen;

    // Add a trailing slash to elementStr.
    nLen =  elementStr.length() - 1;
    if (nLen >= 0)
      elementStr = "/".equals(elementStr.substring(nLen)) ? elementStr : elementStr + "/";
    
    if (baseStr.length() > 0) {
      // Absolute URLs need no base
      if (elementStr.indexOf("://") == -1) {
        // Relative path here
        if (elementStr.startsWith("/")) {
          // This is relative to the 'protocol://domain'
          int index = 0;
          if ((index = baseStr.indexOf("://")) > 0) {
            index += "://".length();
            int slash = baseStr.substring(index).indexOf('/');
            if (slash >= 0)
              elementStr = baseStr.substring(0, index + slash) + elementStr;
            else
              elementStr = baseStr + elementStr;
          }
        }
        else
          elementStr = baseStr + elementStr;
      }
    }
    return elementStr;
  }

  /**
   * Any '{' counts, so an escaped "{{" also makes the string look like a template.
   */
  protected boolean isAttrValueTempl(String str)
  {
    if (str == null)
      return false;
    return (str.indexOf('{') >= 0);
  }
  
  /**
   * Splits an attribute value template into an ordered list of literal segments (char[]) and
   * parsed expressions (XSLExprBase). "{{" and "}}" become single braces inside literals, and an
   * empty string gives an empty list. A '{' at the end, or an expression not followed by '}',
   * throws error 1027; a lone '}' throws 1032.
   */
  protected List parseAttrValueTemplate(String str, NSResolver resolver) throws XSLException
  {
    List sequenceList     = new ArrayList(5);
    char[] inputString    = str.toCharArray();
    char[] stringArray    = null;
    XSLExprBase xslExpr   = null;
    XSLParseString xslStr = null;
    int currentPosition   = 0;
    int bufferPos         = 0;
    int bufferSize        = str.length();
    char[] buffer         = new char[bufferSize];

    
    while (currentPosition < bufferSize) {
                
      // The character is copied before its meaning is known. For "a{{b}}c", each doubled brace
      // advances currentPosition twice but bufPos once, so the literal becomes "a{b}c". A '{' that
      // starts an expression is copied too, but bufPos is not advanced, so the next literal
      // overwrites it.
      buffer[bufferPos] = inputString[currentPosition];
      if (inputString[currentPosition] == '{') {
        // Might be an expression
        currentPosition++;
        
        if (currentPosition >= bufferSize) {
          throw new XPathException(1027);
        }
        if (inputString[currentPosition] != '{') {
          // Before starting to process the expression,
          // create the staring string
          if (bufferPos != 0) {
            // The literal gathered before the expression is flushed first, keeping the list in
            // source order: for "x{@id}", "x" is added and then the expression.
            stringArray = new char[bufferPos];
            System.arraycopy(buffer, 0, stringArray, 0, bufferPos);
            sequenceList.add(stringArray);
            bufferPos = 0;
          }
          
          // This is an expression, find the closing bracket
          xslStr = new XSLParseString(inputString, currentPosition, resolver, null);
          xslExpr = XSLExpr.parse(xslStr);
          
          sequenceList.add(xslExpr);
          
          if (xslStr.peekToken() != '}') {
            throw new XPathException(1027);
          }
          
          // Scanning resumes wherever the expression parser reports it stopped, skipping the
          // characters it consumed.
          currentPosition = xslStr.getCurrentPosition();
          continue;
          
        }
      } else if (inputString[currentPosition] == '}') {
        currentPosition++;
        if (currentPosition >= bufferSize || inputString[currentPosition] != '}') {
          throw new XPathException(1032);
        }
      }
      
      // The escaped brackets must be ignored
      currentPosition++;
      bufferPos++;
    }
    
    if (sequenceList != null) {
      // Flushes the literal that follows the last expression, or the whole string when it held no
      // expression.
      if (bufferPos != 0) {
        stringArray = new char[bufferPos];
        System.arraycopy(buffer, 0, stringArray, 0, bufferPos);
        bufferPos = 0;
        sequenceList.add(stringArray);
      }
    } else {
      sequenceList.add(str);
    }
    
    return sequenceList;
  }

  protected int getExprValueType(XSLExprValue valueObj)
  {
    return valueObj.getSequenceType();
  }

  /**
   * Compares with the same type code that buildUpJSString handles as a node-set.
   */
  protected boolean isNodeSetValue(XSLExprValue valueObj)
  {
    return (getExprValueType(valueObj) == 35651584);
  }

  protected boolean isXSLExpr(Object xslExprObj)
  {
    if (xslExprObj == null)
       return false;
    if ((xslExprObj instanceof XSLExpr))
       return true;
    return false;
  }

  protected boolean isXPathFilterExpr(XSLExprBase exprBase)
  {
    if ((exprBase instanceof XPathFilterExpr))
       return true;
    return false;
  }

  protected boolean isPathExpr(XSLExprBase exprBase)
  {
    if ((exprBase instanceof PathExpr))
       return true;
    return false;
  }

  protected boolean isXPathConstantExpr(XSLExprBase exprBase)
  {
    if ((exprBase instanceof XPathConstantExpr))
       return true;
    return false;
  }

  protected boolean isAdditiveExpr(XSLExprBase exprBase)
  {
    if ((exprBase instanceof AdditiveExpr))
       return true;
    return false;
  }

  protected boolean isUnaryExpr(XSLExprBase exprBase)
  {
    if ((exprBase instanceof UnaryExpr))
       return true;
    return false;
  }

  protected boolean isAndExpr(XSLExprBase exprBase)
  {
    if ((exprBase instanceof AndExpr))
       return true;
    return false;
  }

  protected boolean isComparisonExpr(XSLExprBase exprBase)
  {
    if ((exprBase instanceof ComparisonExpr))
       return true;
    return false;
  }

  protected boolean isXPathFunctionCall(XSLExprBase exprBase)
  {
    if ((exprBase instanceof XPathFunctionCall))
       return true;
    return false;
  }

  protected XSLExprBase getLeftExpr(XSLExprBase expr)
  {
    return expr.leftExpr;
  }

  protected XSLExprBase getRightExpr(XSLExprBase expr)
  {
    return expr.rightExpr;
  }
    
  /**
   * For NODESET_EXPR, the output is whatever the translation wrote plus only the first referenced
   * node id, appended unquoted so the id text itself is the JavaScript. Other kinds are wrapped;
   * for example, a number constant 2 gives "(new Number(2.0))".
   */
  protected String getJSFromExpr(Node ctxNode, Object model, int exprType) throws XSLException, XPathException
  {
    XSLExprBase expr = (XSLExprBase)model;
    StringBuffer result = new StringBuffer();
    
    if (exprType != NODESET_EXPR) {
      buildUpJSString(result, expr, exprType, ctxNode, null);
    }
    else {
      ArrayList ids = new ArrayList();
      buildUpJSString(result, expr, exprType, ctxNode, ids);
      if (ids.size() != 0)
        result.append(ids.get(0));
    }
    
    return result.toString();
  }
    
  /**
   * The ids argument is used only for NODESET_EXPR; each other kind gathers ids in its own list. A
   * node-set read as a boolean appends the string "a" when it holds any id, so new Boolean("a") is
   * true and an empty set leaves new Boolean() false. Number and string use only the first id.
   */
  private void buildUpJSString(StringBuffer sb, XSLExprBase expr, int exprType, Node ctxNode, List ids) throws XSLException, XPathException
  {
    switch (exprType) {
      case NODESET_EXPR:          
        buildUpJSString(sb, expr, ctxNode, ids);
        break;
      case BOOLEAN_EXPR:        
        ArrayList l = new ArrayList();
        sb.append("(new Boolean(");
        buildUpJSString(sb, expr, ctxNode, l);
        if (l!=null && l.size() != 0) {
          sb.append("\"a\"");
        }
        sb.append("))");
        break;
      case NUMBER_EXPR:        
        ArrayList l2 = new ArrayList();
        sb.append("(new Number(");
        buildUpJSString(sb, expr, ctxNode, l2);
        if (l2!=null && l2.size() != 0) {
          sb.append((String) l2.get(0));
        }
        sb.append("))");
        break;
      case STRING_EXPR:        
        ArrayList l3 = new ArrayList();
        sb.append("(new String(");
        buildUpJSString(sb, expr, ctxNode, l3);
        if (l3!=null && l3.size() != 0) {
          sb.append((String) l3.get(0));
        }
        sb.append("))");
        break;
    }
  }
  
  private  void buildUpJSString(StringBuffer sb, XSLExprBase expr, Node ctxNode, List ids) throws XSLException, XPathException
  {
    // A filter expression is translated through its left expression, using the filter's own result
    // type to pick the wrapper.
    if (isXPathFilterExpr(expr)) {
      XPathFilterExpr fExpr = (XPathFilterExpr) expr;
      XSLExprBase rExpr = fExpr.leftExpr;
      // 4: boolean, 1048632: number, 35651584: node-set, anything else as string
      switch (expr.getExprType()) {
        case 4:
          buildUpJSString(sb, rExpr, BOOLEAN_EXPR, ctxNode, null);
          break;
        case 1048632:
          buildUpJSString(sb, rExpr, NUMBER_EXPR, ctxNode, null);
          break;
        case 35651584:
          buildUpJSString(sb, rExpr, NODESET_EXPR, ctxNode, ids);
          
          break;
        default:
          buildUpJSString(sb, rExpr, STRING_EXPR, ctxNode, null);
          break;
      }
    }  else if (isPathExpr(expr)) {
      // Paths write nothing to sb; they only add the referenced ids, so the caller's list must be
      // non-null whenever a path is reached.
      Vector v = XFormsExtFunction.factory.getReferencedNodeIds(ctxNode, expr);
      if (v!=null) {
        for (int i=0;i<v.size();i++) {
          ids.add(v.elementAt(i));
        }
      }
    } else if (isXPathConstantExpr(expr)) {    
      // Booleans print as true or false, numbers use Java's double text (3 prints as 3.0), and any
      // other item is wrapped in double quotes.
      XSLExprItem rExpr = ((XPathConstantExpr) expr).priExprValue;
      switch (rExpr.getItemType()) {
        case 4:        
          boolean temp = rExpr.getBooleanValue();
          sb.append(temp);
          break;
        case 1048632:        
          sb.append(rExpr.getNumberValue());
          break;
        default:        
          sb.append("\"");
          sb.append(rExpr.getStringValue());
          sb.append("\"");
          break;
      }
    } else if (isAdditiveExpr(expr)) {
      // Both operands are forced to numbers; for example, a + b gives "(new Number(...))+(new
      // Number(...))".
      XSLExprBase lExpr = expr.leftExpr;
      XSLExprBase rExpr = expr.rightExpr;
      int operator = expr.operator;
      buildUpJSString(sb, lExpr, NUMBER_EXPR, ctxNode, null);
      sb.append(lookupOperator(operator));
      buildUpJSString(sb, rExpr, NUMBER_EXPR, ctxNode, null);
    } else if (isUnaryExpr(expr)) {
      XSLExprBase lExpr = expr.leftExpr;
      sb.append("-");
      buildUpJSString(sb, lExpr, NUMBER_EXPR, ctxNode, null);
    } else if (isXSLExpr(expr)) {
      // An XSLExpr node is emitted as its two operands, each as a boolean, joined by ||.
      XSLExprBase lExpr = expr.leftExpr;                 
      buildUpJSString(sb, lExpr, BOOLEAN_EXPR, ctxNode, null);
      XSLExprBase rExpr = expr.rightExpr;      
      sb.append("||");
      buildUpJSString(sb, rExpr, BOOLEAN_EXPR, ctxNode, null);
    } else if (isAndExpr(expr)) {
      XSLExprBase lExpr = expr.leftExpr;                 
      buildUpJSString(sb, lExpr, BOOLEAN_EXPR, ctxNode, null);
      XSLExprBase rExpr = expr.rightExpr;      
      sb.append("&&");
      buildUpJSString(sb, rExpr, BOOLEAN_EXPR, ctxNode, null);
    } else if (isComparisonExpr(expr)) {    
      // The translation is chosen by the left operand's type first and then the right's, so that
      // mixed comparisons follow XPath's conversion rules rather than plain JavaScript coercion.
      XSLExprBase lExpr = expr.leftExpr;
      XSLExprBase rExpr = expr.rightExpr;
      int operator = expr.operator;
      int lExprType = lExpr.getExprType();
      switch (lExprType) {
        // With a boolean on the left, a node-set on the right counts as true only when it has ids;
        // every other right operand is read as a boolean.
        case 4: {
          sb.append('(');
          buildUpJSString(sb, lExpr, BOOLEAN_EXPR, ctxNode, null);
          sb.append(lookupOperator(operator));
          switch (rExpr.getExprType()) {
            case 35651584:
              List l = new ArrayList();
              buildUpJSString(sb, rExpr, NODESET_EXPR, ctxNode, l);
              if (l.size() != 0) {
                sb.append("(new Boolean(\"a\"))");
              }
              break;
            default:
              buildUpJSString(sb, rExpr, BOOLEAN_EXPR, ctxNode, null);
              break;
          }
          sb.append(')');
          break;
        }
        case 1048632: {
          int rExprType = rExpr.getExprType();          
          switch (rExprType) {
            case 4:
              // Number against boolean compares as booleans only for == and !=; any other operator
              // breaks out and compares both sides as numbers below.
              if (isEqualityOperator(operator)) {
                sb.append('(');
                buildUpJSString(sb, lExpr, BOOLEAN_EXPR, ctxNode, null);
                sb.append(lookupOperator(operator));
                buildUpJSString(sb, rExpr, BOOLEAN_EXPR, ctxNode, null);         
                sb.append(')');
                return;
              }
              break;
            case 35651584:
              /* We need to special case the comparison between a Number and a Nodeset
               * to match the expected results from XPath. Per XPath spec, at least 
               * one node in the set has to match for the comparison to be true. 
               */
              StringBuffer sb1 = new StringBuffer();
              buildUpJSString(sb1, lExpr, NUMBER_EXPR, ctxNode, null);
              List l = new ArrayList();
              buildUpJSString(sb, rExpr, NODESET_EXPR, ctxNode, l);
              StringBuffer sb2 = new StringBuffer();
              sb2.append("[");
              // An empty set makes the comparison false, as in XPath.
              if (l.size() == 0) {
                sb.append("(false)");
                return;
              }
              // Each id is quoted, so ids n1 and n2 become the array ["n1","n2"].
              sb2.append("\""+(String) l.get(0)+"\"");
              for (int i=1;i<l.size();i++) {
                sb2.append(",\""+l.get(i)+"\"");
              }
              sb2.append("]");

              sb.append('(');
              // The node-set becomes the first argument, so the operator is mirrored: 5 < set is
              // emitted with ">" as set > 5.
              sb.append("compareNodeSetAndNumber("+sb2+","+sb1+","+"\""+invertOperator(lookupOperator(operator))+"\")");
              sb.append(')');
              return;
            default:
          }                
          sb.append('(');
          buildUpJSString(sb, lExpr, NUMBER_EXPR, ctxNode, null);
          sb.append(lookupOperator(operator));
          buildUpJSString(sb, rExpr, NUMBER_EXPR, ctxNode, null);         
          sb.append(')');
          break;
        }
        // A node-set on the left is passed as a quoted array of its node ids. For example, ids n1
        // and n2 give ["n1","n2"]. At least one id is required, except that an empty set compared
        // with a number, string or node-set gives false, as in XPath.
        case 35651584: {
          List l = new ArrayList();
          buildUpJSString(sb, lExpr, NODESET_EXPR, ctxNode, l);
          if (l.size() == 0 && rExpr.getExprType() != 4) {
            sb.append("(false)");
            return;
          }
          StringBuffer sb1 = new StringBuffer();
          StringBuffer sb2 = new StringBuffer();
          sb1.append("[");
          sb1.append("\""+l.get(0)+"\"");
          for (int i=1;i<l.size();i++) {
            sb1.append(",\""+l.get(i)+"\"");
          }
          sb1.append("]");

          switch (rExpr.getExprType()) {
            case 4:              
              sb.append('(');
              // When the set has ids it stands for true, as in XPath's boolean conversion, and is
              // compared with the right operand as a boolean.
              if (l !=null && l.size() > 0) {
                sb.append("(new Boolean(\"a\"))");
              }
              sb.append(lookupOperator(operator)); 
              buildUpJSString(sb, rExpr, BOOLEAN_EXPR, ctxNode, null);         
              sb.append(')');
              break;
            case 1048632:
              buildUpJSString(sb2, rExpr, NUMBER_EXPR, ctxNode, null);
              // The set is already the first argument here, so the operator is not mirrored.
              sb.append("compareNodeSetAndNumber("+sb1+","+sb2+","+"\""+lookupOperator(operator)+"\")");              
              break;
            case 35651584:
              // The same list is reused for the right operand's ids once the left ids have been
              // copied into sb1.
              l.clear();
              
              buildUpJSString(sb, rExpr, NODESET_EXPR, ctxNode, l);
              // append the js expr for rExpr to the array of nodes
              sb2.append("[");
              sb2.append("\""+(String) l.get(0)+"\"");
              for (int i=1;i<l.size();i++) {
                sb2.append(",\""+l.get(i)+"\"");
              }
              sb2.append("]");
              
              sb.append("compareNodeSets("+sb1+","+sb2+",\""+lookupOperator(operator)+"\")");
              break;
            default:
              buildUpJSString(sb2, rExpr, STRING_EXPR, ctxNode, null);
              sb.append("compareNodeSetAndString("+sb1+","+sb2+","+"\""+lookupOperator(operator)+"\")");
              break;
          }
          break;
        }
        // A left side that is neither boolean, number nor node-set: a boolean right with == or !=
        // compares booleans, right type 2 compares strings, a node-set right uses
        // compareNodeSetAndString with the operator mirrored, and anything else compares as
        // numbers.
        default: {
          switch (rExpr.getExprType()) {
            case 4:
              if (isEqualityOperator(operator)) {
                sb.append('(');
                buildUpJSString(sb, lExpr, BOOLEAN_EXPR, ctxNode, null);
                sb.append(lookupOperator(operator));
                buildUpJSString(sb, rExpr, BOOLEAN_EXPR, ctxNode, null);         
                break;
              }
              // fall through
            default:
              sb.append('(');
              buildUpJSString(sb, lExpr, NUMBER_EXPR, ctxNode, null);
              sb.append(lookupOperator(operator));
              buildUpJSString(sb, rExpr, NUMBER_EXPR, ctxNode, null);         
              break;
            case 2:
              sb.append('(');
              buildUpJSString(sb, lExpr, STRING_EXPR, ctxNode, null);
              sb.append(lookupOperator(operator));
              buildUpJSString(sb, rExpr, STRING_EXPR, ctxNode, null);
              break;
            case 35651584:
              StringBuffer sb1 = new StringBuffer();
              buildUpJSString(sb1, lExpr, STRING_EXPR, ctxNode, null);
              List l = new ArrayList();
              buildUpJSString(sb, rExpr, NODESET_EXPR, ctxNode, l);
              StringBuffer sb2 = new StringBuffer();
              sb2.append("[");
              sb2.append("\""+(String) l.get(0)+"\"");
              for (int i=1;i<l.size();i++) {
                sb2.append(",\""+l.get(i)+"\"");
              }
              sb2.append("]");
              sb.append("compareNodeSetAndString("+sb2+","+sb1+","+"\""+invertOperator(lookupOperator(operator))+"\")");
              break;
          }
          sb.append(')');
          break;
        }
      } 
    } else if (isXPathFunctionCall(expr)) {
      // Each function id maps to the helper named for the function it translates; any id not
      // listed emits "()".
      XPathFunctionCall f = ((XPathFunctionCall)expr);
      switch (f.funcId) {
        case -151:
          getJSFromNotFN(sb, f, ctxNode);
          break;
        case -23:
          getJSFromCountFN(sb, f, ctxNode);
          break;
        case -85:
          getJSFromSumFN(sb, f, ctxNode);
          break;
        case -101:
          getJSFromStringlengthFN(sb, f, ctxNode);
          break;
        case -91:
          getJSFromStringFN(sb, f, ctxNode);
          break;
        case -81:
          getJSFromNumberFN(sb, f, ctxNode);
          break;
        case -154:
          getJSFromBooleanFN(sb, f, ctxNode);
          break;
        case -98:
          getJSFromConcatFN(sb, f, ctxNode);
          break;
        case -92:
          getJSFromStartswithFN(sb, f, ctxNode);
          break;
        case -93:
          getJSFromContainsFN(sb, f, ctxNode);
          break;
        case -94:
          getJSFromSubstringbeforeFN(sb, f, ctxNode);
          break;
        case -95:
          getJSFromSubstringafterFN(sb, f, ctxNode);
          break;
        case -100:
          getJSFromSubstringFN(sb, f, ctxNode);
          break;
        case -84:
          getJSFromRoundFN(sb, f, ctxNode);
          break;
        case -83:
          getJSFromCeilingFN(sb, f, ctxNode);
          break;
        case -82:
          getJSFromFloorFN(sb, f, ctxNode);
          break;
        case -301:
        	getJSFromIfFN(sb, f, ctxNode);
        	break;
        case -300:
        	getJSFromBooleanfromstringFN(sb, f, ctxNode);
        	break;
        case -302:
        	getJSFromAvgFN(sb, f, ctxNode);
        	break;
        case -303:
        	getJSFromMinFN(sb, f, ctxNode);
        	break;
        case -304:
        	getJSFromMaxFN(sb, f, ctxNode);
        	break;
        case -306:
        	getJSFromIndexFN(sb, f, ctxNode);
        	break;
        default:
          getJSFromNOOPFN(sb);
          break;
      }
    }
  }

  /**
   * XPath positions start at 1 and JavaScript indexes at 0. For example, substring(s, 2, 3)
   * becomes s.substring(2-1, 2+3-1), which is (1, 4) in JavaScript terms, and covers characters 2
   * to 4. With no length argument the end is Infinity, so the rest of the string is taken.
   */
  private void getJSFromSubstringFN(StringBuffer sb, XPathFunctionCall f, Node ctxNode) throws XSLException, XPathException {
    XSLExprBase param1 = f.expr1;
    XSLExprBase param2 = f.expr2;
    XSLExprBase param3 = f.expr3;
    sb.append('(');
    buildUpJSString(sb, param1, STRING_EXPR, ctxNode, null);
    sb.append(".substring (");
    buildUpJSString(sb, param2, NUMBER_EXPR, ctxNode, null);
    sb.append("-1,");
    if (param3 == null) {
    	sb.append("Infinity)");
    }
    else {
    	// param2 is translated a second time to compute the end index.
    	buildUpJSString(sb,param2,NUMBER_EXPR, ctxNode, null);
    	sb.append('+');
    	buildUpJSString(sb,param3,NUMBER_EXPR, ctxNode, null);
    	sb.append("- 1)");
    }
    sb.append(')');
  }
  
  /**
   * Adds the nodes as Numbers: ids n1 and n2 give "(new Number(n1)+new Number(n2))", and a set
   * with no ids gives "(0)".
   */
  private void getJSFromSumFN(StringBuffer sb, XPathFunctionCall f, 
                                         Node ctxNode) 
    throws XSLException,     XPathException 
  {
    ArrayList idlist = new ArrayList();
    XSLExprBase expr = f.expr1;
    buildUpJSString(sb, expr, NODESET_EXPR, ctxNode, idlist);    
    sb.append('(');

    if (idlist!=null && idlist.size()!=0) {
      for (int i=0;i<idlist.size();i++) {
        sb.append("new Number(");
        sb.append(idlist.get(i));
        sb.append(')');
        if (i!=idlist.size()-1) {
          sb.append('+');
        }
      } 
    }    
    else {
      sb.append('0');
    }
    
    
    sb.append(')');
  }

  /**
   * The count is fixed when translating: three referenced ids emit the literal "(3)".
   */
  private void getJSFromCountFN(StringBuffer sb, XPathFunctionCall f, 
                                           Node ctxNode) 
    throws XSLException,     XPathException 
  {
    ArrayList idlist = new ArrayList();
    XSLExprBase expr = f.expr1;
    buildUpJSString(sb, expr, NODESET_EXPR, ctxNode, idlist);
    sb.append('(');

    if (idlist!=null && idlist.size()!=0) {
      sb.append(idlist.size());
    }    
    else {
      sb.append('0');
    }
    
    
    sb.append(')');
  }

  /**
   * string(), number() and boolean() only re-wrap their argument, so string(x) becomes "(new
   * String(...))".
   */
  private void getJSFromStringFN(StringBuffer sb, XPathFunctionCall f, 
                                            Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    XSLExprBase expr = f.expr1;
    buildUpJSString(sb, expr, STRING_EXPR, ctxNode, null);
  }

  private void getJSFromNumberFN(StringBuffer sb, XPathFunctionCall f, 
                                            Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    XSLExprBase expr = f.expr1;
    buildUpJSString(sb, expr, NUMBER_EXPR, ctxNode, null);
  }

  private void getJSFromBooleanFN(StringBuffer sb, XPathFunctionCall f, 
                                             Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    XSLExprBase expr = f.expr1;
    buildUpJSString(sb, expr, BOOLEAN_EXPR, ctxNode, null);
  }

  /**
   * Emits first.concat(second, ...). At least two arguments are expected; the loop runs to
   * exprs.size().
   */
  private void getJSFromConcatFN(StringBuffer sb, XPathFunctionCall f, 
                                            Node ctxNode) 
    throws XSLException, XPathException 
  {    
    // For concat('a','b','c') this emits ((new String("a")).concat ((new String("b")),(new
    // String("c")))).
    FastVector exprs = f.exprVector;        
    int size = exprs.size();        

    XSLExprBase lExpr = (XSLExprBase)exprs.elementAt(0);
    sb.append('(');
    buildUpJSString(sb, lExpr, STRING_EXPR, ctxNode, null);
    sb.append(".concat (");    
    buildUpJSString(sb, (XSLExprBase)exprs.elementAt(1), STRING_EXPR, ctxNode, null);
    for (int ix=2; ix < size; ix++) {
      sb.append(",");
      buildUpJSString(sb, (XSLExprBase)exprs.elementAt(ix), STRING_EXPR, ctxNode, null);
    }
    sb.append(')');
    sb.append(')');
  }

  /**
   * Emits first.indexOf(second, 0) != -1, which is true when the second string occurs anywhere in
   * the first.
   */
  private void getJSFromContainsFN(StringBuffer sb, XPathFunctionCall f, 
                                              Node ctxNode) 
    throws XSLException, XPathException 
  {
    sb.append('(');
   buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
   sb.append(".indexOf (");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
   sb.append(", 0) != -1");
   sb.append(')');
  }

  /**
   * Compares indexOf plus the length of the second argument with that length, so only a match at
   * index 0 is true.
   */
  private void getJSFromStartswithFN(StringBuffer sb, XPathFunctionCall f, 
                                                Node ctxNode) 
    throws XSLException, XPathException 
  {
    // For "abc" and "ab", indexOf is 0 and 0+2 == 2 gives true; for "xab" it is 1 and 3 != 2; when
    // absent it is -1 and 1 != 2. An empty second string gives 0+0 == 0, which is true.
    sb.append('(');
    sb.append('(');
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(".indexOf (");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
    sb.append(",0) + ");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
    sb.append(".length) == ");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
    sb.append(".length");        
    sb.append(')');
  }

  /**
   * Takes the first string from 0 to the index of the second string. The first argument
   * is translated twice, once as the target and once for the indexOf call.
   */
  private void getJSFromSubstringbeforeFN(StringBuffer sb, XPathFunctionCall f, 
                                                     Node ctxNode) 
                                              throws XSLException, XPathException 
  {    
    // When the second string is absent, indexOf gives -1, and JavaScript's substring treats a
    // negative end as 0, so the result is "".
    sb.append('(');
    
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(".substring(");
    sb.append("0,((");
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(").indexOf(");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
    sb.append(",0))");
    sb.append("))");
  }

  /**
   * Takes the first string from just after the second string to the end, or "" when the second
   * string is absent. The arguments are translated more than once.
   */
  private void getJSFromSubstringafterFN(StringBuffer sb, XPathFunctionCall f, 
                                                    Node ctxNode) 
    throws XSLException, XPathException 
  {
    // For "a=b" after "=", indexOf is 1 and the length is 1, so the substring starts at 2 and
    // gives "b".
    sb.append('(');
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(".indexOf (");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
    sb.append(",0) == -1 ? \"\" : ");
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(".substring (");
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(".indexOf (");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
    sb.append(",0) + ");
    buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
    sb.append(".length, Infinity)");
    sb.append(')');
  }

  private void getJSFromNotFN(StringBuffer sb, XPathFunctionCall f, 
                                         Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    sb.append("(!");
    buildUpJSString(sb, f.expr1, BOOLEAN_EXPR, ctxNode, null);
    sb.append(')');
  }

  private void getJSFromStringlengthFN(StringBuffer sb, XPathFunctionCall f, 
                                                Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    // Without an argument, the constant 0 is emitted.
    if (f.expr1 == null) {
      sb.append('0');
    }
    else {
    sb.append('(');
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(".length)");
    }
  }

  private void getJSFromFloorFN(StringBuffer sb, XPathFunctionCall f, 
                                         Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    // Only the name is written here; the NUMBER_EXPR wrapper supplies the call parentheses, giving
    // "(Math.floor(new Number(...)))". The same holds for ceil, round, booleanFromString and
    // getIndex.
    sb.append("(Math.floor");
    buildUpJSString(sb, f.expr1, NUMBER_EXPR, ctxNode, null);
    sb.append(')');
  }

  private void getJSFromCeilingFN(StringBuffer sb, XPathFunctionCall f, 
                                           Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    sb.append("(Math.ceil");
    buildUpJSString(sb, f.expr1, NUMBER_EXPR, ctxNode, null);
    sb.append(')');
  }

  private void getJSFromRoundFN(StringBuffer sb, XPathFunctionCall f, 
                                         Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    sb.append("(Math.round");
    buildUpJSString(sb, f.expr1, NUMBER_EXPR, ctxNode, null);
    sb.append(')');
  }
  
  private void getJSFromBooleanfromstringFN(StringBuffer sb, XPathFunctionCall f, 
                                         Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    sb.append("(booleanFromString");
    buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
    sb.append(')');
  }
  
  private void getJSFromIfFN(StringBuffer sb, XPathFunctionCall f, 
		  						Node ctxNode) throws XSLException, XPathException {
	  // All three arguments are passed as strings to the runtime function ifFunction.
	  sb.append("(ifFunction(");   
	  buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
	  sb.append(',');
	  buildUpJSString(sb, f.expr2, STRING_EXPR, ctxNode, null);
	  sb.append(',');
	  buildUpJSString(sb, f.expr3, STRING_EXPR, ctxNode, null);
	  sb.append("))");
  }

  /**
   * Divides the sum by the id count known while translating: two ids give "((new Number(n1)+new
   * Number(n2)) /2)", and no ids give "(0)".
   */
  private void getJSFromAvgFN(StringBuffer sb, XPathFunctionCall f, 
                                         Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    ArrayList idlist = new ArrayList();
    XSLExprBase expr = f.expr1;
    buildUpJSString(sb, expr, NODESET_EXPR, ctxNode, idlist);    
    sb.append('(');

    if (idlist!=null && idlist.size()!=0) {
      sb.append('(');
      for (int i=0;i<idlist.size();i++) {
        sb.append("new Number(");
        sb.append(idlist.get(i));
        sb.append(')');
        if (i!=idlist.size()-1) {
          sb.append('+');
        }
      }     
      sb.append(") /"+idlist.size());
    }    
    else {
      sb.append('0');
    }
    
    
    sb.append(')');  
  }

  /**
   * Emits Math.min over the ids as Numbers; a set with no ids gives "(0)" instead of calling
   * Math.min without arguments. Max below follows the same pattern.
   */
  private void getJSFromMinFN(StringBuffer sb, XPathFunctionCall f, 
                                         Node ctxNode) 
    throws XSLException,     XPathException 
  {    
    ArrayList idlist = new ArrayList();
    XSLExprBase expr = f.expr1;
    buildUpJSString(sb, expr, NODESET_EXPR, ctxNode, idlist);    
    sb.append('(');

    if (idlist!=null && idlist.size()!=0) {
      sb.append("Math.min(");      
      for (int i=0;i<idlist.size();i++) {
        sb.append("new Number(");
        sb.append(idlist.get(i));
        sb.append(')');
        if (i!=idlist.size()-1) {
          sb.append(',');
        }
      }     
      sb.append(')');
    }    
    else {
      sb.append('0');
    }
    
    
    sb.append(')');  
  }
  
  private void getJSFromMaxFN(StringBuffer sb, XPathFunctionCall f, 
                              Node ctxNode) 
throws XSLException,     XPathException 
{    
	ArrayList idlist = new ArrayList();
	XSLExprBase expr = f.expr1;
	buildUpJSString(sb, expr, NODESET_EXPR, ctxNode, idlist);    
	sb.append('(');

	if (idlist!=null && idlist.size()!=0) {
		sb.append("Math.max(");      
		for (int i=0;i<idlist.size();i++) {
			sb.append("new Number(");
			sb.append(idlist.get(i));
			sb.append(')');
			if (i!=idlist.size()-1) {
				sb.append(',');
			}
		}     
		sb.append(')');
	}    
	else {
		sb.append('0');
	}


	sb.append(')');  
}
  
  private void getJSFromIndexFN (StringBuffer sb, XPathFunctionCall f, Node ctxNode)
  	throws XSLException, XPathException
  	{
	  sb.append("(getIndex");
	  buildUpJSString(sb, f.expr1, STRING_EXPR, ctxNode, null);
	  sb.append(")");	  
  	}

  
  private void getJSFromNOOPFN(StringBuffer sb) 
  {
    sb.append("()");
  }
  
  /**
   * Maps the parser's operator codes to JavaScript operators; equality uses the loose == and !=
   * forms.
   */
  private String lookupOperator(int operator)
  {
    switch (operator) {
      case 200:
        return "+";
      case 201:
        return "-";
      case 202:
        return "*";
      case 203:        
        return "/";
      case 205:        
        return "%";
      case 216:        
        return "==";
      case 217:        
        return "!=";
      case 218:   
        return "<";
      case 219: 
        return "<=";
      case 220:
        return ">";
      case 221:
        return ">=";      
      default:
        return "Can't find Operator";
    }
  }
  
  /**
   * These are the codes that lookupOperator maps to == and !=.
   */
  private  boolean isEqualityOperator(int operator)
  {
    switch (operator) {
    
      case 216:
      case 217:
        return true;
      default:
        return false;
    }
  }

   /* This method inverts the comparison operator for the case where lhs is a
    * string or a number and rhs is a nodeset */
   private String invertOperator (String jsOperator)
    {
        // Swaps the operand sides without negating: a < b holds exactly when b > a, so < and >
        // trade places, as do <= and >=, while == and != stay the same. Any other text returns
        // null.
        if (jsOperator.equalsIgnoreCase("==")) return new String("==");
        else if (jsOperator.equalsIgnoreCase("!=")) return new String("!=");
        else if (jsOperator.equalsIgnoreCase(">")) return new String("<");
        else if (jsOperator.equalsIgnoreCase("<")) return new String(">");
        else if (jsOperator.equalsIgnoreCase("<=")) return new String(">=");
        else if (jsOperator.equalsIgnoreCase(">=")) return new String("<=");
        else return null;
    }
}
