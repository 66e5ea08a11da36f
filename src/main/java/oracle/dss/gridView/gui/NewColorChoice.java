package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.model.TwoDModel;

/**
 * A colour choice button of the stoplight tool bar: its icon is a swatch of the selected colour,
 * and it may let the user add colours of his own to the palette.
 */
public class NewColorChoice extends ColorChoice
{
    private boolean m_customColorsEnabled = true;

    public NewColorChoice()
    {
        updateIconColor();
    }

    /** Whether the colour is one of the palette's cells. */
    public static boolean isColorInPalette(TwoDModel palette, Color color)
    {
        if (palette == null || color == null)
            return false;
        for (int r = 0; r < palette.getRowCount(); r++)
            for (int c = 0; c < palette.getColumnCount(); c++)
                if (color.equals(palette.getData(c, r)))
                    return true;
        return false;
    }

    public void setCustomColorsEnabled(boolean enabled)
    {
        m_customColorsEnabled = enabled;
    }

    public boolean isCustomColorsEnabled()
    {
        return m_customColorsEnabled;
    }

    /** Shows the selected colour as the button's icon. */
    public void updateIconColor()
    {
        setIcon(new Icon()
        {
            public void paintIcon(Component c, Graphics g, int x, int y)
            {
                Color color = getSelectedColor();
                g.setColor(color == null ? Color.white : color);
                g.fillRect(x, y, 14, 14);
                g.setColor(Color.darkGray);
                g.drawRect(x, y, 13, 13);
            }

            public int getIconWidth()  {return 14;}
            public int getIconHeight() {return 14;}
        });
    }
}
