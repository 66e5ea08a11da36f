// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An attribute value selected from a named data object of the rendering context when the page renders.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;

public class DataBoundValue implements BoundValue
{
    private final String m_namespace;
    private final String m_name;
    private final Object m_select;

    public DataBoundValue(String namespace, String name, Object select)
    {
        m_namespace = namespace;
        m_name = name;
        m_select = select;
    }

    public Object getValue(RenderingContext context)
    {
        if (!(context instanceof ServletRenderingContext))
            return null;
        DataObject data = ((ServletRenderingContext)context).getDataObject(m_namespace, m_name);
        return data == null ? null : data.selectValue(context, m_select);
    }
}
