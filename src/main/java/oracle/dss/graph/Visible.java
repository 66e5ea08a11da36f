package oracle.dss.graph;

/**
 * A graph component that can be shown or hidden.
 */
public interface Visible
{
    public boolean isVisible();

    public void setVisible(boolean visible);
}
