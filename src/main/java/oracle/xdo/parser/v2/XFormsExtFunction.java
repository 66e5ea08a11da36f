package oracle.xdo.parser.v2;

import java.util.Hashtable;

import oracle.xdo.util.FastVector;

/**
 * Extension functions
 */

public abstract class XFormsExtFunction extends XPathExtFunction
{
  public static XFormsExtFunctionFactory factory;

  static XSLExprBase parse(XSLParseString qname)
    throws XSLException
  {
    // Only a function-name token of function type 603 is handled here; anything else returns null
    // so other parsers can try.
    if ((qname.peekToken() == 113) 
        && (qname.getFunctionType() == 603))
    {
      XFormsExtFunction res = getXFormsExtFunction(qname.getNamespace(), 
                                    qname.getLocalName());
      // A null from the factory, or no factory set, leaves the name to other function parsers.
      if (res == null)
        return null;
        
      res.setCompatibilityFlags( qname.getXSLTVersion(), 
                                 qname.isBackwardCompatibilityMode(),
                                 qname.isForwardCompatibilityMode() );
        
      // The qname still has to be read for the namespace and local name before the token is
      // consumed.
      qname.nextToken();

      //get the prefix and the localname of the function.
      //Currently, we are storing the namespace of the prefix.
      res.setExprType(8388608);

      res.classname = qname.getNamespace();
      res.fnname = qname.getLocalName();
      
      // An immediate token 26 means an empty argument list.
      res.exprVector = new FastVector();

      //check extension function arguments
      if (qname.peekToken() != 26)
      {
        XSLExprBase expr = ExprSingle.parse(qname);
        if ( qname.isCachingExpr() && expr.canCacheExpr()) 
          expr = expr.createCachedExpr();
        res.exprVector.addElement(expr);
        
        while (qname.peekToken() != 26)
        {
          // arguments are separated by commas
          if (qname.nextToken() != 1)
            throw new XPathException(1020);
          
          expr = ExprSingle.parse(qname);
          if ( qname.isCachingExpr() && expr.canCacheExpr()) 
            expr = expr.createCachedExpr();
          res.exprVector.addElement(expr);
        }
      }

      qname.nextToken();

      // Cache method hash table.
      res.methodHash = new Hashtable(20);

      // Special case for node-set()
      if ( res.fnname == "node-set")
      {
        res.setExprType(35651584);
        
        //in XSLT 2.0 node-set() is replaced by its first argument.
        if (qname.getXSLTVersion() >= 20)
          return (XSLExprBase)res.exprVector.elementAt(0);
      }

      return res;
    }

    return null;
  }

  /** Mark the expr. type */
  protected void setExprType(int type){ exprType = type; }

  protected static XFormsExtFunction getXFormsExtFunction(String namespace, 
                                                          String localName)
  {
    if (factory!= null)
      return factory.getXFormsExtFunction(namespace, localName);

    return null;
  }

  /** Retrieve the name of this function. */
  protected String getFunctionName() { return fnname; }

  public void  evaluate(XSLTContext cxt)
    throws XSLException
  {
    cxt.setCompatibilityFlags( getXSLTVersion(), 
                               isBackwardCompatibilityMode(),
                               isForwardCompatibilityMode() );
    // The result slot is pushed before the call and the argument values are popped after it,
    // leaving one value per call.
    evaluateFunction(cxt, cxt.pushExprValue());

    // Pop the argument values off the stack
    for (int i = 0; i < exprVector.size(); i++)
      cxt.popExprValue();

    if (predicates != null)
      filterPredicates(cxt);
  }

  /**
   * evaluateFunction
   * 
   * This method must be overwritten
   */
  protected abstract void evaluateFunction(XSLTContext cxt, 
                                  XSLExprValue value) throws XSLException;
}
