// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A box with a message of a type (error, warning, info, confirmation).
package oracle.cabo.ui.beans.message;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class MessageBoxBean extends BaseWebBean
{
    public MessageBoxBean()
    {
        super(MARLIN_NAMESPACE, "messageBox", null);
    }

    public void setMessageType(String type) { setAttributeValue(MESSAGE_TYPE_ATTR, type); }
    public String getMessageType() { return (String)getAttributeValue(MESSAGE_TYPE_ATTR); }
    public void setMessage(String message) { setAttributeValue(MESSAGE_ATTR, message); }
    public String getMessage() { return (String)getAttributeValue(MESSAGE_ATTR); }
    public void setTitle(String title) { setAttributeValue(TITLE_ATTR, title); }

    private static final oracle.cabo.ui.AttributeKey AUTOMATIC_ATTR = oracle.cabo.ui.AttributeKey.getAttributeKey("automatic");

    /** Whether the box shows the MessageData added to the rendering context instead of its own message. */
    public void setAutomatic(boolean automatic) { setAttributeValue(AUTOMATIC_ATTR, Boolean.valueOf(automatic)); }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        out.writeAttribute("id", getID());
        Object type = getAttributeValue(context, MESSAGE_TYPE_ATTR);
        out.writeAttribute("class", "OraMessageBox" + (type == null ? "" : " OraMessageBox-" + type));
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        if (Boolean.TRUE.equals(getAttributeValue(context, AUTOMATIC_ATTR)))
        {
            for (java.util.Iterator i = context.getDataProviders().iterator(); i.hasNext();)
            {
                Object p = i.next();
                if (!(p instanceof oracle.cabo.ui.data.MessageData))
                    continue;
                oracle.cabo.ui.data.MessageData data = (oracle.cabo.ui.data.MessageData)p;
                if (data.getMessage() != null)
                    out.writeText(data.getMessage());
                out.startElement("ul");
                for (int m = 0; m < data.getMessageCount(); m++)
                {
                    out.startElement("li");
                    out.writeText(String.valueOf(data.getMessageAt(m)[1]));
                    out.endElement("li");
                }
                out.endElement("ul");
            }
            return;
        }
        Object title = getAttributeValue(context, TITLE_ATTR);
        Object type = getAttributeValue(context, MESSAGE_TYPE_ATTR);
        if (title != null || type != null)
        {
            out.startElement("b");
            out.writeText(String.valueOf(title != null ? title : type));
            out.endElement("b");
            out.startElement("br");
            out.endElement("br");
        }
        Object message = getAttributeValue(context, MESSAGE_ATTR);
        if (message != null)
            out.writeText(message.toString());
        XhtmlLafRenderer.renderIndexedChildren(context, this);
    }

    public MessageBoxBean(String messageType, String message)
    {
        this();
        setMessageType(messageType);
        setMessage(message);
    }
}
