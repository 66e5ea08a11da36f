// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

/** DATE(value): the value as a date. */
public class XSLDate extends XSLFunction {
  public XSLDate() {
    super("xs:date");
  }
}
