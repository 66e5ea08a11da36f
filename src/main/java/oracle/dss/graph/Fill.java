package oracle.dss.graph;

import java.awt.Color;

/**
 * A graph component with a fill colour that may be transparent.
 */
public interface Fill
{
    public Color getFillColor();

    public void setFillColor(Color color);

    public boolean isFillTransparent();

    public void setFillTransparent(boolean transparent);
}
