package oracle.dss.dataView;

/**
 * Hears the alerts of a view.
 */
public interface AlertListener extends java.util.EventListener
{
    public void alert(AlertEvent alertEvent);
}
