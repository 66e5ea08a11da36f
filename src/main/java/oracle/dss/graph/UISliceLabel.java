package oracle.dss.graph;

/**
 * The settings of pie slice labels that the graph dialogs edit.
 */
public interface UISliceLabel
{
    public int getTextType();

    public void setTextType(int type);
}
