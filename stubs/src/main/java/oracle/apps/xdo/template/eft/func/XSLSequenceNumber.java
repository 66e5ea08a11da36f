// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): turning the functions of fixed-format template expressions into XSL.
package oracle.apps.xdo.template.eft.func;

/** SEQUENCE_NUMBER: a counter the generator keeps per sequence. */
public class XSLSequenceNumber extends XSLFunction {
  public XSLSequenceNumber() {
    super("number");
  }

  /** The XPath that reads the counter kept under the key. */
  public static String makeExpression(String key) {
    return "xdoxslt:get_variable($_XDOCTX, '" + key + "')";
  }
}
