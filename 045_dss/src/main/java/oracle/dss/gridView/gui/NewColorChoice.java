package oracle.dss.gridView.gui;

import java.awt.Color;
import oracle.bali.ewt.model.TwoDModel;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class NewColorChoice
{
    private TwoDModel m_colorPalette;
    private boolean m_customColorsEnabled;
    private Color m_selectedColor;
    private String m_toolTipText;

    public static boolean isColorInPalette(TwoDModel twoDModel, Color color)
    {
        return false;
    }

    public void setColorPalette(TwoDModel twoDModel)
    {
        m_colorPalette = twoDModel;
    }

    public void setCustomColorsEnabled(boolean b)
    {
        m_customColorsEnabled = b;
    }

    public TwoDModel getColorPalette()
    {
        return m_colorPalette;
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
