// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A colour swatch with its colour value in a hidden field.
package oracle.cabo.ui.beans.color;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;

public class ColorFieldBean extends BaseWebBean
{
    public static final AttributeKey COLOR_ATTR = AttributeKey.getAttributeKey("color");

    public ColorFieldBean()
    {
        super(MARLIN_NAMESPACE, "colorField", null);
    }

    public void setColor(java.awt.Color color) { setAttributeValue(COLOR_ATTR, color); }

    public String getElementName(RenderingContext context)
    {
        return "span";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        Object c = getAttributeValue(context, COLOR_ATTR);
        if (c instanceof java.awt.Color)
            out.writeAttribute("style", "display:inline-block;width:12px;height:12px;background-color:#"
                                        + Integer.toHexString(((java.awt.Color)c).getRGB() & 0xffffff | 0x1000000).substring(1));
    }
}
