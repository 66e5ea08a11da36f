/*
 * Holds a literal, or a true() or false() call, as a ready value. parse fills priExprValue and a
 * normalized key once, and evaluate pushes one item from it onto the context stack each time.
 * Because the value never changes, the expression reports itself cacheable and acts as its own
 * cached form.
 */
package oracle.xdo.parser.v2;

class XPathConstantExpr extends XSLExprBase
{
    XSLExprItem priExprValue = new XSLExprItem();
    String normalizedStr;

    static XSLExprBase parse(XSLParseString parser)
                throws XSLException
    {
        XPathConstantExpr cexpr = null;
        int     ptype = parser.peekToken();
        int     type;

        // Each of the four literal types handled here sets its own expression type. Numeric text
        // is parsed with Double, so "2" and "2.0" both become 2.0, while the key keeps the source
        // text between double quotes, e.g. "2.0".
        if( ptype == 109 ) {
            cexpr = new XPathConstantExpr();
            parser.nextToken();
            type = parser.getLiteralType();
            if( type == 303) {
                cexpr.setExprType( 2 );
                cexpr.normalizedStr = parser.getLiteralValue();
                cexpr.priExprValue.setStringValue(cexpr.normalizedStr);
                /* introduce quotes for a string */
                cexpr.normalizedStr = new StringBuffer().append("\"").
                            append( cexpr.normalizedStr).append("\"").toString();
            } else if( type == 302) {
                String valStr = parser.getLiteralValue();
                cexpr.setExprType( 32 );
                double  dval = (new Double( valStr)).doubleValue();
                cexpr.priExprValue.setNumberValue(dval );
                cexpr.normalizedStr = new StringBuffer().append("\"").
                            append( valStr).append("\"").toString();
            } else if( type == 301) {
                String valStr = parser.getLiteralValue();
                cexpr.setExprType( 16 );
                double  dval = (new Double( valStr)).doubleValue();
                cexpr.priExprValue.setNumberValue(dval );
                cexpr.normalizedStr = new StringBuffer().append("\"").
                            append( valStr).append("\"").toString();
            } else if( type == 300 ) {
                String valStr = parser.getLiteralValue();
                cexpr.setExprType( 1048576 );
                double  dval = (new Double( valStr)).doubleValue();
                cexpr.priExprValue.setNumberValue(dval );
                cexpr.normalizedStr = new StringBuffer().append("\"").
                            append( valStr).append("\"").toString();
            }
        } else if( ptype == 113 ) {
            String  functionStr = parser.getLocalName();
            int fntype = parser.getFunctionType();
            // Only true and false in function type 600 become constants; XPathFilterExpr routes
            // only those two names here.
            if( fntype == 600 && ( functionStr.equals("true") || functionStr.equals("false") ) ) {
                parser.nextToken();
                cexpr = new XPathConstantExpr();
                cexpr.priExprValue.setCompatibilityFlags(parser.getXSLTVersion(),
                                         parser.isBackwardCompatibilityMode(),
                                         parser.isForwardCompatibilityMode());
                // The key is the name's index in the parser's functionnames table followed by
                // "()", so true() and false() get distinct keys.
                int fnFlag = parser.lookUp( functionStr, parser.functionnames);
                cexpr.normalizedStr = new StringBuffer().append( fnFlag ).append("()").toString();
                cexpr.priExprValue.setBooleanValue( functionStr.equals("true") );
                // The call must take no arguments: if the next token is not 26, error 1019 is
                // raised with ')' and the current token.
                if( parser.nextToken() != 26)
                    throw new XPathException(1019, String.valueOf(')'), parser.getCurrentToken());
            }
        }
        cexpr.setCompatibilityFlags(parser.getXSLTVersion(),
                                    parser.isBackwardCompatibilityMode(),
                                    parser.isForwardCompatibilityMode());
        return cexpr;
    }

    XSLExprBase createCachedExpr()
    {
        return this;
    }

    void cacheSubExpr()
    {
    }

    boolean canCacheExpr()
    {
        return true;
    }

    String getNormalizedExpr()
    {
        return normalizedStr;
    }
    public void evaluate(XSLTContext cntxt)
        throws XSLException
    {
        XSLExprValue output;

        cntxt.setCompatibilityFlags
        (getXSLTVersion(), isBackwardCompatibilityMode(),
         isForwardCompatibilityMode());
        output = cntxt.pushExprValue();
        // Each evaluation pushes one new value holding one item from priExprValue. Nothing is read
        // from the stack.
        output.addItem().copyItem( priExprValue );
    }

    /* If the result is constant-expression, treat it as positionTest */
    int getPositionValue() throws XPathException, XSLException
    {
        // A numeric constant such as 3.9 gives 3 by truncation. Any other constant gives 0,
        // meaning no position value.
        if( super.isExprType( 1048632 ) )
            return (int)priExprValue.getNumberValue();
        return 0;
    }

    boolean checkPosLastFN()
    {
        return false;   // no position() or last()
    }
}
