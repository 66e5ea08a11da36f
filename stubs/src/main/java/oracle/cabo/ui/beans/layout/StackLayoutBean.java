// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Children one below the other, with an optional separator between them.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class StackLayoutBean extends BaseWebBean
{
    public StackLayoutBean()
    {
        super(MARLIN_NAMESPACE, "stackLayout", null);
    }

    public void setSeparator(UINode separator) { setNamedChild("separator", separator); }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        UINode separator = getNamedChild(context, "separator");
        int n = getIndexedChildCount(context);
        boolean first = true;
        for (int i = 0; i < n; i++)
        {
            UINode child = getIndexedChild(context, i);
            if (child == null)
                continue;
            if (!first && separator != null)
                separator.render(context);
            first = false;
            out.startElement("div");
            child.render(context);
            out.endElement("div");
        }
    }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }
}
