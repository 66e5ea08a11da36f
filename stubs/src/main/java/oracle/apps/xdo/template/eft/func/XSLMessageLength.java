// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

/** MESSAGE_LENGTH: the length of the output so far. */
public class XSLMessageLength extends XSLFunction {
  public XSLMessageLength() {
    super("string-length");
  }
}
