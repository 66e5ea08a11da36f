package oracle.dss.graph;

/**
 * The settings of marker text that the graph dialogs edit.
 */
public interface UIMarkerText
{
    public void setMarkerTextPlace(int markerTextPlace);

    public int getMarkerTextPlace();

    public boolean isVisible();

    public void setVisible(boolean yesNo);
}
