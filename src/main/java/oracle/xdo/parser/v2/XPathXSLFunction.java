/*
 * Parses a call to a stylesheet-defined function and evaluates it by running each argument, then
 * the function's processAction. Arguments are parsed with ExprSingle until token 26. The function
 * is then looked up in the stylesheet's pool by namespace, local name and argument count, and the
 * closing token is consumed only after the lookup succeeds.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

//-----------------------------------------------------------
//  XSL Function call
class XPathXSLFunction extends XSLExprBase {
  XSLFunction xslfunc;
  String      ns;
  String      funcname;
  FastVector  exprVector;

  static XSLExprBase parse(XSLParseString xpath) throws XSLException {
    // Only token 113 with function type 602 is handled; otherwise null is returned and nothing is
    // consumed.
    if (xpath.peekToken() != 113 ||
        xpath.getFunctionType() != 602) {
      return null;
    }
    XPathXSLFunction expr = new XPathXSLFunction();

    xpath.nextToken();
    expr.setExprType(35651584);

    expr.ns       = xpath.getNamespace();
    expr.funcname = xpath.getLocalName();
    NSNameImpl nsname = new NSNameImpl("", expr.funcname, expr.ns);
    expr.exprVector = new FastVector();
    int arity = 0;

    // An immediate token 26 means no arguments and arity 0. Every argument after the first must be
    // preceded by token 1, otherwise error 1020 is raised.
    if (xpath.peekToken() != 26) {
      XSLExprBase subexpr = ExprSingle.parse(xpath);
      // When the parse string is caching expressions, each cacheable argument is wrapped as a
      // cached expression.
      if (xpath.isCachingExpr() && subexpr.canCacheExpr()) {
        subexpr = subexpr.createCachedExpr();
      }
      expr.exprVector.addElement(subexpr);
      arity++;
      while (xpath.peekToken() != 26) {
        if (xpath.nextToken()!=1)
          throw new XPathException(1020);
        subexpr = ExprSingle.parse(xpath);
        if (xpath.isCachingExpr() && subexpr.canCacheExpr()) {
          subexpr = subexpr.createCachedExpr();
        }
        expr.exprVector.addElement(subexpr);
        arity++;
      }
    }

    // The arity is the number of parsed arguments, so f(a, b) is looked up with arity 2. If no
    // function matches, error 1054 is raised with the namespace and name.
    expr.xslfunc = xpath.xss.getUserDefinedFunctionFromPool(nsname, arity);
    if (expr.xslfunc == null) {
      throw new XPathException(1054, expr.ns, expr.funcname);
    }

    xpath.nextToken();

    return expr;
  }

  void cacheSubExpr() {}

  boolean canCacheExpr() {
    return false;
  }

  String getNormalizedExpr() {
    StringBuffer buf = new StringBuffer();

    buf.append(ns);
    buf.append(":");
    buf.append(funcname);
    for (int i = 0; i < exprVector.size(); i++) {
      XSLExprBase e = (XSLExprBase)exprVector.elementAt(i);
      buf.append(e.getNormalizedExpr());
    }
    return buf.toString();
  }

    /**
     * True when any argument's own check is true; the call itself adds nothing.
     */
    boolean checkPosLastFN() {
       int e = exprVector.size();
       for (int i = 0; i < e; i++) {
           if(((XSLExprBase)exprVector.elementAt(i)).checkPosLastFN()) return true;
       }
       return false;
   }

  public void evaluate (XSLTContext ctxt) throws XSLException {
    int e = exprVector.size();
    // Order matters: all arguments run left to right, and only then does processAction run.
    for (int i = 0; i < e; i++) {        // push all of the parameters onto the result
      ((XSLExprBase)exprVector.elementAt(i)).evaluate(ctxt);
    }

    xslfunc.processAction(ctxt);
    // Everything is returned as an expr result already - we are done!
  }
}
