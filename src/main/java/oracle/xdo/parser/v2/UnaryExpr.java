/*
 * Parses a run of leading sign tokens before a node-set expression. When their net effect is a
 * negation, the operand is wrapped so that evaluation multiplies its value by minus one. Parsing
 * keeps only the sign's parity, so an even number of flipping operators returns the bare operand
 * with no wrapper.
 */
package oracle.xdo.parser.v2;

/**  UnaryExpr ::= ('+' | '-' )* UnionExpr */

class UnaryExpr extends XSLExprBase 
{
  UnaryExpr(){ super.setExprType(1048632);}
  
  static XSLExprBase parse(XSLParseString exprString) 
    throws XSLException
  { 
    // Starts at 1 so that the sign is a running product. Two flipping operators give 1 → -1 → 1,
    // and the operand is returned unwrapped.
    int unaryCount = 1;
    XSLExprBase expr1;
        
    // each leading minus sign flips the sign
    while (exprString.peekToken(104))
    { 
      // Operators other than 201 that match token 104 leave the sign unchanged.
      if (exprString.getOperator() == 201)
        unaryCount *= -1;
    }
    
    expr1 = XSLNodeSetExpr.parse(exprString);
    
    if (unaryCount == -1)
    {
      UnaryExpr expr = new UnaryExpr();
      expr.setCompatibilityFlags(exprString.getXSLTVersion(), 
                                 exprString.isBackwardCompatibilityMode(),
                                 exprString.isForwardCompatibilityMode());
      expr.leftExpr = expr1;
      return expr;
    }
    else
      return expr1;
  }

  boolean checkPosLastFN()
  {
   return leftExpr.checkPosLastFN();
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
    StringBuffer unaryExpr = new StringBuffer(leftExpr.getNormalizedExpr());
    // insert(0, int) places the decimal text "201" before the operand's key.
    unaryExpr.insert(0, 201);             
    return unaryExpr.toString();
  }
   
  public void  evaluate(XSLTContext cxt)
    throws XSLException
  {
    cxt.setCompatibilityFlags(getXSLTVersion(), 
                              isBackwardCompatibilityMode(), 
                              isForwardCompatibilityMode());
    // The operand leaves its value on the stack top, and the arithmetic below takes that top
    // value. The 2.0 routine is chosen under the same version test that TreatExpr uses during
    // parsing.
    leftExpr.evaluate(cxt);

    // negate by multiplying with -1
    if ( (getXSLTVersion() == 20 && 
         !isBackwardCompatibilityMode()) ||
         (getXSLTVersion() == 10 &&
         isForwardCompatibilityMode()) )
      XSLExprValue.arithmetic20(cxt.peekExprValue(), 
                                cxt.MINUSONE, 202);
    else  
      XSLExprValue.arithmetic(cxt.peekExprValue(), 
                              cxt.MINUSONE, 202);
  }
}
