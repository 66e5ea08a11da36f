package oracle.dss.graph;

/** The reference lines of the Y2 axis. */
public class Y2ReferenceLine extends BaseReferenceLine
{
    public Y2ReferenceLine(Graph graph)
    {
        super(graph);
    }

    protected String getComponentName()
    {
        return "Y2ReferenceLine";
    }
}
