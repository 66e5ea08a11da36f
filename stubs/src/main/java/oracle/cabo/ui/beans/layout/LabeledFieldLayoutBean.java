// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Labels and fields in pairs, laid out in columns (the children alternate label, field).
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class LabeledFieldLayoutBean extends BaseWebBean
{
    public LabeledFieldLayoutBean()
    {
        super(MARLIN_NAMESPACE, "labeledFieldLayout", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "table";
    }

    static final AttributeKey LABEL_WIDTH_ATTR = AttributeKey.getAttributeKey("labelWidth");
    static final AttributeKey FIELD_WIDTH_ATTR = AttributeKey.getAttributeKey("fieldWidth");

    public void setLabelWidth(String width) { setAttributeValue(LABEL_WIDTH_ATTR, width); }
    public void setFieldWidth(String width) { setAttributeValue(FIELD_WIDTH_ATTR, width); }

    public void setColumns(int columns) { setAttributeValue(COLUMNS_ATTR, new Integer(columns)); }

    static final AttributeKey COLUMNS_ATTR = AttributeKey.getAttributeKey("columns");

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        Object c = getAttributeValue(context, COLUMNS_ATTR);
        int pairs = c == null ? 1 : Math.max(1, ((Integer)c).intValue());
        int n = getIndexedChildCount(context);
        for (int i = 0; i < n; i++)
        {
            int pair = i / 2;
            if (i % 2 == 0 && pair % pairs == 0)
                out.startElement("tr");
            out.startElement("td");
            out.writeAttribute("width", getAttributeValue(context, i % 2 == 0 ? LABEL_WIDTH_ATTR : FIELD_WIDTH_ATTR));
            UINode child = getIndexedChild(context, i);
            if (child != null)
                child.render(context);
            out.endElement("td");
            if ((i % 2 == 1 && pair % pairs == pairs - 1) || i == n - 1)
                out.endElement("tr");
        }
    }
}
