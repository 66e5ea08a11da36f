/*
 * Builds and evaluates integer range expressions: parse wraps two additive operands around token
 * 106, and evaluate pushes one numeric item per integer between the bounds, counting down when the
 * start exceeds the end.
 */
package oracle.xdo.parser.v2;

class RangeExpr extends XSLExprBase
{


    RangeExpr()
  {
    super.setExprType(34603064);
  }

  static XSLExprBase parse(XSLParseString parsestr) throws XSLException
  {

    RangeExpr rangexpr;
    XSLExprBase op1 = AdditiveExpr.parse(parsestr);
    XSLExprBase node = op1;

    // Without token 106 the additive result is returned as is, so no RangeExpr is created.
    if (parsestr.peekToken(106) == true)
    {
      rangexpr  = new RangeExpr();
      rangexpr.setCompatibilityFlags( parsestr.getXSLTVersion(), parsestr.isBackwardCompatibilityMode(), parsestr.isForwardCompatibilityMode());


      node = rangexpr;
      node.leftExpr = op1;
      node.rightExpr = AdditiveExpr.parse(parsestr);

      if (parsestr.isCachingExpr() && (!node.canCacheExpr()))
      {
        node.cacheSubExpr();
      }
    }
    return node;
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
    return (leftExpr.canCacheExpr() && rightExpr.canCacheExpr());
  }

  String getNormalizedExpr()
  {
    StringBuffer normbuf = new StringBuffer(leftExpr.getNormalizedExpr());
    // Writes 106 as digits between the two operands.
    normbuf.append(106);
    normbuf.append(rightExpr.getNormalizedExpr());
    return normbuf.toString();
  }

  boolean checkPosLastFN()
  {
    return leftExpr.checkPosLastFN() || rightExpr.checkPosLastFN();
  }

  public void evaluate(XSLTContext xsltcontext) throws XSLException
  {

     
     //IMPORTANT : SET THE STYLESHEET SPEC VERSION AND COMPATIBILITY FLAGS
     xsltcontext.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(),isForwardCompatibilityMode());  

    // The left expression must evaluate to an integer
    double d = leftExpr.getNumberValue(xsltcontext);

    // The right expression must evaluate to an integer
    double e = rightExpr.getNumberValue(xsltcontext);

    // Check for integer values

    int start = (new Double(d)).intValue();
    int end = (new Double(e)).intValue();
    // Double.intValue truncates and clamps finite values outside int range, so a non-integral or
    // out-of-range bound fails these checks; a NaN left bound passes and starts at 0, while a NaN
    // right bound throws.
    if(start != d && !Double.isNaN(d)){
        //First operator is not an integer
        throw new XPathException(1055, (new Double(d)).toString() );
    }
    if(end != e){
        //Second operator is not an integer
        throw new XPathException(1055, (new Double(e)).toString() );
    }

    XSLExprValue pathvalue = xsltcontext.pushExprValue();

    // Example: 2 to 4 yields 2, 3, 4; 5 to 2 yields 5, 4, 3, 2; equal bounds yield one item.
    int step = start>end ? -1 : 1;

    if (step == 1)
    {
      for (int i=start;i<=end;i+=step)
      {
        XSLExprItem item = pathvalue.addItem();
        item.setNumberValue(i);
      }
    }
    else
    {
      for (int i=start;i>=end;i+=step)
      {
        XSLExprItem item = pathvalue.addItem();
        item.setNumberValue(i);
      }
    }
    return;
  }
}
