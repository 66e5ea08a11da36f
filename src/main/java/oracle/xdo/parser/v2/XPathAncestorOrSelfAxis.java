/*
 * Evaluates an ancestor-or-self step. Each context node that passes the node test is listed ahead
 * of its matching ancestors, and predicates filter that per-node list. The lists are merged into a
 * result that replaces the context value, and the two scratch values pushed here are popped
 * together at the end.
 */
package oracle.xdo.parser.v2;

class XPathAncestorOrSelfAxis extends XPathAxis
{
  void getNodeList(final XPathStep step, final XSLTContext cp)
    throws XSLException
  {
    XSLExprValue contextNode = cp.peekExprValue();
    boolean any = step.anyNode;
    int type = step.nodeType;
    String nsuri = step.nameSpace;
    String lname = step.name;
    XPathPredicate predicate = step.predicates;

    XSLExprValue ancList = cp.pushExprValue();
    XSLExprValue result = cp.pushExprValue();

    while (contextNode.hasMoreItems())
    {
      XMLNode node = contextNode.nextNode();

      // The node goes in first, so the list runs from the node itself outward to its topmost
      // ancestor.
      if (any || node.checkTypeNSName(type, nsuri, lname))
      {
        ancList.addNode(node);
      }

      XMLNode parent = null;
      if (node instanceof XMLAttr)
      {
        parent = (XMLNode) ((XMLAttr) node).getOwnerElement();
      } else
      {
        parent = (XMLNode) node.getParentNode();
      }

      while (parent != null)
      {
        if (any || parent.checkTypeNSName(type, nsuri, lname))
        {
          ancList.addNode(parent);
        }
        parent = (XMLNode) parent.getParentNode();
      }

      if (predicate != null && ancList.getLength() > 0)
        predicate.filter(ancList, cp);

      // mergeOrderedList moves ancList's items into result and leaves it empty, so each node's
      // ancestors are filtered on their own.
      result.mergeOrderedList(ancList, false);
    }

    contextNode.reset();
    contextNode.concatSequence(result);
    cp.popExprValue(2);
  }
}
