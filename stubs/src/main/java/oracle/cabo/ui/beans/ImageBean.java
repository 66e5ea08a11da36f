// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An image: source URI, size, alternative text, an optional link or click script.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataBoundValue;

public class ImageBean extends BaseWebBean
{
    public ImageBean()
    {
        super(MARLIN_NAMESPACE, "image", null);
    }

    public ImageBean(String source)
    {
        this();
        setSource(source);
    }

    public ImageBean(String source, String shortDesc)
    {
        this(source);
        setShortDesc(shortDesc);
    }

    public void setSource(String source) { setAttributeValue(SOURCE_ATTR, source); }
    public String getSource() { return (String)getAttributeValue(SOURCE_ATTR); }
    /** Takes the source from the current data object, under the key. */
    public void setSourceBinding(String key) { setAttributeValue(SOURCE_ATTR, new DataBoundValue(null, null, key)); }
    public void setWidth(int width) { setWidth(String.valueOf(width)); }
    public void setHeight(int height) { setHeight(String.valueOf(height)); }
    public void setHAlign(String align) { setAttributeValue(H_ALIGN_ATTR, align); }
    public void setOnKeyPress(String script) { setAttributeValue(ON_KEY_PRESS_ATTR, script); }

    private static final oracle.cabo.ui.AttributeKey ON_KEY_PRESS_ATTR = oracle.cabo.ui.AttributeKey.getAttributeKey("onKeyPress");

    public void render(RenderingContext context, oracle.cabo.ui.UINode dataNode) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        Object dest = getAttributeValue(context, DESTINATION_ATTR);
        if (dest != null)
        {
            out.startElement("a");
            out.writeURIAttribute("href", dest);
        }
        out.startElement("img");
        out.writeAttribute("id", getID());
        out.writeURIAttribute("src", getAttributeValue(context, SOURCE_ATTR));
        Object desc = getAttributeValue(context, SHORT_DESC_ATTR);
        out.writeAttribute("alt", desc == null ? "" : desc);
        out.writeAttribute("title", desc);
        out.writeAttribute("width", getAttributeValue(context, WIDTH_ATTR));
        out.writeAttribute("height", getAttributeValue(context, HEIGHT_ATTR));
        out.writeAttribute("align", getAttributeValue(context, H_ALIGN_ATTR));
        out.writeAttribute("class", getAttributeValue(context, STYLE_CLASS_ATTR));
        out.writeAttribute("style", getAttributeValue(context, INLINE_STYLE_ATTR));
        out.writeAttribute("onclick", getAttributeValue(context, ON_CLICK_ATTR));
        out.writeAttribute("onkeypress", getAttributeValue(context, ON_KEY_PRESS_ATTR));
        out.writeAttribute("border", "0");
        out.endElement("img");
        if (dest != null)
            out.endElement("a");
    }
}
