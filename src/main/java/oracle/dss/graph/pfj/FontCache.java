package oracle.dss.graph.pfj;

import java.awt.Font;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Keeps the fonts a chart has made, by name, style and size, so that the
 * many text objects of a chart share them.
 */
public class FontCache implements Serializable
{
    private transient HashMap<String, Font> m_fonts = new HashMap<String, Font>();

    public Font getFont(String name, int style, int size)
    {
        if (m_fonts == null)
            m_fonts = new HashMap<String, Font>();
        String key = name + "|" + style + "|" + size;
        Font f = m_fonts.get(key);
        if (f == null)
        {
            f = new Font(name, style, size);
            m_fonts.put(key, f);
        }
        return f;
    }
}
