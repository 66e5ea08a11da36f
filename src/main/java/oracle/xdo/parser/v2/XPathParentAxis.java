package oracle.xdo.parser.v2;

/**
 * XPath parent axis impl.
 */
class XPathParentAxis extends XPathAxis
{      
  void getNodeList(XPathStep pStep, XSLTContext p) throws XSLException
  {
    XSLExprValue    v0 = p.peekExprValue();                       // input node-set
    XMLNode         cur, par;
    boolean         anyNode = pStep.anyNode;       
    int             type = pStep.nodeType;          
    String          ts0  = pStep.nameSpace;
    String          ts = pStep.name;
    XPathPredicate  preds = pStep.predicates;
        
    XSLExprValue v1 = p.pushExprValue();
    XSLExprValue vresult = p.pushExprValue();

    while (v0.hasMoreItems())
    {
      cur = v0.nextNode();
      // An attribute's parent is taken to be its owner element; a node with no parent is skipped.
      if (cur instanceof XMLAttr)  // attribute's parent is its owner element
      {
        par = (XMLNode)(((XMLAttr)cur).getOwnerElement());
      }
      else if ((par = (XMLNode) (cur.getParentNode())) == null)   // root, nil
        continue;
                   
      if (anyNode || par.checkTypeNSName(type, ts0, ts))
      {
        v1.addNode(par);
      
        // The list holds just this parent, so the predicates see context size 1.
        if (preds != null) 
        {   preds.filter(v1, p);
        }

        // nothing except single parent node in v1 as long as it pass predicate filter
        if (v1.getLength() > 0)  // if element pass filter
          vresult.mergeOrderedList(v1, true);        
      }
    }
    
    v0.reset();
    v0.concatSequence(vresult);        
    p.popExprValue(2);
  }
}
