/*
 * Replaces the top node-set on the context's value stack with the in-scope namespace nodes of each
 * element in it, filtered by the step's predicates. Input nodes that are not elements add nothing
 * to the result.
 */
package oracle.xdo.parser.v2;

/**
 * XPath "namespace" axis impl.
 */
class XPathNamespaceAxis extends XPathAxis
{      
  void getNodeList(XPathStep pStep, XSLTContext p) throws XSLException
  {    
    XSLExprValue      v0 = p.peekExprValue();   // input node-set
    boolean           anyNode = pStep.anyNode;       
    String            ts   = pStep.name;
    XPathPredicate    preds = pStep.predicates;    
    XMLNode           cur, ndlist[];
    
    XSLExprValue v1 = p.pushExprValue();                
    XSLExprValue vresult = p.pushExprValue();

    while (v0.hasMoreItems())    // input node-set
    {
      cur = v0.nextNode();      
      if (cur.getNodeType() != XMLNode.ELEMENT_NODE)
        continue; 

      // namespace nodes in scope for the element
      ndlist = p.getNSNodes((XMLElement) cur);

      for (int i = 0; i < ndlist.length; i++)
      {
        cur = ndlist[i];
                
        // Node type 0 and a null namespace are passed, so the node's match depends only on the
        // step's name.
        if (cur.checkTypeNSName(0, null,ts))
        {
          v1.addNode(cur);
        }
      }      
      
      if (preds != null && v1.getLength() > 0)
        preds.filter(v1, p);              // filter [last]
              
      vresult.mergeOrderedList(v1, false);      
    }

    v0.reset();
    v0.concatSequence(vresult);
    p.popExprValue(2);
  }
}
