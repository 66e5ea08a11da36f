// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** SUM, COUNT, MIN, MAX over all rows of a column. */
public class XSLAggregateFunction extends XSLFunction {
  protected boolean aggregateMode;

  public XSLAggregateFunction(String xpathName) {
    super(xpathName);
  }

  public void setAggregateMode(boolean b) {
    aggregateMode = b;
  }

  public Element create(Document doc, Element template, Vector params, String variable) {
    SqlExpComponent arg = (SqlExpComponent) params.elementAt(0);
    String nodes =
        arg.getType() == 2000 ? createColumnName(arg.getComponent(), aggregateMode) : valueOf(arg);
    String select =
        xpathName.equals("max") || xpathName.equals("min")
            ? nodes + "[not(. " + (xpathName.equals("max") ? "<" : ">") + " " + nodes + ")][1]"
            : xpathName + "(" + nodes + ")";
    appendVariable(doc, template, variable, select);
    return template;
  }
}
