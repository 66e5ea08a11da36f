package oracle.dss.thin.beans.gridView;

import oracle.dss.dataView.Model;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.util.DataMap;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;

/**
 * The model of a thin grid view: the data of the view, and the metadata and data it asks the
 * data director for.
 */
public interface GridViewModel extends Model
{
  public LayerMetadataMap getLayerMetadataMap(int edge);
  public MetadataMap getMetadataMap(int edge);
  public DataMap getDataMap();

  public GridViewFormatManager getGridViewFormatManager();
  public void setGridViewFormatManager(GridViewFormatManager manager);
  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();
  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager manager);
  public GridViewHeaderStyleManager getGridViewHeaderStyleManager();
  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager manager);
  /** The format of the data values of the view. */
  public ViewFormat getViewFormat();
  public void setViewFormat(ViewFormat viewFormat);
}
