/*
 * Tree node holding an optional array of data values and an ordered list of children, appended
 * with addChild and read by index.
 */
package oracle.apps.wps.components.client.tree;

import java.util.Vector;

public class GTreeNode
{
  public static final String RCS_ID= "$Header: GTreeNode.java 120.0 2005/05/24 17:48:43 appldev noship $";

  public GTreeNode(Object[] data)
  {
    // Data may be null.
    _data= data;
  }

  public void addChild(GTreeNode child)
  {
    _children.addElement(child);
  }

  public int getNumChildren()
  {
    return _children.size();
  }

  public GTreeNode getChildAt(int i)
  {
    return (GTreeNode) _children.elementAt(i);
  }

  /**
   * Call only when getDataSize() is above i; a null data array makes this throw.
   */
  public Object getData(int i)
  {
    return _data[i];
  }

  public int getDataSize()
  {
    if (_data != null)
    {
      return _data.length;
    }
    else
    {
      return 0;
    }
  }

  private Vector _children= new Vector();
  private Object[] _data;
}
