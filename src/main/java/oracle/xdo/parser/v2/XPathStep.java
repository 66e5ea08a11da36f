/*
 * Parses one location step of an XPath expression or pattern from the shared token stream, then
 * acts as that step's evaluator and pattern matcher. The constructor reads, in order, either a '.'
 * or '..' abbreviation, or an optional axis followed by the node test, and then any predicates. It
 * sets the axis object, node type, name, namespace and default priority, and setNodeType then
 * normalizes the names and prepares the predicates. evaluate builds the selected node list through
 * the axis object. Both matchPattern overloads test candidate nodes against the step and pass
 * parents or ancestors to the caller's result list.
 */
package oracle.xdo.parser.v2;

//-----------------------------------------------------------
//  XPathStep
//     [[34]] Step ::= ( Axis '::' )? NodeTest Predicate* |
//                     Axis-Abbreviation
//     [[37]] NodeTest ::= Name |
//                         NodeType '(' ')' |
//                         'processing-instruction' '(' Literal ')' |
//                         NSPrefix ':' '*' |
//                         NCName
//     [[38]] NodeType ::= 'comment' |
//                         'text' |
//                         'processing-instruction' |
//                         'node'
class XPathStep extends XSLExprBase
{
  /**
   * Axis object that produces node lists in evaluate and matchPattern. It stays null when the step
   * was not found or the attribute branch returns early, and setNodeType does nothing in that
   * case.
   */
  XPathAxis axisClass=null;

  /**
   * Node-test kind as reported by the tokenizer. Only kind 451 makes getAnchorName fill its array
   * and lets a for-each hint set lazyLoad.
   */
  int  nodeTestType;
  int    nodeType;
  String name;
  String nameSpace;

  /**
   * Separator before this step. 5 means a single slash; getNormalizedExpr and matchPattern treat
   * every other value as '//', and evaluate checks for 6.
   */
  int  prevSeparator;
  /**
   * Cleared only when the current token is neither 110 nor 111. No token is consumed in that case
   * and setNodeType does nothing.
   */
  boolean found = true;
  /**
   * True for node() and for '.' or '..'. getAnchorType then returns -1, and matchPattern skips the
   * type and name check.
   */
  boolean anyNode = false;
  boolean isPattern;
  /**
   * Both hints are set only by setEvaluationHints, and only for steps without predicates.
   */
  boolean lazyLoad;
  boolean firstNodeOnly;

