// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A page: header, location, status, title, messages, then the content (indexed children),
// then the page buttons.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class PageLayoutBean extends BaseWebBean
{
    public PageLayoutBean()
    {
        super(MARLIN_NAMESPACE, "pageLayout", null);
    }

    public void setPageHeader(UINode node) { setNamedChild("pageHeader", node); }
    public void setLocation(UINode node) { setNamedChild("location", node); }
    public void setPageStatus(UINode node) { setNamedChild("pageStatus", node); }
    public void setMessages(UINode node) { setNamedChild("messages", node); }
    public void setPageButtons(UINode node) { setNamedChild("pageButtons", node); }
    public void setTitle(String title) { setAttributeValue(TITLE_ATTR, title); }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        renderNode(context, getNamedChild(context, "pageHeader"));
        renderNode(context, getNamedChild(context, "location"));
        renderNode(context, getNamedChild(context, "pageStatus"));
        Object title = getAttributeValue(context, TITLE_ATTR);
        if (title != null)
        {
            out.startElement("h1");
            Object type = getAttributeValue(context, MESSAGE_TYPE_ATTR);
            out.writeAttribute("class", type == null ? "OraHeader" : "OraHeader Ora" + type);
            out.writeText(title.toString());
            out.endElement("h1");
        }
        renderNode(context, getNamedChild(context, "messages"));
        XhtmlLafRenderer.renderIndexedChildren(context, this);
        renderNode(context, getNamedChild(context, "pageButtons"));
    }
}
