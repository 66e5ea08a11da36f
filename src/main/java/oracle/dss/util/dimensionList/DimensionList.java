package oracle.dss.util.dimensionList;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A list of dimension members, indented by their depth in the hierarchy.
 */
public class DimensionList extends JList
{
    private boolean m_contextIconVisible;

    public DimensionList()
    {
        setCellRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus)
            {
                Component c = super.getListCellRendererComponent(list, value, index, selected, focus);
                if (value instanceof DimListDataItem)
                    setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 12 * ((DimListDataItem)value).getDepth(), 0, 0));
                return c;
            }
        });
    }

    public void setContextIconVisible(boolean visible)
    {
        m_contextIconVisible = visible;
    }

    public boolean isContextIconVisible()
    {
        return m_contextIconVisible;
    }

    /** Shows every member of the hierarchy (the list holds them all). */
    public void doExpandAll()
    {
        revalidate();
        repaint();
    }
}
