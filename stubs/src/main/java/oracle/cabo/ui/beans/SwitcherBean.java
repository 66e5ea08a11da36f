// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Shows one of its named children: the one named by its child name, else the default.
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class SwitcherBean extends BaseWebBean
{
    static final AttributeKey CHILD_NAME_ATTR = AttributeKey.getAttributeKey("childName");

    public SwitcherBean()
    {
        super(MARLIN_NAMESPACE, "switcher", null);
    }

    public void setChildNameBinding(oracle.cabo.ui.data.BoundValue name) { setAttributeValue(CHILD_NAME_ATTR, name); }
    public void setDefault(UINode node) { setNamedChild("default", node); }

    public void renderContent(RenderingContext context) throws IOException
    {
        Object name = getAttributeValue(context, CHILD_NAME_ATTR);
        UINode child = name == null ? null : getNamedChild(context, name.toString());
        if (child == null)
            child = getNamedChild(context, "default");
        if (child != null)
            child.render(context);
    }
}
