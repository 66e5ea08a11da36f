package oracle.dss.graph;

/**
 * The base of the graph's drill labels (O1 and Z): titles whose text the drill data gives, and
 * whose font and alignment they take from the labels of their axis.
 */
public abstract class BaseTitle extends GraphBaseTitle
{
    public BaseTitle(Graph graph)
    {
        super(graph);
    }
}
