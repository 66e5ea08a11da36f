// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Children side by side, in a line that wraps.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class FlowLayoutBean extends BaseWebBean
{
    public FlowLayoutBean()
    {
        super(MARLIN_NAMESPACE, "flowLayout", null);
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("style", "display:inline");
    }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }
}
