package oracle.dss.util.gui.layout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.pivot.PivotHeader;

/**
 * A row or column of layer (dimension or measure) names in the layout editor. An item is
 * selected by a click; dragging it onto another LayoutComponent of the same crosstab pivots it
 * there, and the popup manager offers the moves on a right click.
 */
public class LayoutComponent extends PivotHeader implements Scrollable
{
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int PAD = 4;

    protected Crosstab m_crosstab;
    private final int m_edge;
    private String[] m_items = new String[0];
    private int m_selected = -1;
    private int m_orientation;
    private int m_columnWidth;
    private Layout.PopupManager m_popupManager;
    private MouseAdapter m_mouse;

    public LayoutComponent(Crosstab crosstab, int edge, int orientation)
    {
        m_crosstab = crosstab;
        m_edge = edge;
        m_orientation = orientation;
        setFont(UIManager.getFont("Label.font"));
        setOpaque(true);
        m_mouse = new MouseAdapter()
        {
            private int m_pressed = -1;

            public void mousePressed(MouseEvent e)
            {
                m_pressed = indexAt(e.getX(), e.getY());
                setSelectedIndex(m_pressed);
                if (e.isPopupTrigger())
                    showPopup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                if (e.isPopupTrigger())
                {
                    showPopup(e);
                    return;
                }
                if (m_pressed < 0 || m_crosstab == null)
                    return;
                java.awt.Point p = SwingUtilities.convertPoint(LayoutComponent.this, e.getPoint(), m_crosstab);
                java.awt.Component c = SwingUtilities.getDeepestComponentAt(m_crosstab, p.x, p.y);
                if (c instanceof LayoutComponent && c != LayoutComponent.this)
                {
                    LayoutComponent target = (LayoutComponent)c;
                    java.awt.Point q = SwingUtilities.convertPoint(m_crosstab, p, target);
                    int at = target.indexAt(q.x, q.y);
                    m_crosstab.firePivotEvent(LayoutComponent.this, m_pressed, target,
                                              at < 0 ? target.getItemCount() : at);
                }
                m_pressed = -1;
            }

            private void showPopup(MouseEvent e)
            {
                if (m_popupManager != null && getSelectedIndex() >= 0)
                    m_popupManager.show(LayoutComponent.this, getSelectedIndex(), e.getX(), e.getY());
            }
        };
        addMouseListener(m_mouse);
    }

    public int getEdge()
    {
        return m_edge;
    }

    public void setItems(String[] items)
    {
        m_items = items == null ? new String[0] : items;
        if (m_selected >= m_items.length)
            m_selected = -1;
        revalidate();
        repaint();
    }

    public String[] getItems()
    {
        return m_items;
    }

    public int getItemCount()
    {
        return m_items.length;
    }

    public int getSelectedIndex()
    {
        return m_selected;
    }

    public void setSelectedIndex(int index)
    {
        m_selected = index;
        if (index >= 0 && m_crosstab != null)
            selectionChanged();
        repaint();
    }

    /** Tells the crosstab, so that it clears the other components' selections. */
    protected void selectionChanged()
    {
    }

    public void clearSelection()
    {
        if (m_selected != -1)
        {
            m_selected = -1;
            repaint();
        }
    }

    public int getOrientation()
    {
        return m_orientation;
    }

    public void setOrientation(int orientation)
    {
        m_orientation = orientation;
        revalidate();
        repaint();
    }

    public void setColumnWidth(int width)
    {
        m_columnWidth = width;
    }

    public void setPopupManager(Layout.PopupManager popupManager)
    {
        m_popupManager = popupManager;
    }

    public Layout.PopupManager getPopupManager()
    {
        return m_popupManager;
    }

    /** The items as a grid: one row (horizontal) or one column (vertical) of items. */
    public Grid getGrid()
    {
        return new Grid();
    }

    public int getRowHeaderWidth()
    {
        return 0;
    }

    public void cleanup()
    {
        removeMouseListener(m_mouse);
        m_popupManager = null;
        m_crosstab = null;
    }

    private Dimension itemSize(int i)
    {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(fm.stringWidth(m_items[i]) + 2 * PAD, fm.getHeight() + 2 * PAD);
    }

    private Rectangle itemBounds(int index)
    {
        int x = 0;
        int y = 0;
        for (int i = 0; i < index; i++)
        {
            Dimension d = itemSize(i);
            if (m_orientation == HORIZONTAL)
                x += d.width + PAD;
            else
                y += d.height + PAD;
        }
        Dimension d = itemSize(index);
        return new Rectangle(x, y, d.width, d.height);
    }

    /** The index of the item at the point, or -1. */
    public int indexAt(int x, int y)
    {
        for (int i = 0; i < m_items.length; i++)
            if (itemBounds(i).contains(x, y))
                return i;
        return -1;
    }

    public Dimension getPreferredSize()
    {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        if (m_items.length == 0)
        {
            FontMetrics fm = getFontMetrics(getFont());
            return new Dimension(fm.getHeight() + 2 * PAD, fm.getHeight() + 2 * PAD);
        }
        Rectangle last = itemBounds(m_items.length - 1);
        int w = 0;
        int h = 0;
        for (int i = 0; i < m_items.length; i++)
        {
            Rectangle r = itemBounds(i);
            w = Math.max(w, r.x + r.width);
            h = Math.max(h, r.y + r.height);
        }
        return new Dimension(Math.max(w, last.x + last.width), h);
    }

    protected void paintComponent(Graphics g)
    {
        g.setColor(getBackground() != null ? getBackground() : UIManager.getColor("control"));
        g.fillRect(0, 0, getWidth(), getHeight());
        FontMetrics fm = g.getFontMetrics(getFont());
        for (int i = 0; i < m_items.length; i++)
        {
            Rectangle r = itemBounds(i);
            g.setColor(i == m_selected ? UIManager.getColor("textHighlight") : UIManager.getColor("control"));
            g.fillRect(r.x, r.y, r.width, r.height);
            g.setColor(Color.gray);
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            g.setColor(i == m_selected ? UIManager.getColor("textHighlightText") : UIManager.getColor("textText"));
            g.drawString(m_items[i], r.x + PAD, r.y + PAD + fm.getAscent());
        }
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        return 10;
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
    {
        return 50;
    }

    public boolean getScrollableTracksViewportWidth()
    {
        return false;
    }

    public boolean getScrollableTracksViewportHeight()
    {
        return false;
    }

    /** The item counts across and down. */
    public class Grid
    {
        public int getColumnCount()
        {
            return m_orientation == HORIZONTAL ? m_items.length : (m_items.length == 0 ? 0 : 1);
        }

        public int getRowCount()
        {
            return m_orientation == VERTICAL ? m_items.length : (m_items.length == 0 ? 0 : 1);
        }
    }
}
