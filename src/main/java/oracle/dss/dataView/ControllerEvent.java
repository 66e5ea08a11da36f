package oracle.dss.dataView;

import java.util.EventObject;

/**
 * Tells the controller listeners of a view that a component of the view was acted on.
 */
public class ControllerEvent extends EventObject
{
    private final ComponentHandle m_handle;

    public ControllerEvent(Object source, ComponentHandle handle)
    {
        super(source);
        m_handle = handle;
    }

    /** The component acted on, or null. */
    public ComponentHandle getComponentHandle()
    {
        return m_handle;
    }
}
