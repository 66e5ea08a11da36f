/*
 * Abstract table model that supplies node rows and column headers to NodeSelector's table. It is
 * one object acting as both the cell source (TwoDDataSource) and the header source
 * (OneDDataSource). init runs a query through the repository's DataManager and stores the NodeData
 * array. rowsAdded and rowsRemoved then relay TwoDDataSourceEvents, built by the caller, to the
 * registered grid listeners. Subclasses supply headers, widths and the column count through
 * createColumnHeaders.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;

public abstract class NodeSelectorSource implements TwoDDataSource,
                                                    OneDDataSource
{
    public static final String RCS_ID =
        "$Header: NodeSelectorSource.java 120.1 2005/06/06 17:44:25 devuser ship $";

    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.hierarchy.client");

    /**
     * Each listener manager is created when the first listener of its kind is added.
     */
    private ListenerManager m_twoDManager, m_oneDManager;

    protected ClientResourceManager m_resourceMgr;
    protected DataManager m_server;
    protected NodeData[] m_data;
    protected String[] m_headers;
    protected int[] m_headerWidths;
    protected int m_numColumns;
    /**
     * Set to 0 at construction and by clearData, to -1 when the server query returns null, and
     * otherwise to the length of the returned array.
     */
    protected int m_numRows;
    protected TreeContextPanel m_context;

    public NodeSelectorSource(TreeRepository repository)
    {
       this(repository, null);
    }

    public NodeSelectorSource(TreeRepository repository,
                              TreeContextPanel context)
    {
       super();
       m_resourceMgr = repository.getResourceManager();
       m_server = repository.getServer();
       m_context = context;
       m_numRows = 0;
       // Runs inside the superclass constructor, so a subclass's own field initializers have not
       // yet run when createColumnHeaders sets m_headers, m_headerWidths and m_numColumns.
       createColumnHeaders();
    }

    public void init(String query)
    {
       populateData(query);
    }

    protected void populateData(String query)
    {
       // Replaces any earlier data; the query string is passed to the server unchanged.
       m_data = m_server.queryRows(query);
       if (m_data == null)
          m_numRows = -1;
       else
          m_numRows = m_data.length;
    }

    public void clearData()
    {
       m_numRows = 0;
       m_data = null;
    }

    protected abstract void createColumnHeaders();

    public NodeData getRow(int index)
    {
       // No bounds check; the index must be within the current data.
       return m_data[index];
    }

    public void rowsAdded(TwoDDataSourceEvent gev)
    {
        // The caller builds the event; this only forwards it to each TwoDDataSourceListener.
        Enumeration listeners = m_twoDManager.getListeners();

        while (listeners.hasMoreElements())
            ((TwoDDataSourceListener) listeners.nextElement()).rowsAdded(gev);
    }

    public void rowsRemoved(TwoDDataSourceEvent gev)
    {
        Enumeration listeners = m_twoDManager.getListeners();

        while (listeners.hasMoreElements())
            ((TwoDDataSourceListener) listeners.nextElement()).rowsRemoved(gev);
    }

    // implement TwoDDataSource methods
    public int getColumnCount()
    {
        return m_numColumns;
    }

    public int getRowCount()
    {
        return m_numRows;
    }

    public Object getData(int col, int row)
    {
        // Only column 0 has content, the node label. Every other column returns null.
        if (col == 0)
          return (Object) (m_data[row].getLabel());

        return null;
    }

    /**
     * Empty, so edits made through the table are not stored.
     */
    public void setData(int col, int row, Object item)
    {
    }

    public void addDataSourceListener(TwoDDataSourceListener gl)
    {
        if (m_twoDManager == null)
          m_twoDManager = new ListenerManager();

        m_twoDManager.addListener(gl);
    }

    public void removeDataSourceListener(TwoDDataSourceListener gl)
    {
        if (m_twoDManager != null)
          m_twoDManager.removeListener(gl);
    }

    // implement OneDDataSource methods
    public int getItemCount()
    {
        // One header item per column, so the header count matches getColumnCount.
        return m_numColumns;
    }

    public Object getData(int i)
    {
        return (Object) m_headers[i];
    }

    public void setData(int i, Object value)
    {
    }

    public void addDataSourceListener(OneDDataSourceListener gl)
    {
        if (m_oneDManager == null)
          m_oneDManager = new ListenerManager();

        m_oneDManager.addListener(gl);
    }
 
    public void removeDataSourceListener(OneDDataSourceListener gl)
    {
        if (m_oneDManager != null)
          m_oneDManager.removeListener(gl);
    }

    public int getColumnWidth(int columnNumber)
    {
       // A value of -1 tells NodeSelector to leave that column at the table's default width.
       return m_headerWidths[columnNumber];
    }
}
