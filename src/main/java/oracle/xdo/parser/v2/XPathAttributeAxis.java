/*
 * Evaluates an attribute step by walking each context element's attribute chain and keeping
 * attributes that pass the node test. Predicates are applied per element, and the results replace
 * the context value.
 */
package oracle.xdo.parser.v2;

class XPathAttributeAxis extends XPathAxis
{
  void  getNodeList(final XPathStep step, final XSLTContext cp)
    throws XSLException
  {
    XSLExprValue contextNode = cp.peekExprValue();
    boolean any = step.anyNode;
    int type = step.nodeType;
    String nsuri = step.nameSpace;
    String lname = step.name;
    XPathPredicate predicate = step.predicates;

    XSLExprValue attList = cp.pushExprValue();
    XSLExprValue result = cp.pushExprValue();

    while (contextNode.hasMoreItems())
    {
      XMLNode node = contextNode.nextNode();

      XMLAttr att = null;
      // Only elements are checked for attributes; any other context node adds nothing.
      if (node instanceof XMLElement)
      {
        att = (XMLAttr) ((XMLElement) node).getFirstAttribute();
      }

      while (att != null)
      {
        if (any || att.checkTypeNSName(type, nsuri, lname))
        {
          attList.addNode(att);
        }
        att = att.getNextAttribute();
      }

      if (predicate != null && attList.getLength() > 0)
        predicate.filter(attList, cp);

      // Appends with concatSequence rather than the ordered merge the ancestor axes use.
      result.concatSequence(attList);
    }

    contextNode.reset();
    contextNode.concatSequence(result);
    cp.popExprValue(2);
  }
}
