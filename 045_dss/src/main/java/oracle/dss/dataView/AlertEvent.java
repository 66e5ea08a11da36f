package oracle.dss.dataView;

import oracle.dss.graph.Graph;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class AlertEvent extends java.util.EventObject
{
    public AlertEvent()
    {
    }

    public AlertEvent(Graph graph, int n)
    {
    }
}
