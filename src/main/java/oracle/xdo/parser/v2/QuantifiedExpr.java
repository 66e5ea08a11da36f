/*
 * Parses and evaluates quantified expressions as a right-leaning chain: each binding is a
 * QuantifiedExpr whose leftExpr is its binding sequence and whose rightExpr is the next binding
 * or, last, the condition. Evaluation binds each item of the left sequence as a variable and
 * evaluates the right side, stopping at the first deciding boolean.
 */
package oracle.xdo.parser.v2;

/**
 * This class parses the every and some expressions.  Some and everys are
 * parsed by storing the binding sequence and adding the next quantifier or
 * the satisfies expression as the right expression.  The calculation of the
 * desired value then follows logical reduction rules for
 * every (AND(condition, nextcondition)) and for some (OR(condition,
 * nextcondition)).
 */
class QuantifiedExpr extends XSLExprBase
{
  QuantifiedExpr()
  {
    super.setExprType(4);
  }

  static XSLExprBase parse(XSLParseString parsestr) throws XSLException
  {
    int operator = parsestr.peekToken();

    // Operator tokens other than 14 or 15 hand parsing down to IfExpr, so ordinary expressions
    // pass through unchanged.
    if ((operator != 14) && (operator != 15))
    {
      return IfExpr.parse(parsestr);
    }

    XSLStylesheet xslstylesheet = parsestr.getStylesheet();

    XSLExprBase op = new QuantifiedExpr();
    op.setCompatibilityFlags( parsestr.getXSLTVersion(), parsestr.isBackwardCompatibilityMode(), parsestr.isForwardCompatibilityMode());

    XSLExprBase node = op;

    String prefix;
    String variable_name;
    int variableCount = 0;

    op.operator = operator;

    parsestr.nextToken();
    // The first nextToken consumes the operator; the next token must be 112, whose namespace and
    // local name give the bound variable's name.
    if (parsestr.nextToken() != 112)
    {
      throw new XPathException(1013, "quantified");
    }

    variableCount++;
    prefix = parsestr.getNamespace();
    variable_name = parsestr.getLocalName();

    if (parsestr.peekToken(19) == false)
    {
      throw new XPathException(1013, "quantified");
    }

    // Parse the binding sequence and push the variable to the stack.
    op.leftExpr = ExprSingle.parse(parsestr);
    // The variable is pushed only after its binding sequence is parsed, so that sequence can see
    // earlier variables but not its own.
    xslstylesheet.pushVariable(prefix, variable_name);


    while (parsestr.peekToken(1) == true)
    {
      // Each further binding nests a new node with the same operator, e.g. bindings X and Y with
      // condition C give op(X, Q(Y, C)) and variableCount 2.
      node.rightExpr = new QuantifiedExpr();
      node.rightExpr.setCompatibilityFlags( parsestr.getXSLTVersion(), parsestr.isBackwardCompatibilityMode(), parsestr.isForwardCompatibilityMode());
      node.rightExpr.operator = operator;

      if ((parsestr.nextToken() != 7) ||
          (parsestr.nextToken() != 112))
      {
        throw new XPathException(1013, "quantified");
      }
      variableCount++;
      prefix = parsestr.getNamespace();
      variable_name = parsestr.getLocalName();
      if (parsestr.peekToken(19) == false)
      {
        throw new XPathException(1013, "quantified");
      }

      // Parse the binding sequence and push the variable to the stack.
      node.rightExpr.leftExpr = ExprSingle.parse(parsestr);
      xslstylesheet.pushVariable(prefix, variable_name);
      node = node.rightExpr;
    }

    // Expect "satisfies"
    if (parsestr.peekToken(16) == true)
    {
      node.rightExpr = ExprSingle.parse(parsestr);
      // Removes every variable pushed above, one per binding, once the condition has been parsed
      // with all of them in scope.
      xslstylesheet.popVariable(variableCount);

      if (parsestr.isCachingExpr() && (!op.canCacheExpr()))
      {
        op.cacheSubExpr();
      }
      return op;
    }
    throw new XPathException(1013, "quantified");
  }

  void cacheSubExpr()
  {
    if (leftExpr.canCacheExpr())
    {
      leftExpr = leftExpr.createCachedExpr();
    }
    if (rightExpr.canCacheExpr())
    {
      rightExpr = rightExpr.createCachedExpr();
    }
  }

  boolean canCacheExpr()
  {
    return (leftExpr.canCacheExpr() && rightExpr.canCacheExpr());
  }

  String getNormalizedExpr()
  {
    StringBuffer normbuf = new StringBuffer();
    // StringBuffer.append(int) writes the token codes as digits, so left L and right R under
    // operator 14 normalize to 14L16R.
    normbuf.append(operator);
    normbuf.append(leftExpr.getNormalizedExpr());
    normbuf.append(16);
    normbuf.append(rightExpr.getNormalizedExpr());
    return normbuf.toString();
  }

  boolean checkPosLastFN()
  {
    return leftExpr.checkPosLastFN() || rightExpr.checkPosLastFN();
  }

  public void evaluate(XSLTContext xsltcontext) throws XSLException
  {

     //IMPORTANT : SET THE STYLESHEET SPEC VERSION AND COMPATIBILITY FLAGS
     xsltcontext.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(),isForwardCompatibilityMode());   
    leftExpr.evaluate(xsltcontext);
    XSLExprValue pathvalue = xsltcontext.peekExprValue();
    // A one-item value rebound to each item of the sequence; a nested QuantifiedExpr on the right
    // evaluates its own sequence with this variable in scope.
    XSLExprValue qualitest = xsltcontext.pushExprValue();
    XSLExprItem testitem = qualitest.addItem();
    while (pathvalue.hasMoreItems())
    {
      testitem.copyItem(pathvalue.nextItem());
      xsltcontext.pushVariable(qualitest);
      rightExpr.evaluate(xsltcontext);

      // Poll the next expression
      XSLExprValue val = xsltcontext.popExprValue();

      // Operator 14 acts as some: the first true condition decides. The sequence's slot on the
      // stack is overwritten with the result and the scratch value is popped, so exactly one value
      // stays pushed.
      if ((val.getBooleanValue() == true) && (operator == 14))
      {
        pathvalue.reset();
        pathvalue.setBooleanValue(true);
        xsltcontext.popVariable(1);
        xsltcontext.popExprValue(1);
        return;
      }

      // Operator 15 acts as every: the first false condition decides.
      if ((val.getBooleanValue() == false) && (operator == 15))
      {
        pathvalue.reset();
        pathvalue.setBooleanValue(false);
        xsltcontext.popVariable(1);
        xsltcontext.popExprValue(1);
        return;
      }
      xsltcontext.popVariable(1);
    }
    pathvalue.reset();
    // Running out of items, including an empty sequence, yields false for 14 and true for 15.
    if (operator == 14)
    {
      pathvalue.setBooleanValue(false);
    }
    else
    {
      pathvalue.setBooleanValue(true);
    }
    xsltcontext.popExprValue(1);
    return;
  }
}
