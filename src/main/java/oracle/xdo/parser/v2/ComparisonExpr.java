package oracle.xdo.parser.v2;

/**
 * ComparisonExpr ::= RangeExpr ( CompareOp RangeExpr )*: the general comparisons (=, !=, <, <=,
 * >, >=), the value comparisons (eq ... ge) and the node comparisons (is, isnot, <<, >>).
 */
class ComparisonExpr extends XSLExprBase
{
  ComparisonExpr()
  {
    super.setExprType(4);
  }

  static XSLExprBase parse(XSLParseString parseString) throws XSLException
  {
    XSLExprBase expr = RangeExpr.parse(parseString);
    while (parseString.peekToken(105) == true)
    {
      XSLExprBase newExpr = new ComparisonExpr();
      newExpr.setCompatibilityFlags(parseString.getXSLTVersion(),
                                    parseString.isBackwardCompatibilityMode(),
                                    parseString.isForwardCompatibilityMode());
      newExpr.operator = parseString.getOperator();
      newExpr.leftExpr = expr;
      newExpr.rightExpr = RangeExpr.parse(parseString);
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
      leftExpr = leftExpr.createCachedExpr();
    if (rightExpr.canCacheExpr())
      rightExpr = rightExpr.createCachedExpr();
  }

  boolean canCacheExpr()
  {
    return leftExpr.canCacheExpr() && rightExpr.canCacheExpr();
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
    XSLExprValue lValue = context.peekExprValue();
    rightExpr.evaluate(context);
    XSLExprValue rValue = context.popExprValue();
    if (operator == OP_IS || operator == OP_ISNOT || operator == OP_NODEBEFORE
        || operator == OP_NODEAFTER)
      lValue.compareNode(rValue, operator);
    else if ((getXSLTVersion() == 20 && !isBackwardCompatibilityMode())
             || (getXSLTVersion() == 10 && isForwardCompatibilityMode()))
      lValue.compare(rValue, operator);
    else
      lValue.compareGen(rValue, operator);
  }
}
