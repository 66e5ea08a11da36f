// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renders a page for a partial page request. The stand-in renders the whole page.
package oracle.cabo.ui.partial;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

public class PartialPageUtils
{
    static final String PARTIAL_CONTEXT = "partialPageContext";

    public static PartialPageContext getPartialPageContext(RenderingContext context)
    {
        return (PartialPageContext)context.getProperty(UIConstants.MARLIN_NAMESPACE, PARTIAL_CONTEXT);
    }

    public static void renderPartialPage(RenderingContext context, UINode root, PartialPageContext partialContext)
        throws IOException
    {
        context.setProperty(UIConstants.MARLIN_NAMESPACE, PARTIAL_CONTEXT, partialContext);
        root.render(context);
    }
}
