package oracle.dss.graph;

/**
 * Maps the rows and columns of the graph's data to those of its data access: which measures a
 * scatter, bubble or stock graph reads, and in which order.
 */
public interface DataFilter
{
    public int getDataAccessRow(int row);

    public int getDataAccessColumn(int column);

    /** The measures the graph reads, in its order (indexes into the measures of a group), or null when it reads them all. */
    public int[] getMeasures();
}
