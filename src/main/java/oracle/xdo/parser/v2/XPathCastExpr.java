/*
 * Builds and evaluates a cast of one operand to an XML Schema simple type. There are two parsed
 * forms: a call-like form, used when the current token is 113 with function type 600 in the XML
 * Schema namespace, and a postfix form that follows a ComparisonExpr. Both forms keep the operand
 * in leftExpr and resolve stype from the stylesheet's schema. evaluate runs the operand and then
 * converts the value it left on the context stack, so parse must have filled stype before evaluate
 * runs.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.parser.schema.XSDSimpleType;

class XPathCastExpr extends XSLExprBase
{
    private XSDSimpleType stype;
    private boolean optional = false;

    static XSLExprBase parse(XSLParseString parser)
        throws XSLException
    {
        XSLExprBase expr = null;
        int       ptype = parser.peekToken();

        if ( ptype == 113 &&
             parser.getFunctionType() == 600 &&
             "http://www.w3.org/2001/XMLSchema".equals(parser.getNamespace())
           )
        {
          parser.nextToken();
          XPathCastExpr cexpr = new XPathCastExpr();
          // The type is looked up by the token's namespace and local name. A null result raises
          // error 1013 with "cast as" joined to the name.
          cexpr.stype =
            (XSDSimpleType)parser.getStylesheet().getSchema().getType(parser.getNamespace(),parser.getLocalName(),
                                                                      2);
          if( cexpr.stype == null )
            throw new XPathException(1013, "cast as"+parser.getLocalName());

          cexpr.leftExpr = ExprSingle.parse(parser);
          if ( !parser.peekToken(26) )
            throw new XPathException(1013, "cast as");

          expr = cexpr;
        } else {

          // If no cast follows, the ComparisonExpr result is returned unchanged, with only the
          // compatibility flags set on it.
          expr = ComparisonExpr.parse(parser);

          if( parser.peekToken( 21 ) ) {

              if (parser.peekToken(114) &&
                (parser.getItemType() == 711))
              {
                  XPathCastExpr cexpr = new XPathCastExpr();
                  cexpr.leftExpr = expr;
                  cexpr.stype =
                    (XSDSimpleType)parser.getStylesheet().getSchema().getType(parser.getNamespace(),parser.getLocalName(),
                                                                              2);

                  if( cexpr.stype == null )
                    throw new XPathException(1013, "cast as");

                  /* consider the occurrence indicator then
                     (Also, consider the empty sequence to be an instance of ? */
                  cexpr.optional = false;
                  // optional becomes true only for occurrence indicator 722. Any other indicator
                  // is rejected with error 1013, and no indicator leaves optional false.
                  if( parser.peekToken( 115 )) {
                    if(parser.getOccurIndicator() == 722 )
                      cexpr.optional = true;
                    else
                      // Only '?' is supported
                      throw new XPathException(1013, "cast as");
                  }
                  expr = cexpr;

              } else
                throw new XPathException(1013, "cast as");
          }
        }

        expr.setCompatibilityFlags(parser.getXSLTVersion(),
                                   parser.isBackwardCompatibilityMode(),
                                   parser.isForwardCompatibilityMode());

        return expr;
    }

    void cacheSubExpr()
    {
        if ( leftExpr.canCacheExpr() )
            leftExpr = leftExpr.createCachedExpr();
    }

    boolean canCacheExpr()
    {
        return leftExpr.canCacheExpr();
    }

    String getNormalizedExpr()
    {
        /* must retain case for expression namespaces and atomic type-names */
        StringBuffer normalizedStr = new StringBuffer();
        // The key is the text "21", then namespace:name, then the operand's key, so casts of the
        // same operand to different types get different keys.
        normalizedStr.append( 21 );
        normalizedStr.append( stype.getTargetNS() );
        normalizedStr.append( ":" );
        normalizedStr.append( stype.getName() );
        normalizedStr.append( leftExpr.getNormalizedExpr() );

        return normalizedStr.toString();
    }

    boolean checkPosLastFN()
    {
        return leftExpr.checkPosLastFN();
    }

    public void evaluate(XSLTContext cntxt)
        throws XSLException
    {
      cntxt.setCompatibilityFlags
        (getXSLTVersion(), isBackwardCompatibilityMode(),
         isForwardCompatibilityMode());

      leftExpr.evaluate(cntxt);
      // Conversion is skipped only when the operand is empty and optional is set. An empty operand
      // without the indicator still goes through atomize and convert.
      XSLExprValue expr = cntxt.peekExprValue();

      /* An empty sequence with '?' pushes an empty entry;
         otherwise the value is atomized and converted. */
      if(expr.getLength() == 0 && optional ) {

        cntxt.pushExprValue();  // dummy entry
      } else {
        // atomize and convert
        expr.atomize().convert(stype);      // may throw exception
      }
    }
}
