// Stand-in for the outside UI toolkit's oracle.bali.ewt.grid.Grid: a grid of cells from a TwoDModel, each cell drawn by a
// painter with the appearance its appearance manager gives, with separator lines, selection and scrolling.
// Written from its callers, on Swing.
package oracle.bali.ewt.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.selection.Cell;

public class Grid extends LWComponent
{
    private TwoDModel m_model;
    private Painter m_painter;
    private Painter m_horizontalSeparatorPainter;
    private Painter m_verticalSeparatorPainter;
    private boolean m_horizontalSeparatorsVisible = true;
    private boolean m_verticalSeparatorsVisible = true;
    private boolean m_selectionTransparent;
    private boolean m_drawSelectionBorder;
    private AppearanceManager m_appearanceManager;
    private GridSelectionManager m_selectionManager = new GeneralGridSelectionManager(2, 2, 2);
    private GridInputHandler m_inputHandler;
    private KeyListener m_keyHandler;
    private final GeneralGeometryManager m_columns = new GeneralGeometryManager(80);
    private final GeneralGeometryManager m_rows = new GeneralGeometryManager(20);
    private int m_frozen;
    private AccessibleGrid m_accessibleGrid;

    // The toolkit's look and feel gives grids a default cell appearance under this key.
    static
    {
        if (javax.swing.UIManager.get("Grid.DefaultAppearance") == null)
        {
            Appearance a = new Appearance(javax.swing.UIManager.getFont("Table.font"),
                                          javax.swing.UIManager.getColor("Table.foreground"),
                                          javax.swing.UIManager.getColor("Table.background"));
            a.setInsets(new oracle.bali.ewt.util.ImmInsets(1, 2, 1, 2));
            javax.swing.UIManager.put("Grid.DefaultAppearance", a);
        }
    }

    public Grid()
    {
        this(null);
    }

    public Grid(TwoDModel model)
    {
        m_model = model;
        setOpaque(true);
        setBackground(Color.white);
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                int c = getColumnAt(e.getX()), r = getRowAt(e.getY());
                if (c < 0 || r < 0)
                    return;
                m_selectionManager.selectCell(new Cell(c, r), e.isControlDown());
                if (m_inputHandler != null)
                    m_inputHandler.mousePressed(Grid.this, e, c, r);
                repaint();
            }

