// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A section with a heading (its text) above its children.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class HeaderBean extends BaseWebBean
{
    public HeaderBean()
    {
        super(MARLIN_NAMESPACE, "header", null);
    }

    public void setMessageType(String type) { setAttributeValue(MESSAGE_TYPE_ATTR, type); }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        Object text = getAttributeValue(context, TEXT_ATTR);
        if (text != null)
        {
            out.startElement("h2");
            Object type = getAttributeValue(context, MESSAGE_TYPE_ATTR);
            out.writeAttribute("class", type == null ? "OraHeader" : "OraHeader Ora" + type);
            out.writeText(text.toString());
            out.endElement("h2");
        }
        XhtmlLafRenderer.renderIndexedChildren(context, this);
    }

    public HeaderBean(String text)
    {
        this();
        setText(text);
    }
}
