// Stand-in for the outside UI toolkit's oracle.bali.ewt.header.Header: a row or column of header items from a OneDModel,
// each drawn by a painter, with a selection and an armed (pressed) item.
// Written from its callers, on Swing.
package oracle.bali.ewt.header;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.selection.OneDSelection;

public class Header extends LWComponent
{
    /** Items run left to right. */
    public static final int HORIZONTAL = 0;
    /** Items run top to bottom. */
    public static final int VERTICAL = 1;

    private OneDModel m_model;
    private final int m_orientation;
    private Painter m_painter;
    private OneDSelection m_selection = new OneDSelection();
    private int m_armedItem = -1;
    private final GeneralGeometryManager m_geometry;
    private Appearance[] m_itemAppearances = new Appearance[0];
    private AccessibleHeader m_accessibleHeader;
    private NullInputHandler m_inputHandler;
    private int m_frozen;

    /** A horizontal header with no model yet. */
    public Header()
    {
        this(null, HORIZONTAL);
    }

    public Header(OneDModel model, int orientation)
    {
        m_model = model;
        m_orientation = orientation;
        m_geometry = new GeneralGeometryManager(orientation == HORIZONTAL ? 80 : 20);
        setBackground(new Color(0xe0e0e0));
        setOpaque(true);
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                int item = getItemAt(m_orientation == HORIZONTAL ? e.getX() : e.getY());
                if (item >= 0 && m_inputHandler != null)
                    m_inputHandler.mousePressed(e, Header.this, item);
            }
        });
    }

    public OneDModel getModel()                 {return m_model;}
    public void setModel(OneDModel model)       {m_model = model; revalidate(); repaint();}
    public int getOrientation()                 {return m_orientation;}
    public int getItemCount()                   {return m_model == null ? 0 : m_model.getItemCount();}
    public void freezeRepaints()                {m_frozen++;}
    public void unfreezeRepaints()              {if (m_frozen > 0 && --m_frozen == 0) repaint();}
    public Painter getPainter()                 {return m_painter;}
    public void setPainter(Painter painter)     {m_painter = painter; repaint();}
    public GeneralGeometryManager getGeometryManager()  {return m_geometry;}
    public int getItemSize(int item)            {return m_geometry.getItemSize(item);}
    public void setItemSize(int item, int size) {m_geometry.setItemSize(item, size); revalidate();}
    public OneDSelection getSelection()         {return m_selection;}
    /** Sets the selection; the toolkit lets listeners veto a change, which this stand-in has none of. */
    public void setSelection(OneDSelection s) throws PropertyVetoException
    {
        m_selection = s == null ? new OneDSelection() : s;
        repaint();
    }

    public void deselectAll()
    {
        m_selection = new OneDSelection();
        repaint();
    }

    public NullInputHandler getInputHandler()   {return m_inputHandler;}

    /** The handler that gets the mouse presses on the items. */
    public void setInputHandler(NullInputHandler h)
    {
        m_inputHandler = h;
    }
    public int getArmedItem()                   {return m_armedItem;}
    public void setArmedItem(int item)          {m_armedItem = item; repaint();}

    public Appearance getItemAppearance(int item)
    {
        return item >= 0 && item < m_itemAppearances.length ? m_itemAppearances[item] : null;
    }

    public void setItemAppearance(int item, Appearance appearance)
    {
        if (item >= m_itemAppearances.length)
        {
            Appearance[] a = new Appearance[item + 1];
            System.arraycopy(m_itemAppearances, 0, a, 0, m_itemAppearances.length);
            m_itemAppearances = a;
        }
        m_itemAppearances[item] = appearance;
        repaint();
    }

    public int getItemStart(int item)
    {
        int start = 0;
        for (int i = 0; i < item; i++)
            start += getItemSize(i);
        return start;
    }

    /** The item at the position along the header, or -1. */
    public int getItemAt(int position)
    {
        int end = 0;
        for (int i = 0; i < getItemCount(); i++)
        {
            end += getItemSize(i);
            if (position < end)
                return position < 0 ? -1 : i;
        }
        return -1;
    }

    public Rectangle getItemBounds(int item)
    {
        int start = getItemStart(item), size = getItemSize(item);
        return m_orientation == HORIZONTAL ? new Rectangle(start, 0, size, getHeight())
                                           : new Rectangle(0, start, getWidth(), size);
    }

    protected void scrollItemIntoView(int item)
    {
        scrollRectToVisible(getItemBounds(item));
    }

    public PaintContext getItemPaintContext(int item)
    {
        PaintContext c = new PaintContext(this);
        c.setPaintData("Index", new Integer(item));
        Object data = m_model == null ? null : m_model.getData(item);
        c.setPaintData("Data", data);
        // The item's own object, for painters that draw from its parts.
        c.setPaintData("Cell", data);
        Appearance a = getItemAppearance(item);
        c.setPaintData("Appearance", a != null ? a : new Appearance(getFont(), getForeground(), getBackground()));
        return c;
    }

    public Dimension getPreferredSize()
    {
        int length = getItemStart(getItemCount());
        return m_orientation == HORIZONTAL ? new Dimension(length, 20) : new Dimension(80, length);
    }

    protected void paintComponent(Graphics g)
    {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < getItemCount(); i++)
        {
            Rectangle r = getItemBounds(i);
            PaintContext ctx = getItemPaintContext(i);
            Graphics ig = g.create(r.x, r.y, r.width, r.height);
            ig.setColor(getForeground());
            ig.setFont(getFont());
            if (m_painter != null)
                m_painter.paint(ctx, ig, 0, 0, r.width, r.height);
            else if (m_model.getData(i) != null)
                ig.drawString(String.valueOf(m_model.getData(i)), 2, r.height - 5);
            ig.setColor(Color.gray);
            ig.drawRect(0, 0, r.width - 1, r.height - 1);
            ig.dispose();
        }
    }

    protected AccessibleHeader createAccessibleHeader()
    {
        return new AccessibleHeader(this);
    }

    public AccessibleHeader getAccessibleHeader()
    {
        if (m_accessibleHeader == null)
            m_accessibleHeader = createAccessibleHeader();
        return m_accessibleHeader;
    }

    /** Names the items of a header for assistive technologies. */
    public static class AccessibleHeader
    {
        private final Header m_header;

        public AccessibleHeader(Header header)
        {
            m_header = header;
        }

        /** The name of an item: its value as text. */
        public String getAccessibleName(int index)
        {
            Object o = m_header.getModel() == null ? null : m_header.getModel().getData(index);
            return o == null ? "" : o.toString();
        }
    }
}
