package oracle.dss.dataView;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import oracle.bali.ewt.scrolling.ArrowBox;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The paging control of a view: one page item per layer of the page edge, each listing the
 * members of its layer; choosing a member turns the view to that page.
 */
public class PagingControl extends JPanel
{
    /** Whether the control is shown as Swing page items (as opposed to only kept as state). */
    protected boolean m_fIsJavaPaging = true;
    /** The scroller that holds the page items when they are wider than the view. */
    protected ArrowBox m_arrowBox;
    /** The page items. */
    protected DataviewPagingComponent m_pc;
    protected Dataview m_view;
    protected Model m_model;
    private ViewStyle m_viewStyle = new ViewStyle();
    private boolean m_swapAllowed = true;

    public PagingControl()
    {
        super(new BorderLayout());
    }

    public PagingControl(Dataview view, Model model)
    {
        this();
        m_view = view;
        m_model = model;
        // a view drawn to HTML (a thin view) pages with its HTML paging control, not with Swing
        m_fIsJavaPaging = view == null || view.isJavaComponent();
    }

    /** Builds the page items and the scroller around them. */
    public void initUI()
    {
        m_pc = new DataviewPagingComponent(this);
        m_arrowBox = new ArrowBox();
        m_arrowBox.setViewportView(m_pc);
        removeAll();
        add(m_arrowBox, BorderLayout.CENTER);
        // a view shown before it has data gets its page items when the data comes
        if (getDataAccess() != null)
            updatePageItems();
    }

    public DataviewPagingComponent getPagingComponent()
    {
        return m_pc;
    }

    private DataAccess getDataAccess()
    {
        return m_model == null ? null : m_model.getDataAccess();
    }

    /** Builds one page item per layer of the page edge from the current data. */
    public void updatePageItems()
    {
        if (m_pc == null)
            return;
        m_pc.removeAllItems();
        DataAccess da = getDataAccess();
        if (da == null)
            return;
        try
        {
            if (da.getEdgeCount() < 3)
                return;
            int layers = da.getLayerCount(2);
            int pages = da.getEdgeExtent(2);
            for (int layer = 0; layer < layers; layer++)
            {
                DataviewPageItem item = new DataviewPageItem(this, layer);
                for (int slice = 0; slice < pages; slice++)
                    if (da.getMemberStartSlice(2, layer, slice) == slice)
                        item.addMember(slice, da.getMemberMetadata(2, layer, slice, "shortLabel"));
                m_pc.addItem(item);
            }
            updateCurrentPage();
        }
        catch (DataException e)
        {
            if (m_view != null)
                m_view.getErrorHandler().log("could not read the page edge", getClass().getName(), "updatePageItems");
        }
        updatePageItemStyles();
        revalidate();
    }

    /** Shows the current page in the page items. */
    public void updateCurrentPage()
    {
        DataAccess da = getDataAccess();
        if (m_pc == null || da == null)
            return;
        try
        {
            int current = da.getEdgeCurrentSlice(2);
            for (int i = 0; i < m_pc.getComponentCount(); i++)
                m_pc.getItem(i).selectSlice(da.getMemberStartSlice(2, i, current));
        }
        catch (DataException e)
        {
            // the items keep their selection
        }
    }

    /** Gives each page item the style of the control. */
    protected void updatePageItemStyles()
    {
        if (m_pc == null)
            return;
        for (int i = 0; i < m_pc.getComponentCount(); i++)
            m_pc.getItem(i).setAppearance(m_viewStyle);
    }

    /** Turns the view to the page that starts at the slice of the page edge. */
    void changePage(int slice)
    {
        if (m_model == null || m_model.getDataDirector() == null)
            return;
        try
        {
            m_model.getDataDirector().changeEdgeCurrentSlice(2, slice);
        }
        catch (DataException e)
        {
            if (m_view != null)
                m_view.getErrorHandler().log("could not change the page", getClass().getName(), "changePage");
        }
    }

    public ViewStyle getViewStyle()
    {
        return m_viewStyle;
    }

    public void setViewStyle(ViewStyle style)
    {
        m_viewStyle = style;
        updatePageItemStyles();
    }

    public boolean isSwapAllowed()              {return m_swapAllowed;}
    public void setSwapAllowed(boolean b)       {m_swapAllowed = b;}

    /** Goes back to the default style and allows swapping again. */
    public void resetToDefault(int reset)
    {
        m_viewStyle.resetToDefault(reset);
        m_swapAllowed = true;
        updatePageItemStyles();
    }

    /** @return the settings that differ from the defaults (all of them when allProperties), or null */
    public ObjectNode getXML(boolean allProperties)
    {
        ObjectNode node = new ObjectNode("PagingControl");
        boolean exists = false;
        if (allProperties || !m_swapAllowed)
        {
            node.addProperty("swapAllowed", m_swapAllowed);
            exists = true;
        }
        if (allProperties || !isVisible())
        {
            node.addProperty("visible", isVisible());
            exists = true;
        }
        return exists ? node : null;
    }

    public void setXML(ObjectNode node, String version, int reset)
    {
        if (node == null)
            return;
        PropertyNode p = node.getProperty("swapAllowed");
        if (p != null)
            m_swapAllowed = p.getValueAsBoolean();
        p = node.getProperty("visible");
        if (p != null)
            setVisible(p.getValueAsBoolean());
    }
}
