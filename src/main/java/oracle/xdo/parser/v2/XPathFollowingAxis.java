package oracle.xdo.parser.v2;

/**
 * XPath "following" axis impl.
 */
class XPathFollowingAxis extends XPathAxis
{      
  /**
   * Replaces the node-set on top of the context stack with the following-axis nodes of every input
   * node that pass the step's test and predicates.
   */
  void getNodeList(XPathStep pStep, XSLTContext p) throws XSLException
  {
    XSLExprValue      v0 = p.peekExprValue();                      // input node-set
    boolean           anyNode = pStep.anyNode;         
    int               type = pStep.nodeType;      
    String            ts0  = pStep.nameSpace;
    String            ts   = pStep.name;
    XPathPredicate    preds = pStep.predicates;
    XMLNode           cn, nn;

    // Two scratch values are pushed above the peeked input and are popped together at the end, so
    // pushes and the final pop must stay balanced.
    XSLExprValue v1 = p.pushExprValue();                
    XSLExprValue vresult = p.pushExprValue();

    while (v0.hasMoreItems())    // input node-set
    {
      cn = v0.nextNode();
      // an attribute node starts the traversal from its owner element
      if (cn.getNodeType() == XMLNode.ATTRIBUTE_NODE)
        cn = (XMLNode)(((XMLAttr)cn).getOwnerElement());
      // a namespace node starts the traversal from its parent
      else if (cn instanceof XSLNamespace)
        cn = (XMLNode)(cn.getParentNode());

      // The algorithm below reflect the following statemet 
      //  [Definition: The Following axis contains all nodes in the
      //   same document as the context node that are after the
      //   context node in document order, excluding any descendants
      //   and excluding attribute nodes and namespace nodes]

      nn = cn;

      // (1) first following sibling of the node or of its nearest ancestor
      while (nn != null)
      {
        // Climbs until some node has a next sibling; if none does up to the root, nn becomes null
        // and this input yields nothing.
        if (nn.getNextSibling() == null ) // pick up parent;
          nn = (XMLNode)(nn.getParentNode());
        else
        {
          // The first following sibling of the node or of an ancestor is the first following node
          // in document order; the break hands it to the walk below.
          nn = (XMLNode)(nn.getNextSibling());  // only one sibling;
          if (anyNode || nn.checkTypeNSName(type, ts0, ts))
          {                         
            v1.addNode(nn);
          }
          break;
        }
      }
      
      // Preorder walk from there: first child, else next sibling, else the next sibling of the
      // nearest ancestor that has one, until the root is passed.
      while (nn != null)    // now get descendant
      {
        cn = nn;
        // goes deep as possible
        if ((nn = (XMLNode)(cn.getFirstChild())) == null)
          nn = (XMLNode)(cn.getNextSibling());
        // but it might be the leaf, no first child
        // No more sibling, go get parent
        if (nn == null)
        {
          cn = (XMLNode)(cn.getParentNode()); // back track
          while (cn != null)    // cur is parent Node now
          {
            nn = (XMLNode)(cn.getNextSibling());
            if (nn != null)     // found Next (desired) to get
              break;
            cn = (XMLNode)(cn.getParentNode());
          }
        }
                
        // nn != null, traversal not done
        if ((nn != null) && (anyNode || nn.checkTypeNSName(type, ts0, ts)))
        {
          v1.addNode(nn);
        }
      }
      
      // Predicates run on each input node's own list, so position() counts within that node's
      // axis.
      if (preds != null && v1.getLength() > 0)
        preds.filter(v1, p);          // filter [last]

      // Passes true, as the forward axes here do; the preceding axes pass false.
      vresult.mergeOrderedList(v1, true);      
    }

    // The input is reset and refilled so the caller finds the axis result in the same stack slot.
    v0.reset();
    v0.concatSequence(vresult);  
    p.popExprValue(2);
  }
}
