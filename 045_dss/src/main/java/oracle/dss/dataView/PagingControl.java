package oracle.dss.dataView;

import java.util.Locale;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphModel;
import oracle.dss.util.xml.ObjectNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class PagingControl
{
    protected int m_fIsJavaPaging;
    protected int m_arrowBox;
    protected int m_pc;
    private Locale m_locale;
    private boolean m_visible;
    private boolean m_enabled;
    private boolean m_swapAllowed;

    public PagingControl()
    {
    }

    public PagingControl(Graph graph, GraphModel graphModel)
    {
    }

    public void updatePageItems()
    {
    }

    public void updateCurrentPage()
    {
    }

    public void updatePageItemStyles()
    {
    }

    public void setLocale(Locale locale)
    {
        m_locale = locale;
    }

    public void setVisible(boolean b)
    {
        m_visible = b;
    }

    public boolean isVisible()
    {
        return m_visible;
    }

    public void setEnabled(boolean b)
    {
        m_enabled = b;
    }

    public void resetToDefault(int n)
    {
    }

    public ViewStyle getViewStyle()
    {
        return null;
    }

    public ObjectNode getXML(boolean b)
    {
        return null;
    }

    public void setXML(ObjectNode objectNode, String stringValue, int n)
    {
    }

    public boolean isSwapAllowed()
    {
        return m_swapAllowed;
    }

    public void setSwapAllowed(boolean b)
    {
        m_swapAllowed = b;
    }

    public DataviewPagingComponent getPagingComponent()
    {
        return null;
    }

    public void initUI()
    {
    }

    public boolean getParent()
    {
        return false;
    }
}
