package oracle.dss.graph;

/**
 * Lets an application supply its own text for data axis tick labels; a null result keeps the built-in text.
 */
public interface TickLabelCallback
{
    public String getTickLabel(DataTickLabelInfo info, int tickLabelType);
}