  XPathStep(XSLParseString xpath, int prevSeparator) throws XSLException
  {
    setCompatibilityFlags(xpath.getXSLTVersion(), xpath.isBackwardCompatibilityMode(), xpath.isForwardCompatibilityMode());
    // In pattern mode the '.' and '..' shortcut is not taken, and an explicit axis other than
    // child is rejected.
    isPattern = xpath.isPattern();

    this.prevSeparator = prevSeparator;
    super.setExprType(35651584);
    // Element is the default node type; the attribute axis and the node-type tests below overwrite
    // it.
    nodeType = 1; // element
    int token = xpath.peekToken();
    if (!isPattern && (token == 3 || token == 4))
    {
//^^^^^^^^^^^^^^^^ Axis-abbreviation '.' or '..' ^^^^^^^^^^^^^^^
      xpath.nextToken();
      // An abbreviated step behaves like node() on the self or parent axis. It returns before the
      // predicate check, so no name is set and no predicates are parsed.
      nodeTestType = 403;
      anyNode=true;

      // self or parent axis
      axisClass = (token == 3)? XPathAxis.getInstance(11)
                              : XPathAxis.getInstance(8);
      setNodeType();
      return;
    }

//^^^^^^^^^^^^^^^^  AxisSpecifier  ^^^^^^^^^^^^^^^^
    if (token == 111 && xpath.getAxisType() == 503)
    {
         // attribute axis
         xpath.nextToken();
         // Two tokens are consumed here, the axis token and then the name token, which must be
         // 110. Otherwise the constructor returns with axisClass still null, no name and no
         // predicates.
         if(xpath.nextToken() != 110)
          return;
         nodeType = 2; // attribute
         axisClass = XPathAxis.getInstance(2);
         name = xpath.getLocalName();
         nameSpace = xpath.getNamespace();
         nodeTestType = xpath.getNodeTestKind();

         // The default match priority depends on the node-test kind: 451 gets 0, 450 gets -0.5,
         // any other kind -0.25.
         if (nodeTestType == 451) {
           priority = 0.0f;
         } else if (nodeTestType == 450) {
           priority = -0.5f;
         } else {
           priority = -0.25f;
         }
    }
    else
    {
      // Only tokens 110 and 111 can begin a step that is not abbreviated; any other token leaves
      // the step unfound without consuming anything.
      if (token != 111 && token != 110)
      {
        found = false;
        return;
      }
      xpath.nextToken();
      // When tryAxis does not recognize the axis code, the token just consumed is taken as the
      // node test on the default child axis.
      boolean hasAxisSpec = tryAxis(xpath.getAxisType());

      if (hasAxisSpec)
      {
        int j = axisClass.getAxisType();
        // Axis types 9 and 10 set the stylesheet's precedingAxis flag, but only when a stylesheet
        // is attached.
        if ((j == 9) || (j == 10))
        {
          XSLStylesheet s = xpath.getStylesheet();
          if (s!=null)
            s.precedingAxis = true;
        }
        // patterns only allow the child axis here
        if (isPattern && j != 3)
            throw new XPathException(1013, new String(xpath.getExprString()));
        // Advances past the axis before the node-test kind is read.
        xpath.nextToken();
      }
      else
      {
        // child is the default axis
        axisClass = XPathAxis.getInstance(3);
      }

//^^^^^^^^^^^^^^^^  NodeTest  ^^^^^^^^^^^^^^^^
      nodeTestType = xpath.getNodeTestKind();
      // Every node-type test must close with token 26, otherwise a missing ')' is reported. Name
      // tests consume nothing more here.
      switch(nodeTestType) {
      case 400: // processing-instruction()
         nodeType = 7;
         token = xpath.nextToken();
         // A literal argument gives priority 0 and becomes the name. Without one the name is '*',
         // which setNodeType later turns into null so the test accepts any name.
         if (token == 109)
         {
            name = xpath.getLiteralValue();
            priority = 0.0f;
            token = xpath.nextToken();
         }
         else
         {
            priority = -0.5f;
            name = "*";
         }
         if (token != 26)
           throw new XPathException(1019, ")", xpath.getCurrentToken());
         break;

      case 401: // comment()
         nodeType = 8;
         priority = -0.5f;
         if (xpath.nextToken() != 26)
           throw new XPathException(1019, ")", xpath.getCurrentToken());
         break;

      case 402: // text()
         nodeType = 3;
         priority = -0.5f;
         if (xpath.nextToken() != 26)
           throw new XPathException(1019, ")", xpath.getCurrentToken());
         break;

      case 403: // node()
         priority = -0.5f;
         if (xpath.nextToken() != 26)
           throw new XPathException(1019, ")", xpath.getCurrentToken());
         anyNode = true;
         break;

      case 450:
         name = xpath.getLocalName();
         nameSpace = xpath.getNamespace();
         priority = -0.5f;
        break;

      case 451:
         name = xpath.getLocalName();
         nameSpace = xpath.getNamespace();
         priority = 0.0f;
         break;

      case 453:
        name = xpath.getLocalName();
        nameSpace = xpath.getNamespace();
        priority = -0.25f;
        break;

      // Other kinds leave name, namespace, nodeType and priority as they were.
      default:
        break;
      }
    }

//^^^^^^^^^^^^^^^^  predicates  ^^^^^^^^^^^^^^^^
    if (xpath.peekToken() == 27)
    {
      // Any predicate raises the priority to 0.5, overriding the value set by the node test.
      predicates = new XPathPredicate(xpath);
      priority = 0.5f;
    }

    setNodeType();
  }

  /**
   * Returns -1 for node() and abbreviated steps, otherwise the node type. For example, an
   * attribute-axis step gives 2 and a plain name step gives 1.
   */
  public int getAnchorType()
  {
    return anyNode ? -1 : nodeType;
  }

