package oracle.dss.graph;

/**
 * The settings of the ordinal axis that the graph dialogs edit.
 */
public interface UIO1Axis
{
    public boolean isVisible();

    public void setVisible(boolean visible);
}
