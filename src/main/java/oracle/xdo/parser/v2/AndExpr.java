/*
 * Parses and evaluates chains of logical and. Operands come from InstanceOfExpr in 2.0 mode
 * (version 20 without backward compatibility, or version 10 with forward compatibility) and from
 * ComparisonExpr otherwise. Each token-107 match makes the tree built so far the left child of a
 * new node. evaluate pushes exactly one boolean onto the context value stack.
 */
package oracle.xdo.parser.v2;

class AndExpr extends XSLExprBase
{
  AndExpr()
  {
    super.setExprType(4);
  }

  static XSLExprBase parse(XSLParseString parseString) throws XSLException
  {
    boolean isV20 = (parseString.getXSLTVersion() == 20 &&
                     !parseString.isBackwardCompatibilityMode()) ||
      (parseString.getXSLTVersion() == 10 &&
       parseString.isForwardCompatibilityMode());

    XSLExprBase expr = (isV20 ? InstanceOfExpr.parse(parseString) :
                        ComparisonExpr.parse(parseString));

    while (parseString.peekToken(107) == true)
    {
      XSLExprBase newExpr = new AndExpr();
      newExpr.setCompatibilityFlags(parseString.getXSLTVersion(),
                                    parseString.isBackwardCompatibilityMode(),
                                    parseString.isForwardCompatibilityMode());

      newExpr.leftExpr = expr;
      newExpr.rightExpr = (isV20 ? InstanceOfExpr.parse(parseString) : ComparisonExpr.parse(parseString));

      newExpr.operator = 107;

      expr = newExpr;
      // As in the other binary nodes, a node that cannot be cached as a whole gets its cacheable
      // operands wrapped instead.
      if (parseString.isCachingExpr() && !expr.canCacheExpr())
      {
        expr.cacheSubExpr();
      }
    }
    return expr;
  }

  void cacheSubExpr()
  {
    if (leftExpr.canCacheExpr())
    {
      leftExpr = leftExpr.createCachedExpr();
    }
    if (rightExpr.canCacheExpr())
    {
      rightExpr = rightExpr.createCachedExpr();
    }
  }
  boolean canCacheExpr()
  {
    return  leftExpr.canCacheExpr() && rightExpr.canCacheExpr();
  }

  String getNormalizedExpr()
  {
    StringBuffer retStr = new StringBuffer(leftExpr.getNormalizedExpr());

    retStr.append(107);
    retStr.append(rightExpr.getNormalizedExpr());

    return retStr.toString();
  }

  boolean checkPosLastFN()
  {
    return leftExpr.checkPosLastFN() || rightExpr.checkPosLastFN();
  }

  public void evaluate(XSLTContext context) throws XSLException
  {
    context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(),
                                  isForwardCompatibilityMode());
    // Java's && short-circuits, so the right operand is never evaluated when the left one tests
    // false.
    if (leftExpr.testBooleanExpr(context) &&
        rightExpr.testBooleanExpr(context))
    {
      context.pushExprValue().setBooleanValue(true);
    }
    else
    {
      context.pushExprValue().setBooleanValue(false);
    }
  }
}
