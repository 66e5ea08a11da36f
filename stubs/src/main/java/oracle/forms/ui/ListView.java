// Stands in for oracle.forms.ui.ListView, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here): the table of a list-of-values dialog, cells addressed
// (column, row). Only the members the project calls.
package oracle.forms.ui;

import java.util.Vector;

public class ListView extends oracle.ewt.lwAWT.LWComponent
{
  private final Vector mRows = new Vector();
  private int mColumnCount;

  /** Replaces the rows; each row is an array of cell texts. */
  public void setRows(String[][] rows)
  {
    mRows.removeAllElements();
    mColumnCount = 0;
    for (int i = 0; i < rows.length; i++)
    {
      mRows.addElement(rows[i]);
      mColumnCount = Math.max(mColumnCount, rows[i].length);
    }
    repaint();
  }

  public int getColumnCount()
  {
    return mColumnCount;
  }

  /** The text of the cell, or null outside the table. */
  public String getCellData(int column, int row)
  {
    if (row < 0 || row >= mRows.size())
      return null;
    String[] r = (String[])mRows.elementAt(row);
    return (column < 0 || column >= r.length) ? null : r[column];
  }
}
