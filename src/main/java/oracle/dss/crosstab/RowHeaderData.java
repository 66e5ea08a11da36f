package oracle.dss.crosstab;

import oracle.dss.util.EdgeOutOfRangeException;

/**
  * Holds header data for the row pivot table header.
  * <p>RowHeaderData is connected to a pivot table header
  * and provides header data for that header.
  * <p>In other words, it returns the <code>Object</code> that will be
  * displayed when the corresponding cell in the pivot table header is
  * painted.
  */

public class RowHeaderData extends HeaderData 
{

  /**
  * Constructs row header data tied into the specified crosstab.
  *
  * @param _crosstab crosstab to use for drill information.
  */
  RowHeaderData(Crosstab _crosstab)
  {
  super(_crosstab);
      try
  {
    // On failure the row count stays 0, so no rows are added below.
    m_rowCount = dataAccess.getEdgeExtent(1);
  }
  catch(EdgeOutOfRangeException e)
  {
    _crosstab.getErrorHandler().error(e, getClass().getName(), "RowHeaderData");
  }
  addRows(0, getRowCount());
  try
  {
    int maxDepth = dataAccess.getLayerCount(1);
    // At least one column is kept even when the row edge has no layers.
    addColumns(0, maxDepth == 0 ? 1 : maxDepth);
  }
  catch(EdgeOutOfRangeException e)
  {
    _crosstab.getErrorHandler().error(e, getClass().getName(), "RowHeaderData");
  }
  }

  /**
  * Gets the number of columns header data occupies.
  *
  * @return number of columns.
  */
      public int getColumnCount()
  {
      // Column count comes from the columns added in the constructor, not from the data source.
      return super.getColumnCount();
  }

  /**
  * Gets the number of rows header data occupies.
  *
  * @return number of rows data occupies.
  */
  public int getRowCount()
  {
  return m_rowCount;
  }

  /**
  * Returns the header data as a row header or not.
  *
  * @return <code>true</code>.
  */
  protected boolean isRowHeader()
  {
      return true;
  }

  protected int m_rowCount = 0;
}
