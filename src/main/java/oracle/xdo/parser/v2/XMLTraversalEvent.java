package oracle.xdo.parser.v2;

import org.w3c.dom.Node;

/** Tells the node iterators of a document that a node was removed or replaced. */
class XMLTraversalEvent extends XMLDOMMutationEvent
{
  private Node replacingNode;

  XMLTraversalEvent(String typeArg)
  {
    super(typeArg);
  }

  void initTraversalEvent(String typeArg, boolean canBubble, boolean cancelable,
                          Node relatedNode, Node replacingNode,
                          String prevNodeValue, String currNodeValue, String attrName)
  {
    initMutationEvent(typeArg, canBubble, cancelable, relatedNode,
                      prevNodeValue, currNodeValue, attrName);
    this.replacingNode = replacingNode;
  }

  Node getReplacingNode()
  {
    return replacingNode;
  }
}
