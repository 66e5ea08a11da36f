// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The state of a table while it renders: its columns, the row and column being rendered, the
// selection, the widths of the columns.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RenderingContextProxy;

public class TableRenderingContext extends RenderingContextProxy
{
    private static final String KEY = "tableRenderingContext";

    /** The row being rendered. */
    public static class RowData
    {
        private int m_row = -1;

        public int getCurrentRow() { return m_row; }
        public void setCurrentRow(int row) { m_row = row; }
    }

    /** The column being rendered, and which columns do not wrap. */
    public static class ColumnData
    {
        private int m_column = -1;
        private final java.util.Set m_noWrap = new java.util.HashSet();

        public int getPhysicalColumnIndex() { return m_column; }
        public void setPhysicalColumnIndex(int column) { m_column = column; }
        public boolean getNoWrap(int column) { return m_noWrap.contains(Integer.valueOf(column)); }
        public void setNoWrap(int column, boolean noWrap)
        {
            if (noWrap)
                m_noWrap.add(Integer.valueOf(column));
            else
                m_noWrap.remove(Integer.valueOf(column));
        }
    }

    private final RenderingContext m_context;
    private final RowData m_rowData = new RowData();
    private final ColumnData m_columnData = new ColumnData();
    private int m_columnCount;
    private boolean m_bColumnHeaders;
    private Object m_selection;
    private Object[] m_columnWidths = new Object[0];

    public TableRenderingContext(RenderingContext context)
    {
        m_context = context;
    }

    protected RenderingContext getRenderingContext()
    {
        return m_context;
    }

    /** The table context of the table being rendered in the context, or a new one for it. */
    public static TableRenderingContext getTableRenderingContext(RenderingContext context)
    {
        if (context instanceof TableRenderingContext)
            return (TableRenderingContext)context;
        Object t = context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, KEY);
        if (t instanceof TableRenderingContext)
            return (TableRenderingContext)t;
        TableRenderingContext created = new TableRenderingContext(context);
        context.setProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, KEY, created);
        return created;
    }

    /** Makes this the table context of the context while the table renders (null: none). */
    public void attach(boolean on)
    {
        m_context.setProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, KEY, on ? this : null);
    }

    public RowData getRowData() { return m_rowData; }
    public ColumnData getColumnData() { return m_columnData; }
    public int getActualColumnCount() { return m_columnCount; }
    public void setActualColumnCount(int count) { m_columnCount = count; m_columnWidths = new Object[count]; }
    public boolean hasColumnHeaders() { return m_bColumnHeaders; }
    public void setColumnHeaders(boolean b) { m_bColumnHeaders = b; }
    public Object getSelection() { return m_selection; }
    public void setSelection(Object selection) { m_selection = selection; }

    public Object getColumnWidth(int column)
    {
        return (column >= 0 && column < m_columnWidths.length) ? m_columnWidths[column] : null;
    }

    public void setColumnWidth(int column, Object width)
    {
        if (column >= 0 && column < m_columnWidths.length)
            m_columnWidths[column] = width;
    }
}
