/*
 * Formats dates and timestamps for a session's user locale through a CalendarFormatter, with the
 * int width argument passed through unchanged. Instances hold one formatter built from the locale
 * at construction. The static methods turn a Date into a Timestamp and look up a shared formatter
 * keyed by locale and default time zone, creating and caching it on a miss.
 */
package oracle.apps.fnd.i18n.text;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.CalendarFormatter;
import oracle.apps.fnd.i18n.util.SessionInfo;

public class AppsCalendarFormatter
{
    private CalendarFormatter m_CalendarFormatter;
    public static final String RCS_ID = "$Header: AppsCalendarFormatter.java 120.1 2005/06/03 01:25:24 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: AppsCalendarFormatter.java 120.1 2005/06/03 01:25:24 devuser noship $", "oracle.apps.fnd.i18n.text");
    public static final int SHORT = 0xa;
    public static final int MEDIUM = 0xb;
    public static final int LONG = 0xc;
    public static final int MONTH_YEAR = 0xd;
    public static final int DOW_MONTH_DAY = 0xe;
    public static final int TIME_12 = 0xf;
    public static final int TIME_24 = 16;
    public static final int TIME_DEFAULT = 17;
    private static final int CACHE_SIZE = 100;
    /**
     * Shared by all static calls and keyed by locale.toString() followed by the zone ID, e.g.
     * "en_US" + "GMT" gives "en_USGMT". CACHE_SIZE is only the initial capacity; entries are never
     * removed.
     */
    private static Hashtable m_CachedCalendarFormatter = new Hashtable(CACHE_SIZE);

    public AppsCalendarFormatter(AppsContext appsContext)
    {
        // The instance formatter is built from the locale alone, while the static path also passes
        // the JVM default time zone.
        m_CalendarFormatter = CalendarFormatter.getInstance(SessionInfo.getUserLocale(appsContext));
    }

    public String format(Date date, int elementWidth)
    {
        return m_CalendarFormatter.format(date, elementWidth);
    }

    public String format(Timestamp timeStamp, int elementWidth)
    {
        return m_CalendarFormatter.format(timeStamp, elementWidth);
    }

    public static String format(AppsContext appsContext, Date date, int elementWidth)
    {
        // The Date is copied into a Timestamp by its millisecond value so both static overloads
        // share one path.
        return AppsCalendarFormatter.format(appsContext, new Timestamp(date.getTime()), elementWidth);
    }

    public static String format(AppsContext appsContext, Timestamp timeStamp, int elementWidth)
    {
        return getCalendarFormatter(SessionInfo.getUserLocale(appsContext)).format(timeStamp, elementWidth);
    }

    private static CalendarFormatter getCalendarFormatter(Locale locale)
    {
        // The default zone is read on every call, so a changed JVM default zone produces a new
        // cache key and a separate formatter.
        TimeZone timeZone = TimeZone.getDefault();
        CalendarFormatter formatter = (CalendarFormatter)m_CachedCalendarFormatter.get(locale.toString() + timeZone.getID());
        if (formatter == null)
        {
            formatter = CalendarFormatter.getInstance(timeZone, locale);
            m_CachedCalendarFormatter.put(locale.toString() + timeZone.getID(), formatter);
        }
        return formatter;
    }

}
