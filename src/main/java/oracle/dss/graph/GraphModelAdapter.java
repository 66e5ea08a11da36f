package oracle.dss.graph;

import java.util.Vector;

import oracle.dss.dataView.DataListener;
import oracle.dss.dataView.ModelListener;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataSource;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * The graph's default model. Given a data source, it asks it for a data director of the graph's
 * data director type (cube or relational) and listens to it: the data access of each data
 * available or changed event becomes the model's, and the graph (and any other view listening)
 * is told. It also keeps the graph's rule-based format and style managers.
 */
public class GraphModelAdapter implements GraphModel, DataDirectorListener
{
    private final Graph m_graph;
    private DataSource m_dataSource;
    private DataDirector m_dataDirector;
    private DataAccess m_dataAccess;
    private ErrorHandler m_errorHandler = new DefaultErrorHandler();
    private boolean m_drillingEnabled;
    private GraphFormatManager m_formatManager = new GraphRuleFormatter();
    private GraphStyleManager m_styleManager = new GraphRuleStyles();
    private final Vector m_dataListeners = new Vector();
    private final Vector m_modelListeners = new Vector();

    public GraphModelAdapter(Graph graph)
    {
        m_graph = graph;
    }

    public GraphModelAdapter(Graph graph, DataSource ds)
    {
        this(graph);
        m_dataSource = ds;
    }

    public Graph getGraphView()
    {
        return m_graph;
    }

    public DataSource getDataSource()
    {
        return m_dataSource;
    }

    /** Takes a new data source: a director of the graph's type is made from it and listened to. */
    public void setDataSource(DataSource dataSource)
    {
        m_dataSource = dataSource;
        if (dataSource == null)
        {
            setDataDirector(null);
            return;
        }
        boolean relational = m_graph != null && m_graph.getDataDirectorType() == Graph.DDT_RELATIONAL;
        setDataDirector(relational ? (DataDirector)dataSource.createRelationalDataDirector()
                                   : (DataDirector)dataSource.createCubeDataDirector());
    }

    public DataDirector getDataDirector()
    {
        return m_dataDirector;
    }

    public void setDataDirector(DataDirector dataDirector)
    {
        if (m_dataDirector != null)
            m_dataDirector.removeDataDirectorListener(this);
        m_dataDirector = dataDirector;
        m_dataAccess = null;
        setSupportedFlags(dataDirector);
        if (dataDirector != null)
            dataDirector.addDataDirectorListener(this);
    }

    /** Tells the graph which data, member and layer label types the director gives, before its data comes. */
    private void setSupportedFlags(DataDirector dd)
    {
        if (m_graph == null || dd == null)
            return;
        oracle.dss.util.DataMap data = dd.getSupportedDataMap();
        oracle.dss.util.MetadataMap members = dd.getSupportedMetadataMap();
        oracle.dss.util.LayerMetadataMap layers = dd.getSupportedLayerMetadataMap();
        m_graph.setDataUnformattedSupported(data != null && data.contains("dataUnformatted"));
        m_graph.setMetadataLongLabelSupported(members != null && members.contains("longName"));
        m_graph.setMetadataMediumLabelSupported(members != null && members.contains("mediumName"));
        m_graph.setMetadataShortLabelSupported(members != null && members.contains("shortName"));
        m_graph.setMetadataValueSupported(members != null && members.contains("value"));
        m_graph.setMetadataViewStyleSupported(members != null && members.contains("viewStyle"));
        m_graph.setMetadataDrillSupported(members != null && members.contains("drillState"));
        m_graph.setMetadataDateSupported(members != null && members.contains("date"));
        m_graph.setMetadataDateSpanSupported(members != null && members.contains("dateSpan"));
        m_graph.setMetadataDrillParentDateSupported(members != null && members.contains("drillParentDate"));
        m_graph.setMetadataDrillParentDateSpanSupported(members != null && members.contains("drillParentDateSpan"));
        m_graph.setLayerMetaLongLabelSupported(layers != null && layers.contains("dimLongName"));
        m_graph.setLayerMetaMediumLabelSupported(layers != null && layers.contains("dimMediumName"));
        m_graph.setLayerMetaShortLabelSupported(layers != null && layers.contains("dimShortName"));
        m_graph.setLayerMetaNameSupported(layers != null && layers.contains("dimName"));
    }

    public DataAccess getDataAccess()
    {
        return m_dataAccess;
    }

    public void setDataAccess(DataAccess dataAccess)
    {
        m_dataAccess = dataAccess;
    }

    public void addDataListener(DataListener dataListener)
    {
        if (!m_dataListeners.contains(dataListener))
            m_dataListeners.addElement(dataListener);
    }

    public void removeDataListener(DataListener dataListener)
    {
        m_dataListeners.removeElement(dataListener);
    }

    public void addModelListener(ModelListener listener)
    {
        if (!m_modelListeners.contains(listener))
            m_modelListeners.addElement(listener);
    }

    public void removeModelListener(ModelListener listener)
    {
        m_modelListeners.removeElement(listener);
    }

    public ErrorHandler getErrorHandler()
    {
        return m_errorHandler;
    }

    public void setErrorHandler(ErrorHandler errorHandler)
    {
        m_errorHandler = (errorHandler != null) ? errorHandler : new DefaultErrorHandler();
    }

    public boolean isDrillingEnabled()
    {
        return m_drillingEnabled;
    }

    public void setDrillingEnabled(boolean b)
    {
        m_drillingEnabled = b;
    }

    /** The controller that decides which actions (drills, pivots) the user may take on the data. */
    public oracle.dss.dataView.Controller getControllerActions()
    {
        return (m_graph != null) ? m_graph.getGraphController() : null;
    }

    public GraphFormatManager getGraphFormatManager()
    {
        return m_formatManager;
    }

    public void setGraphFormatManager(GraphFormatManager manager)
    {
        m_formatManager = manager;
    }

    public GraphStyleManager getGraphStyleManager()
    {
        return m_styleManager;
    }

    public void setGraphStyleManager(GraphStyleManager manager)
    {
        m_styleManager = manager;
    }

    // DataDirectorListener: the director's events become the model's and go on to the views.

    public void viewDataAvailable(DataAvailableEvent e)
    {
        if (e.getDataAccess() != null)
            m_dataAccess = e.getDataAccess();
        Vector listeners = (Vector)m_modelListeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((ModelListener)listeners.elementAt(i)).modelDataAvailable(e);
    }

    public void viewDataChanged(DataChangedEvent e)
    {
        if (e.getDataAccess() != null)
            m_dataAccess = e.getDataAccess();
        Vector listeners = (Vector)m_modelListeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((ModelListener)listeners.elementAt(i)).modelDataChanged(e);
    }

    public void waitDataAvailable(WaitDataAvailableEvent e)
    {
        Vector listeners = (Vector)m_modelListeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((ModelListener)listeners.elementAt(i)).modelWaitDataAvailable(e);
    }
}
