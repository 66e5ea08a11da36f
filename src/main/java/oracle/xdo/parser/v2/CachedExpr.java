/*
 * Wraps an expression and stores its result as a property of the context node, keyed by the
 * normalized string given at construction. Later evaluations on the same node reuse the stored
 * value. canCacheExpr returns false, so a wrapper is never wrapped again.
 */
package oracle.xdo.parser.v2;

class CachedExpr extends XSLExprBase
{
  private String normalizedExpr;

  CachedExpr(XSLExprBase expr, String normalizedExpr)
  {
    leftExpr = expr;
    this.normalizedExpr = normalizedExpr;
  }

  void cacheSubExpr()
  {
    /* Don't cache a cached expr.*/
  }
  boolean canCacheExpr()
  {
    return false;
  }

  String getNormalizedExpr()
  {
    return leftExpr.getNormalizedExpr();
  }

  boolean checkPosLastFN()
  {
    return leftExpr.checkPosLastFN();
  }

  public void evaluate(XSLTContext context) throws XSLException
  {
    context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(),
                                  isForwardCompatibilityMode());
    XMLNode xnode = context.getContextNode();
    XSLExprValue exprVal = (XSLExprValue) xnode.getProperty(normalizedExpr);

    if (exprVal == null)
    {
      leftExpr.evaluate(context);

      // A clone is stored, so the cached value and the value left on the stack are separate
      // objects.
      exprVal = (XSLExprValue) context.peekExprValue().clone();
      xnode.setProperty(normalizedExpr, exprVal);
    }
    else
    {
      XSLExprValue newVal = (XSLExprValue) exprVal.clone();
      context.pushExprValue().concatSequence(newVal);
    }
  }
}
