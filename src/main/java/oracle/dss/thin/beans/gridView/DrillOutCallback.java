package oracle.dss.thin.beans.gridView;

/**
 * Gives the URL that a header member or a data cell of a thin grid view links out to, or null
 * for none.
 */
public interface DrillOutCallback
{
  public String getHeaderDrillOutURI(ThinGridView view, int edge, int layer, int slice);
  public String getDataDrillOutURI(ThinGridView view, int row, int column);
}
