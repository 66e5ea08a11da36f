package oracle.dss.dataView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface AlertListener extends java.util.EventListener
{
    public void alert(AlertEvent alertEvent);
}
