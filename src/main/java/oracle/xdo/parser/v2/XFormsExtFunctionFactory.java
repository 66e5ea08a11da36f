/*
 * Supplies extension function objects by namespace and local name, and reports node IDs referenced
 * by an expression.
 */
package oracle.xdo.parser.v2;

import java.util.Vector;

import org.w3c.dom.Node;

public interface XFormsExtFunctionFactory
{
  /**
   * getXFormsExtFunction
   */
  XFormsExtFunction getXFormsExtFunction(String namespace, String localName);


  /**
   * getReferencedNodeIds
   */
  Vector getReferencedNodeIds(Node node, XSLExprBase expr);
}
