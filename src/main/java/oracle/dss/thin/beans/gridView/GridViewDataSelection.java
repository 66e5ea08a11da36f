package oracle.dss.thin.beans.gridView;

import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.RowComponentInfo;

/**
 * A selection in the data body of a thin grid view: the whole data body, a range of columns,
 * a range of rows or a range of cells. Coordinates are absolute; a row range has no columns
 * (-1) and a column range no rows.
 */
public class GridViewDataSelection
{
  private final int m_startColumn;
  private final int m_startRow;
  private final int m_endColumn;
  private final int m_endRow;

  /** The whole data body. */
  public GridViewDataSelection()
  {
    this(-1, -1, -1, -1);
  }

  public GridViewDataSelection(int startColumn, int startRow, int endColumn, int endRow)
  {
    m_startColumn = startColumn;
    m_startRow = startRow;
    m_endColumn = endColumn;
    m_endRow = endRow;
  }

  public int getStartColumn() { return m_startColumn; }
  public int getStartRow() { return m_startRow; }
  public int getEndColumn() { return m_endColumn; }
  public int getEndRow() { return m_endRow; }

  private boolean hasColumns() { return m_startColumn >= 0 && m_endColumn >= 0; }
  private boolean hasRows() { return m_startRow >= 0 && m_endRow >= 0; }

  public boolean isDatabodySelected() { return !hasColumns() && !hasRows(); }
  public boolean isCellRangeSelected() { return hasColumns() && hasRows(); }
  public boolean isColumnRangeSelected() { return hasColumns() && !hasRows(); }
  public boolean isRowRangeSelected() { return hasRows() && !hasColumns(); }

  /**
   * The selected components: a DataComponentInfo for each cell of a cell range, a
   * ColumnComponentInfo or RowComponentInfo for each column or row of a range; none for the
   * whole data body.
   */
  public ComponentInfo[] getComponentInfos()
  {
    if (isCellRangeSelected())
    {
      int c0 = Math.min(m_startColumn, m_endColumn), c1 = Math.max(m_startColumn, m_endColumn);
      int r0 = Math.min(m_startRow, m_endRow), r1 = Math.max(m_startRow, m_endRow);
      ComponentInfo[] infos = new ComponentInfo[(c1 - c0 + 1) * (r1 - r0 + 1)];
      int n = 0;
      for (int r = r0; r <= r1; r++)
        for (int c = c0; c <= c1; c++)
          infos[n++] = new DataComponentInfo(r, c);
      return infos;
    }
    if (isColumnRangeSelected())
    {
      int c0 = Math.min(m_startColumn, m_endColumn), c1 = Math.max(m_startColumn, m_endColumn);
      ComponentInfo[] infos = new ComponentInfo[c1 - c0 + 1];
      for (int c = c0; c <= c1; c++)
        infos[c - c0] = new ColumnComponentInfo(c);
      return infos;
    }
    if (isRowRangeSelected())
    {
      int r0 = Math.min(m_startRow, m_endRow), r1 = Math.max(m_startRow, m_endRow);
      ComponentInfo[] infos = new ComponentInfo[r1 - r0 + 1];
      for (int r = r0; r <= r1; r++)
        infos[r - r0] = new RowComponentInfo(r);
      return infos;
    }
    return new ComponentInfo[0];
  }
}
