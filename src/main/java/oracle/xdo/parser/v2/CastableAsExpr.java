package oracle.xdo.parser.v2;

import oracle.xdo.parser.schema.XSDSimpleType;

/** CastableExpr ::= ComparisonExpr ( <castable as> SequenceType )?: true when the cast would work. */
class CastableAsExpr extends XSLExprBase
{
  private XPathSeqType seqType;

  CastableAsExpr()
  {
    super.setExprType(4);
  }

  static XSLExprBase parse(XSLParseString exprString) throws XSLException
  {
    XSLExprBase expr1 = ComparisonExpr.parse(exprString);
    if (exprString.peekToken(22))
    {
      CastableAsExpr res = new CastableAsExpr();
      res.setCompatibilityFlags(exprString.getXSLTVersion(),
                                exprString.isBackwardCompatibilityMode(),
                                exprString.isForwardCompatibilityMode());
      res.leftExpr = expr1;
      res.seqType = XPathSeqType.parse(exprString);
      return res;
    }
    return expr1;
  }

  void cacheSubExpr()
  {
    if (leftExpr.canCacheExpr()) leftExpr = leftExpr.createCachedExpr();
  }

  boolean canCacheExpr()
  {
    return leftExpr.canCacheExpr();
  }

  String getNormalizedExpr()
  {
    return "22" + seqType.getNormalizedExpr() + leftExpr.getNormalizedExpr();
  }

  boolean checkPosLastFN()
  {
    return leftExpr.checkPosLastFN();
  }

  public void evaluate(XSLTContext cxt) throws XSLException
  {
    cxt.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(),
                              isForwardCompatibilityMode());
    leftExpr.evaluate(cxt);
    XSLExprValue expr = cxt.peekExprValue();
    XSDSimpleType atomicType = seqType.getAtomicType();
    boolean ok;
    try
    {
      expr.atomize().convert(atomicType);
      ok = true;
    }
    catch (XSLException e)
    {
      ok = false;
    }
    expr.setBooleanValue(ok);
  }
}
