// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The value of a property of the rendering context.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

public class ContextPropertyBoundValue implements BoundValue
{
    private final String m_namespace;
    private final Object m_key;

    public ContextPropertyBoundValue(String namespace, Object key)
    {
        m_namespace = namespace;
        m_key = key;
    }

    public Object getValue(RenderingContext context)
    {
        return context.getProperty(m_namespace, m_key);
    }
}
