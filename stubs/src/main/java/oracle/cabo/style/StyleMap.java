// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The styles of the look and feel, by name.
package oracle.cabo.style;

import java.util.HashMap;
import java.util.Map;

public class StyleMap
{
    private final Map m_styles = new HashMap();

    public Style getStyleByName(StyleContext context, String name)
    {
        return (Style)m_styles.get(name);
    }

    public Style getStyleByClass(StyleContext context, String styleClass)
    {
        return (Style)m_styles.get(styleClass);
    }

    /** As above, for a style class given as any object (its text). */
    public Style getStyleByClass(StyleContext context, Object styleClass)
    {
        return styleClass == null ? null : getStyleByClass(context, styleClass.toString());
    }
}
