package oracle.dss.table;

import java.util.Locale;

import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.CSSStyle;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewExcelHTMLExport;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Exports a table to spreadsheet-readable HTML. A table may group its rows by a sort; whether
 * those group rows are exported is set here.
 */
public class TableExcelHTMLExport extends GridViewExcelHTMLExport
{
    private boolean m_groupSortExported = true;

    public TableExcelHTMLExport(Locale locale, ErrorHandler eh)
    {
        super(locale, eh);
    }

    public TableExcelHTMLExport(GridViewCommon table)
    {
        super(table);
    }

    public void setGroupSortExported(boolean exported)
    {
        m_groupSortExported = exported;
    }

    public boolean isGroupSortExported()
    {
        return m_groupSortExported;
    }

    /** A table has one column header row, the labels of its columns. */
    protected int getColumnHeaderRowCount() throws EdgeOutOfRangeException
    {
        return 1;
    }

    /** A table's rows have no header columns in the export; its rows are numbered by the sheet. */
    protected int getRowHeaderColumnCount() throws EdgeOutOfRangeException
    {
        return 0;
    }

    /**
     * Writes one cell per column: the label (in the view's label type) of the column's member on
     * the innermost layer, in the header style.
     */
    protected void exportColumnHeaderRow(int row, int startCol, int endCol)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
        DataAccess dataAccess = m_gridView.getModel().getDataAccess();
        String labelType = m_gridView.getMemberMetadataLabelType(0);
        int layers = dataAccess.getLayerCount(0);
        StringBuffer rowSB = new StringBuffer(1024);
        for (int col = startCol; col <= endCol; col++)
        {
            Object label = layers == 0 ? dataAccess.getSliceLabel(0, col, labelType)
                                       : dataAccess.getMemberMetadata(0, layers - 1, col, labelType);
            rowSB.append("    <td class=\"" + getStyleClass("bibch") + "\"");
            ViewStyle viewStyle = m_headerStyleMgr == null ? null
                : m_headerStyleMgr.getMetadataStyle(m_gridView, label, getClearColumnHeaderViewStyle(), 0, row, col);
            if (viewStyle != null && viewStyle.isAnythingOverridden())
            {
                CSSStyle style = convertViewStyleToCSSStyle(viewStyle, new EdgeComponentHandle(10, "ColumnHeader", m_gridView, 0, row, col));
                if (style != null)
                    rowSB.append(" style='" + style.toInlineString() + "'");
            }
            rowSB.append(">");
            if (label != null)
            {
                String text = filterChars(label.toString());
                if (text.length() > GridViewExcelHTMLExport.getMaxCellContentLength())
                    text = text.substring(0, GridViewExcelHTMLExport.getMaxCellContentLength());
                rowSB.append(text);
            }
            rowSB.append("</td>\n");
        }
        out(rowSB.toString());
    }

    /** A table writes no row header cells. */
    protected void exportRowHeaderRow(int row, int startRow, int endRow, int rowHeaderColCount)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
    }
}
