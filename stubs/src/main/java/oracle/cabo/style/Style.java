// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A named style: CSS properties by name.
package oracle.cabo.style;

import java.util.Map;

public class Style
{
    private final Map m_properties;

    public Style(Map properties)
    {
        m_properties = properties;
    }

    /** The properties by name. */
    public Map getProperties()
    {
        return m_properties;
    }

    public String getProperty(String name)
    {
        return (String)m_properties.get(name);
    }

    /** Keys of the parsed properties. */
    public static final Object BACKGROUND_KEY = "background-color";
    public static final Object FOREGROUND_KEY = "color";
    public static final Object FONT_FAMILIES_KEY = "font-family";
    public static final Object FONT_SIZE_KEY = "font-size";
    public static final Object FONT_STYLE_KEY = "font-style";
    public static final Object FONT_WEIGHT_KEY = "font-weight";
    /** Parsed values compared by identity. */
    public static final Object ITALIC_FONT_STYLE = "italic";
    public static final Object BOLD_FONT_WEIGHT = "bold";

    /**
     * A property parsed: colours as Colors (#rgb, #rrggbb), font families as an array of names,
     * font sizes as Integers (pt or px), italic and bold as the constants above; null when unset.
     */
    public Object getParsedProperty(Object key)
    {
        String v = getProperty((String)key);
        if (v == null)
            return null;
        v = v.trim();
        if (key == BACKGROUND_KEY || key == FOREGROUND_KEY)
        {
            if (v.startsWith("#") && v.length() == 4)
                v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
            try
            {
                return java.awt.Color.decode(v);
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        if (key == FONT_FAMILIES_KEY)
        {
            String[] names = v.split(",");
            Object[] families = new Object[names.length];
            for (int i = 0; i < names.length; i++)
                families[i] = names[i].trim().replaceAll("^[\"']|[\"']$", "");
            return new oracle.bali.share.collection.ImmutableArray(families);
        }
        if (key == FONT_SIZE_KEY)
        {
            String digits = v.replaceAll("[^0-9]", "");
            return digits.length() > 0 ? Integer.valueOf(digits) : null;
        }
        if (key == FONT_STYLE_KEY)
            return "italic".equalsIgnoreCase(v) ? ITALIC_FONT_STYLE : v;
        if (key == FONT_WEIGHT_KEY)
            return ("bold".equalsIgnoreCase(v) || "700".equals(v)) ? BOLD_FONT_WEIGHT : v;
        return v;
    }
}
