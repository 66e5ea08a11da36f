/*
 * Parses and evaluates an instance-of test: an operand followed by token 20 and a sequence type,
 * which at run time replaces the operand's value with a boolean match result.
 */
package oracle.xdo.parser.v2;

// < InstanceOfExpr > ::= < TreatExpr > (next "instance" next "of" next < SequenceType >)

class InstanceOfExpr extends XSLExprBase
{
    InstanceOfExpr()
    {
        super.setExprType(4);
    }

    static XSLExprBase parse(XSLParseString parseString)
        throws XSLException
    {
        XSLExprBase resultExpr;
        // The 2.0 grammar applies for version 20 outside backward-compatible mode, or for version
        // 10 in forward-compatible mode; it adds the treat level below this one, otherwise parsing
        // goes straight to comparisons.
        boolean use_xslt20_syntax = 
            (parseString.getXSLTVersion() == 20 &&
             !parseString.isBackwardCompatibilityMode()) ||
            (parseString.getXSLTVersion() == 10 &&
             parseString.isForwardCompatibilityMode());
        if (use_xslt20_syntax)
            resultExpr = TreatExpr.parse(parseString);
        else
            resultExpr = ComparisonExpr.parse(parseString);

        // Without token 20 the operand is returned unwrapped, so no InstanceOfExpr node is built.
        if (parseString.peekToken(20) == false)
            return resultExpr;

        InstanceOfExpr euExpr = new InstanceOfExpr();
        euExpr.setCompatibilityFlags(parseString.getXSLTVersion(), parseString.isBackwardCompatibilityMode(), parseString.isForwardCompatibilityMode());
        euExpr.leftExpr = resultExpr;
        euExpr.seqType = XPathSeqType.parse(parseString);
  
        if (parseString.isCachingExpr() && !euExpr.canCacheExpr())
        {
            euExpr.cacheSubExpr();
        }
        
        return euExpr;
    }

    void cacheSubExpr()
    {
        // Only the operand is an expression; the sequence type has nothing to cache.
        if(leftExpr.canCacheExpr()) 
            leftExpr = leftExpr.createCachedExpr();
    }
    
    boolean canCacheExpr()
    {
        return (leftExpr.canCacheExpr());
    }
    
    String getNormalizedExpr()
    {
        StringBuffer nexpr = new StringBuffer();
        // The key holds "20", then the sequence type, then the operand.
        nexpr.append(20);
        nexpr.append(seqType.getNormalizedExpr());
            nexpr.append(leftExpr.getNormalizedExpr());
        return nexpr.toString();
    }
    
    boolean checkPosLastFN()
    {
        return (leftExpr.checkPosLastFN());
    }

    public void evaluate(XSLTContext context)
        throws XSLException
    {
        context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(), isForwardCompatibilityMode());
        leftExpr.evaluate(context);
        XSLExprValue exprValue = context.peekExprValue();
        
        // The operand's value is peeked, not popped, and overwritten in place with the boolean, so
        // the stack depth is the same as after the operand alone.
        exprValue.setBooleanValue(exprValue.matches(seqType.getAtomicType()));
    }

   private XPathSeqType seqType; 
   
}
