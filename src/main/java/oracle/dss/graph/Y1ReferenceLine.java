package oracle.dss.graph;

/** The reference lines of the Y1 axis. */
public class Y1ReferenceLine extends BaseReferenceLine
{
    public Y1ReferenceLine(Graph graph)
    {
        super(graph);
    }

    protected String getComponentName()
    {
        return "Y1ReferenceLine";
    }
}
