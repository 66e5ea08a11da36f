/*
 * Record of a user-defined function: its node, qualified name, arity and import precedence.
 */
package oracle.xdo.parser.v2;

class XSLFunctionDS
{
  protected XSLFunction
                 node;
  protected NSName
                 funcqname;

  protected int  arity,
                 importprecedence;
}
