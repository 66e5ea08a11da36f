package oracle.xdo.parser.schema;

/**
 * Lets callers test a schema component's kind against the node type codes.
 */
interface XSDComponent  {
  
  boolean isNodeType(int type);

} /* end of XSDComponent */
