// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A list of UI nodes, which may depend on the rendering context.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public interface UINodeList
{
    public int size(RenderingContext context);
    public UINode getUINode(RenderingContext context, int index);
}
