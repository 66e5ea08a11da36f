package oracle.dss.graph.pfj.event;

/**
 * Told by a perspective's TDGEventManager of events of the chart engine
 * (for example that a data set holds only null values).
 */
public interface TDGListener extends java.util.EventListener
{
    /**
     * @param source the perspective
     * @param id     the event code
     * @param detail the event's detail value
     */
    void perspectiveEvent(Object source, int id, int detail);
}
