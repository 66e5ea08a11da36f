package oracle.dss.util.gui;

import java.awt.Color;

import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;

/**
 * Colour palette helpers of the font controls.
 */
public class FontButton
{
    /**
     * The palette with the colour in it: the palette itself when it already holds the colour;
     * else a copy with the colour in place of the last cell (<code>replaceLast</code>) or in a
     * new row added at the end, whose other cells stay empty.
     */
    public static TwoDModel getNewColorPalette(TwoDModel palette, Color color, boolean replaceLast)
    {
        if (palette == null || color == null)
            return palette;
        int cols = palette.getColumnCount();
        int rows = palette.getRowCount();
        for (int c = 0; c < cols; c++)
            for (int r = 0; r < rows; r++)
                if (color.equals(palette.getData(c, r)))
                    return palette;
        int newRows = replaceLast ? rows : rows + 1;
        ArrayTwoDModel copy = new ArrayTwoDModel(cols, newRows);
        for (int c = 0; c < cols; c++)
            for (int r = 0; r < rows; r++)
                copy.setData(c, r, palette.getData(c, r));
        if (replaceLast)
            copy.setData(cols - 1, rows - 1, color);
        else
            copy.setData(0, rows, color);
        return copy;
    }
}
