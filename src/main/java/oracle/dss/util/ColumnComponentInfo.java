/*
 * Wraps one column number as a ComponentInfo: clone copies it, equals compares it, and getQDR asks
 * a DataAccess for the slice QDR of that column.
 */
package oracle.dss.util;

/** 
 * Used to specify a column number.
 * @see ComponentInfo
 */                                                                            
public class ColumnComponentInfo extends ComponentInfo
{
  public ColumnComponentInfo(int col)
  {
    _column = col;
  } 

  public Object clone()
  {
    return new ColumnComponentInfo(_column);
  }

  public void setColumn(int col)
  {
    _column = col;
  }

  public int getColumn()
  {
    return _column;
  }

  /**
   * Any object that casts to ColumnComponentInfo, subclasses included, is equal when its column
   * matches; null and other types give false.
   */
  public boolean equals(Object o)
  {
    ColumnComponentInfo cci;

    if (o == null)
    {
      return false;
    }

    try
    {
      cci = (ColumnComponentInfo)o;
    }
    catch (ClassCastException e)
    {
      return false;
    }

    return (_column == cci._column);
  }

  /**
   * Passes 0 as the first argument and forwards the flags; any exception is swallowed, so null
   * means the lookup failed.
   */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    try
    {
      return dataAccess.getSliceQDR(0, getColumn(), flags);
    }
    catch (Exception e)
    {
    }

    return null;
  }

  public int hashCode()
  {
    return _column ^ (_column >> (long)32);
  }
  
    /**
     * Returns the column number as a string of the form "column=n".
     */
  public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append("column=");
      buf.append(_column);
      return buf.toString();
  }

  private int _column;
}
