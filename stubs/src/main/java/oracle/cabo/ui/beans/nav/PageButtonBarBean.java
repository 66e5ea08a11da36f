// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A bar of page-level buttons, side by side.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class PageButtonBarBean extends BaseWebBean
{
    public PageButtonBarBean()
    {
        super(MARLIN_NAMESPACE, "pageButtonBar", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        if (getAttributeValue(context, STYLE_CLASS_ATTR) == null)
            out.writeAttribute("class", "OraPageButtonBar");
    }
}
