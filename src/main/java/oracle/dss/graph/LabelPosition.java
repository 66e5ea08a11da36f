package oracle.dss.graph;

/**
 * A graph component whose data label can be placed at one of several positions.
 */
public interface LabelPosition
{
    public int getLabelPosition();

    public void setLabelPosition(int position);
}
