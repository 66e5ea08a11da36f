// Stand-in for the outside UI toolkit's oracle.bali.ewt.chooser.color.ColorGrid: the standard
// colour palettes. Written from its callers.
package oracle.bali.ewt.chooser.color;

import java.awt.Color;

import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;

public class ColorGrid
{
    /**
     * Palette 1: 8 greys; palette 2 (and any other): 8 columns of hues by 5 rows from light to
     * dark, then a row of greys.
     */
    public static TwoDModel getColorPalette(int which)
    {
        if (which == 1)
        {
            ArrayTwoDModel m = new ArrayTwoDModel(8, 1);
            for (int c = 0; c < 8; c++)
            {
                int v = 255 * c / 7;
                m.setData(c, 0, new Color(v, v, v));
            }
            return m;
        }
        ArrayTwoDModel m = new ArrayTwoDModel(8, 6);
        for (int c = 0; c < 8; c++)
        {
            float hue = c / 8f;
            for (int r = 0; r < 5; r++)
            {
                float brightness = 1f - r * 0.18f;
                float saturation = 0.3f + r * 0.15f;
                m.setData(c, r, Color.getHSBColor(hue, saturation, brightness));
            }
            int v = 255 * c / 7;
            m.setData(c, 5, new Color(v, v, v));
        }
        return m;
    }
}
