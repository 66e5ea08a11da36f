/*
 * Replaces the top node-set on the context's value stack with each input node's preceding siblings
 * that match the step's node test. These are filtered by the step's predicates and merged into one
 * result.
 */
package oracle.xdo.parser.v2;

/**
 * XPath "preceding-sibling" axis impl.
 */
class XPathPrecedingSiblingAxis extends XPathAxis
{      
  void getNodeList(XPathStep pStep, XSLTContext p) throws XSLException
  {
    XSLExprValue   v0 = p.peekExprValue();                    // input node-set
    XMLNode        sib;
    boolean        anyNode = pStep.anyNode;         
    int            type = pStep.nodeType;         
    String         nsURI = pStep.nameSpace;
    String         name = pStep.name;
    XPathPredicate preds = pStep.predicates;
       
    XSLExprValue v1 = p.pushExprValue();   
    XSLExprValue vresult = p.pushExprValue();

    while (v0.hasMoreItems())
    {
      // Siblings are gathered nearest first. Because filter counts positions in v1's order, [1]
      // keeps the matching sibling closest to the input node.
      sib = (XMLNode) (v0.nextNode().getPreviousSibling());
     
      while (sib != null)                
      {
        if (anyNode || sib.checkTypeNSName(type, nsURI, name))
          v1.addNode(sib);
        sib = (XMLNode) (sib.getPreviousSibling());
      } 
      
      if (preds != null && v1.getLength() > 0) 
      {
        preds.filter(v1, p);            // filter [last]
      }  
      
      vresult.mergeOrderedList(v1, false);
    }
    v0.reset();
    v0.concatSequence(vresult);  
    p.popExprValue(2);
  }
}
