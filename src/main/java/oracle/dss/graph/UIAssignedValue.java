package oracle.dss.graph;

/**
 * A value that the user assigns to a graph component, such as the value a data axis' bars grow from.
 */
public interface UIAssignedValue
{
    public double getValue();

    public void setValue(double value);
}
