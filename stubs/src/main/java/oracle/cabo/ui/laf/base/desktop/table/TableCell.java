// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A cell of a table: a td element with the cell's style, and what it holds.
package oracle.cabo.ui.laf.base.desktop.table;

import java.io.IOException;

import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

public class TableCell
{
    /** Writes the cell (its td element) for the row and column of the table context. */
    public void render(TableRenderingContext context, boolean isSelect) throws IOException
    {
        context.getOutputMethod().startElement("td");
        writeCellFormat(context, isSelect);
        renderContent(context);
        context.getOutputMethod().endElement("td");
    }

    /** Writes the cell's attributes: its style class, and nowrap when its column does not wrap. */
    protected void writeCellFormat(TableRenderingContext context, boolean isSelect) throws IOException
    {
        context.getOutputMethod().writeAttribute("class", getCellClass(context, isSelect));
        if (context.getColumnData().getNoWrap(context.getColumnData().getPhysicalColumnIndex()))
            context.getOutputMethod().writeAttribute("nowrap", "nowrap");
    }

    protected void renderContent(TableRenderingContext context) throws IOException
    {
    }

    /** The cell's style class: a selected cell's or a data cell's. */
    protected String getCellClass(TableRenderingContext context, boolean isSelect)
    {
        return isSelect ? "OraTableCellSelect" : "OraTableCellText";
    }
}
