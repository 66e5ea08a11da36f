package oracle.dss.thin.beans.gridView;

import oracle.dss.dataView.Model;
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
}
