package oracle.dss.graph;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * The settings of the legend area that the graph dialogs edit.
 */
public interface UILegendArea
{
    public Color getBorderColor();

    public void setBorderColor(Color newColor);

    public boolean isBorderTransparent();

    public void setBorderTransparent(boolean yesNo);

    public Color getFillColor();

    public void setFillColor(Color newColor);

    public boolean isFillTransparent();

    public void setFillTransparent(boolean yesNo);

    public int getPosition();

    public void setPosition(int position);

    public void setAutomaticPlacement(int placement);

    public int getAutomaticPlacement();

    public Rectangle getRect();

    public boolean isVisible();

    public void setVisible(boolean yesNo);
}
