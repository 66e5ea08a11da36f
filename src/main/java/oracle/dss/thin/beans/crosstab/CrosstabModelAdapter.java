/*
 * Adapts the grid-view model to a crosstab. When a new data source is set, it installs a cube data
 * director if a factory is present, then tells the owning ThinCrosstab which metadata types that
 * director supports. The indent and auto-indent settings clear the metadata cache only when their
 * value actually changes; the outline flag is stored without clearing it. Header visibility comes
 * from the data access layer count and extent of an edge. The layer, member and data maps are
 * built fresh on each call from fixed type lists.
 */
package oracle.dss.thin.beans.crosstab;

import oracle.dss.crosstab.CrosstabDefaultValues;
import oracle.dss.thin.beans.gridView.GridViewModelAdapter;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;

public class CrosstabModelAdapter extends GridViewModelAdapter implements CrosstabModel
{
  public CrosstabModelAdapter(ThinCrosstab crosstab)
  {
    super(crosstab);
    // Kept with its ThinCrosstab type because setSupportedDataLayerFlags calls crosstab-only
    // setters on it.
    this.crosstab = crosstab;
  }

  public void setDataSource(DataSource ds)
  {
    super.setDataSource(ds);

    // With no factory, nothing more is done; with one, a cube data director is created and set
    // after the superclass has handled the new source.
    if (dataDirectorFactory != null)
      setDataDirector(dataDirectorFactory.createCubeDataDirector());
  }

  protected void setSupportedDataLayerFlags()
  {
    super.setSupportedDataLayerFlags();

    // Both maps come from the current director and either may be null; a null map leaves every
    // flag that depends on it false.
    MetadataMap metaMap = getDataDirector().getSupportedMetadataMap();
    LayerMetadataMap layerMap = getDataDirector().getSupportedLayerMetadataMap();
    
    // This function will check to see if some supported types exist.  These supported
    // types are:
    //   1.  relIndent
    //   2.  hierLevel
    //   3.  value
    //   4.  dimIsMeasure

    boolean typeSupported = false;
    boolean relIndentSupported = false;

    // Check if relIndent is supported
    if (metaMap != null)
      relIndentSupported = metaMap.contains("relIndent");
    
    crosstab.setMetadataRelIndentSupported(relIndentSupported);

    // Check if hierLevel is supported
    if (metaMap != null)
      typeSupported = metaMap.contains("hierLevel");

    crosstab.setMetadataIndentSupported(typeSupported);
      
    // Check if value is supported.
    if (metaMap != null)
      typeSupported = metaMap.contains("value");
    else
      typeSupported = false;

    // typeSupported is reused for each check, so the else branches reset it in case an earlier
    // check set it true.
    crosstab.setMetadataValueSupported(typeSupported);
    
    //
    // Next check if the dimIsMeasure is supported.
    //
    if (layerMap != null)
      typeSupported = layerMap.contains("dimIsMeasure");
    else
      typeSupported = false;

    crosstab.setLayerMetaMeasureSupported(typeSupported);
  }

  public void setIndentEnabled(boolean b)
  {
    // Clearing only on a real change means repeated calls with the same value keep the cached
    // metadata.
    if (enableIndent != b)
    {
      enableIndent = b;
      clearMetadataCache();
    }
  }
  
  public boolean isIndentEnabled()
  {
    return enableIndent;
  }

  public void setAutoIndent(int i)
  {
    // A negative count is logged and ignored, leaving the previous autoIndent; zero is accepted.
    if (i < 0)
    {
      getErrorHandler().
        log ("invalid number of spaces", this.getClass().getName(), m_method_setautoindent);
    }
    else if (autoIndent != i)
    {
      autoIndent = i;
      clearMetadataCache();
    }
  }
  
  public int getAutoIndent()
  {
    return autoIndent;
  }

  public void setOutline(boolean b)
  {
    // Unlike the indent settings, changing the outline flag does not clear the metadata cache.
    ol = b;
  }
  
  public boolean isOutline()
  {
    return ol;
  }

  public boolean isRowHeaderVisible()
  {
    // Visible only when the row edge has at least one layer and at least one slice; an edge index
    // the data access rejects counts as hidden.
    try
    {
      // edge 1 is the row edge
      return (getDataAccess().getLayerCount(1) > 0 && 
              getDataAccess().getEdgeExtent(1) > 0);
    }
    catch (EdgeOutOfRangeException e)
    {
      return false;
    }
  }

  public boolean isColumnHeaderVisible()
  {
    try
    {
      // edge 0 is the column edge
      return (getDataAccess().getLayerCount(0) > 0 &&
              getDataAccess().getEdgeExtent(0) > 0);
    }
    catch (EdgeOutOfRangeException e)
    {
      return false;
    }
  }

  public LayerMetadataMap getLayerMetadataMap(int edge)
  {
    // The edge argument is not consulted, so every edge reports the same nine layer types.
    String [] types = new String [] {"dimName", "dimLongName", 
      "dimMediumName", "dimShortName", "dimIsMeasure", 
      "dimCurDrillPath", "dimCurDrillTarget", "dimDrillPaths",
      "viewStyle"};
      
    return new LayerMetadataMap(types);
  }
  
  public MetadataMap getMetadataMap(int edge)
  {
    // The edge argument is not consulted; relIndent and hierLevel here are the types
    // setSupportedDataLayerFlags checks for on the director's own map.
    String [] types = new String [] {"value", "longName", 
      "mediumName", "shortName", "levelLabel", "level",
      "relIndent", "hierLevel", "drillState", 
      "curDrillPath", "curDrillTarget", "drillPaths",      
      "viewStyle"};
      
    return new MetadataMap(types);
  }
  
  public DataMap getDataMap()
  {
    String [] types = new String [] {"dataUnformatted", "dataFormatted",
      "dataViewFormat", "dataViewStyle", "dataRatio", "dataAnnotation",
      "dataIsTotal"};

    return new DataMap(types);
  }
  
  /**
   * The defaults for indent, auto-indent and outline are read from CrosstabDefaultValues when the
   * adapter is constructed.
   */
  protected boolean enableIndent = CrosstabDefaultValues.isIndentEnabled();

  protected int autoIndent = CrosstabDefaultValues.getAutoIndent();
  
  protected boolean ol = CrosstabDefaultValues.isOutline();

  protected ThinCrosstab crosstab = null;

  // method name reported when logging errors from setAutoIndent
  private static final String m_method_setautoindent = "setAutoIndent (int i)";

  // method name for the setSupportedDataLayerFlags method
  private static final String m_method_setsupporteddatalayerflags = "setSupportedDataLayerFlags ()";

}
