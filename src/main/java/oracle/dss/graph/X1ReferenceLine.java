package oracle.dss.graph;

/** The reference lines of the X1 axis. */
public class X1ReferenceLine extends BaseReferenceLine
{
    public X1ReferenceLine(Graph graph)
    {
        super(graph);
    }

    protected String getComponentName()
    {
        return "X1ReferenceLine";
    }
}
