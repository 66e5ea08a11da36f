/*
 * Holds one identity constraint definition: the selector and field XPath strings and an optional
 * referred name, all interned, plus their compiled forms after compileExpr, which the constraint
 * table uses.
 */
package oracle.xdo.parser.schema;

import oracle.xdo.parser.v2.XMLElement;
import oracle.xdo.parser.v2.XSLException;
import oracle.xdo.parser.v2.XSLExprBase;

public class XSDIdentity extends XSDNode {
  String refer;
  String selector;
  String expandedName;
  String[] fields;
  int nfields;
  XSLExprBase[] fieldExprs;
  XSLExprBase selectorExpr;

  XSDIdentity() {
    init();
  }

  /**
   * nodeType is 22 until setNodeType changes it; fields has 10 slots.
   */
  private void init() {
    nodeType = 22;
    fields = new String[10];
    nfields = 0;
  }

  void setExpandedName(String name) {
    expandedName = name;
  }

  /**
   * Built on first use from the target namespace and name, joined by a colon, then cached.
   */
  String getExpandedName() {
    if( expandedName == null ) {
      expandedName = getTargetNS() + ":" + name;
    }
    return expandedName;
  }

  XSLExprBase getFieldExpr(int p) {
    return fieldExprs[p];
  }

  XSLExprBase getSelectorExpr() {
     return selectorExpr;
  }

  /**
   * Must run before getSelectorExpr or getFieldExpr return anything; any XSLException makes it
   * return false.
   */
  boolean compileExpr(XMLElement ce) {
      try {
        selectorExpr = XSLExprBase.createExpression( selector, ce, null );
        fieldExprs = new XSLExprBase[10];

        for( int i = 0; i < nfields; ++i ) {
            fieldExprs[i] = XSLExprBase.createExpression( fields[i], ce, null );
        }
        return true;
      } catch (XSLException ex) {
        return false;
      }
  }

  void setNodeType(int n) {
      nodeType = n;
  }

  void setRefer(String r) {
      refer = r.intern();
  }

  void setSelector(String s) {
      selector = s.intern();
  }

  /**
   * Stores into the next of the 10 slots made in init and counts it in nfields.
   */
  void addField(String f) {
      fields[nfields++] = f.intern();
  }

  public int getNodeType() {
      return nodeType;
  }

  public String getRefer() {
      return refer;
  }

  public String getSelector() {
      return selector;
  }

  /**
   * Returns the whole backing array, so slots from getnFields() on are null.
   */
  public String[] getFields() {
      return fields;
  }

  int getnFields() {
      return nfields;
  }

  void print(int i){
      printSTag(i);

      if( refer != null ) {
        System.out.println(indent(i) + "refer =" + refer);
      }

      if( selector != null ) {
        System.out.println(indent(i) + "selector =" + selector);
      }

      for( int j = 0; j < nfields; ++j ) {
        System.out.println(indent(i) + "field  =" + fields[j]);
      }

      printSTagEnd(i);

      printETag(i);
  }
}
