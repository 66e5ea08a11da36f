/*
 * Holds one GTreeNode as the root of a tree; the no-argument constructor leaves it null until
 * setRoot supplies one.
 */
package oracle.apps.wps.components.client.tree;

public class GTree
{
  public static final String RCS_ID= "$Header: GTree.java 120.0 2005/05/24 17:30:28 appldev noship $";

  public GTree()
  {
    _root = null;
  }

  public GTree(GTreeNode root)
  {
    _root = root;
  }

  public void setRoot(GTreeNode root)
  {
    _root = root;
  }

  public GTreeNode getRoot()
  {
    return _root;
  }

  private GTreeNode _root;
}
