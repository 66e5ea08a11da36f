// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A function of the expression language and the XSL it becomes: by default an xsl:variable
 * holding the matching XPath function applied to the arguments. The static helpers build the
 * XSL elements the converters use.
 */
public class XSLFunction {
  public static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";

  /** Functions that change the place where further XSL goes (they open a block). */
  public static final Vector _SPECIAL_FUNCTIONS = new Vector();

  private static final Hashtable functions = new Hashtable();

  static {
    functions.put("SUBSTR", new XSLFunction("substring"));
    functions.put("LENGTH", new XSLFunction("string-length"));
    functions.put("UPPER", new XSLFunction("upper-case"));
    functions.put("LOWER", new XSLFunction("lower-case"));
    functions.put("TRIM", new XSLFunction("normalize-space"));
    functions.put("CONCAT", new XSLFunction("concat"));
    functions.put("ROUND", new XSLFunction("round"));
    functions.put("FLOOR", new XSLFunction("floor"));
    functions.put("CEIL", new XSLFunction("ceiling"));
    functions.put("TO_CHAR", new XSLFunction("string"));
    functions.put("TO_NUMBER", new XSLFunction("number"));
    functions.put("REPLACE", new XSLFunction("translate"));
    functions.put("LPAD", new XSLFunction("lpad"));
    functions.put("RPAD", new XSLFunction("rpad"));
    functions.put("SUM", new XSLAggregateFunction("sum"));
    functions.put("COUNT", new XSLAggregateFunction("count"));
    functions.put("MAX", new XSLAggregateFunction("max"));
    functions.put("MIN", new XSLAggregateFunction("min"));
    functions.put("CHR", new XSLChr());
    functions.put("DATE", new XSLDate());
    functions.put("SYSDATE", new XSLSysdate());
    functions.put("EVALUATE", new XSLEvaluate());
    functions.put("MESSAGE_LENGTH", new XSLMessageLength());
    functions.put("SEQUENCE_NUMBER", new XSLSequenceNumber());
  }

  protected String xpathName;

  protected XSLFunction(String xpathName) {
    this.xpathName = xpathName;
  }

  public static XSLFunction getFunction(String name) {
    return name == null ? null : (XSLFunction) functions.get(name.toUpperCase());
  }

  /** The XPath text of a component. */
  public static String valueOf(SqlExpComponent c) {
    switch (c.getType()) {
      case 1000:
        return c.getComponent().toUpperCase();
      case 6000:
        return "$" + c.getComponent();
      case 2000:
      case 8000:
        return createColumnName(c.getComponent(), false);
      case 18:
        return "'" + c.getComponent().replace("'", "&apos;") + "'";
      default:
        return c.getComponent();
    }
  }

  public static String valueOf(SqlExpFunction f) {
    return f.getComponent().toUpperCase();
  }

  /** A column of the data as an XPath step; from anywhere below the context when deep. */
  public static String createColumnName(String name, boolean deep) {
    return deep ? ".//" + name : name;
  }

  /** Appends the XSL of the call; the result is held in the variable. Returns where XSL goes on. */
  public Element create(Document doc, Element template, Vector params, String variable) {
    if (xpathName.equals("lpad") || xpathName.equals("rpad")) {
      appendVariable(doc, template, variable, pad(params, xpathName.equals("lpad")));
      return template;
    }
    StringBuffer b = new StringBuffer(xpathName).append('(');
    for (int i = 0; i < params.size(); i++) {
      if (i > 0) b.append(", ");
      b.append(valueOf((SqlExpComponent) params.elementAt(i)));
    }
    b.append(')');
    appendVariable(doc, template, variable, b.toString());
    return template;
  }

  /** LPAD/RPAD(value, length, pad character): the value filled with the pad character to the length. */
  private static String pad(Vector params, boolean left) {
    String value = "string(" + valueOf((SqlExpComponent) params.elementAt(0)) + ")";
    int len = Integer.parseInt(((SqlExpComponent) params.elementAt(1)).getComponent());
    String p = params.size() > 2 ? ((SqlExpComponent) params.elementAt(2)).getComponent() : " ";
    StringBuffer fill = new StringBuffer();
    for (int i = 0; i < len; i++) fill.append(p.length() == 0 ? ' ' : p.charAt(0));
    String f = "'" + fill + "'";
    return left
        ? "substring(concat("
            + f
            + ", "
            + value
            + "), string-length("
            + value
            + ") + 1, "
            + len
            + ")"
        : "substring(concat(" + value + ", " + f + "), 1, " + len + ")";
  }

  public static Element createXSLElement(Document doc, String local) {
    return doc.createElementNS(XSL_NS, "xsl:" + local);
  }

  public static Element appendVariable(Document doc, Element parent, String name, String select) {
    Element e = createXSLElement(doc, "variable");
    e.setAttribute("name", name);
    e.setAttribute("select", select);
    parent.appendChild(e);
    return e;
  }

  public static Element appendCall(Document doc, Element parent, String name) {
    Element e = createXSLElement(doc, "call-template");
    e.setAttribute("name", name);
    parent.appendChild(e);
    return e;
  }

  public static Element appendWithParam(Document doc, Element parent, String name, String select) {
    Element e = createXSLElement(doc, "with-param");
    e.setAttribute("name", name);
    e.setAttribute("select", select);
    parent.appendChild(e);
    return e;
  }

  public static Element appendForEach(Document doc, Element parent, String select) {
    Element e = createXSLElement(doc, "for-each");
    e.setAttribute("select", select);
    parent.appendChild(e);
    return e;
  }

  public static Element appendIf(Document doc, Element parent, String test) {
    Element e = createXSLElement(doc, "if");
    e.setAttribute("test", test);
    parent.appendChild(e);
    return e;
  }

  public static Element appendChoose(Document doc, Element parent) {
    Element e = createXSLElement(doc, "choose");
    parent.appendChild(e);
    return e;
  }

  public static Element appendWhen(Document doc, Element choose, String test) {
    Element e = createXSLElement(doc, "when");
    e.setAttribute("test", test);
    choose.appendChild(e);
    return e;
  }

  public static Element appendOtherwise(Document doc, Element choose) {
    Element e = createXSLElement(doc, "otherwise");
    choose.appendChild(e);
    return e;
  }

  public static Element appendValueOf(Document doc, Element parent, String select) {
    Element e = createXSLElement(doc, "value-of");
    e.setAttribute("select", select);
    parent.appendChild(e);
    return e;
  }
}
