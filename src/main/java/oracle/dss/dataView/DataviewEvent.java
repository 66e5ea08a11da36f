package oracle.dss.dataView;

import java.util.EventObject;

/**
 * Event sent to view listeners by a data view, for example when printing begins or ends.
 */
public class DataviewEvent extends EventObject
{
    public DataviewEvent(Object source)
    {
        super(source);
    }
}
