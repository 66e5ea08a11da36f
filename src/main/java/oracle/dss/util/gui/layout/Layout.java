package oracle.dss.util.gui.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.pivot.PivotListener;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.help.HelpContext;

/**
 * Base of the layout editors: a panel that shows which layers (dimensions) lie on which edge of
 * a query and lets the user pivot them; the changed layout is handed to the LayoutAccess. The
 * layout shown is the one set with setLayout (edge by edge, the layer names).
 */
public abstract class Layout extends JPanel implements HelpContext
{
    protected ResourceBundle m_rBundle;
    protected PopupManager m_popupManager = new PopupManager();
    protected LayoutComponent m_pageEdgeLayers = new LayoutComponent(null, 2, LayoutComponent.HORIZONTAL);
    protected JCheckBox m_showPageItemsChkBox = new JCheckBox();
    protected boolean m_bPagingControlVisible = true;
    protected String m_description;
    protected JLabel m_descriptionLabel = new JLabel();
    protected ComponentListener m_componentListener;
    protected LayoutAccess m_layoutAccess;
    protected ErrorHandler m_eh;
    protected String m_strHelpContextID;
    private String[][] m_layout = new String[0][];

    protected Layout()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        m_descriptionLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(m_descriptionLabel);
        JPanel page = new JPanel(new BorderLayout());
        page.add(m_pageEdgeLayers, BorderLayout.CENTER);
        page.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(page);
        m_showPageItemsChkBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_showPageItemsChkBox.setSelected(m_bPagingControlVisible);
        m_showPageItemsChkBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_bPagingControlVisible = m_showPageItemsChkBox.isSelected();
            }
        });
        add(m_showPageItemsChkBox);
    }

    protected void updateTextUsingCorrectLocale()
    {
        Locale locale = getLocale();
        m_rBundle = ResourceBundle.getBundle("oracle.dss.util.gui.resource.UtilGUIBundle", locale);
        m_descriptionLabel.setText(getDescriptionText());
        m_popupManager.updateTextUsingCorrectLocale();
    }

    public abstract String getDescriptionText();

    public void setDescriptionText(String description)
    {
        m_description = description;
        m_descriptionLabel.setText(getDescriptionText());
    }

    protected void resizeDescriptionLabel()
    {
        m_descriptionLabel.setText("<html>" + getDescriptionText() + "</html>");
        m_descriptionLabel.revalidate();
    }

    public void setErrorHandler(ErrorHandler eh)
    {
        m_eh = eh;
    }

    public void setLayoutAccess(LayoutAccess layoutAccess)
    {
        m_layoutAccess = layoutAccess;
        updateLayerDisplay();
    }

    public LayoutAccess getLayoutAccess()
    {
        return m_layoutAccess;
    }

    /** Sets the layout shown: layout[edge][layer], edge 0 columns, 1 rows, 2 pages. */
    public void setLayerLayout(String[][] layout)
    {
        m_layout = layout == null ? new String[0][] : layout;
        updateLayerDisplay();
    }

    public String[][] getLayerLayout()
    {
        return m_layout;
    }

    /** The layer names on the edge. */
    protected Vector getEdgeLayers(int edge)
    {
        Vector v = new Vector();
        if (edge >= 0 && edge < m_layout.length && m_layout[edge] != null)
            for (int i = 0; i < m_layout[edge].length; i++)
                v.addElement(m_layout[edge][i]);
        return v;
    }

    /** The member metadata type whose values label the measures. */
    protected String getMemberMetadataLabelType()
    {
        return "label";
    }

    /** Shows the edge's layers in the component. */
    protected void addLayersToPagingComponent(LayoutComponent component, int edge, boolean clear, boolean enable)
    {
        Vector layers = getEdgeLayers(edge);
        String[] items = new String[layers.size()];
        layers.copyInto(items);
        component.setItems(items);
        component.setEnabled(enable);
    }

    /** Refreshes the display from the layout; subclasses show their edges too. */
    protected void updateLayerDisplay()
    {
    }

    /**
     * Moves (pivot) or exchanges (swap) a layer between edges and hands the new layout to the
     * LayoutAccess. Edge -1 (the measures) is not a layer edge: false, nothing done.
     */
    protected boolean performPivot(int fromEdge, int toEdge, int fromLayer, int toLayer, boolean isPivot)
    {
        if (fromEdge < 0 || toEdge < 0)
            return false;
        int edges = Math.max(m_layout.length, Math.max(fromEdge, toEdge) + 1);
        Vector[] v = new Vector[edges];
        for (int e = 0; e < edges; e++)
            v[e] = getEdgeLayers(e);
        if (fromLayer < 0 || fromLayer >= v[fromEdge].size())
            return false;
        String layer = (String)v[fromEdge].elementAt(fromLayer);
        if (isPivot)
        {
            v[fromEdge].removeElementAt(fromLayer);
            int at = Math.max(0, Math.min(toLayer, v[toEdge].size()));
            v[toEdge].insertElementAt(layer, at);
        }
        else
        {
            if (toLayer < 0 || toLayer >= v[toEdge].size())
                return false;
            v[fromEdge].setElementAt(v[toEdge].elementAt(toLayer), fromLayer);
            v[toEdge].setElementAt(layer, toLayer);
        }
        String[][] layout = new String[edges][];
        for (int e = 0; e < edges; e++)
        {
            layout[e] = new String[v[e].size()];
            v[e].copyInto(layout[e]);
        }
        m_layout = layout;
        if (m_layoutAccess != null)
            m_layoutAccess.setLayout(layout);
        return true;
    }

    /** Applies the editor's settings; true when they were taken. */
    public boolean apply()
    {
        return true;
    }

    public String getHelpContextID()
    {
        return m_strHelpContextID;
    }

    public void setHelpContextID(String id)
    {
        m_strHelpContextID = id;
    }

    /** Turns pivots and swaps between the layout components into performPivot calls. */
    protected class LayoutPivotListener implements PivotListener
    {
        public void pivot(PivotEvent e)
        {
            move(e, true);
        }

        public void swap(PivotEvent e)
        {
            move(e, false);
        }

        private void move(PivotEvent e, boolean isPivot)
        {
            if (!(e.getSource() instanceof LayoutComponent) || !(e.getDestination() instanceof LayoutComponent))
                return;
            int from = ((LayoutComponent)e.getSource()).getEdge();
            int to = ((LayoutComponent)e.getDestination()).getEdge();
            if (performPivot(from, to, e.getSourceIndex(), e.getDestinationIndex(), isPivot))
                updateLayerDisplay();
        }
    }

    /**
     * The popup menu of a layer: move it to the rows, the columns, the pages or the measures.
     */
    public static class PopupManager
    {
        private PivotListener m_listener;
        private LayoutComponent m_row;
        private LayoutComponent m_column;
        private LayoutComponent m_page;
        private LayoutComponent m_measure;
        private String m_rowName = "Row";
        private String m_columnName = "Column";
        private String m_measureName = "Measures";
        private boolean m_showHide = true;

        public void setPivotListener(PivotListener listener) { m_listener = listener; }
        public void setRowLayoutComponent(LayoutComponent c) { m_row = c; }
        public void setColumnLayoutComponent(LayoutComponent c) { m_column = c; }
        public void setPageLayoutComponent(LayoutComponent c) { m_page = c; }
        public void setMeasureLayoutComponent(LayoutComponent c) { m_measure = c; }
        public void setRowName(String name) { m_rowName = name; }
        public void setColumnName(String name) { m_columnName = name; }
        public void setMeasureName(String name) { m_measureName = name; }
        public void setShowHideMenuItem(boolean show) { m_showHide = show; }

        public void updateTextUsingCorrectLocale()
        {
        }

        /** Shows the moves for item <code>index</code> of the component at (x, y). */
        public void show(final LayoutComponent source, final int index, int x, int y)
        {
            JPopupMenu menu = new JPopupMenu();
            addMove(menu, source, index, m_row, m_rowName);
            addMove(menu, source, index, m_column, m_columnName);
            addMove(menu, source, index, m_page, "Page");
            if (m_showHide)
                addMove(menu, source, index, m_measure, m_measureName);
            if (menu.getComponentCount() > 0)
                menu.show(source, x, y);
        }

        private void addMove(JPopupMenu menu, final LayoutComponent source, final int index,
                             final LayoutComponent target, String name)
        {
            if (target == null || target == source)
                return;
            JMenuItem item = new JMenuItem(name);
            item.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    if (m_listener != null)
                        m_listener.pivot(new PivotEvent(source, PivotEvent.PIVOT, target, index, target.getItemCount()));
                }
            });
            menu.add(item);
        }
    }
}
