package oracle.dss.dataView;

import java.awt.Color;

/**
 * The settings of a Pareto line that the graph dialogs edit.
 */
public interface UIParetoLine
{
    public void setColor(Color color);

    public Color getColor();

    public void setWidth(int width);

    public int getWidth();

    public void setMarkerShape(int shape);

    public int getMarkerShape();

    public int getLineStyle();

    public void setLineStyle(int style);
}
