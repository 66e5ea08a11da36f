// Stands in for oracle.forms.ui.TreeDataSource, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.util.Vector;

import oracle.ewt.dataSource.AbstractOneDDataSource;
import oracle.forms.handler.TreeItem;

/**
 * The children of one node of a tree item: one row each, Object[]{id, label, icon, state}, where
 * state 0 is a leaf, 1 an expanded and 2 a collapsed parent.
 */
public class TreeDataSource extends AbstractOneDDataSource
{
  private final TreeItem mTree;
  private final Integer mNodeId;
  private final Vector mRows = new Vector();
  private boolean mModifying;

  public TreeDataSource(TreeItem tree, Integer nodeId)
  {
    mTree = tree;
    mNodeId = nodeId;
  }

  public TreeItem getTree()
  {
    return mTree;
  }

  public Integer getNodeId()
  {
    return mNodeId;
  }

  /** While rows change no tree items are made for them. */
  public boolean isNodeModifying()
  {
    return mModifying;
  }

  /** Replaces the rows and tells the tree. */
  public void setRows(Object[][] rows)
  {
    mModifying = true;
    int old = mRows.size();
    mRows.removeAllElements();
    for (int i = 0; i < rows.length; i++)
      mRows.addElement(rows[i]);
    mModifying = false;
    if (old > 0)
      fireDataSourceEvent(oracle.ewt.dataSource.OneDDataSourceEvent.ITEMS_REMOVED, 0, old);
    if (rows.length > 0)
      fireDataSourceEvent(oracle.ewt.dataSource.OneDDataSourceEvent.ITEMS_ADDED, 0, rows.length);
  }

  public int getItemCount()
  {
    return mRows.size();
  }

  public Object getData(int index)
  {
    return mRows.elementAt(index);
  }

  public void setData(int index, Object data)
  {
    mRows.setElementAt(data, index);
    fireDataSourceEvent(oracle.ewt.dataSource.OneDDataSourceEvent.ITEMS_INVALIDATED, index, 1);
  }

  /** The node id of the row at index: the first column of the row. */
  public Integer getID(int index)
  {
    return (Integer)((Object[])getData(index))[0];
  }
}
