// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An attribute value selected from a named data object of the rendering context when the page renders.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;

public class DataBoundValue implements BoundValue
{
    /** Rendering property holding the data object being rendered. */
    public static final String CURRENT_DATA_OBJECT = "currentDataObject";

    private final String m_namespace;
    private final String m_name;
    private final Object m_select;

    /** Bound to the key of the data object being rendered. */
    public DataBoundValue(Object select)
    {
        this(null, null, select);
    }

    public DataBoundValue(String namespace, String name, Object select)
    {
        m_namespace = namespace;
        m_name = name;
        m_select = select;
    }

    public Object getValue(RenderingContext context)
    {
        if (m_name == null)
        {
            // bound to the data object being rendered (such as the current row of a table)
            Object current = context.getProperty(oracle.cabo.ui.UIConstants.MARLIN_NAMESPACE, CURRENT_DATA_OBJECT);
            return current instanceof DataObject ? ((DataObject)current).selectValue(context, m_select) : null;
        }
        if (!(context instanceof ServletRenderingContext))
            return null;
        DataObject data = ((ServletRenderingContext)context).getDataObject(m_namespace, m_name);
        return data == null ? null : data.selectValue(context, m_select);
    }
}
