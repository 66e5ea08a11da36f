package oracle.dss.util;

import java.util.EventListener;

/**
 * Hears a data director's data become available, change, or go away for a while.
 */
public interface DataDirectorListener extends EventListener
{
    public void viewDataAvailable(DataAvailableEvent e);
    public void viewDataChanged(DataChangedEvent e);
    public void waitDataAvailable(WaitDataAvailableEvent e);
}
