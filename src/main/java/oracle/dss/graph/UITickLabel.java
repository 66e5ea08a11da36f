package oracle.dss.graph;

/**
 * The settings of axis tick labels that the graph dialogs edit.
 */
public interface UITickLabel
{
    public boolean isTextFittingAutomatic();

    public void setTextFittingAutomatic(boolean automatic);

    public boolean isTickLabelStaggered();

    public void setTickLabelStaggered(boolean staggered);
}
