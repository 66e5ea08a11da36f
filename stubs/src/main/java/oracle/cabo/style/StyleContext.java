// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The context styles are looked up in.
package oracle.cabo.style;

import java.util.Locale;

public class StyleContext
{
    private final Locale m_locale;

    public StyleContext(Locale locale)
    {
        m_locale = locale;
    }

    public Locale getLocale()
    {
        return m_locale;
    }
}
