/*
 * Parses and evaluates a for expression with one or more variable bindings. parse builds a
 * right-leaning chain of ForExpr nodes: each node's leftExpr is one binding sequence and its
 * rightExpr is either the next node or, in the last node, the body. Each variable is pushed onto
 * the stylesheet only after its binding is parsed, and all are popped after the body. At run time
 * evaluate iterates the binding sequence and recurses down the chain, concatenating the body
 * results.
 */
package oracle.xdo.parser.v2;

// < ForExpr > ::= "for"  (Name "in" ExprSingle) next

class ForExpr extends XSLExprBase
{

    static XSLExprBase parse(XSLParseString parseString)
        throws XSLException
    {
        // Without token 13 this is not a for expression, so parsing falls through to the
        // quantified-expression level of the grammar.
        if (parseString.peekToken(13) == false)
            return QuantifiedExpr.parse(parseString);

        XSLStylesheet ss = parseString.getStylesheet();
        // Counts the variables pushed onto the stylesheet so that the single popVariable call
        // after the body removes exactly those.
        int nStepsPushed = 0;
        XSLExprBase resultExpr = new ForExpr();
        resultExpr.setCompatibilityFlags(parseString.getXSLTVersion(), parseString.isBackwardCompatibilityMode(), parseString.isForwardCompatibilityMode());

        if (parseString.peekToken(112))
        {
            nStepsPushed++;
            String ns = parseString.getNamespace();
            String lname = parseString.getLocalName();
            
            if (parseString.peekToken(19))
            {
                resultExpr.leftExpr = ExprSingle.parse(parseString);
                ss.pushVariable(ns, lname);
            } 
            else
                throw new XPathException(1013, "for");
            
            ForExpr euExpr = (ForExpr) resultExpr;
            // Each further binding, introduced by token 1, must be followed by tokens 7 and 112;
            // any other sequence throws error 1013. The new node hangs off the current node's
            // rightExpr and then becomes the current node.
            while (parseString.peekToken(1))
            {
                euExpr.rightExpr = new ForExpr();
                 
                
                if (parseString.peekToken(7)
                 && parseString.peekToken(112))
                {
                    nStepsPushed++;
                    ns = parseString.getNamespace();
                    lname = parseString.getLocalName();
                    
                    if (parseString.peekToken(19))
                    {
                        euExpr.rightExpr.leftExpr = ExprSingle.parse(parseString);
                        ss.pushVariable(ns, lname);
                    } 
                    else
                        throw new XPathException(1013, "for");
                }
                else
                    throw new XPathException(1013, "for");
                euExpr = (ForExpr) euExpr.rightExpr;
            }

            if (parseString.peekToken(24))
            {
                euExpr.rightExpr = ExprSingle.parse(parseString);
                ss.popVariable(nStepsPushed);
            } 
            else
                throw new XPathException(1013, "for");
        }
        else
            throw new XPathException(1013, "for");
        
           ((ForExpr)resultExpr).setForExprType();
           
           if (parseString.isCachingExpr() && !resultExpr.canCacheExpr())
           {
            resultExpr.cacheSubExpr();
           }
        return resultExpr;
   
    }

    /**
     * The recursion runs first so an inner node's type is set before this node reads it; every
     * node's type is its body's type with flag 0x2000000 added.
     */
    private void setForExprType() 
    {
       // Recursive
       if (rightExpr instanceof ForExpr)
           ((ForExpr)rightExpr).setForExprType();
          
       super.setExprType(rightExpr.getExprType() | 0x2000000);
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
        return (leftExpr.canCacheExpr() && rightExpr.canCacheExpr());
    }
    
    String getNormalizedExpr()
    {
        StringBuffer nexpr = new StringBuffer();
        // StringBuffer.append(int) writes decimal digits, so the key is "13", the binding key,
        // "24", then the body key.
        nexpr.append(13);
        nexpr.append(leftExpr.getNormalizedExpr());
        nexpr.append(24);
        nexpr.append(rightExpr.getNormalizedExpr());
        return nexpr.toString();
    }
    
    boolean checkPosLastFN()
    {
        return (leftExpr.checkPosLastFN() || rightExpr.checkPosLastFN());
    }

    public void evaluate(XSLTContext context)
        throws XSLException
    {
        context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(), isForwardCompatibilityMode());
        leftExpr.evaluate(context);
        // Peeked, not popped: the binding value stays on the stack and later becomes the slot that
        // receives the result.
        XSLExprValue exprValue0 = context.peekExprValue();
        XSLExprValue var = context.pushExprValue();
        XSLExprValue res = context.pushExprValue();
        XSLExprItem  x = var.addItem();
        
        // The single item x is overwritten and pushed as the variable once per binding item; for a
        // three-item binding the body runs three times, and each result is popped, appended to
        // res, and the variable popped again.
        while(exprValue0.hasMoreItems())
        {
            x.copyItem(exprValue0.nextItem());
            context.pushVariable(var);
            
            rightExpr.evaluate(context);
            XSLExprValue v2 = context.popExprValue();
            res.concatSequence(v2);
            context.popVariable(1);
        }
        // The binding value is reset and given the collected results, then var and res are popped,
        // leaving one value, the result, where the binding sequence was.
        exprValue0.reset();
        exprValue0.concatSequence(res);
        
        context.popExprValue(2);
   
    }

}
