package oracle.dss.graph;

/**
 * The settings of a data axis tick label that the graph dialogs edit.
 */
public interface UIDataTickLabel
{
    public int getTextRotation();

    public void setTextRotation(int orient);
}
