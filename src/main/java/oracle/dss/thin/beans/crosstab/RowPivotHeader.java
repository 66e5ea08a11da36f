/*
 * Vertical pivot header with ID 11; the crosstab resolves its component name from that ID.
 */
package oracle.dss.thin.beans.crosstab;

public class RowPivotHeader extends CrosstabPivotHeader
{
  public RowPivotHeader(ThinCrosstab ct)
  {
    // orientation 1: vertical
    super(ct, 1);
  }

  public int getID()
  {
    return 11;
  }
  
  public String getComponentName()
  {
    return crosstab.getNameFromID(11);
  }
}
