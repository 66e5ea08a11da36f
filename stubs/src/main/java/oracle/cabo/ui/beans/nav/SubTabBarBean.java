// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Tabs (links) side by side, the selected tab marked.
package oracle.cabo.ui.beans.nav;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class SubTabBarBean extends BaseWebBean
{
    public SubTabBarBean()
    {
        super(MARLIN_NAMESPACE, "subTabBar", null);
    }

    public void setSelectedIndex(int index) { setAttributeValue(SELECTED_INDEX_ATTR, new Integer(index)); }

    public String getElementName(RenderingContext context)
    {
        return "div";
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        TrainBean.renderSteps(this, context, "OraSubTabSelected", " | ");
    }
}
