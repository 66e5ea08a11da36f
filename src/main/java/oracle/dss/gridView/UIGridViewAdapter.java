package oracle.dss.gridView;

import oracle.dss.dataView.UIDataviewAdapter;
import oracle.dss.util.DataSource;

/**
 * Holds the properties of a grid view that its customizer panels edit (format model and
 * stoplight colours, besides those of a data view), to copy them from and to a grid view.
 */
public class UIGridViewAdapter extends UIDataviewAdapter implements UIGridView
{
    private FormatModel m_formatModel;
    private DataSource m_dataSource;
    private String m_badColor = "ff0000";
    private String m_warningColor = "ffff00";
    private String m_goodColor = "00ff00";
    private int m_viewType;

    public UIGridViewAdapter()
    {
        super();
    }

    public UIGridViewAdapter(UIGridView gridView)
    {
        this();
        initFromGridView(gridView);
    }

    /** Takes the properties of the grid view. */
    public void initFromGridView(UIGridView gridView)
    {
        super.initFromDataview(gridView);
        m_formatModel = gridView.getFormatModel();
        m_dataSource = gridView.getDataSource();
        m_viewType = gridView.getViewType();
        m_badColor = gridView.getBadColor();
        m_warningColor = gridView.getWarningColor();
        m_goodColor = gridView.getGoodColor();
    }

    /** Gives the grid view the properties held here. */
    public void applyToGridView(UIGridView gridView)
    {
        super.applyToDataview(gridView);
        if (m_formatModel != null)
            gridView.setFormatModel(m_formatModel);
        gridView.setBadColor(m_badColor);
        gridView.setWarningColor(m_warningColor);
        gridView.setGoodColor(m_goodColor);
    }

    public int getViewType()                     {return m_viewType;}
    public FormatModel getFormatModel()          {return m_formatModel;}
    public void setFormatModel(FormatModel m)    {m_formatModel = m;}
    public DataSource getDataSource()            {return m_dataSource;}
    public String getBadColor()                  {return m_badColor;}
    public void setBadColor(String c)            {m_badColor = c;}
    public String getWarningColor()              {return m_warningColor;}
    public void setWarningColor(String c)        {m_warningColor = c;}
    public String getGoodColor()                 {return m_goodColor;}
    public void setGoodColor(String c)           {m_goodColor = c;}
}
