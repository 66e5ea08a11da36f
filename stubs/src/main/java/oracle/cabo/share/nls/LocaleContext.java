// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The locale a page is rendered for and its reading direction.
package oracle.cabo.share.nls;

import java.util.Locale;
import java.util.ResourceBundle;

public class LocaleContext
{
    public static final int READING_DIRECTION_LEFT_TO_RIGHT = 1;
    public static final int READING_DIRECTION_RIGHT_TO_LEFT = 2;

    private final Locale m_locale;

    public LocaleContext(Locale locale)
    {
        m_locale = locale == null ? Locale.getDefault() : locale;
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    public int getReadingDirection()
    {
        String l = m_locale.getLanguage();
        return (l.equals("ar") || l.equals("he") || l.equals("iw")) ? READING_DIRECTION_RIGHT_TO_LEFT
                                                                   : READING_DIRECTION_LEFT_TO_RIGHT;
    }

    public boolean isRightToLeft()
    {
        return getReadingDirection() == READING_DIRECTION_RIGHT_TO_LEFT;
    }

    public ResourceBundle getBundle(String name)
    {
        return ResourceBundle.getBundle(name, m_locale);
    }

    private java.util.TimeZone m_timeZone;

    /** The time zone dates are shown in: the one set, else the machine's. */
    public java.util.TimeZone getTimeZone()
    {
        return (m_timeZone != null) ? m_timeZone : java.util.TimeZone.getDefault();
    }

    public void setTimeZone(java.util.TimeZone zone)
    {
        m_timeZone = zone;
    }
}
