// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The root of a page: the html element.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.RenderingContext;

public class DocumentBean extends BaseWebBean
{
    public DocumentBean()
    {
        super(MARLIN_NAMESPACE, "document", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "html";
    }
}
