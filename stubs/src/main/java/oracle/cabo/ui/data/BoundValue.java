// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An attribute value computed when the page renders.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public interface BoundValue
{
    public Object getValue(RenderingContext context);
}
