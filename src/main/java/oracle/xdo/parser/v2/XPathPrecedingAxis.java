package oracle.xdo.parser.v2;

/**
 * XPath "preceding" axis impl.
 */
class XPathPrecedingAxis extends XPathAxis
{      
  void getNodeList(XPathStep pStep, XSLTContext p) throws XSLException
  {
    XSLExprValue   v0 = p.peekExprValue();               // input node-set
    boolean        anyNode = pStep.anyNode;      
    int            type = pStep.nodeType;     
    String         ts0  = pStep.nameSpace;
    String         ts   = pStep.name;
    XPathPredicate preds = pStep.predicates;
    XMLNode        cn, par, nn;

    XSLExprValue v1 = p.pushExprValue();                
    XSLExprValue vresult = p.pushExprValue();
    int max=0;    // for Position() optimzation;     
    
    if (preds != null && preds.getPositionTest()>0)
     max = preds.getPositionTest();

    while (v0.hasMoreItems())     // input node-set
    {
      cn = v0.nextNode();

      // an attribute node starts the traversal from its owner element
      if (cn.getNodeType() == XMLNode.ATTRIBUTE_NODE)
        cn = (XMLNode)((XMLAttr)cn).getOwnerElement();

      // a namespace node starts the traversal from its parent
      else if (cn instanceof XSLNamespace)
        cn = (XMLNode)(cn.getParentNode());

      // The algorithm below reflect the following statemet 
      //  [Definition: The preceding axis contains all nodes in the
      //   same document as the context node that are before the
      //   context node in document order, excluding any ancestors
      //   and excluding attribute nodes and namespace nodes]
       
      nn = cn;
      // par is the nearest ancestor not yet climbed past; reaching it means it is an ancestor,
      // which is excluded, and par moves one level up.
      par = (XMLNode)(cn.getParentNode());

      // (1) All sibling and their children;
      while (nn != null)
      {
        // Walks in reverse document order, nearest first: the previous sibling's deepest last
        // descendant, then back up through non-ancestor parents. With previous sibling B holding
        // child b1, b1 comes before B.
        if (nn.getPreviousSibling() == null)
        { 	
	      // pick up parent if it's NOT the ancestor;
          nn = (XMLNode)(nn.getParentNode());
          // The non-null check keeps par from being dereferenced once both reach null at the root;
          // nn then ends the loop.
          if ((nn == par) && (nn != null))
          { par = (XMLNode)(par.getParentNode()); continue; } 
        }
        else
        {
          nn = (XMLNode)(nn.getPreviousSibling());  // only one sibling;
          // descend to the sibling's last leaf
          while (nn.hasChildNodes())
            nn = (XMLNode)(nn.getLastChild());
        }
        if (nn != null && (anyNode || nn.checkTypeNSName(type, ts0, ts)))
        {                                
          v1.addNode(nn);
          // Nodes arrive nearest first, so the position test is met after exactly max matches.
          if ((max > 0) && (v1.getLength() == max))
           break; // Optimization:
        }
      }
                  
      if (preds != null && v1.getLength() > 0)
      {
        preds.filter(v1, p);      // filter [last]
      } 

      // Passes false, as the other reverse axes do.
      vresult.mergeOrderedList(v1, false);    
    }

    v0.reset();
    v0.concatSequence(vresult);
    p.popExprValue(2);
  }
}
