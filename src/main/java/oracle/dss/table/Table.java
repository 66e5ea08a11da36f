package oracle.dss.table;

import java.awt.BorderLayout;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewDatabody;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewModel;
import oracle.dss.gridView.GridViewModelAdapter;
import oracle.dss.gridView.GridViewXML;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.Range;

/**
 * A Swing table: the rows and columns of a relational data source in a spread table, with the
 * column labels above and the row numbers beside. Give it data with setDataSource.
 */
public class Table extends GridView implements UITable
{
    /** Whether the table fits its column widths and row heights to the cells it shows. */
    public boolean canResizeWidths = true;
    public boolean canResizeHeights = true;

    private final GridViewModelAdapter m_model;
    private final TableSpreadTable m_table;
    private final TableSizingManager m_sizingManager = new TableSizingManager();
    private final GridViewXML m_xml = new GridViewXML(this);
    private ResourceBundle m_tableBundle;

    public Table()
    {
        m_model = new GridViewModelAdapter(false);
        m_model.setErrorHandler(getErrorHandler());
        setGridViewFormatManager(new GridViewFormatManager());
        setGridViewDatabodyStyleManager(new GridViewDatabodyStyleManager());
        setGridViewHeaderStyleManager(new GridViewHeaderStyleManager());
        m_model.setGridViewFormatManager(getGridViewFormatManager());
        m_model.setGridViewDatabodyStyleManager(getGridViewDatabodyStyleManager());
        m_model.setGridViewHeaderStyleManager(getGridViewHeaderStyleManager());
        setModel(m_model);
        pagingControl = new oracle.dss.dataView.PagingControl(this, m_model);
        pagingControl.initUI();
        getTitlePanel().add(pagingControl, BorderLayout.NORTH);
        add(getTitlePanel(), BorderLayout.NORTH);
        m_table = new TableSpreadTable(new TableData(), new ColHeaderData(), new RowHeaderData());
        m_table.init(this);
        add(m_table, BorderLayout.CENTER);
    }

    public int getViewType()                      {return 2;}
    public String getVersion()                    {return "3.2.0.21";}
    protected String getObjectType()              {return "Table";}
    protected DataviewXML getViewXML()            {return m_xml;}
    public TableSpreadTable getTable()            {return m_table;}
    public GridViewDatabody getDatabody()         {return m_table.getTableDatabody();}
    public GridViewModel getTableModel()          {return m_model;}
    public GridViewModel getGridViewModel()       {return m_model;}
    public TableSizingManager getTableSizingManager()  {return m_sizingManager;}
    public ViewStyle getColumnHeaderViewStyle()   {return m_table.getTableColumnHeader().getViewStyle();}
    public ViewStyle getRowHeaderViewStyle()      {return m_table.getTableRowHeader().getViewStyle();}

    /** Builds the table's cells, column labels and row numbers again from the current data. */
    protected void refreshData()
    {
        DataAccess da = m_model.getDataAccess();
        if (da == null)
            return;
        setSupportedDataLayerFlags();
        try
        {
            m_sizingManager.dataChanged();
            m_table.setModels(new TableData(da, "value"),
                              new ColHeaderData(da, getMemberMetadataLabelType(0)),
                              new RowHeaderData(da));
        }
        catch (DataException e)
        {
            getErrorHandler().error(e, getClass().getName(), "refreshData");
        }
        revalidate();
        repaint();
    }

    public void updateRowHeights()                {m_table.revalidate(); m_table.repaint();}
    public void updateColumnWidth()               {m_table.revalidate(); m_table.repaint();}

    /** The table fetches all its rows at once. */
    public boolean isIncrementalFetchEnabled()    {return false;}
    public String getFetchMessage()               {return getIntlTableString("Fetching");}
    /** The row printed first on the current page. */
    public int getFirstPrintedRow()               {return 0;}

    /** Which sizes are fitted to the cells: 1 row heights, 2 column widths. */
    public int getAutoFitScope()
    {
        return (canResizeHeights ? 1 : 0) | (canResizeWidths ? 2 : 0);
    }

    /** The rows whose heights are fitted: the first rows, up to the default count. */
    public Range getAutoFitRowRange()
    {
        return new Range(0, Math.max(0, Math.min(m_table.getGrid().getRowCount(), 20) - 1));
    }

    public Range getAutoFitColumnRange()
    {
        return new Range(0, Math.max(0, Math.min(m_table.getGrid().getColumnCount(), 20) - 1));
    }

    /** No one is told when fitting ends. */
    public AutoFitCallback getAutoFitRowRangeCallback()     {return null;}
    public AutoFitCallback getAutoFitColumnRangeCallback()  {return null;}

    /** @return the height within the limits */
    public int resizeRowHeight(int row, int height, int minimum)
    {
        return Math.max(minimum, Math.min(height, 200));
    }

    public int resizeColumnWidth(int column, int width, int minimum)
    {
        return Math.max(minimum, Math.min(width, 400));
    }

    public void sizeRowHeights(int first, int last)
    {
        for (int r = first; r <= last && r < m_table.getGrid().getRowCount(); r++)
            m_table.getGrid().setRowHeight(r, m_sizingManager.getRowHeight(r));
    }

    public void sizeColumnWidths(int first, int last)
    {
        for (int c = first; c <= last && c < m_table.getGrid().getColumnCount(); c++)
            m_table.getGrid().setColumnWidth(c, m_sizingManager.getColumnWidth(c));
    }

    /** A text of the table's bundle, or the key when there is none. */
    public String getIntlTableString(String key)
    {
        try
        {
            if (m_tableBundle == null)
                m_tableBundle = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle", getLocale());
            return m_tableBundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}
