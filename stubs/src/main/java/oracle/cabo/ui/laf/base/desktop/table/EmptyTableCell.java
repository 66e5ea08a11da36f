// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A table cell with nothing in it (a non-breaking space keeps it drawn).
package oracle.cabo.ui.laf.base.desktop.table;

import java.io.IOException;

import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

public class EmptyTableCell extends TableCell
{
    protected void renderContent(TableRenderingContext context) throws IOException
    {
        context.getOutputMethod().writeRawText("&nbsp;");
    }
}
