package oracle.dss.thin.beans.gridView;

import java.util.Vector;

import oracle.dss.dataView.DataListener;
import oracle.dss.dataView.ModelListener;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewDataListener;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * The model of a thin grid view. It gets a data director from the data source (a relational
 * one here, a cube one for the crosstab), listens to it, and passes its events on to the model
 * listeners (the views); the views hand the new data access back with setDataAccess.
 */
public class GridViewModelAdapter implements GridViewModel, DataDirectorListener
{
  protected ThinGridView gridView;
  /** The data source, which makes the data directors. */
  protected DataSource dataDirectorFactory;
  protected DataDirector dataDirector;
  protected DataAccess dataAccess;
  protected ErrorHandler errorHandler;
  protected boolean drillingEnabled = true;
  protected Vector modelListeners = new Vector();
  protected Vector dataListeners = new Vector();
  protected Vector gridViewDataListeners = new Vector();
  protected GridViewFormatManager formatManager = new GridViewFormatManager();
  protected GridViewDatabodyStyleManager databodyStyleManager = new GridViewDatabodyStyleManager();
  protected GridViewHeaderStyleManager headerStyleManager = new GridViewHeaderStyleManager();
  protected ViewFormat viewFormat;

  public GridViewModelAdapter(ThinGridView view)
  {
    gridView = view;
  }

  //------------------------------------------------------------- data source and director
  public DataSource getDataSource()
  {
    return dataDirectorFactory;
  }

  public void setDataSource(DataSource ds)
  {
    dataDirectorFactory = ds;
    setDataDirector(ds != null ? ds.createRelationalDataDirector() : null);
  }

  public DataDirector getDataDirector()
  {
    return dataDirector;
  }

  /** Listens to the new director; a director tells a new listener at once that data is there. */
  public void setDataDirector(DataDirector dd)
  {
    if (dataDirector != null)
      dataDirector.removeDataDirectorListener(this);
    dataDirector = dd;
    dataAccess = null;
    clearMetadataCache();
    if (dataDirector != null)
    {
      setSupportedDataLayerFlags();
      dataDirector.addDataDirectorListener(this);
    }
  }

  /** The data of the view; with no data source, an empty one (no rows, no columns). */
  public DataAccess getDataAccess() { return dataAccess == null && dataDirector == null ? NO_DATA : dataAccess; }

  private static final DataAccess NO_DATA = new oracle.dss.util.DataAccessAdapter();
  public void setDataAccess(DataAccess da) { dataAccess = da; }

  /** Notes on the view which data layers the data director supports; views add their metadata. */
  protected void setSupportedDataLayerFlags()
  {
    DataMap data = getDataDirector().getSupportedDataMap();
    gridView.setDataUnformattedSupported(data != null && data.contains("dataUnformatted"));
    gridView.setDataFormattedSupported(data != null && data.contains("dataFormatted"));
    MetadataMap members = getDataDirector().getSupportedMetadataMap();
    gridView.setMetadataLongLabelSupported(members != null && members.contains("longName"));
    gridView.setMetadataMediumLabelSupported(members != null && members.contains("mediumName"));
    gridView.setMetadataShortLabelSupported(members != null && members.contains("shortName"));
    gridView.setMetadataDrillSupported(members != null && members.contains("drillState"));
    LayerMetadataMap layers = getDataDirector().getSupportedLayerMetadataMap();
    gridView.setLayerMetaLongLabelSupported(layers != null && layers.contains("dimLongName"));
    gridView.setLayerMetaMediumLabelSupported(layers != null && layers.contains("dimMediumName"));
    gridView.setLayerMetaShortLabelSupported(layers != null && layers.contains("dimShortName"));
  }

  /** Hook for the models that cache metadata of the data director. */
  protected void clearMetadataCache()
  {
  }

  public LayerMetadataMap getLayerMetadataMap(int edge)
  {
    return new LayerMetadataMap(new String[] {"dimName", "dimLongName", "dimMediumName",
      "dimShortName", "dimIsMeasure", "viewStyle"});
  }

  public MetadataMap getMetadataMap(int edge)
  {
    return new MetadataMap(new String[] {"value", "longName", "mediumName", "shortName",
      "drillState", "viewStyle"});
  }

  public DataMap getDataMap()
  {
    return new DataMap(new String[] {"dataUnformatted", "dataFormatted", "dataViewFormat",
      "dataViewStyle"});
  }

  //------------------------------------------------------------- formats and styles
  public GridViewFormatManager getGridViewFormatManager() { return formatManager; }
  public void setGridViewFormatManager(GridViewFormatManager manager) { formatManager = manager; }
  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager() { return databodyStyleManager; }
  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager manager) { databodyStyleManager = manager; }
  public GridViewHeaderStyleManager getGridViewHeaderStyleManager() { return headerStyleManager; }
  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager manager) { headerStyleManager = manager; }
  public ViewFormat getViewFormat() { return viewFormat; }
  public void setViewFormat(ViewFormat format) { viewFormat = format; }

  //------------------------------------------------------------- settings
  public ErrorHandler getErrorHandler() { return errorHandler; }
  public void setErrorHandler(ErrorHandler eh) { errorHandler = eh; }
  public boolean isDrillingEnabled() { return drillingEnabled; }
  public void setDrillingEnabled(boolean b) { drillingEnabled = b; }

  /** The thin views take their actions from their controller, not from the model. */
  public oracle.dss.dataView.Controller getControllerActions()
  {
    return null;
  }

  //------------------------------------------------------------- listeners
  public void addModelListener(ModelListener l) { addListener(modelListeners, l); }
  public void removeModelListener(ModelListener l) { modelListeners.removeElement(l); }
  public void addDataListener(DataListener l) { addListener(dataListeners, l); }
  public void removeDataListener(DataListener l) { dataListeners.removeElement(l); }
  public void addGridViewDataListener(GridViewDataListener l) { addListener(gridViewDataListeners, l); }
  public void removeGridViewDataListener(GridViewDataListener l) { gridViewDataListeners.removeElement(l); }

  private static void addListener(Vector listeners, Object l)
  {
    if (l != null && !listeners.contains(l))
      listeners.addElement(l);
  }

  private ModelListener[] getModelListeners()
  {
    ModelListener[] listeners = new ModelListener[modelListeners.size()];
    modelListeners.copyInto(listeners);
    return listeners;
  }

  //------------------------------------------------------------- data director events
  public void viewDataAvailable(DataAvailableEvent e)
  {
    ModelListener[] listeners = getModelListeners();
    for (int i = 0; i < listeners.length; i++)
      listeners[i].modelDataAvailable(e);
  }

  public void viewDataChanged(DataChangedEvent e)
  {
    ModelListener[] listeners = getModelListeners();
    for (int i = 0; i < listeners.length; i++)
      listeners[i].modelDataChanged(e);
  }

  public void waitDataAvailable(WaitDataAvailableEvent e)
  {
    ModelListener[] listeners = getModelListeners();
    for (int i = 0; i < listeners.length; i++)
      listeners[i].modelWaitDataAvailable(e);
  }
}
