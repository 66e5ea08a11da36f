// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A push button; a click runs its onclick script, or goes to its destination.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class ButtonBean extends BaseWebBean
{
    public ButtonBean()
    {
        super(MARLIN_NAMESPACE, "button", null);
    }

    public ButtonBean(String text, String destination)
    {
        this();
        setText(text);
        setDestination(destination);
    }

    public String getElementName(RenderingContext context)
    {
        return "button";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        out.writeAttribute("type", "button");
        out.writeAttribute("id", getID());
        out.writeAttribute("class", getAttributeValue(context, STYLE_CLASS_ATTR));
        out.writeAttribute("title", getAttributeValue(context, SHORT_DESC_ATTR));
        out.writeAttribute("accesskey", getAttributeValue(context, ACCESS_KEY_ATTR));
        if (Boolean.TRUE.equals(getAttributeValue(context, DISABLED_ATTR)))
            out.writeAttribute("disabled", "disabled");
        Object onClick = getAttributeValue(context, ON_CLICK_ATTR);
        Object dest = getAttributeValue(context, DESTINATION_ATTR);
        if (onClick == null && dest != null)
            onClick = "document.location='" + dest + "'";
        out.writeAttribute("onclick", onClick);
    }

    public ButtonBean(String text)
    {
        this();
        setText(text);
    }
}
