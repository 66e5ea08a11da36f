// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Children in one table row; a child that is not a CellFormatBean gets a cell of its own.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class RowLayoutBean extends BaseWebBean
{
    public RowLayoutBean()
    {
        super(MARLIN_NAMESPACE, "rowLayout", null);
    }

    public void setHAlign(String align) { setAttributeValue(H_ALIGN_ATTR, align); }
    public void setVAlign(String align) { setAttributeValue(V_ALIGN_ATTR, align); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("width", getAttributeValue(context, WIDTH_ATTR));
        out.writeAttribute("cellpadding", "0");
        out.writeAttribute("cellspacing", "0");
        out.writeAttribute("border", "0");
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        out.startElement("tr");
        int n = getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            UINode child = getIndexedChild(context, i);
            if (child == null)
                continue;
            boolean cell = child instanceof CellFormatBean;
            if (!cell)
            {
                out.startElement("td");
                out.writeAttribute("valign", getAttributeValue(context, V_ALIGN_ATTR));
            }
            child.render(context);
            if (!cell)
                out.endElement("td");
        }
        out.endElement("tr");
    }

    public String getElementName(RenderingContext context)
    {
        return "table";
    }
}
