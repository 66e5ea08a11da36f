package oracle.dss.gridView.gui;

import java.awt.Color;
import oracle.bali.ewt.model.TwoDModel;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class NewColorChoice
{
    private Color m_selectedColor;
    private String m_toolTipText;

    public TwoDModel getColorPalette()
    {
        return null;
    }

    public void setSelectedColor(Color color)
    {
        m_selectedColor = color;
    }

    public Color getSelectedColor()
    {
        return m_selectedColor;
    }

    public void setToolTipText(String stringValue)
    {
        m_toolTipText = stringValue;
    }

    public void updateIconColor()
    {
    }

    public void addPropertyChangeListener(StoplightToolBar stoplightToolBar)
    {
    }
}
