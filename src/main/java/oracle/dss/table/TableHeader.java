package oracle.dss.table;

import java.awt.Image;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewHeaderAttributes;

/**
 * A header of a table (the column labels above, or the row numbers beside): its items are
 * drawn in the header style with the style rules of their member merged on.
 */
public abstract class TableHeader extends Header implements GridViewHeaderAttributes
{
    protected Table table;
    private ViewStyle m_viewStyle = new ViewStyle();
    private ViewStyle[] m_applied = new ViewStyle[0];

    public TableHeader(OneDModel model, int orientation)
    {
        super(model, orientation);
        setPainter(new HeaderPainter(this));
    }

    /** Ties the header to its table. */
    public void init(Table t)
    {
        table = t;
        m_viewStyle = new ViewStyle(t, null);
    }

    /** The edge of the header: 0 columns, 1 rows. */
    protected abstract int getEdge();

    public ViewStyle getViewStyle()
    {
        return m_viewStyle;
    }

    public void setViewStyle(ViewStyle style)
    {
        m_viewStyle = style;
        m_applied = new ViewStyle[0];
        repaint();
    }

    /** The style of an item: the header style with the rules of its member merged on (kept once applied). */
    public ViewStyle getStyle(int index)
    {
        if (index < m_applied.length && m_applied[index] != null)
            return m_applied[index];
        ViewStyle s = m_viewStyle;
        if (table != null && table.getGridViewHeaderStyleManager() != null)
            s = table.getGridViewHeaderStyleManager().getMetadataStyle(table,
                getModel() == null || index >= getItemCount() ? null : getModel().getData(index), m_viewStyle, getEdge(), 0, index);
        if (index >= m_applied.length)
        {
            ViewStyle[] a = new ViewStyle[Math.max(index + 1, getItemCount())];
            System.arraycopy(m_applied, 0, a, 0, m_applied.length);
            m_applied = a;
        }
        m_applied[index] = s;
        return s;
    }

    /** Makes the style of the item be worked out again from the rules. */
    public void clearAppliedStyleFlag(int index)
    {
        if (index >= 0 && index < m_applied.length)
            m_applied[index] = null;
    }

    /** A table's members are not drilled. */
    public boolean isDrilledOrDrillable(int index)
    {
        return false;
    }

    public Image getDrillImage(int index)
    {
        return null;
    }

    public Image getScaledBlankImage()
    {
        return null;
    }

    /** The graphic image that the style of the item names. */
    public Image getGraphicImage(int index)
    {
        ViewStyle s = getStyle(index);
        int i = s == null ? -1 : s.getGraphicImageIndex();
        if (table == null || i < 0 || i >= table.getGraphicImageCount())
            return null;
        return table.getGraphicImage(i);
    }
}
