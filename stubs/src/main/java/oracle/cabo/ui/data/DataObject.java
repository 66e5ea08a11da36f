// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An object whose values are selected by key while a page renders.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public interface DataObject
{
    public Object selectValue(RenderingContext context, Object select);
}
