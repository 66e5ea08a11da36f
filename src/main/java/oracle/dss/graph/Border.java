package oracle.dss.graph;

import java.awt.Color;

/**
 * A graph component with a border colour that may be transparent.
 */
public interface Border
{
    public Color getBorderColor();

    public void setBorderColor(Color color);

    public boolean isBorderTransparent();

    public void setBorderTransparent(boolean transparent);
}
