package oracle.apps.wps.preference.common;

import java.io.PrintStream;
import java.io.Serializable;

/**
 * A tree of preferences under one nameless root node, as loaded from and saved to the server.
 */
public class PreferenceTree implements Serializable
{
  public final static String RCS_ID = "$Header: PreferenceTree.java $";

  private PreferenceImpl root;

  public PreferenceTree(PreferenceImpl root)
  {
    this.root = root;
  }

  public PreferenceImpl getRoot()
  {
    return root;
  }

  /**
   * Puts a copy of the node into this tree at the path its name gives, creating the missing
   * categories on the way. A node already there with the same name and ID is replaced.
   */
  public void addToTree(PreferenceImpl node)
  {
    String[] path = node.getName();
    PreferenceImpl at = root;
    for (int i = 0; i < path.length - 1; i++)
    {
      PreferenceImpl step = null;
      for (int j = 0; j < at.getItemCount() && step == null; j++)
        if (path[i].equals(at.getItem(j).getPreferenceName()))
          step = at.getItem(j);
      if (step == null)
      {
        step = new PreferenceImpl(path[i], 0);
        at.addItem(step);
      }
      at = step;
    }
    for (int j = 0; j < at.getItemCount(); j++)
    {
      PreferenceImpl old = at.getItem(j);
      if (old.getID() == node.getID() && node.getPreferenceName() != null
          && node.getPreferenceName().equals(old.getPreferenceName()))
      {
        at.removeItems(j, 1);
        break;
      }
    }
    PreferenceImpl copy = node.copyNode();
    copy.setName(null);
    at.addItem(copy);
  }

  /** Replaces the children of the given node with copies of this tree's top nodes. */
  public void copyTree(PreferenceImpl target)
  {
    target.removeItems(0, target.getItemCount());
    for (int i = 0; i < root.getItemCount(); i++)
      target.addItem(root.getItem(i).copyNode());
  }

  /** Prints the tree, one node a line, indented by depth. */
  public void printTree()
  {
    print(System.out, root, 0);
  }

  private static void print(PrintStream out, PreferenceImpl node, int depth)
  {
    StringBuffer line = new StringBuffer();
    for (int i = 0; i < depth; i++)
      line.append("  ");
    out.println(line.append(node));
    for (int i = 0; i < node.getItemCount(); i++)
      print(out, node.getItem(i), depth + 1);
  }
}
