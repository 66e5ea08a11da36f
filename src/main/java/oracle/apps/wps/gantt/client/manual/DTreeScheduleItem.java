/*
 * Tree node tied to one row of a spreadsheet table, so that expanding, collapsing or hiding a node
 * shows or hides the matching table rows of its descendants. verify checks this node's row and,
 * recursively, its children's rows, reading start dates from column 0 and end dates from column 1
 * of the table's data source. When a check fails it returns an error code, and in most cases it
 * also selects the offending cell. Every loop casts children to DTreeScheduleItem, so all children
 * must be of this type.
 */
package oracle.apps.wps.gantt.client.manual;

import java.awt.Image;
import java.util.Date;

import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.table.SpreadTable;

/**
 * This DtreeSimpleParent provides custom setExpanded and setVisible
 * methods that manipulate the spreadsheet to an expanded view of the
 * job.
 */
public class DTreeScheduleItem extends DTreeSimpleParent
{
  public static final String RCS_ID =
    "$Header: DTreeScheduleItem.java 120.0 2005/05/24 17:56:29 appldev noship $";

  /**
   * Result codes returned by verify; NO_ERROR means no check failed anywhere in the subtree.
   */
  protected final static int NO_ERROR = -1;
  protected final static int END_BEFORE_START = 0;
  protected final static int OUT_OF_RANGE = 1;

  private int rowIndex;
  private SpreadTable table;

  public DTreeScheduleItem(String label,
                           Image image,
                           int rowIndex,
                           SpreadTable table)
  {
    super(label, image);
    this.rowIndex = rowIndex;
    this.table = table;
  }

  /**
   * Pushes the table down the whole subtree so every descendant row refers to the same table.
   */
  public void setTable(SpreadTable table)
  {
    this.table = table;
    for (int i = 0; i < getItemCount(); i++)
      ((DTreeScheduleItem)getItem(i)).setTable(table);
  }
    
  /**
   * Children become visible only when expanding; on collapse they are hidden, and each child hides
   * its own expanded children in turn.
   */
  public void setExpanded(boolean expanded)
  {
    super.setExpanded(expanded);

    for (int i = 0; i < getItemCount(); i++)
      ((DTreeScheduleItem)getItem(i)).setVisible(expanded);
  }

  /**
   * Descendants follow only while this node is expanded, so a collapsed subtree stays hidden when
   * an ancestor is shown again.
   */
  public void setVisible(boolean visible)
  {
    table.setRowVisible(rowIndex, visible);

    if (isExpanded())
    {
      for (int i = 0; i < getItemCount(); i++)
        ((DTreeScheduleItem)getItem(i)).setVisible(visible);
    }
  }

  public int verify(GridSelection selection)
  {
    TwoDDataSource ds = table.getGrid().getDataSource();
    Date starting = (Date)ds.getData(0, rowIndex);
    Date ending = (Date)ds.getData(1, rowIndex);
    long[] previousOperations =
      (long[])ds.getData(2, rowIndex);
    long[] nextOperations =
      (long[])ds.getData(3, rowIndex);

    // Column 4 holds each row's operation number; if a listed predecessor ends (column 1) after
    // this row starts, verify returns OUT_OF_RANGE without selecting a cell.
    if (previousOperations != null)
      for (int j = 0; j < previousOperations.length; j++)
        for (int i = 0; i < ds.getRowCount(); i++)
          if (ds.getData(4, i) != null &&
              ((Long)ds.getData(4, i)).longValue() ==
              previousOperations[j] &&
              starting.before((Date)ds.getData(1, i)))
          {
            return OUT_OF_RANGE;
          }
    if (ending.before(starting))
    {
      selection.setCellSelected(0, rowIndex, true);
      // Expands the parent so that a hidden row holding the bad end date becomes visible.
      if (!table.isRowVisible(rowIndex))
        getParent().setExpanded(true);
      return END_BEFORE_START;
    }
    for (int i = 0; i < getItemCount(); i++)
    {
      DTreeScheduleItem item = (DTreeScheduleItem)getItem(i);
      // Children are checked depth-first, and the first error found in a child's subtree stops the
      // walk.
      int result = item.verify(selection);
      if (result != NO_ERROR)
        return result;
      // A child may not start before its parent; for example, a parent starting at 10:00 with a
      // child starting at 9:00 selects the child's start cell and expands this node.
      if (starting.after((Date)ds.getData(0, item.getRowIndex())))
      {
        selection.setCellSelected(0, item.getRowIndex(), true);
        setExpanded(true);
        return OUT_OF_RANGE;
      }
      if (ending.before((Date)ds.getData(1, item.getRowIndex())))
      {
        selection.setCellSelected(1, item.getRowIndex(), true);
        setExpanded(true);
        return OUT_OF_RANGE;
      }
    }

    return NO_ERROR;
  }    

  public int getRowIndex()
  {
    return rowIndex;
  }
}
