package oracle.dss.dataView;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * The fonts a view draws with, made once for each name, style and size and shared.
 */
public class FontList
{
    private final Map m_fonts = new HashMap();

    public Font getFont(String name, int style, int size)
    {
        String key = name + "/" + style + "/" + size;
        Font f = (Font)m_fonts.get(key);
        if (f == null)
        {
            f = new Font(name, style, size);
            m_fonts.put(key, f);
        }
        return f;
    }
}
