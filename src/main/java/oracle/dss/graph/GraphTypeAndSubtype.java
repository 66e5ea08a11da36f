package oracle.dss.graph;

/** A graph type id and subtype id pair, as a graph type converter maps them to and from a graph type. */
public class GraphTypeAndSubtype
{
    public int type;
    public int subtype;

    public GraphTypeAndSubtype(int type, int subtype)
    {
        this.type = type;
        this.subtype = subtype;
    }
}
