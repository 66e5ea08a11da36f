/*
 * Parses a primary expression (variable reference, function call, parenthesized expression or
 * literal) with optional trailing predicates. It is evaluated by running the input expression and
 * then filtering the value left on the stack. An XPathFilterExpr object survives parsing only when
 * it wraps a parenthesized expression that has predicates, as in (expr)[predicate]; otherwise the
 * inner expression itself is returned.
 */
package oracle.xdo.parser.v2;

class XPathFilterExpr extends XSLExprBase
{
    static XSLExprBase parse(XSLParseString parser)
                throws XSLException
    {
        XSLExprBase expr = null;

        // In a pattern, the only functions accepted are id and key; any other name yields null
        // here.
        if( parser.isPattern() && parser.peekToken() == 113) {
            String fnname = parser.getLocalName();
            if( !fnname.equals("id") && !fnname.equals("key") )
              return null;
            return XPathFunctionCall.parse( parser );
         } else {

           expr = getPrimaryExpr(parser);

           if( expr == null ) return null;
           // Predicates are attached only when the expression passes the 10485760 type check and
           // token 27 follows. Otherwise the primary expression is returned as it is.
           if (expr.isExprType(10485760) && parser.peekToken() == 27) {
               expr.predicates = new XPathPredicate(parser);
           }
           if( expr instanceof XPathFilterExpr) {
              // When caching is on, a filter that cannot be cached whole still has its cacheable
              // parts cached by cacheSubExpr.
              if( expr.predicates != null ) {
                  if( parser.isCachingExpr() && !expr.canCacheExpr() )
                      expr.cacheSubExpr();
              } else  /* parenthesized case, like (abc), here, omit wrapper-object */
                  expr = expr.leftExpr;
           }

        }

        return expr;
    }
    public void evaluate(XSLTContext cntxt)
        throws XSLException
    {
        leftExpr.evaluate( cntxt );
        filterPredicates( cntxt );
    }

    void cacheSubExpr()
    {
        /* Cache the input expression, then the predicates */
        if ( leftExpr.canCacheExpr() )
            leftExpr = leftExpr.createCachedExpr();

        // The predicates decide for each sub-expression what they cache, so this runs even when
        // leftExpr could not be cached.
        predicates.cacheSubExpr();      // will check for cachable expr
    }

    boolean canCacheExpr()
    {
        /* Both the input expression and its predicates must be cachable */
        return leftExpr.canCacheExpr() && predicates.canCacheExpr();
    }

    String getNormalizedExpr()
    {
        StringBuffer normalizedStr = new StringBuffer();

        // Normalize the input expression as a parenthetical expression,
        // so that a union expression input is kept distinct when caching.

        normalizedStr.append( '(' );
        normalizedStr.append( leftExpr.getNormalizedExpr() );
        normalizedStr.append( ')' );

        normalizedStr.append( predicates.getNormalizedExpr() );

        return normalizedStr.toString();
    }

    boolean checkPosLastFN()
    {
        return leftExpr.checkPosLastFN();
    }

    private static XSLExprBase getPrimaryExpr(XSLParseString parser)
        throws XSLException
    {
        XSLExprBase expr;
        int   ptype = parser.peekToken();

        expr = null;
        // Tokens 7, 113, 25 and 109 each start a different primary form. Any other token leaves
        // expr null, so the method returns null.
        switch (ptype) {
          case 7:
              expr = XPathVarReference.parse(parser);
              break;
          case 113:
              String  fname = parser.getLocalName();
              String  xmlNmspace = parser.getNamespace();
              int     ftype = parser.getFunctionType();
              // Functions of type 600 split three ways: names in the XML Schema namespace become
              // casts, true and false become constants, and the rest become ordinary function
              // calls. Types 601 and 603 go to the extension parsers, and every other type goes to
              // XPathXSLFunction.
              if (ftype == 600) { /* basic functions */
                  /* Check if this is a cast-function in the XML Schema namespace */
                  if("http://www.w3.org/2001/XMLSchema".equals(xmlNmspace))
                  {
                      expr = XPathCastExpr.parse(parser);
                   } else {
                      /* Check for CONSTANT expressions  */
                      if( fname.equals("true") || fname.equals("false") )
                          expr = XPathConstantExpr.parse( parser );
                      else
                          expr = XPathFunctionCall.parse( parser );
                   }
              } else if (ftype == 601) { /* external function */
                  expr = XPathExtFunction.parse( parser );
              }
              else if (ftype == 603)
                  expr = XFormsExtFunction.parse(parser);
              // Treat XPath/XSLT common functions and others.
              else
                  expr = XPathXSLFunction.parse(parser);
              break;
          case 25:
              parser.nextToken();
              XPathFilterExpr fexpr = new XPathFilterExpr();
              fexpr.leftExpr = XSLExpr.parse( parser );
              // The wrapper copies the inner expression's type, so the predicate check in parse
              // sees the type of what is inside the parentheses.
              fexpr.setExprType( fexpr.leftExpr.getExprType() );
              if (parser.nextToken() != 26)
                  throw new XPathException(1019, String.valueOf(')'), parser.getCurrentToken());
              expr = fexpr;
              break;
          case 109:
              expr = XPathConstantExpr.parse(parser);
              break;

        }

        if (expr != null)
            return expr;

        return null;
    }
}
