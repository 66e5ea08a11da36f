// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Prompted fields (MessageLayoutBeans) laid out in columns.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class MessageComponentLayoutBean extends BaseWebBean
{
    public MessageComponentLayoutBean()
    {
        super(MARLIN_NAMESPACE, "messageComponentLayout", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "table";
    }

    static final AttributeKey PROMPT_WIDTH_ATTR = AttributeKey.getAttributeKey("promptWidth");

    public void setPromptWidth(String width) { setAttributeValue(PROMPT_WIDTH_ATTR, width); }

    static final AttributeKey COLUMNS_ATTR = AttributeKey.getAttributeKey("columns");

    public void setColumns(int columns) { setAttributeValue(COLUMNS_ATTR, new Integer(columns)); }

    /** The children in a table, so many to a row (columns, 1 by default). */
    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        Object c = getAttributeValue(context, COLUMNS_ATTR);
        int columns = c == null ? 1 : Math.max(1, ((Integer)c).intValue());
        int n = getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            if (i % columns == 0)
                out.startElement("tr");
            out.startElement("td");
            UINode child = getIndexedChild(context, i);
            if (child != null)
                child.render(context);
            out.endElement("td");
            if (i % columns == columns - 1 || i == n - 1)
                out.endElement("tr");
        }
    }
}
