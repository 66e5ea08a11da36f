/*
 * Parses and evaluates a conditional: testExpr is the condition, leftExpr the then branch and
 * rightExpr the else branch, and at run time only the chosen branch is evaluated.
 */
package oracle.xdo.parser.v2;

// < IfExpr > ::= "if" "(" < Expr > ")" next "then" < ExprSingle > next "else" < ExprSingle >

class IfExpr extends XSLExprBase
{

    static XSLExprBase parse(XSLParseString parseString)
        throws XSLException
    {
        // Without token 10 parsing falls through to the instance-of level of the grammar.
        if (parseString.peekToken(10) == false)
            return InstanceOfExpr.parse(parseString);

        XSLExprBase resultExpr = new IfExpr();
        resultExpr.setCompatibilityFlags(parseString.getXSLTVersion(), parseString.isBackwardCompatibilityMode(), parseString.isForwardCompatibilityMode());
        
        // A token 26 straight away means the condition is empty, which throws error 1018;
        // otherwise the condition is a full expression and must be closed by token 26.
        if (parseString.peekToken() != 26)
        {
            ((IfExpr)resultExpr).testExpr = XSLExpr.parse(parseString);

            if (parseString.nextToken() != 26)
                throw new XPathException(1018, "if");
        } 
        else
            throw new XPathException(1018, "if");

        // Tokens 11 and 12 must surround the then branch, which is parsed as a full expression;
        // the else branch is parsed as a single expression.
        if (parseString.nextToken() != 11)
            throw new XPathException(1018, "if");

        resultExpr.leftExpr = XSLExpr.parse(parseString);

        if (parseString.nextToken() != 12)
            throw new XPathException(1018, "if");

        resultExpr.rightExpr = ExprSingle.parse(parseString);
        // The type is the union of both branch types; the condition's type is left out since its
        // value is never returned.
        resultExpr.setExprType(resultExpr.leftExpr.getExprType() | resultExpr.rightExpr.getExprType());

        if (parseString.isCachingExpr() && !resultExpr.canCacheExpr())
        {
            resultExpr.cacheSubExpr();
        }            
        
        return resultExpr;
    }

    void cacheSubExpr()
    {
        if (this.testExpr.canCacheExpr())
            this.testExpr = 
                this.testExpr.createCachedExpr();
        if (leftExpr.canCacheExpr()) 
            leftExpr = leftExpr.createCachedExpr();
        if (rightExpr.canCacheExpr()) 
            rightExpr = rightExpr.createCachedExpr();
    }

    boolean canCacheExpr()
    {
        return (this.testExpr.canCacheExpr() &&
                leftExpr.canCacheExpr() && rightExpr.canCacheExpr());
    }

    String getNormalizedExpr()
    {
        StringBuffer nexpr = new StringBuffer();
        nexpr.append(10);        
        nexpr.append(this.testExpr.getNormalizedExpr());
        nexpr.append(11);
        nexpr.append(leftExpr.getNormalizedExpr());
        nexpr.append(12);
        nexpr.append(rightExpr.getNormalizedExpr());
        return nexpr.toString();
    }

    boolean checkPosLastFN()
    {
        return (leftExpr.checkPosLastFN() || rightExpr.checkPosLastFN() ||
                this.testExpr.checkPosLastFN());
    }

    public void evaluate(XSLTContext context)
        throws XSLException
    {
        context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(), isForwardCompatibilityMode());
        this.testExpr.evaluate(context);
        // The condition's value is popped and only its boolean is used, so whichever branch runs
        // leaves its own value on the stack as the result.
        if (context.popExprValue().getBooleanValue())
            leftExpr.evaluate(context);
        else
            rightExpr.evaluate(context); 
    }

    private XSLExprBase testExpr;

}
