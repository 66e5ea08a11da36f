package oracle.xdo.parser.v2;

/**
 * XPath self axis impl.
 */
class XPathSelfAxis extends XPathAxis
{     
  void getNodeList(XPathStep pStep,  XSLTContext p) throws XSLException
  {
    XSLExprValue   v0 = p.peekExprValue();    // input node set
    XMLNode        node;
    boolean        anyNode = pStep.anyNode;        
    int            type = pStep.nodeType;        
    String         ts0 = pStep.nameSpace;
    String         ts  = pStep.name;
    XPathPredicate preds = pStep.predicates;

    XSLExprValue v1 = p.pushExprValue();                                      
    XSLExprValue vresult = p.pushExprValue();      
        
    while (v0.hasMoreItems())    // for input node-set
    {
      node = v0.nextNode();
      
      // A node failing the test is skipped without evaluating predicates.
      if (!anyNode && !node.checkTypeNSName(type, ts0, ts))
        continue;
        
      v1.addNode(node);
      
      // Each node is filtered alone, so a positional predicate sees size 1.
      if (preds != null)
        preds.filter(v1, p);

     // Optimize, no need to add Empty ordered list
      if (v1.getLength() > 0)
        vresult.mergeOrderedList(v1, true);
    }
      
    v0.reset();                  // start over
    v0.concatSequence(vresult);  // concatenate result
    p.popExprValue(2);
  }
}
