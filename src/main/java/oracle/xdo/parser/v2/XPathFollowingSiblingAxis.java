/*
 * Replaces the node-set on top of the context's value stack with each input node's following
 * siblings that match the step's node test. Per input node, matches gather in v1, are filtered by
 * the predicates, then merged in order into vresult; the two scratch values are popped at the end.
 */
package oracle.xdo.parser.v2;

/**
 * XPath "following-sibling" axis impl.
 */
class XPathFollowingSiblingAxis extends XPathAxis
{      
  void getNodeList(XPathStep pStep, XSLTContext p) throws XSLException
  {
    XSLExprValue    v0 = p.peekExprValue();                    // input node-set
    XMLNode         sib;
    boolean         anyNode = pStep.anyNode;         
    int             type = pStep.nodeType;         
    String          nsURI = pStep.nameSpace;
    String          name = pStep.name;
    XPathPredicate  preds = pStep.predicates;
       
    XSLExprValue v1 = p.pushExprValue();   
    XSLExprValue vresult = p.pushExprValue();
    int max = 0;          // performance help on position() predicate;
    
    // If the first predicate tests position N, the sibling scan stops after N matches; for
    // example, [2] stops at the second matching sibling.
    if (preds != null && preds.getPositionTest() > 0)
      max = preds.getPositionTest();

    while (v0.hasMoreItems())        // for input node-set
    {
      sib = (XMLNode) (v0.nextNode().getNextSibling());
     
      while (sib != null)           // for Sibling node-set            
      {
        if (anyNode || sib.checkTypeNSName(type, nsURI, name))
        {
          v1.addNode(sib);
          if ((max > 0) && (v1.getLength()== max))
           break;    // Optimization:
        }
        sib = (XMLNode) (sib.getNextSibling());
      } 
      
      if (preds != null && v1.getLength() > 0) 
      {
        preds.filter(v1, p);            // filter [last]
      }  
      
      vresult.mergeOrderedList(v1, true);
    }
    v0.reset();
    v0.concatSequence(vresult);  
    p.popExprValue(2);
  }
}
