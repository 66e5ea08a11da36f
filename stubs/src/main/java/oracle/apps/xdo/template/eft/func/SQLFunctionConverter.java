// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning an expression of a fixed-format template into an XSL template.
package oracle.apps.xdo.template.eft.func;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.xdo.template.eft.EFTFormat;
import oracle.apps.xdo.template.eft.EFTPadding;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * Reads an expression with SqlExpression and works through the postfix list with a stack:
 * operands are pushed, each operator or function becomes an xsl:variable over the values it
 * pops, and the last value is written by an xsl:value-of. The result is a named xsl:template.
 */
public class SQLFunctionConverter {
  protected XMLDocument _doc;
  protected Vector _concatDefs;
  protected Hashtable _seqDefs;
  protected Stack _calcStack = new Stack();
  protected Element _template;
  protected String _sqlExpression;
  protected String _name;
  protected SqlExpression _parser;
  protected int _variableCount;

  public Element parse(
      String expression,
      String templateElementName,
      int inputLength,
      EFTPadding padding,
      EFTFormat format,
      String debugName) {
    _sqlExpression = expression;
    _name = templateElementName;
    try {
      if (_parser == null) _parser = new SqlExpression(new StringReader(expression));
      else _parser.ReInit(new StringReader(expression));
      _parser.parse();
      createElement(
          (Vector) _parser.getGrammerStack().clone(), templateElementName, inputLength, debugName);
    } catch (Exception e) {
      createErrorElement(templateElementName, inputLength, debugName);
    }
    return _template;
  }

  protected void createElement(
      Vector matchedFunction, String templateElementName, int inputLength, String debugName)
      throws ParseException {
    _calcStack = new Stack();
    _template = XSLFunction.createXSLElement(_doc, "template");
    _template.setAttribute("name", templateElementName);
    for (int i = 0; i < matchedFunction.size(); i++) {
      SqlExpComponent c = (SqlExpComponent) matchedFunction.elementAt(i);
      boolean ok;
      switch (c.getType()) {
        case 1000:
          ok =
              isXPathFunction(c.getComponent())
                  ? createXPathFunction((SqlExpFunction) c)
                  : createFunction((SqlExpFunction) c);
          break;
        case 3000:
          ok = createCalculation((SqlExpCalculation) c);
          break;
        case 4000:
          ok = createLogic((SqlExpLogic) c);
          break;
        default:
          _calcStack.push(parseColumnName(c));
          ok = true;
      }
      if (!ok) throw new ParseException("can't resolve " + c.getComponent());
    }
    XSLFunction.appendValueOf(
        _doc, _template, XSLFunction.valueOf((SqlExpComponent) _calcStack.pop()));
  }

  protected SqlExpComponent parseColumnName(SqlExpComponent component) {
    return component;
  }

  protected String nextVariable() {
    return "V" + (++_variableCount);
  }

  protected boolean isFunction(String name) {
    return XSLFunction.getFunction(name) instanceof XSLSysdate;
  }

  protected boolean isXPathFunction(String name) {
    return false;
  }

  protected boolean isAggregateFunction(String name) {
    return XSLFunction.getFunction(name) instanceof XSLAggregateFunction;
  }

  protected boolean createFunction(SqlExpFunction function) throws ParseException {
    XSLFunction f = XSLFunction.getFunction(function.getComponent());
    if (f == null || _calcStack.size() < function.getCount()) return false;
    Vector params = new Vector();
    for (int i = 0; i < function.getCount(); i++) params.insertElementAt(_calcStack.pop(), 0);
    SqlExpComponent v = new SqlExpComponent(nextVariable(), 6000);
    f.create(_doc, _template, params, v.getComponent());
    _calcStack.push(v);
    return true;
  }

  protected boolean createXPathFunction(SqlExpFunction function) throws ParseException {
    return createFunction(function);
  }

  /** + - * / and || over the two values on top of the stack. */
  protected boolean createCalculation(SqlExpCalculation calc) throws ParseException {
    if (_calcStack.size() < 2) return false;
    String r = XSLFunction.valueOf((SqlExpComponent) _calcStack.pop());
    String l = XSLFunction.valueOf((SqlExpComponent) _calcStack.pop());
    String op = calc.getComponent();
    String select =
        op.equals("||")
            ? "concat(" + l + ", " + r + ")"
            : "(" + l + " " + (op.equals("/") ? "div" : op) + " " + r + ")";
    SqlExpComponent v = new SqlExpComponent(nextVariable(), 6000);
    XSLFunction.appendVariable(_doc, _template, v.getComponent(), select);
    _calcStack.push(v);
    return true;
  }

  /** Comparisons and AND/OR over the two values on top of the stack. */
  protected boolean createLogic(SqlExpLogic logic) throws ParseException {
    if (_calcStack.size() < 2) return false;
    String r = XSLFunction.valueOf((SqlExpComponent) _calcStack.pop());
    String l = XSLFunction.valueOf((SqlExpComponent) _calcStack.pop());
    String op = logic.getComponent();
    if (op.equals("<>")) op = "!=";
    String select = "(" + l + " " + op.toLowerCase() + " " + r + ")";
    SqlExpComponent v = new SqlExpComponent(nextVariable(), 6000);
    XSLFunction.appendVariable(_doc, _template, v.getComponent(), select);
    _calcStack.push(v);
    return true;
  }

  /** A template that writes "?" in place of the value, for an expression that can't be read. */
  protected void createErrorElement(String templateElementName, int inputLength, String debugName) {
    _template = XSLFunction.createXSLElement(_doc, "template");
    _template.setAttribute("name", templateElementName);
    _template.appendChild(_doc.createComment("Invalid expression: " + _sqlExpression));
    XSLFunction.appendValueOf(_doc, _template, "'?'");
  }
}
