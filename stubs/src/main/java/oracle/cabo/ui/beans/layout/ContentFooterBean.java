// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The footer of a content area: its children, in a row.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class ContentFooterBean extends BaseWebBean
{
    public ContentFooterBean()
    {
        super(MARLIN_NAMESPACE, "contentFooter", null);
    }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

}
