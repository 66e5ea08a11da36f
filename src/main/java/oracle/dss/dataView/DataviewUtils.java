package oracle.dss.dataView;

import java.awt.Font;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Helpers that the data views share: zoom scaling, number parsing and colour strings.
 */
public class DataviewUtils
{
    /**
     * @param size a size at 100 percent
     * @param zoom the zoom factor in percent
     * @return the size at the zoom factor, at least 1
     */
    public static int scaleByZoom(int size, int zoom)
    {
        return Math.max(1, Math.round(size * zoom / 100f));
    }

    /**
     * Parses a number in the given locale, with the given format when there is one.
     * @return the number, or null when the whole string is not a number
     */
    public static Double toDouble(String value, Locale locale, NumberFormat format)
    {
        if (value == null)
            return null;
        if (format == null)
            format = NumberFormat.getInstance(locale == null ? Locale.getDefault() : locale);
        String s = value.trim();
        ParsePosition pos = new ParsePosition(0);
        Number n = format.parse(s, pos);
        if (n == null || pos.getIndex() != s.length())
            return null;
        return new Double(n.doubleValue());
    }

    /**
     * @param value a colour as hexadecimal digits, with or without a leading '#' or "0x"
     * @return the RGB value
     */
    public static int hexStringToInt(String value)
    {
        String s = value.trim();
        if (s.startsWith("#"))
            s = s.substring(1);
        else if (s.startsWith("0x") || s.startsWith("0X"))
            s = s.substring(2);
        return (int)Long.parseLong(s, 16);
    }

    /**
     * @return the RGB part of the value as six hexadecimal digits
     */
    public static String toHexString(int value)
    {
        String s = Integer.toHexString(value & 0xffffff);
        while (s.length() < 6)
            s = "0" + s;
        return s;
    }

    public static int fontStyle(boolean bold, boolean italic)
    {
        return (bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0);
    }
}
