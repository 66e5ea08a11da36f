package oracle.xdo.parser.v2;

import java.util.Vector;

import oracle.xdo.util.FastVector;

/**
 * A path is an optional filter expression followed by a chain of XPathSteps. It is evaluated from
 * the first step to the last, and matched as a pattern from the last step back to the first.
 */
class PathExpr extends XSLExprBase
{
  // This is a path expression, which may be either anchored at the root
  // or relative to some arbitrary context node.
  private XSLExprBase filter = null;
  private boolean root = false;
  private boolean matchroot = false; 
  private FastVector stepVector = new FastVector();
  private String anchorName[] = new String[2];
  int anchorType = -1;

  PathExpr(XSLParseString parsestr, XSLExprBase f)  throws XSLException
  {
    int pathtoken;

    super.setExprType(35651584);
    filter = f;

    // Do normal parsing phase, or Parse the "path" portion of the expression

    if (filter != null)
    {
      // After a filter, the separator token that follows it becomes the first step's token and is
      // consumed here.
      pathtoken = parsestr.peekToken();
      parsestr.nextToken();
    }
    else if (parsestr.peekToken() == 5)
    {
      // Path is anchored at document root
      root = true;
      matchroot = true;
      pathtoken = 5;
      parsestr.nextToken();
      anchorType = 1;
    }
    else if(parsestr.peekToken() == 6)
    {
      // Path is relative to document root
      root = true;
      pathtoken = 6;
      parsestr.nextToken();
    }
    else pathtoken = 5;

    XPathStep step;

    step = new XPathStep(parsestr, pathtoken);

    // A path made only of token 5 (matchroot) is valid with an empty step list, keeping anchorType
    // 1 and null anchor names. Any other path with no step raises error 1013.
    if (!step.found)
    {
      // No steps found.
      if (!matchroot)
      {
       XPathException xe = new XPathException(
         1013,
         new String(parsestr.getExprString()));
        throw xe;
      }
      return;
    }

    // Add at least one path step, as found above.
    stepVector.addElement(step);

    //XSLT1.0 section 5.2 of XSLT states that @para/para has priority 0.5
    if(filter == null && !root)
        priority =  step.priority;
    else priority = (float)0.5;


    // Add any subsequent steps to the path

    while (((pathtoken = parsestr.peekToken()) == 5) ||
        (pathtoken == 6))
    {

      parsestr.nextToken();
      step = new XPathStep(parsestr, pathtoken);
      if (!step.found)
      {
         XPathException xe = new XPathException(
         1013,
         new String(parsestr.getExprString()));
        throw xe;
      }
      stepVector.addElement(step);
      // Any second step forces priority 0.5, overriding the priority taken from a single
      // unfiltered, unrooted step.
      priority = (float)0.5;
    }
    // The anchor type and name are taken from the last step parsed, not the first.
    anchorType = step.getAnchorType();
    step.getAnchorName(anchorName);
  }


  /**
   * The filter is returned unchanged when it is not of type 10485760 (its priority forced to 0.5),
   * or when no token 5 or 6 follows it. Otherwise it becomes the filter of a new PathExpr.
   */
  static XSLExprBase parse(XSLParseString parsestr) throws XSLException
  {
    // Do normal parsing phase
    XSLExprBase filt = XPathFilterExpr.parse(parsestr);

    if (filt != null)
    {
      // Is this expression really just a filter expression?
      if (!filt.isExprType(10485760))
      {
        filt.setPriority((float)0.5);
        return filt;
      }
      else
      {
        // Is this a filter expression which happens to be followed
        // by a child/descendant path?
        int token = parsestr.peekToken();
        if ((token != 5) && (token != 6))
        {
          return filt;
        }
      }
    }

    PathExpr patheExpr = new PathExpr(parsestr, filt);
     //IMPORTANT : set the XSLT spec version and compatibility mode flags
     patheExpr.setCompatibilityFlags(parsestr.getXSLTVersion(),parsestr.isBackwardCompatibilityMode(),parsestr.isForwardCompatibilityMode()); 
     return patheExpr;
  }

  public int getAnchorType()
  {
    return anchorType;
  }


  public void getAnchorName(String[] anchorName)
  {
    anchorName[0] = this.anchorName[0];
    anchorName[1] = this.anchorName[1];
  }

  void setEvaluationHints(String hint, Object value)
  {
    // Set hints on last subexpr of pattern;  this will
    // typically be a key() expr, or if pattern is
    // anchored at root, it could be an actual predicate.
    int size = stepVector.size();
    // A root-only pattern has no steps, so the hints are dropped.
    if(size ==0) return;
    XPathStep lastStep = (XPathStep)stepVector.elementAt(size - 1);
    lastStep.setEvaluationHints(hint, value);
  }

  boolean checkPosLastFN()
  {
    if (filter != null)
    {
      return filter.checkPosLastFN();
    }
    return false;
  }

  void cacheSubExpr()
  {
    if( (filter != null) && (filter.canCacheExpr()) )
    {
      filter = filter.createCachedExpr();
    }
  }

  /**
   * The path is cacheable unless it has a filter that is not; the steps are not consulted.
   */
  boolean canCacheExpr()
  {
    if ( (filter != null) &&(filter.canCacheExpr() == false) )
    {
      return false;
    }
    return true;
  }

