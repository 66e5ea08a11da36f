package oracle.dss.util;

/**
 * DataComponentInfo is an implementation of ComponentInfo
 * that identifies a component at a given
 * row and column value, such as a cell in a PivotTable.
 */
public class DataComponentInfo extends ComponentInfo
{
  /**
   * DataComponentInfo constructor
   * @param row the row number of the cell
   * @param col the column number of the cell
   */
  public DataComponentInfo(int row, int col)
  {
    _row = row;
    _column = col;
  }

  /**
   * Sets the rowCol
   * @param row the row to set
   * @param col the column to set
   */

  public void setRowCol(int row, int col)
  {
    _row = row;
    _column = col;
  }

  /**
   * Copies the DataComponentInfo
   * @return The copied DataComponentInfo
   */
  public Object clone() {
    // This builds a new instance from the two ints instead of calling super.clone(), so cloning a
    // subclass through this method gives a plain DataComponentInfo.
    DataComponentInfo info = new DataComponentInfo(_row, _column);
    return info;
  }

  /**
   * Returns the current row number
   * @return The current row number
   */
  public int getRow() {return _row;}

  /**
   * Returns the current column number
   * @return The current column number
   */
  public int getColumn() {return _column;}

  public boolean equals(Object o)
  {
      DataComponentInfo dci;
      try {
          // A null o casts without an exception, so the null check below rejects it; any other
          // type is rejected through the caught ClassCastException.
          dci = (DataComponentInfo)o;
      }
      catch (ClassCastException cce)  {
          return false;
      }

      return (dci != null && _column == dci._column && _row == dci._row);
  }


  /**
   * Return a hash code for this object.
   * @return The hash code for this object.
   */
  public int hashCode()
  {
    // The row is shifted 16 bits and the column is added; row 2, column 5 gives 131072 + 5 =
    // 131077. Equal objects always get equal codes, since both use only _row and _column.
    return (_row << 16) + _column;
  }

  /**
   * Returns a String description of this ComponentInfo.
   * @return The String describing this ComponentInfo.
   */
  public String toString()
  {
    String s = "";
    s += "row=" + _row + ",column=" + _column;
    return s;
  }

  /** Implementation of method required by ComponentInfo.
   */
  public QDR getQDR(DataAccess dp, int page)
  {
    try
    {
      // page is passed as the flags argument, so it should be QDR_WITH_PAGE or QDR_WITHOUT_PAGE.
      // Any exception, including an out-of-range row or column, yields null.
      return dp.getValueQDR(_row, _column, page);
    }
    catch (Exception e)
    {
      return null;
    }
  }

    private int _row;
    private int _column;
}
