// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A UI node that writes the text of a bound value.
package oracle.cabo.ui.data;

import java.io.IOException;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

public class DataTextNode extends BaseMutableUINode
{
    private final BoundValue m_value;

    public DataTextNode(BoundValue value)
    {
        super(UIConstants.MARLIN_NAMESPACE, "dataText");
        m_value = value;
    }

    public void render(RenderingContext context, UINode dataNode) throws IOException
    {
        Object v = m_value == null ? null : m_value.getValue(context);
        if (v != null)
            context.getOutputMethod().writeText(v.toString());
    }
}