  /**
   * Only node-test kind 451 sets an[0] and an[1], to the interned namespace and local name. Other
   * kinds leave the caller's array untouched, and an needs at least two slots.
   */
  public void getAnchorName(String[] an)
  {
    if (nodeTestType == 451)
    {
      an[0] = nameSpace.intern();
      an[1] = name.intern();
    }
  }


  /**
   * Maps axis codes 501 to 513 to axis objects and returns true; code 503 also switches the node
   * type to attribute. Any other code leaves axisClass unchanged and returns false.
   */
  private boolean tryAxis(int token) throws XSLException
  {
    switch(token)
    {
      case 501:
        axisClass = XPathAxis.getInstance(3); // child
        return true;

      case 502:
        axisClass = XPathAxis.getInstance(4); // descendant
        return true;

      case 503:
        axisClass = XPathAxis.getInstance(2); // attribute
        nodeType = 2;
        return true;

      case 504:
        axisClass = XPathAxis.getInstance(11); // self
        return true;

      case 505:
        axisClass = XPathAxis.getInstance(6);
        return true;

      case 506:
        axisClass = XPathAxis.getInstance(12);
        return true;

      case 507:
        axisClass = XPathAxis.getInstance(8); // parent
        return true;

      case 508:
        axisClass = XPathAxis.getInstance(0);
        return true;

      case 509:
        axisClass = XPathAxis.getInstance(9);
        return true;

      case 510:
        axisClass = XPathAxis.getInstance(5);
        return true;

      case 511:
        axisClass = XPathAxis.getInstance(7);
        return true;

      case 512:
        axisClass = XPathAxis.getInstance(10);
        return true;

      case 513:
        axisClass = XPathAxis.getInstance(1);
        return true;
    }
    return false;
  }

  /**
   * Does nothing for an unfound or axis-less step. Otherwise a null or '*' name or namespace
   * becomes null and the other values are interned. When predicates exist, isSimpleContext is
   * called after '//' or in a pattern, and the position test is prepared.
   */
  private void setNodeType() throws XSLException
  {
    if (!found || axisClass == null)
      return;
    nameSpace = (nameSpace == null || nameSpace.equals("*")) ?   null : nameSpace.intern();
    name = (name == null || name.equals("*"))? null: name.intern();
    if(predicates != null){
      if((prevSeparator == 6) || isPattern)
        predicates.isSimpleContext();
      predicates.getPositionTest();
    }
  }

  /**
   * Hints apply only to steps without predicates and only when obj is Boolean.TRUE. value-of sets
   * firstNodeOnly, while for-each sets lazyLoad only for node-test kind 451.
   */
  void setEvaluationHints(String instr, Object obj) {
    if(predicates == null && Boolean.TRUE.equals(obj)) {
      if("value-of".equals(instr)) {
        firstNodeOnly = true;
      } else if("for-each".equals(instr) && nodeTestType == 451) {
        lazyLoad = true;
      }
    }
  }

  void cacheSubExpr() {}

  boolean canCacheExpr() {
    return true;
  }

  /**
   * Builds a key from the separator, axis type, node-test kind, namespace and name, followed by
   * the predicates' key. Example: separator 5, axis type 3, kind 451, null namespace and name x
   * give "/3451null:x".
   */
  String getNormalizedExpr() {
    StringBuffer buf = new StringBuffer();

    if (prevSeparator == 5)
      buf.append("/");
    else
      buf.append("//");

    buf.append(axisClass.axisType);
    buf.append(nodeTestType);
    buf.append(nameSpace);
    buf.append(":");
    buf.append(name);
    
    if(predicates != null)
      buf.append(predicates.getNormalizedExpr());

    return buf.toString();

  }

    boolean checkPosLastFN() {
      return false;
    }

