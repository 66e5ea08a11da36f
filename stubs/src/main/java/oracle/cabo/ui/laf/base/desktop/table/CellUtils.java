// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Styles of table cells.
package oracle.cabo.ui.laf.base.desktop.table;

import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

public class CellUtils
{
    /** The border style class of a data cell: the first row's cells have no top border. */
    public static String getDataBorderStyle(TableRenderingContext context)
    {
        return (context.getRowData().getCurrentRow() <= 0) ? "OraTableBorder0001" : "OraTableBorder1001";
    }
}
