package oracle.dss.util;

import java.util.EventObject;

/**
 * Tells a view that its DataAccess is not usable until the next DataAvailableEvent.
 */
public class WaitDataAvailableEvent extends EventObject
{
    public WaitDataAvailableEvent(Object source)
    {
        super(source);
    }
}
