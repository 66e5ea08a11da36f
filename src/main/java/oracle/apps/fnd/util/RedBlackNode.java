package oracle.apps.fnd.util;

/**
 * An entry of a RedBlackTree: a key, the data filed under it, and the links and colour that
 * the tree keeps. A node belongs to at most one tree (rt) at a time.
 */
public class RedBlackNode implements java.io.Serializable
{
  public Comparable key;
  public Object data;

  RedBlackNode parent;
  RedBlackNode left;
  RedBlackNode right;
  boolean color;
  RedBlackTree rt;

  public RedBlackNode()
  {
  }

  public RedBlackNode(Comparable key, Object data)
  {
    this.key = key;
    this.data = data;
  }

  /** The tree the node is in, or null. */
  public RedBlackTree getTree()
  {
    return rt;
  }
}