  String getNormalizedExpr()
  {
    StringBuffer normbuf = new StringBuffer();
    if (filter != null)
    {
      normbuf.append(filter.getNormalizedExpr());
    }

    int size = stepVector.size();
    for (int i = 0; i < size; i++)
    {
      XPathStep step = (XPathStep)stepVector.elementAt(i);
      normbuf.append(step.getNormalizedExpr());
    }
    return normbuf.toString();
  }

  /**
   * Leaves exactly one value on the expression stack. It is seeded by the filter result, or by a
   * one-node value holding either the source root or the context node, and each step then works on
   * the top value.
   */
  public void evaluate(XSLTContext xsltcontext) throws XSLException
  {

     //IMPORTANT : Set Stylesheet specification and compatibility mode flags
     xsltcontext.setCompatibilityFlags(getXSLTVersion(),this.isBackwardCompatibilityMode(),this.isForwardCompatibilityMode()); 

    if (filter != null)
    {
      filter.evaluate(xsltcontext);
    }
    else
    {
      XMLNode contextnode = xsltcontext.getContextNode();
      XSLExprValue rootvalue = xsltcontext.pushExprValue();

      if (root)
      {
        rootvalue.addNode(xsltcontext.getSrcRoot(contextnode));
      }
      else
      {
        rootvalue.addNode(contextnode);
      }
    }

    int size = stepVector.size();
    for (int i = 0; i < size; i++)
    {
      XPathStep step = (XPathStep)stepVector.elementAt(i);
      step.evaluate(xsltcontext);
    }
    // After the path's last step is evaluated, 
    // put the nodes into document order
    XSLExprValue pathvalue = xsltcontext.peekExprValue();
    // Steps can yield nodes out of document order, so the result is sorted once, after the last
    // step.
    pathvalue.makeDocOrder();   
  }

  public void setPriority(float p) throws XSLException
  {
    this.priority = p;
  }

  /**
   * Returns this on a match and null otherwise. curNodeList and altNodeList belong to the context
   * and are overwritten as scratch lists by every call.
   */
  public XSLExprBase matchPattern(XMLNode testnode,
    float priority, XSLTContext xsltcontext) throws XSLException
  {
    XSLExprValue pathvalue = xsltcontext.curNodeList;
    XSLExprValue prevpathvalue = xsltcontext.altNodeList;

    // It isn't safe to assume that nodes passed in by caller
    // are in document context, since they may not have been
    // part of a NodeIterator traversal that set document context.
    XMLNode currentnode = testnode;
    int size = stepVector.size();

    // treat pattern = root as a special case
    if(size >0)
        if(testnode == xsltcontext.getSrcRoot(testnode))
           return null; 

    // pathvalue must start empty, because a step that returns null leaves its candidates in a
    // list.
    pathvalue.reset();

    // Each step returns either one node or null. When it returns null, it has put a list of nodes
    // in prevpathvalue, and the swap below makes that list the current generation.
    for (int i = size - 1; i >= 0; i--)
    {
      XPathStep step = (XPathStep)stepVector.elementAt(i);

      prevpathvalue.reset();
      if (currentnode != null)
      {
        // Match node at current step of matching chain
        currentnode = step.matchPattern(xsltcontext, currentnode,
          prevpathvalue);
      }
      else
      {
        // If current context node could not be matched at
        // previous step, then fail.

        if (pathvalue.getLength() == 0)
        {
          return null;
        }
        currentnode = step.matchPattern(xsltcontext, pathvalue, prevpathvalue);
      }

      if (currentnode == null)
      {
        // We have at least one node list, so test nodes in each node list
        // and then use holding list to store next generation of node list.

        XSLExprValue tmpexprval = pathvalue;
        pathvalue = prevpathvalue;
        prevpathvalue = tmpexprval;
      }
    }


    // A root-anchored pattern matches only if the chain ends at the source root, whether that is a
    // single node or a member of the list.
    if (matchroot)
    {
      XMLElement srcroot = xsltcontext.getSrcRoot(testnode);

      if (currentnode != null)
      {
        // Match current node determined by a single node
        if (currentnode != srcroot)
        {
          return null;
        }
        return this;
      }
      else if (pathvalue.contains(srcroot))
      {
        // Match current node determined by a nodelist
        return this;
      }
    }
    else if (filter != null)
    {
      if (currentnode != null)
      {
        // A single node is moved into the list so that the filter always tests a node list.
        pathvalue.addNode(currentnode);
      }
      if (filter.matchNodeList(testnode, pathvalue, xsltcontext))
      {
        return this;
      }
      return null;
    }
    else
    {
      if ((currentnode != null) || (pathvalue.getLength() > 0))
      {
        return this;
      }
    }
    return null;
  }// End of matchPattern

  void pickNodeSetExpressions(Vector nodeset)
  {
    // This expression is added before any node sets from its filter or its superclass.
    nodeset.add(this);

    if (filter != null)
    {
      filter.pickNodeSetExpressions(nodeset);
    }
    super.pickNodeSetExpressions(nodeset);
  }

  void pickXpathSteps(Vector vSteps)
  {

    if (filter != null)
    {
      filter.pickXpathSteps(vSteps);
    }

    int size = stepVector.size();
    for (int i = 0; i < size; i++)
    {
      vSteps.addElement(stepVector.elementAt(i));
    }

    super.pickXpathSteps(vSteps);
  }

  void pickXpathFunctionCalls(Vector vFunctionCalls)
  {

    if (filter != null)
    {
      filter.pickXpathFunctionCalls(vFunctionCalls);
    }

    super.pickXpathFunctionCalls(vFunctionCalls);
  }
}
