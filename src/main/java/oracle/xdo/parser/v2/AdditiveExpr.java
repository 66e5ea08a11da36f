/*
 * Builds and evaluates left-associative binary arithmetic trees for an XSL expression parser.
 * parse joins operands on token 100 and gets each operand from parseMultExpr. parseMultExpr joins
 * UnaryExpr operands on token 101, so token 101 binds tighter than token 100. evaluate runs both
 * children against the shared XSLTContext value stack and picks an arithmetic routine from the
 * node's version flags.
 */
package oracle.xdo.parser.v2;

class AdditiveExpr extends XSLExprBase
{
  AdditiveExpr()
  {
    super.setExprType(1048632);
  }

  static XSLExprBase parse(XSLParseString parseString) throws XSLException
  {
    // For input "a op b op c", where op matches token 100, the first loop pass builds (a op b) and
    // the second pass makes that the left child of ((a op b) op c).
    XSLExprBase expr = parseMultExpr(parseString);

    while (parseString.peekToken(100) == true)
    {
      XSLExprBase newExpr = new AdditiveExpr();
      newExpr.setCompatibilityFlags(parseString.getXSLTVersion(),
                                    parseString.isBackwardCompatibilityMode(),
                                    parseString.isForwardCompatibilityMode());

      newExpr.operator = parseString.getOperator();
      newExpr.leftExpr = expr;
      newExpr.rightExpr = parseMultExpr(parseString);

      expr = newExpr;
      // With caching on, a node that cannot be cached as a whole gets its cacheable children
      // wrapped one by one instead.
      if (parseString.isCachingExpr() && !expr.canCacheExpr())
      {
        expr.cacheSubExpr();
      }
    }
    return expr;
  }

  static XSLExprBase parseMultExpr(XSLParseString parseString)
    throws XSLException
  {
    XSLExprBase expr = UnaryExpr.parse(parseString);

    while (parseString.peekToken(101) == true)
    {
      XSLExprBase newExpr = new AdditiveExpr();
      newExpr.setCompatibilityFlags(parseString.getXSLTVersion(),
                                    parseString.isBackwardCompatibilityMode(),
                                    parseString.isForwardCompatibilityMode());

      newExpr.operator = parseString.getOperator();
      newExpr.leftExpr = expr;
      newExpr.rightExpr = UnaryExpr.parse(parseString);

      expr = newExpr;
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

    retStr.append(operator);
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
    leftExpr.evaluate(context);
    // The left value is only peeked, so it stays on the stack. Only the right operand is popped,
    // and both are then handed to the arithmetic call.
    XSLExprValue lValue = context.peekExprValue();

    rightExpr.evaluate(context);

    if ((getXSLTVersion() == 20 && !isBackwardCompatibilityMode()) ||
        (getXSLTVersion() == 10 && isForwardCompatibilityMode()))
    {
      XSLExprValue.arithmetic20(lValue, context.popExprValue(), operator);
    }
    else
    {
      XSLExprValue.arithmetic(lValue, context.popExprValue(), operator);
    }
  }
}
