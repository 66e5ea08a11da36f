/*
 * Represents an XPath or-expression. parse folds a run of operands into a left-nested tree, and
 * evaluate pushes one boolean onto the context's value stack. The right operand is evaluated only
 * when the left one tests false.
 */
package oracle.xdo.parser.v2;

class OrExpr extends XSLExprBase
{
    OrExpr ()
    {
        super ();
        // Note leftExpr and rightExpr remain null
        this.setExprType (4);
    }

    static XSLExprBase parse (XSLParseString sb) throws XSLException
    {
        XSLExprBase expr = AndExpr.parse (sb);
        // Each further operand wraps the tree built so far, so operands a, b, c become
        // OrExpr(OrExpr(a, b), c).
        while (sb.peekToken (108)) {
            XSLExprBase orExpr = new OrExpr ();
            orExpr.setCompatibilityFlags (sb.getXSLTVersion(), sb.isBackwardCompatibilityMode(),
                                          sb.isForwardCompatibilityMode());
            orExpr.leftExpr = expr;
            orExpr.rightExpr = AndExpr.parse (sb);
            expr = orExpr;
            // When the whole expression cannot be cached, the operands that can be cached are
            // still cached one by one.
            if (sb.isCachingExpr() && !expr.canCacheExpr())
                expr.cacheSubExpr ();
        }
        return expr;
    }
    
    void cacheSubExpr ()
    {
        if (leftExpr.canCacheExpr ())
            leftExpr = leftExpr.createCachedExpr ();
        if (rightExpr.canCacheExpr ())
            rightExpr = rightExpr.createCachedExpr ();
    }
    
    boolean canCacheExpr ()
    {
        return (leftExpr.canCacheExpr () && rightExpr.canCacheExpr ());
    }

    String getNormalizedExpr ()
    {
        StringBuffer retVal = new StringBuffer (leftExpr.getNormalizedExpr());
        retVal.append (108);
        retVal.append (rightExpr.getNormalizedExpr());
        return retVal.toString();
    }

    boolean checkPosLastFN ()
    {
        return (leftExpr.checkPosLastFN () || rightExpr.checkPosLastFN ());
    }

    public void evaluate (XSLTContext ctx) throws XSLException
    {
        ctx.setCompatibilityFlags (getXSLTVersion(), isBackwardCompatibilityMode(),
                                   isForwardCompatibilityMode ());
        // Java's || skips the right operand once the left one tests true, so its side effects and
        // cost are avoided.
        if(leftExpr.testBooleanExpr (ctx) || rightExpr.testBooleanExpr (ctx))
        {
            ctx.pushExprValue ().setBooleanValue (true);
        }
        else
        {
            ctx.pushExprValue ().setBooleanValue (false);
        }
    }
}
