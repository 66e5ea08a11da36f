package oracle.dss.dataView;

import java.awt.Color;

/**
 * A view component whose fill colour the dialogs edit.
 */
public interface UIFillColor
{
    public Color getFillColor();

    public void setFillColor(Color color);
}
