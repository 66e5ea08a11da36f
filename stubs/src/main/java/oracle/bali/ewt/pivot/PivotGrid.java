// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.PivotGrid: a data body grid with column and row headers
// whose items can be pivoted. Subclasses make the parts by overriding createPivotGridGrid,
// createPivotGridColumnHeader and createPivotGridRowHeader.
// Written from its callers, on Swing.
package oracle.bali.ewt.pivot;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.NullInputHandler;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.selection.Cell;

public class PivotGrid extends JPanel
{
    private TwoDModel m_model;
    private PivotGridGrid m_grid;
    private PivotGridHeader m_columnHeader;
    private PivotGridHeader m_rowHeader;
    private final JScrollPane m_scroller;
    private Cell m_focusCell;
    private Component m_focusComponent;

    /**
     * @param model the data of the body; when it is also a PivotDataSource, its header models
     *              are used for the headers
     */
    public PivotGrid(TwoDModel model)
    {
        super(new BorderLayout());
        m_model = model;
        OneDModel columns = model instanceof PivotDataSource ? ((PivotDataSource)model).getColumnHeaderModel() : null;
        OneDModel rows = model instanceof PivotDataSource ? ((PivotDataSource)model).getRowHeaderModel() : null;
        m_grid = createPivotGridGrid(model);
        m_columnHeader = createPivotGridColumnHeader(columns);
        m_rowHeader = createPivotGridRowHeader(rows);
        m_scroller = new JScrollPane(m_grid);
        m_scroller.setColumnHeaderView(m_columnHeader);
        m_scroller.setRowHeaderView(m_rowHeader);
        add(m_scroller, BorderLayout.CENTER);
    }

    protected PivotGridGrid createPivotGridGrid(TwoDModel model)
    {
        return new PivotGridGrid(this, model);
    }

    protected PivotGridHeader createPivotGridColumnHeader(OneDModel model)
    {
        return new PivotGridHeader(this, model, Header.HORIZONTAL);
    }

    protected PivotGridHeader createPivotGridRowHeader(OneDModel model)
    {
        return new PivotGridHeader(this, model, Header.VERTICAL);
    }

    public TwoDModel getModel()              {return m_model;}
    public Grid getGrid()                    {return m_grid;}
    public PivotGridHeader getColumnHeader() {return m_columnHeader;}
    public PivotGridHeader getRowHeader()    {return m_rowHeader;}
    public PivotGrid getPivotTable()         {return this;}
    public PivotGrid getPivotGrid()          {return this;}

    /** The cell that has the keyboard focus, and the part (grid or header) it is in. */
    public Cell getGlobalFocusCell()                {return m_focusCell;}
    public Component getGlobalFocusCellComponent()  {return m_focusComponent;}

    public void setGlobalFocusCell(Cell cell, Component component)
    {
        m_focusCell = cell;
        m_focusComponent = component;
        if (component != null)
            component.requestFocusInWindow();
    }
    public Painter getPainter()              {return m_grid.getPainter();}
    public void setPainter(Painter p)        {m_grid.setPainter(p);}
    public int getColumnWidth(int column)    {return m_grid.getColumnWidth(column);}
    public int getRowHeight(int row)         {return m_grid.getRowHeight(row);}
    public void repaintInterior()            {m_grid.repaintInterior();}

    public oracle.bali.ewt.grid.AppearanceManager getAppearanceManager()
    {
        return m_grid.getAppearanceManager();
    }

    public void setAppearanceManager(oracle.bali.ewt.grid.AppearanceManager m)
    {
        m_grid.setAppearanceManager(m);
    }

    public void setColumnHeaderVisible(boolean visible)
    {
        m_columnHeader.setVisible(visible);
        m_scroller.setColumnHeaderView(visible ? m_columnHeader : null);
    }

    public void setRowHeaderVisible(boolean visible)
    {
        m_rowHeader.setVisible(visible);
        m_scroller.setRowHeaderView(visible ? m_rowHeader : null);
    }

    /** The body grid of a pivot grid. */
    public static class PivotGridGrid extends Grid
    {
        private final PivotGrid m_pivotGrid;

        public PivotGridGrid(PivotGrid pivotGrid, TwoDModel model)
        {
            super(model);
            m_pivotGrid = pivotGrid;
        }

        public PivotGrid getPivotGrid()
        {
            return m_pivotGrid;
        }
    }

    /** A column or row header of a pivot grid; its items follow the widths or heights of the body. */
    public static class PivotGridHeader extends Header
    {
        private final PivotGrid m_pivotGrid;

        public PivotGridHeader(PivotGrid pivotGrid, OneDModel model, int orientation)
        {
            super(model, orientation);
            m_pivotGrid = pivotGrid;
        }

        public PivotGrid getPivotGrid()
        {
            return m_pivotGrid;
        }

        public int getItemSize(int item)
        {
            Grid g = m_pivotGrid.getGrid();
            if (g == null)
                return super.getItemSize(item);
            return getOrientation() == HORIZONTAL ? g.getColumnWidth(item) : g.getRowHeight(item);
        }

        /** The handler of mouse presses on the items. */
        public void setItemInputHandler(NullInputHandler h)
        {
            setInputHandler(h);
        }
    }
}
