// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A link that shows or hides its children, with a text for each state.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class HideShowBean extends BaseWebBean
{
    public HideShowBean()
    {
        super(MARLIN_NAMESPACE, "hideShow", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

    static final AttributeKey DISCLOSED_ATTR = AttributeKey.getAttributeKey("disclosed");
    static final AttributeKey DISCLOSED_TEXT_ATTR = AttributeKey.getAttributeKey("disclosedText");
    static final AttributeKey UNDISCLOSED_TEXT_ATTR = AttributeKey.getAttributeKey("undisclosedText");

    public void setDisclosed(boolean disclosed) { setAttributeValue(DISCLOSED_ATTR, Boolean.valueOf(disclosed)); }
    public boolean isDisclosed() { return Boolean.TRUE.equals(getAttributeValue(DISCLOSED_ATTR)); }
    public void setDisclosedText(String text) { setAttributeValue(DISCLOSED_TEXT_ATTR, text); }
    public void setUndisclosedText(String text) { setAttributeValue(UNDISCLOSED_TEXT_ATTR, text); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        out.writeAttribute("id", getID());
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        boolean disclosed = Boolean.TRUE.equals(getAttributeValue(context, DISCLOSED_ATTR));
        out.startElement("a");
        out.writeAttribute("href", "#");
        out.writeAttribute("onclick", getAttributeValue(context, ON_CLICK_ATTR));
        Object text = getAttributeValue(context, disclosed ? DISCLOSED_TEXT_ATTR : UNDISCLOSED_TEXT_ATTR);
        out.writeText(text == null ? (disclosed ? "Hide" : "Show") : text.toString());
        out.endElement("a");
        if (disclosed)
            XhtmlLafRenderer.renderIndexedChildren(context, this);
    }
}
