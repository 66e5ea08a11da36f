// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renders formatted text (the node's text attribute).
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

public class FormattedTextRenderer extends XhtmlLafRenderer
{
    protected Object getText(RenderingContext context, UINode node)
    {
        return node.getAttributeValue(context, UIConstants.TEXT_ATTR);
    }

    protected String getElementName(RenderingContext context, UINode node)
    {
        return "span";
    }
}