            public void mouseReleased(MouseEvent e)
            {
                int c = getColumnAt(e.getX()), r = getRowAt(e.getY());
                if (m_inputHandler != null && c >= 0 && r >= 0)
                    m_inputHandler.mouseReleased(Grid.this, e, c, r);
            }
        });
    }

    public TwoDModel getModel()                       {return m_model;}
    public void setModel(TwoDModel model)             {m_model = model; revalidate(); repaint();}
    public Painter getDefaultPainter()                {return m_painter;}
    public void setDefaultPainter(Painter painter)    {m_painter = painter; repaint();}
    public Painter getPainter()                       {return getDefaultPainter();}
    public void setPainter(Painter painter)           {setDefaultPainter(painter);}
    public Painter getHorizontalSeparatorPainter()    {return m_horizontalSeparatorPainter;}
    public void setHorizontalSeparatorPainter(Painter p)  {m_horizontalSeparatorPainter = p;}
    public Painter getVerticalSeparatorPainter()      {return m_verticalSeparatorPainter;}
    public void setVerticalSeparatorPainter(Painter p)    {m_verticalSeparatorPainter = p;}
    public boolean getHorizontalSeparatorsVisible()   {return m_horizontalSeparatorsVisible;}
    public void setHorizontalSeparatorsVisible(boolean v) {m_horizontalSeparatorsVisible = v; repaint();}
    public boolean getVerticalSeparatorsVisible()     {return m_verticalSeparatorsVisible;}
    public void setVerticalSeparatorsVisible(boolean v)   {m_verticalSeparatorsVisible = v; repaint();}
    public void setSelectionTransparent(boolean b)    {m_selectionTransparent = b;}
    public void setDrawSelectionBorder(boolean b)     {m_drawSelectionBorder = b;}
    public AppearanceManager getAppearanceManager()   {return m_appearanceManager;}
    public void setAppearanceManager(AppearanceManager m) {m_appearanceManager = m; repaint();}
    public GridSelectionManager getGridSelectionManager() {return m_selectionManager;}
    public void setGridSelectionManager(GridSelectionManager m) {m_selectionManager = m;}
    public void setDefaultInputHandler(GridInputHandler h) {m_inputHandler = h;}
    public GridInputHandler getDefaultInputHandler()  {return m_inputHandler;}

    public void setGridKeyHandler(KeyListener h)
    {
        if (m_keyHandler != null)
            removeKeyListener(m_keyHandler);
        m_keyHandler = h;
        if (h != null)
            addKeyListener(h);
    }

    public GeneralGeometryManager getColumnGeometryManager()  {return m_columns;}
    public GeneralGeometryManager getRowGeometryManager()     {return m_rows;}
    public int getColumnWidth(int column)             {return m_columns.getItemSize(column);}
    public void setColumnWidth(int column, int width) {m_columns.setItemSize(column, width); revalidate();}
    public int getRowHeight(int row)                  {return m_rows.getItemSize(row);}
    public void setRowHeight(int row, int height)     {m_rows.setItemSize(row, height); revalidate();}
    public int getColumnCount()                       {return m_model == null ? 0 : m_model.getColumnCount();}
    public int getRowCount()                          {return m_model == null ? 0 : m_model.getRowCount();}
    public int getColumnAt(int x)                     {return m_columns.getItemAt(x, getColumnCount());}
    public int getRowAt(int y)                        {return m_rows.getItemAt(y, getRowCount());}
    public boolean isSelectAllEnabled()               {return true;}
    /** The x of the left edge of the column. */
    public int getColumnPosition(int column)          {return m_columns.getItemStart(column);}
    /** The y of the top edge of the row. */
    public int getRowPosition(int row)                {return m_rows.getItemStart(row);}

    public Rectangle getCellBounds(int column, int row)
    {
        return new Rectangle(m_columns.getItemStart(column), m_rows.getItemStart(row),
                             getColumnWidth(column), getRowHeight(row));
    }

    /** The appearance of the cell: the appearance manager's, else one from this grid's font and colours. */
    public Appearance getCellAppearance(int column, int row)
    {
        Appearance a = m_appearanceManager == null ? null : m_appearanceManager.getCellAppearance(column, row);
        return a != null ? a : new Appearance(getFont(), getForeground(), getBackground());
    }

    /** The paint context of a cell: its data, cell and appearance as paint data. */
    public PaintContext getCellPaintContext(int column, int row)
    {
        PaintContext c = new PaintContext(this);
        c.setPaintData("Cell", new Cell(column, row));
        c.setPaintData("Appearance", getCellAppearance(column, row));
        c.setPaintData("Data", m_model == null ? null : m_model.getData(column, row));
        c.setPaintData("Selected", Boolean.valueOf(m_selectionManager.isCellSelected(column, row)));
        return c;
    }

    public void repaintInterior()                     {if (m_frozen == 0) repaint();}
    public void freezeRepaints()                      {m_frozen++;}
    public void unfreezeRepaints()                    {if (m_frozen > 0 && --m_frozen == 0) repaint();}

    public void scrollCellIntoView(int column, int row)
    {
        scrollRectToVisible(getCellBounds(column, row));
    }

    public void scrollColumnIntoView(int column)
    {
        scrollRectToVisible(new Rectangle(m_columns.getItemStart(column), 0, getColumnWidth(column), 1));
    }

    public void scrollRowIntoView(int row)
    {
        scrollRectToVisible(new Rectangle(0, m_rows.getItemStart(row), 1, getRowHeight(row)));
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(m_columns.getItemStart(getColumnCount()), m_rows.getItemStart(getRowCount()));
    }

    protected void paintComponent(Graphics g)
    {
        Rectangle clip = g.getClipBounds();
        if (clip == null)
            clip = new Rectangle(0, 0, getWidth(), getHeight());
        g.setColor(getBackground());
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        int columns = getColumnCount(), rows = getRowCount();
        int y = 0;
        for (int r = 0; r < rows && y < clip.y + clip.height; r++)
        {
            int h = getRowHeight(r);
            int x = 0;
            for (int c = 0; c < columns && x < clip.x + clip.width; c++)
            {
                int w = getColumnWidth(c);
                if (x + w >= clip.x && y + h >= clip.y)
                {
                    Graphics cg = g.create(x, y, w, h);
                    paintCell(cg, c, r, 0, 0, w, h);
                    cg.dispose();
                }
                x += w;
            }
            y += h;
        }
    }

    private void paintCell(Graphics g, int column, int row, int x, int y, int w, int h)
    {
        PaintContext ctx = getCellPaintContext(column, row);
        Appearance a = (Appearance)ctx.getPaintData("Appearance");
        if (a.getBackground() != null)
        {
            g.setColor(a.getBackground());
            g.fillRect(x, y, w, h);
        }
        g.setColor(a.getForeground() != null ? a.getForeground() : getForeground());
        g.setFont(a.getFont() != null ? a.getFont() : getFont());
        if (m_painter != null)
            m_painter.paint(ctx, g, x, y, w, h);
        else if (m_model != null && m_model.getData(column, row) != null)
            g.drawString(String.valueOf(m_model.getData(column, row)), x + 2, y + h - 4);
        if (m_selectionManager.isCellSelected(column, row) && !m_selectionTransparent)
        {
            g.setColor(new Color(0, 0, 128, 64));
            g.fillRect(x, y, w, h);
        }
        if (m_selectionManager.isCellSelected(column, row) && m_drawSelectionBorder)
        {
            g.setColor(Color.black);
            g.drawRect(x, y, w - 1, h - 1);
        }
        if (m_horizontalSeparatorsVisible)
        {
            if (m_horizontalSeparatorPainter != null)
                m_horizontalSeparatorPainter.paint(ctx, g, x, y + h - 1, w, 1);
            else
            {
                g.setColor(Color.lightGray);
                g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
            }
        }
        if (m_verticalSeparatorsVisible)
        {
            if (m_verticalSeparatorPainter != null)
                m_verticalSeparatorPainter.paint(ctx, g, x + w - 1, y, 1, h);
            else
            {
                g.setColor(Color.lightGray);
                g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
            }
        }
    }

    protected AccessibleGrid createAccessibleGrid()
    {
        return new AccessibleGrid(this);
    }

    /** The accessible names of the cells of the grid. */
    public AccessibleGrid getAccessibleGrid()
    {
        if (m_accessibleGrid == null)
            m_accessibleGrid = createAccessibleGrid();
        return m_accessibleGrid;
    }

    /** Names the cells of a grid for assistive technologies. */
    public static class AccessibleGrid
    {
        private final Grid m_grid;

        public AccessibleGrid(Grid grid)
        {
            m_grid = grid;
        }

        public Grid getGrid()
        {
            return m_grid;
        }

        /** The name of a cell: its value as text. */
        protected String getAccessibleName(int column, int row, Object value)
        {
            return value == null ? "" : value.toString();
        }
    }
}
