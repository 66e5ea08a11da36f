/*
 * Base class for XPath axes and a table of one shared instance per axis, filled in the static
 * initializer and looked up by index through getInstance. Axis subclasses override getNodeList to
 * rewrite the context value on top of the XSLTContext stack. getDescNodeList runs such an axis
 * over every node in each context node's subtree. Static helpers follow parent links to collect
 * ancestors or step back one node in document order.
 */
package oracle.xdo.parser.v2;

//  XPathAxis: a class to represent an axis of XPath

class XPathAxis implements XSLConstants
{
  static XPathAxis[] axes;
  static final int NUM_AXES = 13;

  static final int ANCESTOR = 0;
  static final int ANCESTOR_SELF = 1;
  static final int ATTRIBUTE = 2;
  static final int CHILD = 3;
  static final int DESCENDANT = 4;
  static final int DESC_SELF = 5;
  static final int FOLLOWING = 6;
  static final int FOLLOWING_SIBLING = 7;
  static final int PARENT = 8;
  static final int PRECEDING = 9;
  static final int PRECEDING_SIBLING = 10;
  static final int SELF = 11;
  static final int NAMESPACE = 12;

  static
  {
    if (axes == null)
    {
      axes = new XPathAxis[NUM_AXES];
      axes[ANCESTOR] = new XPathAncestorAxis();
      axes[ANCESTOR_SELF] = new XPathAncestorOrSelfAxis();
      axes[ATTRIBUTE] = new XPathAttributeAxis();
      axes[CHILD] = new XPathChildAxis();
      axes[DESCENDANT] = new XPathDescendantAxis();
      axes[DESC_SELF] = new XPathDescOrSelfAxis();
      axes[FOLLOWING] = new XPathFollowingAxis();
      axes[FOLLOWING_SIBLING] = new XPathFollowingSiblingAxis();
      axes[PARENT] = new XPathParentAxis();
      axes[PRECEDING] = new XPathPrecedingAxis();
      axes[PRECEDING_SIBLING] = new XPathPrecedingSiblingAxis();
      axes[SELF] = new XPathSelfAxis();
      axes[NAMESPACE] = new XPathNamespaceAxis();

      for (int i = 0; i < NUM_AXES; i++)
      {
        axes[i].axisType = i;

        // Ancestor, ancestor-or-self, preceding and preceding-sibling are marked reverse; the
        // other nine axes are forward.
        switch (i)
        {
          case ANCESTOR:
          case ANCESTOR_SELF:
          case PRECEDING:
          case PRECEDING_SIBLING:
            axes[i].forward = false;
            break;
          default:
            axes[i].forward = true;
            break;
        }
      }
    }
  }


  int axisType = 0;
  boolean forward = true;


  static XPathAxis getInstance(int type)
  {
    if (type >= 0 && type < NUM_AXES)
      return  axes[type];
    return null;
  }


  // equivalent to previous() in iterator
  static XMLNode getProceedingNode(XMLNode node)
    throws XSLException
  {
    XMLNode parent;
    // Finds the previous node in document order: the previous sibling's deepest last descendant,
    // or else the parent. In <a><b><x/></b><c/></a>, the node before c is x and the node before b
    // is a.
    if (node.getPreviousSibling() != null)
    {
      parent = (XMLNode) node.getPreviousSibling();
      while (parent.hasChildNodes())
        parent = (XMLNode) parent.getLastChild();
    }
    else
    {
      parent = (XMLNode) node.getParentNode();
    }
    return parent;
  }


  static XSLExprValue getAncestor(XSLExprValue ancestorSet,
                                   XSLExprValue result,
                                   XSLTContext cp)
    throws XSLException
  {
    // The scratch value is reset for each node, so each node's ancestors, nearest first, are
    // merged into result on their own; it is popped before returning.
    XSLExprValue ancList = cp.pushExprValue();

    while (ancestorSet.hasMoreItems())
    {
      XMLNode node = ancestorSet.nextNode();
      ancList.reset();

      XMLNode parent;
      if (node instanceof XMLAttr)
      {
        parent = (XMLNode) ((XMLAttr) node).getOwnerElement();
      } else
      {
        parent = (XMLNode) node.getParentNode();
      }

      while (parent != null)
      {
        ancList.addNode(parent);
        parent = (XMLNode) parent.getParentNode();
      }

      result.mergeOrderedList(ancList, false);
    }
    cp.popExprValue();
    return result;
  }

  /**
   * Appends the node's ancestors, nearest first, with addNode and no ordered merge; attributes
   * start from their owner element.
   */
  static XSLExprValue getAncestor(XMLNode node, XSLExprValue result)
    throws XSLException
  {
    XMLNode parent;
    if (node instanceof XMLAttr)
    {
      parent = (XMLNode) ((XMLAttr) node).getOwnerElement();
    } else
    {
      parent = (XMLNode) node.getParentNode();
    }

    while (parent != null)
    {
      result.addNode(parent);
      parent = (XMLNode) parent.getParentNode();
    }
    return result;
  }



  static void getDescNodeList(final XPathStep step, final XSLTContext cp)
    throws XSLException
  {
    XSLExprValue contextNode = cp.peekExprValue();
    XPathAxis axis = step.axisClass;
    boolean forward = axis.isForward();

    // child is pushed last, so when axis.getNodeList peeks at the stack it finds child, which
    // holds one node on entry and that node's step result on return.
    XSLExprValue queue = cp.pushExprValue();
    XSLExprValue result = cp.pushExprValue();
    XSLExprValue child = cp.pushExprValue();

    while (contextNode.hasMoreItems())
    {
      // start from node
      XMLNode top = contextNode.nextNode();
      XMLNode node = top;
      XMLNode next = node;

      queue.reset();
      child.reset();
      child.addNode(node);

      axis.getNodeList(step, cp);

      queue.mergeOrderedList(child, forward);

      // A context node that is not an element or has no children has no subtree to walk: the step
      // is applied to that node alone.
      if (! (top instanceof XMLElement) || ! top.hasChildNodes())
        next = null;

      // Pre-order walk kept inside top's subtree: first child, else next sibling, else the next
      // sibling of the nearest ancestor below top. For top A with children B (holding C) and D,
      // the step runs on B, C and D, and climbing from D back to A ends the walk.
      while (next != null)
      {

        next = (XMLNode) node.getFirstChild();
        if (next == null)
          next = (XMLNode) node.getNextSibling();

        if (next == null)
        {
          node = (XMLNode) node.getParentNode();
          while (node != top)
          {
            next = (XMLNode) node.getNextSibling();
            if (next != null)
              break;
            node = (XMLNode) node.getParentNode();
          }
        }

        if (next != null)
        {
          child.reset();
          child.addNode(next);
          axis.getNodeList(step, cp);

          queue.mergeOrderedList(child, forward);

          node = next;
        }
      }
      // Each context node's queue is merged into result in the axis's direction; result then
      // replaces the context value and the three scratch values are popped.
      result.mergeOrderedList(queue, forward);
    }
    contextNode.reset();
    contextNode.concatSequence(result);
    cp.popExprValue(3);
  }


  final int getAxisType()
  {
    return axisType;
  }


  final boolean isForward()
  {
    return forward;
  }


  /**
   * Leaves the context value unchanged; axis subclasses override it.
   */
  void getNodeList(final XPathStep step, final XSLTContext cp)
    throws XSLException
  {
  }

}
