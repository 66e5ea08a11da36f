// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

/** EVALUATE: the value of a computed column, in debug mode. */
public class XSLEvaluate extends XSLFunction {
  public XSLEvaluate() {
    super("string");
  }
}
