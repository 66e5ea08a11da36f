package oracle.dss.thin.beans.crosstab;

/**
 * The crosstab's column header (horizontal pivot header, component ID 10).
 */
public class ColPivotHeader extends CrosstabPivotHeader
{
  public ColPivotHeader(ThinCrosstab ct)
  {
    // orientation 0: horizontal
    super(ct, 0);
  }

  public int getID()
  {
    return 10;
  }

  public String getComponentName()
  {
    return crosstab.getNameFromID(10);
  }
}
