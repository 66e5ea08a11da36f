// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A horizontal rule.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;

import oracle.cabo.share.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

public class SeparatorBean extends BaseWebBean
{
    public SeparatorBean()
    {
        super(MARLIN_NAMESPACE, "separator", null);
    }

    private static final SeparatorBean s_instance = new SeparatorBean();

    public static SeparatorBean sharedInstance()
    {
        return s_instance;
    }

    public String getElementName(RenderingContext context)
    {
        return "hr";
    }
}
