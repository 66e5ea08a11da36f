package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.DataException;

/**
 * The base of the Swing grid views (crosstab and table): formats and stoplight colours, the
 * managers of the format and style rules, the styles of the parts and export.
 */
public abstract class GridView extends Dataview implements GridViewCommon, UIGridView
{
    private FormatModel m_formatModel;
    private ViewFormat m_viewFormat;
    private GridViewFormatManager m_formatManager;
    private GridViewDatabodyStyleManager m_databodyStyleManager;
    private GridViewHeaderStyleManager m_headerStyleManager;
    private boolean m_cellEditingAllowed;
    private boolean m_dataFormattedSupported = true;
    private boolean m_dataUnformattedSupported = true;
    private boolean m_columnHeaderVisible = true;
    private boolean m_rowHeaderVisible = true;
    private Color m_cornerComponentColor = Color.lightGray;
    private String m_badColor = "ff0000";
    private String m_warningColor = "ffff00";
    private String m_goodColor = "00ff00";
    private int[] m_exportPageHPos;

    /**
     * Sets the defaults of a style sheet on the styles of the parts of a grid view.
     */
    public static void applyCSSStyleDefaults(GridViewCommon view, CSSStyleDefaults defaults)
    {
        if (defaults == null)
            return;
        ViewStyle[] styles = {view.getDatabodyViewStyle(), view.getColumnHeaderViewStyle(),
                              view.getRowHeaderViewStyle(), view.getPagingControlViewStyle()};
        for (int i = 0; i < styles.length; i++)
        {
            if (styles[i] == null)
                continue;
            if (defaults.getFont() != null)
                styles[i].setFont(defaults.getFont());
            if (defaults.getForeground() != null)
                styles[i].setForeground(defaults.getForeground());
            if (defaults.getBackground() != null)
                styles[i].setBackground(defaults.getBackground());
        }
    }

    /**
     * @param value a colour as hexadecimal digits, with or without a leading '#'
     */
    public static int hexStringToInt(String value)
    {
        return oracle.dss.dataView.DataviewUtils.hexStringToInt(value);
    }

    public void setFormatModel(FormatModel model)        {m_formatModel = model;}
    public FormatModel getFormatModel()                  {return m_formatModel;}
    public ViewFormat getViewFormat()                    {return m_viewFormat;}
    public void setViewFormat(ViewFormat format)         {m_viewFormat = format;}
    public GridViewFormatManager getGridViewFormatManager()  {return m_formatManager;}
    public void setGridViewFormatManager(GridViewFormatManager m)  {m_formatManager = m;}
    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager()  {return m_databodyStyleManager;}
    public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager m)  {m_databodyStyleManager = m;}
    public GridViewHeaderStyleManager getGridViewHeaderStyleManager()  {return m_headerStyleManager;}
    public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager m)  {m_headerStyleManager = m;}
    public boolean isCellEditingAllowed()                {return m_cellEditingAllowed;}
    public void setCellEditingAllowed(boolean b)         {m_cellEditingAllowed = b;}
    public boolean isDataFormattedSupported()            {return m_dataFormattedSupported;}
    public void setDataFormattedSupported(boolean b)     {m_dataFormattedSupported = b;}
    public boolean isDataUnformattedSupported()          {return m_dataUnformattedSupported;}
    public void setDataUnformattedSupported(boolean b)   {m_dataUnformattedSupported = b;}
    public boolean isColumnHeaderVisible()               {return m_columnHeaderVisible;}
    public void setColumnHeaderVisible(boolean b)        {m_columnHeaderVisible = b;}
    public boolean isRowHeaderVisible()                  {return m_rowHeaderVisible;}
    public void setRowHeaderVisible(boolean b)           {m_rowHeaderVisible = b;}
    public Color getCornerComponentColor()               {return m_cornerComponentColor;}
    public void setCornerComponentColor(Color c)         {m_cornerComponentColor = c;}
    public String getBadColor()                          {return m_badColor;}
    public void setBadColor(String color)                {m_badColor = color;}
    public String getWarningColor()                      {return m_warningColor;}
    public void setWarningColor(String color)            {m_warningColor = color;}
    public String getGoodColor()                         {return m_goodColor;}
    public void setGoodColor(String color)               {m_goodColor = color;}

    public ViewStyle getDatabodyViewStyle()
    {
        return getDatabody() == null ? null : getDatabody().getViewStyle();
    }

    public ViewStyle getPagingControlViewStyle()
    {
        return getPagingControl() == null ? null : getPagingControl().getViewStyle();
    }

    /** The data body of the view. */
    public abstract GridViewDatabody getDatabody();

    /**
     * Remembers the current page, which endExport goes back to.
     */
    public boolean startExport()
    {
        try
        {
            m_exportPageHPos = getModel().getDataAccess().getEdgeCurrentHPos(2);
        }
        catch (DataException e)
        {
            getErrorHandler().log("could not get current page hPos", getClass().getName(), "startExport");
        }
        return true;
    }

    public void endExport()
    {
        try
        {
            int[] current = getModel().getDataAccess().getEdgeCurrentHPos(2);
            if (m_exportPageHPos != null && !GridViewUtils.equalsHPos(current, m_exportPageHPos))
                getModel().getDataDirector().changeEdgeCurrentHPos(2, m_exportPageHPos, m_exportPageHPos.length - 1);
        }
        catch (DataException e)
        {
            getErrorHandler().log("could not set page hPos", getClass().getName(), "endExport");
        }
        catch (oracle.dss.util.DataDirectorException e)
        {
            getErrorHandler().log("could not set page hPos", getClass().getName(), "endExport");
        }
        m_exportPageHPos = null;
    }
}
