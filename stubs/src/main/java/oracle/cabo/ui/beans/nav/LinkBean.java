// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A link with text to a destination, or running an onclick script.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class LinkBean extends BaseWebBean
{
    public LinkBean()
    {
        super(MARLIN_NAMESPACE, "link", null);
    }

    public LinkBean(String text, String destination)
    {
        this();
        setText(text);
        setDestination(destination);
    }

    public String getElementName(RenderingContext context)
    {
        return "a";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        Object dest = getAttributeValue(context, DESTINATION_ATTR);
        out.writeURIAttribute("href", dest != null ? dest : "#");
        out.writeAttribute("target", getAttributeValue(context, TARGET_FRAME_ATTR));
        out.writeAttribute("accesskey", getAttributeValue(context, ACCESS_KEY_ATTR));
    }

    /** Takes the text from the current data object, under the key. */
    public void setTextBinding(String key) { setAttributeValue(TEXT_ATTR, new oracle.cabo.ui.data.DataBoundValue(key)); }
    public void setOnKeyPress(String script) { setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("onKeyPress"), script); }
}
