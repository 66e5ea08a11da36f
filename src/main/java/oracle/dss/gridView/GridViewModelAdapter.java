package oracle.dss.gridView;

import java.util.Vector;

import oracle.dss.dataView.Controller;
import oracle.dss.dataView.DataListener;
import oracle.dss.dataView.ModelListener;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * The model of a Swing grid view. It gets a data director from the data source (relational for
 * a table, cube for a crosstab), listens to it and passes its events on to the views that listen
 * to the model; a view hands the new data access back with setDataAccess. Grid rows and columns
 * are data rows and columns.
 */
public class GridViewModelAdapter implements GridViewModel, DataDirectorListener
{
    protected DataSource m_dataSource;
    protected DataDirector m_dataDirector;
    protected DataAccess m_dataAccess;
    protected ErrorHandler m_errorHandler;
    protected boolean m_drillingEnabled = true;
    protected Controller m_controller;
    private final boolean m_cube;
    private final Vector m_modelListeners = new Vector();
    private final Vector m_dataListeners = new Vector();
    private GridViewFormatManager m_formatManager;
    private GridViewDatabodyStyleManager m_databodyStyleManager;
    private GridViewHeaderStyleManager m_headerStyleManager;
    private ViewFormat m_viewFormat;

    /** @param cube whether the view asks the data source for a cube (true) or relational data director */
    public GridViewModelAdapter(boolean cube)
    {
        m_cube = cube;
    }

    public DataSource getDataSource()               {return m_dataSource;}

    public void setDataSource(DataSource ds)
    {
        m_dataSource = ds;
        setDataDirector(ds == null ? null : (m_cube ? (DataDirector)ds.createCubeDataDirector()
                                                    : (DataDirector)ds.createRelationalDataDirector()));
    }

    public DataDirector getDataDirector()           {return m_dataDirector;}

    /** Listens to the new director; a director tells a new listener at once that data is there. */
    public void setDataDirector(DataDirector dd)
    {
        if (m_dataDirector != null)
            m_dataDirector.removeDataDirectorListener(this);
        m_dataDirector = dd;
        m_dataAccess = null;
        if (dd != null)
            dd.addDataDirectorListener(this);
    }

    public DataAccess getDataAccess()               {return m_dataAccess;}
    public void setDataAccess(DataAccess da)        {m_dataAccess = da;}
    public ErrorHandler getErrorHandler()           {return m_errorHandler;}
    public void setErrorHandler(ErrorHandler eh)    {m_errorHandler = eh;}
    public boolean isDrillingEnabled()              {return m_drillingEnabled;}
    public void setDrillingEnabled(boolean b)       {m_drillingEnabled = b;}
    public Controller getControllerActions()        {return m_controller;}
    public void setControllerActions(Controller c)  {m_controller = c;}

    public int getDataFromTableCol(int column)      {return column;}
    public int getDataFromTableRow(int row)         {return row;}

    /** The body data: the values of the current data access, without annotations. */
    public GridViewData getGridViewDataSource()
    {
        final DataAccess da = m_dataAccess;
        return new GridViewData()
        {
            public int getColumnCount()
            {
                try { return da == null ? 0 : da.getEdgeExtent(0); }
                catch (oracle.dss.util.EdgeOutOfRangeException e) { return 0; }
            }

            public int getRowCount()
            {
                try { return da == null ? 0 : da.getEdgeExtent(1); }
                catch (oracle.dss.util.EdgeOutOfRangeException e) { return 0; }
            }

            public Object getData(int column, int row)
            {
                try { return da.getValue(row, column, "value"); }
                catch (oracle.dss.util.DataException e) { return null; }
            }

            public void setData(int column, int row, Object data)
            {
                throw new UnsupportedOperationException("the data of a grid view is read only here");
            }

            public Object getAnnotation(int column, int row)
            {
                return null;
            }
        };
    }

    public GridViewFormatManager getGridViewFormatManager()  {return m_formatManager;}
    public void setGridViewFormatManager(GridViewFormatManager m)  {m_formatManager = m;}
    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager()  {return m_databodyStyleManager;}
    public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager m)  {m_databodyStyleManager = m;}
    public GridViewHeaderStyleManager getGridViewHeaderStyleManager()  {return m_headerStyleManager;}
    public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager m)  {m_headerStyleManager = m;}
    public ViewFormat getViewFormat()               {return m_viewFormat;}
    public void setViewFormat(ViewFormat format)    {m_viewFormat = format;}

    public void addModelListener(ModelListener l)     {if (l != null && !m_modelListeners.contains(l)) m_modelListeners.addElement(l);}
    public void removeModelListener(ModelListener l)  {m_modelListeners.removeElement(l);}
    public void addDataListener(DataListener l)       {if (l != null && !m_dataListeners.contains(l)) m_dataListeners.addElement(l);}
    public void removeDataListener(DataListener l)    {m_dataListeners.removeElement(l);}

    private ModelListener[] getModelListeners()
    {
        ModelListener[] ls = new ModelListener[m_modelListeners.size()];
        m_modelListeners.copyInto(ls);
        return ls;
    }

    public void viewDataAvailable(DataAvailableEvent e)
    {
        ModelListener[] ls = getModelListeners();
        for (int i = 0; i < ls.length; i++)
            ls[i].modelDataAvailable(e);
    }

    public void viewDataChanged(DataChangedEvent e)
    {
        ModelListener[] ls = getModelListeners();
        for (int i = 0; i < ls.length; i++)
            ls[i].modelDataChanged(e);
    }

    public void waitDataAvailable(WaitDataAvailableEvent e)
    {
        ModelListener[] ls = getModelListeners();
        for (int i = 0; i < ls.length; i++)
            ls[i].modelWaitDataAvailable(e);
    }
}
