package oracle.dss.dataView;

import java.util.EventListener;

import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * Listens to a view's model for data and style changes.
 */
public interface ModelListener extends EventListener
{
    public void modelDataChanged(DataChangedEvent e);

    public void modelDataAvailable(DataAvailableEvent e);

    public void modelWaitDataAvailable(WaitDataAvailableEvent e);

    public void metadataStyleChanged();

    public void dataStyleChanged();

    public void dataFormatChanged();
}
