// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renders a column of a table for the row being rendered: a td with the column's inline style
// around the column's children.
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

public class ColumnRenderer implements Renderer
{
    /** The inline style of the column's header cell. */
    public static final AttributeKey HEADER_INLINE_STYLE_ATTR = AttributeKey.getAttributeKey("headerInlineStyle");

    public void render(RenderingContext context, UINode column) throws IOException
    {
        Object inline = column.getAttributeValue(context, UIConstants.INLINE_STYLE_ATTR);
        String style = getTableDataInlineStyle(context, column, inline != null ? inline.toString() : null);
        context.getOutputMethod().startElement("td");
        if (style != null)
            context.getOutputMethod().writeAttribute("style", style);
        XhtmlLafRenderer.renderIndexedChildren(context, column);
        context.getOutputMethod().endElement("td");
    }

    /** The inline style of the column's data cells. */
    protected String getTableDataInlineStyle(RenderingContext context, UINode column, String defaultInlineStyle)
    {
        return defaultInlineStyle;
    }
}
