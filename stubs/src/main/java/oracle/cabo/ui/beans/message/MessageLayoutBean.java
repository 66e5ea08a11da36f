// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A field with its prompt; the children are the field.
package oracle.cabo.ui.beans.message;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class MessageLayoutBean extends BaseWebBean
{
    public MessageLayoutBean()
    {
        super(MARLIN_NAMESPACE, "messageLayout", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "span";
    }

    public void setPrompt(String prompt) { setAttributeValue(TEXT_ATTR, prompt); }

    public void renderContent(RenderingContext context) throws IOException
    {
        Object prompt = getAttributeValue(context, TEXT_ATTR);
        if (prompt != null)
            context.getOutputMethod().writeText(prompt + " ");
        XhtmlLafRenderer.renderIndexedChildren(context, this);
    }
}
