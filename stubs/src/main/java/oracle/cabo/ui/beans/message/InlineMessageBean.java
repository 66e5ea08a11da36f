// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A field with its prompt and a message about it (such as an error), marked as required when asked.
package oracle.cabo.ui.beans.message;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class InlineMessageBean extends BaseWebBean
{
    public InlineMessageBean()
    {
        super(MARLIN_NAMESPACE, "inlineMessage", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "span";
    }

    static final AttributeKey REQUIRED_ATTR = AttributeKey.getAttributeKey("required");

    public InlineMessageBean(String prompt, UINode field)
    {
        this();
        setText(prompt);
        if (field != null)
            addIndexedChild(field);
    }

    /** "yes" marks the field as required. */
    public void setRequired(String required) { setAttributeValue(REQUIRED_ATTR, required); }
    public void setMessage(String message) { setAttributeValue(MESSAGE_ATTR, message); }
    public void setMessageType(String type) { setAttributeValue(MESSAGE_TYPE_ATTR, type); }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        if ("yes".equals(getAttributeValue(context, REQUIRED_ATTR)))
            out.writeText("* ");
        Object prompt = getAttributeValue(context, TEXT_ATTR);
        if (prompt != null)
            out.writeText(prompt + " ");
        XhtmlLafRenderer.renderIndexedChildren(context, this);
        Object message = getAttributeValue(context, MESSAGE_ATTR);
        if (message != null)
        {
            out.startElement("span");
            Object type = getAttributeValue(context, MESSAGE_TYPE_ATTR);
            out.writeAttribute("class", "OraInlineMessage" + (type == null ? "" : " Ora" + type));
            out.writeText(" " + message);
            out.endElement("span");
        }
    }

    /** A message line with a prompt and no field (such as the "required field" note). */
    public InlineMessageBean(String prompt)
    {
        this(prompt, null);
    }
}
