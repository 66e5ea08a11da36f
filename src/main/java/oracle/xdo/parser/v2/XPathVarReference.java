/*
 * Parses a variable reference and evaluates it by putting a clone of the variable's value on a
 * newly pushed list, then applying any predicates. At parse time the variable index is fetched
 * from the stylesheet when one is attached, and evaluate passes it to the lookup.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.util.NSNameImpl;

//-----------------------------------------------------------
//  VariableReference
//     [[36]] VariableReference ::= '$' QName
class XPathVarReference extends XSLExprBase {
  private NSName nsname;

  static XSLExprBase parse(XSLParseString xpath) throws XSLException {
    // When variables are restricted, a stylesheet that is not 2029-compatible rejects the
    // reference with error 1013 before the token is even checked.
    if (xpath.isVarRestricted() && xpath.xss != null && !xpath.xss.is2029Compatible()) {
      throw new XPathException(1013, xpath.getExprString());
    }
    // Returns null without consuming a token when the next token cannot start a variable
    // reference.
    if (xpath.peekToken() != 7) {
      return null;
    }
    xpath.nextToken();

    if (xpath.nextToken() != 112) {
      throw new XPathException(1019, "QNAME", xpath.getCurrentToken());
    }

    XPathVarReference expr = new XPathVarReference();
    expr.nsname = new NSNameImpl("", xpath.getLocalName(), xpath.getNamespace());

    if (xpath.xss != null) {
      expr.varIdx = xpath.xss.getVariableIndex(expr.nsname);
    }

    expr.setExprType(35651584);
    return expr;
  }

  void cacheSubExpr() {}

  boolean canCacheExpr() {
    return false;
  }

  String getNormalizedExpr() {
    StringBuffer buf = new StringBuffer();

    buf.append(7);
    buf.append(nsname.getNamespace());
    buf.append(":");
    buf.append(nsname.getLocalName());

    return buf.toString();
  }

  public void evaluate(XSLTContext ctxt) throws XSLException {
    XSLExprValue nodelist = ctxt.pushExprValue();
    XSLExprValue v = ctxt.getVariable(nsname, varIdx);

    // An unknown variable raises error 1031 with its qualified name.
    if (v == null) {
      throw new XPathException(1031, nsname.getQualifiedName());
    }
    nodelist.concatSequence((XSLExprValue)v.clone());

    if (predicates != null) {
      filterPredicates(ctxt);
    }
  }

  boolean checkPosLastFN() {
    return false;
  }

  /**
   * Stays -1 when no stylesheet was attached during parsing.
   */
  private int varIdx = -1;
}
