package oracle.xdo.parser.v2;

class ExprSingle implements XSLExprConstants
{
    
    /**
     * parses an expression
     * <PRE>
     *   [5] ExprSingle ::= ForExpr
     *                    | QuantifiedExpr
     *                    | IfExpr
     *                    | OrExpr
     * 
     *   [255] IfExpr ::= "if" "(" Expr ")" "then" ExprSingle "else" ExprSingle
     * </PRE>
     * @param string the string to be scanned.
     * @return a constructed expression
     */
    protected static XSLExprBase parse(XSLParseString string) 
        throws XSLException {
        XSLExprBase expr = null;
        int token = string.peekToken();

        // 2.0 syntax applies in version 20 unless backward compatible, or in version 10 under
        // forward compatibility.
        boolean use_xslt20_syntax = 
            (string.getXSLTVersion() == 20 &&
             !string.isBackwardCompatibilityMode()) ||
            (string.getXSLTVersion() == 10 &&
             string.isForwardCompatibilityMode());

        if ((token == 13) && use_xslt20_syntax)
        {
            expr = ForExpr.parse(string);
        }
        else if ((token == 10) && use_xslt20_syntax)
        {
            expr = IfExpr.parse(string);
        }
        else if (((token == 14) || (token == 15)) &&
                 use_xslt20_syntax)
        {
            expr = QuantifiedExpr.parse(string);
        }
        else 
        {
            // Any other token, or 1.0 rules, falls through to OrExpr, so tokens 13, 10, 14 and 15
            // never reach their 2.0 parsers there.
            expr = OrExpr.parse(string);
        }
    
        return expr;
    }

}
