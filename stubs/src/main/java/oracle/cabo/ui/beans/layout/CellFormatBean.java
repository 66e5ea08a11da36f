// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A table cell, in a RowLayoutBean.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class CellFormatBean extends BaseWebBean
{
    public CellFormatBean()
    {
        super(MARLIN_NAMESPACE, "cellFormat", null);
    }

    public void setHAlign(String align) { setAttributeValue(H_ALIGN_ATTR, align); }
    public void setVAlign(String align) { setAttributeValue(V_ALIGN_ATTR, align); }
    public void setColumnSpan(int span) { setAttributeValue(COLUMN_SPAN_ATTR, new Integer(span)); }
    public void setRowSpan(int span) { setAttributeValue(ROW_SPAN_ATTR, new Integer(span)); }
    public void setWrappingDisabled(boolean disabled) { setAttributeValue(WRAPPING_DISABLED_ATTR, Boolean.valueOf(disabled)); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("align", getAttributeValue(context, H_ALIGN_ATTR));
        out.writeAttribute("valign", getAttributeValue(context, V_ALIGN_ATTR));
        out.writeAttribute("colspan", getAttributeValue(context, COLUMN_SPAN_ATTR));
        out.writeAttribute("rowspan", getAttributeValue(context, ROW_SPAN_ATTR));
        out.writeAttribute("width", getAttributeValue(context, WIDTH_ATTR));
        out.writeAttribute("height", getAttributeValue(context, HEIGHT_ATTR));
        out.writeAttribute("headers", getAttributeValue(context, oracle.cabo.ui.AttributeKey.getAttributeKey("headers")));
        out.writeAttribute("onmousedown", getAttributeValue(context, oracle.cabo.ui.AttributeKey.getAttributeKey("onMouseDown")));
        out.writeAttribute("onmouseover", getAttributeValue(context, oracle.cabo.ui.AttributeKey.getAttributeKey("onMouseOver")));
        if (Boolean.TRUE.equals(getAttributeValue(context, WRAPPING_DISABLED_ATTR)))
            out.writeAttribute("nowrap", "nowrap");
    }

    public String getElementName(RenderingContext context)
    {
        return "td";
    }

    public CellFormatBean(int columnSpan, int rowSpan)
    {
        this();
        setColumnSpan(columnSpan);
        setRowSpan(rowSpan);
    }

    public int getRowSpan()
    {
        Object span = getAttributeValue(ROW_SPAN_ATTR);
        return span instanceof Integer ? ((Integer)span).intValue() : 1;
    }

    public oracle.cabo.style.Style getInlineStyle()
    {
        Object style = getAttributeValue(INLINE_STYLE_ATTR);
        return style instanceof oracle.cabo.style.Style ? (oracle.cabo.style.Style)style : null;
    }

    /** The ids of the header cells of this cell (written as the headers attribute). */
    public void setHeaders(String headers) { setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("headers"), headers); }
    public void setOnMouseDown(String script) { setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("onMouseDown"), script); }
    public void setOnMouseOver(String script) { setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("onMouseOver"), script); }

    public int getColumnSpan()
    {
        Object span = getAttributeValue(COLUMN_SPAN_ATTR);
        return span instanceof Integer ? ((Integer)span).intValue() : 1;
    }

    /** Whether the cell is a header cell (written as th). */
    public void setHeader(boolean header) { setAttributeValue(HEADER_ATTR, Boolean.valueOf(header)); }
}