  /**
   * Evaluate the node-set object of this expression and save result to the result stack.
   */
  public void evaluate (XSLTContext ctx) throws XSLException
  {
    // The context takes this step's version and compatibility flags before any node list is built.
    ctx.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(), isForwardCompatibilityMode());
    if (prevSeparator == 6)
    {
        // position-dependent predicates and non-child axes cannot be shortened
        if (predicates != null && !predicates.isSimpleContext() || axisClass.getAxisType() != 3) {
          XPathAxis.getDescNodeList(this, ctx);
        } else {
          // "//child::" is shortened to the descendant axis
          XPathAxis.getInstance(4).getNodeList(this, ctx);
        }
    }
    else
        axisClass.getNodeList(this, ctx);
}



  /**
   * match pattern
   * same with evaluate, return null if not match.
   */
  XMLNode matchPattern(XSLTContext ctx, XSLExprValue nodelist, XSLExprValue result) throws XSLException
  {
      // Scratch list for candidates that pass the node test; it is popped again just before the
      // return.
      XSLExprValue resultNodes = ctx.pushExprValue();

      // direct node test
      while(nodelist.hasMoreItems()){
        XMLNode n = nodelist.nextNode();
        // Keeps each input node whose type, namespace and name fit the step, or every node when
        // anyNode is set.
        if (anyNode || n.checkTypeNSName(nodeType, nameSpace, name)) {
            resultNodes.addNode(n);
        }
      }

      if(predicates != null){
        if(predicates.isSimpleContext()){
          predicates.filter(resultNodes,ctx);          
        }else{
          // When predicates are not simple, the candidates' parents are collected, the axis is
          // evaluated for this step, and the candidates are intersected with the parent list.
          XSLExprValue parents = ctx.pushExprValue();
          // 1. construct parent list
          resultNodes.getParentList(parents);
          // 2. evaluate the predicate on parent list.
          axisClass.getNodeList(this, ctx);
          // 3. compare
          resultNodes.intersectSequence(parents);
          ctx.popExprValue();
        }
      }

      // Surviving nodes go into the caller's result as their parents for '/' or as their ancestors
      // for '//'. An empty candidate list adds nothing.
      if (resultNodes.getLength() != 0)
      {
         if (prevSeparator == 5)
         {
          // parent-child case
          resultNodes.getParentList(result);
        }
        else // it is '//' notation
        {
          // ancestor case
          XPathAxis.getAncestor(resultNodes, result, ctx);
        }
      }

      ctx.popExprValue();

      // A node is returned only when result holds exactly one entry; zero or several give null,
      // and the caller must read result.
      if (result.getLength() == 1)
        return result.nextNode();
      return null;
  }

  /**
   * single node pattern
   */
  XMLNode matchPattern(XSLTContext ctx, XMLNode expnode, XSLExprValue result) throws XSLException
  {
    // 1. direct node test
    if (!anyNode && !expnode.checkTypeNSName(nodeType, nameSpace, name)) return null;

    // 2. axis test
    XMLNode targetNode;
    // The owner element is the target for an attribute, the parent for any other node; a '/' step
    // returns this target.
    if(expnode.getNodeType() == XMLNode.ATTRIBUTE_NODE)
         targetNode = (XMLNode)((XMLAttr)expnode).getOwnerElement();
    else
        targetNode = (XMLNode)expnode.getParentNode(); // keep parent in result! it is not current node!

    if(predicates != null){
        if (predicates.isSimpleContext()) {

            // Simple predicates are tested on the node itself, and a false result rejects the
            // match.
            if (!predicates.filterNode(expnode, ctx)) {
                return null;
            }
        } else {    

            // Otherwise the axis is evaluated from the target and the match counts only if the
            // node is in the list. For '/' the target is returned; for '//' ancestors go into
            // result and null is returned.
            XSLExprValue resultNodes = ctx.pushExprValue();
            resultNodes.addNode(targetNode);

            axisClass.getNodeList(this, ctx);
            if (resultNodes.contains(expnode))
            {
                if (prevSeparator == 5)
                {
                    // parent-child case
                    ctx.popExprValue();
                    return targetNode;
                }
                else
                {
                    // ancestor case
                    XPathAxis.getAncestor(expnode, result);
                }
            }
            ctx.popExprValue();
            return null;
        }
    }

    // no predicate
    if (prevSeparator == 5)
        return targetNode;
    else
        XPathAxis.getAncestor(expnode, result);

    // For '//' the match is reported through result, so null here does not mean failure.
    return null;
  }

}
