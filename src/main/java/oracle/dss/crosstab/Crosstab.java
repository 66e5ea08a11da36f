package oracle.dss.crosstab;

import java.awt.BorderLayout;

import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewDatabody;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewModel;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.ErrorHandler;

/**
 * A Swing crosstab: the data of a cube data source in a pivot grid, the members of the column
 * edge above and those of the row edge beside. Give it data with setDataSource.
 */
public class Crosstab extends GridView implements CrosstabCommon, UICrosstab
{
    private final CrosstabModelAdapter m_model;
    private final CrosstabSizingManager m_sizingManager = new CrosstabSizingManager();
    private final CrosstabXML m_xml = new CrosstabXML(this);
    private CrosstabDatabody m_databody;
    private boolean m_measurePivotLabelTextDisplayed = CrosstabDefaultValues.isMeasurePivotLabelTextDisplayed();

    public Crosstab()
    {
        m_model = new CrosstabModelAdapter(this);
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
        m_databody = new CrosstabDatabody(this);
        add(m_databody, BorderLayout.CENTER);
    }

    /**
     * Sets the totals of an edge (1 rows, 0 columns) on the data director, which computes them;
     * a director that takes properties gets the total under "total0" or "total1".
     * @param caller the class asking, for the log
     * @return whether the director took the total
     */
    public static boolean setTotal(String caller, DataDirector dd, ErrorHandler eh, int edge, Total total,
                                   Total rowTotal, Total columnTotal)
    {
        if (edge != 0 && edge != 1)
        {
            if (eh != null)
                eh.log("invalid edge " + edge, caller, "setTotal");
            return false;
        }
        if (!(dd instanceof oracle.dss.util.DataDirector2))
            return false;
        try
        {
            ((oracle.dss.util.DataDirector2)dd).setProperty("total" + edge, total);
            return true;
        }
        catch (DataDirectorException e)
        {
            if (eh != null)
                eh.error(e, caller, "setTotal");
            return false;
        }
    }

    /** The totals of an edge: the row totals for edge 1, the column totals for edge 0. */
    public static Total getTotal(String caller, ErrorHandler eh, int edge, Total rowTotal, Total columnTotal)
    {
        if (edge == 1)
            return rowTotal;
        if (edge == 0)
            return columnTotal;
        if (eh != null)
            eh.log("invalid edge " + edge, caller, "getTotal");
        return null;
    }

    public int getViewType()                      {return 0;}
    public String getVersion()                    {return "3.2.0.21";}
    protected String getObjectType()              {return "Crosstab";}
    protected DataviewXML getViewXML()            {return m_xml;}
    public CrosstabModel getCrosstabModel()       {return m_model;}
    public GridViewModel getGridViewModel()       {return m_model;}
    public CrosstabSizingManager getCrosstabSizingManager()  {return m_sizingManager;}
    public GridViewDatabody getDatabody()         {return m_databody;}
    public ViewStyle getColumnHeaderViewStyle()   {return m_databody == null ? null : m_databody.getViewStyle();}
    public ViewStyle getRowHeaderViewStyle()      {return m_databody == null ? null : m_databody.getViewStyle();}

    public boolean isIndentEnabled()              {return m_model.isIndentEnabled();}
    public void setIndentEnabled(boolean b)       {m_model.setIndentEnabled(b); refreshData();}
    public int getAutoIndent()                    {return m_model.getAutoIndent();}
    public void setAutoIndent(int spaces)         {m_model.setAutoIndent(spaces); refreshData();}
    public boolean isOutline()                    {return m_model.isOutline();}

    /** Shows the row members in outline form (one column, indented) or tabular form. */
    public void setOutline(boolean outline)
    {
        m_model.setOutline(outline);
        try
        {
            if (m_model.getDataDirector() != null)
                m_model.getDataDirector().setOutline(outline);
        }
        catch (DataDirectorException e)
        {
            getErrorHandler().error(e, getClass().getName(), "setOutline");
        }
        refreshData();
    }

    /** Whether the data source gives the indent of members relative to their parent, or their level. */
    public boolean isMetadataRelIndentSupported()  {return isMemberMetadataLabelTypeSupported("relIndent");}
    public boolean isMetadataIndentSupported()     {return isMemberMetadataLabelTypeSupported("hierLevel");}
    public boolean isLayerMetaMeasureSupported()   {return isLayerMetadataLabelTypeSupported("dimIsMeasure");}
    public boolean isLayerMetaDrillStateSupported()  {return isMemberMetadataLabelTypeSupported("drillState");}
    public boolean isMeasurePivotLabelTextDisplayed()  {return m_measurePivotLabelTextDisplayed;}
    public void setMeasurePivotLabelTextDisplayed(boolean b)  {m_measurePivotLabelTextDisplayed = b;}

    /** Builds the body again from the current data. */
    protected void refreshData()
    {
        if (m_model.getDataAccess() == null)
            return;
        setSupportedDataLayerFlags();
        m_sizingManager.dataChanged();
        if (m_databody != null)
            remove(m_databody);
        m_databody = new CrosstabDatabody(this);
        add(m_databody, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    public void updateRowHeights()                {if (m_databody != null) m_databody.repaintInterior();}
    public void updateColumnWidth()               {if (m_databody != null) m_databody.repaintInterior();}
    /** Sizes the row pivot handles to the row header columns. */
    public void updateRowPivotHandleSize()        {revalidate();}
}
