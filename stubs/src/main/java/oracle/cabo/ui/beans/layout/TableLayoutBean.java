// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A table whose children are its rows (RowLayoutBeans write their own rows).
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class TableLayoutBean extends BaseWebBean
{
    public TableLayoutBean()
    {
        super(MARLIN_NAMESPACE, "tableLayout", null);
    }

    public void setCellPadding(int padding) { setAttributeValue(CELL_PADDING_ATTR, new Integer(padding)); }
    public void setCellSpacing(int spacing) { setAttributeValue(CELL_SPACING_ATTR, new Integer(spacing)); }
    public void setBorderWidth(int width) { setAttributeValue(BORDER_WIDTH_ATTR, new Integer(width)); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("width", getAttributeValue(context, WIDTH_ATTR));
        Object p = getAttributeValue(context, CELL_PADDING_ATTR);
        Object s = getAttributeValue(context, CELL_SPACING_ATTR);
        Object b = getAttributeValue(context, BORDER_WIDTH_ATTR);
        out.writeAttribute("cellpadding", p == null ? "0" : p);
        out.writeAttribute("cellspacing", s == null ? "0" : s);
        out.writeAttribute("border", b == null ? "0" : b);
        out.writeAttribute("summary", getAttributeValue(context, SUMMARY_ATTR));
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        int n = getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            UINode child = getIndexedChild(context, i);
            if (child == null)
                continue;
            if (child instanceof RowLayoutBean)
            {
                // a row of this table, not a table of its own
                ((RowLayoutBean)child).renderContent(context);
                continue;
            }
            out.startElement("tr");
            out.startElement("td");
            child.render(context);
            out.endElement("td");
            out.endElement("tr");
        }
    }

    public String getElementName(RenderingContext context)
    {
        return "table";
    }

    public void addRowLayout(RowLayoutBean row) { addIndexedChild(row); }

    public void setOnMouseMove(String script) { setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("onMouseMove"), script); }
    public void setSummary(String summary) { setAttributeValue(SUMMARY_ATTR, summary); }
}
