// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** SYSDATE: the current date. */
public class XSLSysdate extends XSLFunction {
  public XSLSysdate() {
    super("current-date");
  }

  public Element create(Document doc, Element template, Vector params, String variable) {
    appendVariable(doc, template, variable, "current-date()");
    return template;
  }
}
