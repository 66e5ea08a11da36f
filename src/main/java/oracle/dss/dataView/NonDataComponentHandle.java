package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;


/**
 * Identifies a component that is not tied to data, such as a title or the legend area.
 */
public class NonDataComponentHandle extends ComponentHandle
{
    public NonDataComponentHandle(int id, String name, Object comp)
    {
        super(id, name, comp);
    }

    public ComponentInfo getComponentInfo()
    {
        return null;
    }
}
