package oracle.dss.graph;

/**
 * Stands for a part of the graph that no component represents (an object the engine reports that the graph does not name), so that events and selections still carry a component.
 */
public class UndefinedComponent extends BaseGraphComponent
{
    public UndefinedComponent(Graph graph)
    {
        super(graph);
        m_identObj = null;
    }

    protected String getComponentName()
    {
        return "UndefinedComponent";
    }
}
