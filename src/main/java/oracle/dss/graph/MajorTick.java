package oracle.dss.graph;

import java.awt.Color;

/** The major tick marks of an axis as the graph's customizers set them. */
public interface MajorTick extends Visible
{
    public Color getLineColor();

    public void setLineColor(Color color);

    public int getLineWidth();

    public void setLineWidth(int width);

    public int getLineStyle();

    public void setLineStyle(int style);

    public int getTickStyle();

    public void setTickStyle(int style);
}
