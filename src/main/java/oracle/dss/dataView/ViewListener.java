package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Listens for print and preview notifications from a data view.
 */
public interface ViewListener extends EventListener
{
    public void printBegin(DataviewEvent e);

    public void printEnd(DataviewEvent e);
}
