/*
 * Parses and evaluates an XPath type assertion. parse reads an operand and, if the next token is
 * code 23, wraps that operand with a parsed sequence type. At evaluation the operand's value stays
 * on the context's value stack. It is checked against that type's atomic type, and an
 * XPathException is thrown on mismatch.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.parser.schema.XSDSimpleType;

/**  XPathExpr ::= (CastableExpr | ComparisonExpr) (<treat as> SequenceType)? */

class TreatExpr extends XSLExprBase 
{
  private XPathSeqType seqType;
  
  static XSLExprBase parse(XSLParseString exprString) throws XSLException
  { 
    XSLExprBase expr1;
    // XSLT 2.0 without backward compatibility, or 1.0 in forward-compatible mode, starts the
    // operand at CastableAsExpr. Otherwise comparison parsing is the entry point.
    boolean variableTypes = (exprString.getXSLTVersion() == 20 && 
                            !exprString.isBackwardCompatibilityMode()) || 
                            (exprString.getXSLTVersion() == 10 &&
                            exprString.isForwardCompatibilityMode());
    if (variableTypes)
      expr1 = CastableAsExpr.parse(exprString);
    else
      expr1 = ComparisonExpr.parse(exprString);
       
    //check for a treat expression
    if (exprString.peekToken(23))
    {
      TreatExpr res = new TreatExpr();
     
      res.setCompatibilityFlags(exprString.getXSLTVersion(), 
                                exprString.isBackwardCompatibilityMode(),
                                exprString.isForwardCompatibilityMode());
      res.leftExpr = expr1;
      
      // The sequence type is read from the tokens that follow the operand, which is already stored
      // as leftExpr.
      res.seqType = XPathSeqType.parse(exprString);
      
      return res;
    }

    // Without the matching token no wrapper is built, and the operand expression itself is
    // returned.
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
    StringBuffer sb = new StringBuffer(); 
    // The key is the decimal digits of 23, then the type's key, then the operand's key. The same
    // operand under different types therefore yields different keys.
    sb.append(23);
    sb.append(seqType.getNormalizedExpr());
    sb.append(leftExpr.getNormalizedExpr());
    return sb.toString();
  }
  
  boolean checkPosLastFN()
  {
   return leftExpr.checkPosLastFN();
  }
  
  public void evaluate(XSLTContext cxt) throws XSLException
  {
    cxt.setCompatibilityFlags(getXSLTVersion(), 
                              isBackwardCompatibilityMode(),
                              isForwardCompatibilityMode());
    leftExpr.evaluate(cxt);
      
    // The value is peeked, not popped, so it remains on the stack as this expression's result when
    // the check passes.
    XSLExprValue expr = cxt.peekExprValue();
    
    XSDSimpleType atomicType = seqType.getAtomicType();
    
    if (!expr.matches (atomicType))
    { 
      throw new XPathException(1036, 
                               expr.getTypeString(),
                               atomicType.getName());
    }
  }
}
