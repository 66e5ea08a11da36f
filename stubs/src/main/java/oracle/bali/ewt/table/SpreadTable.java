// Stand-in for the outside UI toolkit's oracle.bali.ewt.table.SpreadTable: a grid with a column header above and a row
// header to its left, in a scroll pane whose headers follow the grid. Subclasses make the parts by overriding
// createGrid, createColumnHeader and createRowHeader.
// Written from its callers, on Swing.
package oracle.bali.ewt.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Dictionary;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.selection.Cell;

public class SpreadTable extends JPanel
{
    private final Grid m_grid;
    private final Header m_columnHeader;
    private final Header m_rowHeader;
    private final JScrollPane m_scroller;
    private int m_frozen;
    private Cell m_focusCell;
    private Component m_focusComponent;

    public SpreadTable(TwoDModel gridModel, OneDModel columnHeaderModel, OneDModel rowHeaderModel)
    {
        super(null);
        m_grid = createGrid(gridModel);
        m_columnHeader = createColumnHeader(columnHeaderModel);
        m_rowHeader = createRowHeader(rowHeaderModel);
        m_scroller = new JScrollPane(m_grid);
        m_scroller.setColumnHeaderView(m_columnHeader);
        m_scroller.setRowHeaderView(m_rowHeader);
        add(m_scroller);
    }

    /** The scroller fills the table; subclasses place what they add over it. */
    public void doLayout()
    {
        m_scroller.setBounds(0, 0, getWidth(), getHeight());
    }

    public java.awt.Dimension getPreferredSize()
    {
        return isPreferredSizeSet() ? super.getPreferredSize() : m_scroller.getPreferredSize();
    }

    protected Grid createGrid(TwoDModel model)
    {
        return new Grid(model);
    }

    protected Header createColumnHeader(OneDModel model)
    {
        return new Header(model, Header.HORIZONTAL);
    }

    protected Header createRowHeader(OneDModel model)
    {
        return new Header(model, Header.VERTICAL);
    }

    public Grid getGrid()                   {return m_grid;}
    public Header getColumnHeader()         {return m_columnHeader;}
    public Header getRowHeader()            {return m_rowHeader;}

    public void setModels(TwoDModel gridModel, OneDModel columnHeaderModel, OneDModel rowHeaderModel)
    {
        m_grid.setModel(gridModel);
        m_columnHeader.setModel(columnHeaderModel);
        m_rowHeader.setModel(rowHeaderModel);
    }

    /** The widths of the columns, shared by the grid and the column header. */
    public GeneralGeometryManager getColumnGeometryManager()
    {
        return m_grid.getColumnGeometryManager();
    }

    public GeneralGeometryManager getRowGeometryManager()
    {
        return m_grid.getRowGeometryManager();
    }

    public int getColumnWidth(int column)   {return m_grid.getColumnWidth(column);}
    public int getRowHeight(int row)        {return m_grid.getRowHeight(row);}
    public Painter getHorizontalSeparatorPainter()  {return m_grid.getHorizontalSeparatorPainter();}
    public Painter getVerticalSeparatorPainter()    {return m_grid.getVerticalSeparatorPainter();}
    protected boolean isSelectAllEnabled()  {return m_grid.isSelectAllEnabled();}

    public int getFirstColumnOnScreen()
    {
        int c = m_grid.getColumnAt(m_scroller.getViewport().getViewPosition().x);
        return Math.max(0, c);
    }

    public int getFirstRowOnScreen()
    {
        int r = m_grid.getRowAt(m_scroller.getViewport().getViewPosition().y);
        return Math.max(0, r);
    }

    public int getOnScreenColumnCount()
    {
        Rectangle view = m_scroller.getViewport().getViewRect();
        int first = getFirstColumnOnScreen(), n = 0, x = getColumnGeometryManager().getItemStart(first);
        for (int c = first; c < m_grid.getColumnCount() && x < view.x + view.width; c++, n++)
            x += getColumnWidth(c);
        return n;
    }

    public int getOnScreenRowCount()
    {
        Rectangle view = m_scroller.getViewport().getViewRect();
        int first = getFirstRowOnScreen(), n = 0, y = getRowGeometryManager().getItemStart(first);
        for (int r = first; r < m_grid.getRowCount() && y < view.y + view.height; r++, n++)
            y += getRowHeight(r);
        return n;
    }

    public void freezeRepaints()
    {
        m_frozen++;
        m_grid.freezeRepaints();
    }

    public void unfreezeRepaints()
    {
        if (m_frozen > 0)
            m_frozen--;
        m_grid.unfreezeRepaints();
        if (m_frozen == 0)
            repaint();
    }

    /** Prints the table into the graphics of a page. */
    public void printPage(PaintContext context, Dictionary printProperties, Graphics g)
    {
        printAll(g);
    }

    /** The cell that has the keyboard focus, and the part (grid or header) it is in. */
    public Cell getGlobalFocusCell()
    {
        return m_focusCell;
    }

    public Component getGlobalFocusCellComponent()
    {
        return m_focusComponent;
    }

    public void setGlobalFocusCell(Cell cell, Component component)
    {
        m_focusCell = cell;
        m_focusComponent = component;
        if (component != null)
            component.requestFocusInWindow();
        repaint();
    }
}
