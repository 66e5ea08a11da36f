// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The prompt (label) of a field.
package oracle.cabo.ui.beans.message;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class MessagePromptBean extends BaseWebBean
{
    public MessagePromptBean()
    {
        super(MARLIN_NAMESPACE, "messagePrompt", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "label";
    }

    static final AttributeKey LABELED_NODE_ID_ATTR = AttributeKey.getAttributeKey("labeledNodeID");

    public MessagePromptBean(String text)
    {
        this();
        setText(text);
    }

    public void setLabeledNodeID(String id) { setAttributeValue(LABELED_NODE_ID_ATTR, id); }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("for", getAttributeValue(context, LABELED_NODE_ID_ATTR));
    }

    /** The prompt text. */
    public void setPrompt(String prompt) { setText(prompt); }
}
