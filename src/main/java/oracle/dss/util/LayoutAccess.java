package oracle.dss.util;

/**
 * Reads and sets the layout of a query: which dimensions lie on which edge, and the measures.
 */
public interface LayoutAccess extends LayoutContext
{
    /** The measures of the given metadata type (such as "value"). */
    public String[] getMeasures(String type);
    public void setMeasures(String[] measures);
    /** Sets the dimensions of each edge: layout[edge][layer]. */
    public void setLayout(String[][] layout);
    public int getMeasureEdge();
    public int getMeasureLayer();
    /** Whether the dimension at the edge and layer is of the special type ("measure", "time"). */
    public boolean isSpecialDimension(int edge, int layer, String type)
        throws LayerOutOfRangeException, EdgeOutOfRangeException;
}
