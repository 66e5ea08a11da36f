// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Empty space of a given width and height.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;

public class SpacerBean extends BaseWebBean
{
    public SpacerBean()
    {
        super(MARLIN_NAMESPACE, "spacer", null);
    }

    public SpacerBean(int width, int height)
    {
        this();
        setWidth(String.valueOf(width));
        setHeight(String.valueOf(height));
    }

    public void setWidth(int width) { setWidth(String.valueOf(width)); }
    public void setHeight(int height) { setHeight(String.valueOf(height)); }

    public String getElementName(RenderingContext context)
    {
        return "span";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        Object w = getAttributeValue(context, WIDTH_ATTR);
        Object h = getAttributeValue(context, HEIGHT_ATTR);
        out.writeAttribute("style", "display:inline-block;width:" + (w == null ? "0" : w) + "px;height:"
                                    + (h == null ? "0" : h) + "px");
    }
}
