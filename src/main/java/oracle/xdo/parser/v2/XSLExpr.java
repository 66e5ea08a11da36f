/*
 * Parses and evaluates a comma-separated sequence of single expressions as a left-nested chain of
 * binary nodes, so a, b, c becomes ((a, b), c). Evaluation pushes each operand's value onto the
 * context's value stack and merges the right sequence into the left one, which stays on the stack
 * as the result.
 */
package oracle.xdo.parser.v2;

/*
 * Expr ::=ExprSingle ( ',' ExprSingle)*
 */
class XSLExpr extends XSLExprBase {
  XSLExpr() {
    super.setExprType(4);
  }

  static XSLExprBase parse(XSLParseString p) throws XSLException
  {
    XSLExprBase left = ExprSingle.parse( p );

    // handle ','
    while( p.peekToken(1) )
    {
      XSLExpr cur = new XSLExpr();
      cur.setCompatibilityFlags(p.getXSLTVersion(), p.isBackwardCompatibilityMode(),p.isForwardCompatibilityMode());
      cur.leftExpr = left;
      cur.rightExpr = ExprSingle.parse(p);
      left = cur;
      // When caching is on and the whole chain cannot be cached, its cacheable operands are
      // replaced by cached forms.
      if (p.isCachingExpr() && !left.canCacheExpr())
        left.cacheSubExpr();
    }
    return left;
  }

  // replace cacheable operands with cached expressions
  void cacheSubExpr()
  {
    if (leftExpr.canCacheExpr()) {
      leftExpr = leftExpr.createCachedExpr();
    }

    if (rightExpr.canCacheExpr()) {
      rightExpr = rightExpr.createCachedExpr();
    }
  }

  boolean canCacheExpr() {
    return (
      (leftExpr.canCacheExpr()) &&
      (rightExpr.canCacheExpr()));
  }

  String getNormalizedExpr()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(leftExpr.getNormalizedExpr());
    buf.append(1);
    buf.append(rightExpr.getNormalizedExpr());
    return buf.toString();
  }

  boolean checkPosLastFN()
  {
    return (leftExpr.checkPosLastFN() ||
            rightExpr.checkPosLastFN());
  }

  public void evaluate(XSLTContext p) throws XSLException
  {
    p.setCompatibilityFlags(this.getXSLTVersion(), this.isBackwardCompatibilityMode(),
        this.isForwardCompatibilityMode());
    leftExpr.evaluate(p);
    rightExpr.evaluate(p);

    // The right value is on top because it was evaluated last; popping it leaves the left value in
    // place to receive the concatenation.
    XSLExprValue rightResult = p.popExprValue();
    XSLExprValue leftResult = p.peekExprValue();
    leftResult.concatSequence(rightResult);
  }
}
