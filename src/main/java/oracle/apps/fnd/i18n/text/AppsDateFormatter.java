/*
 * Formats and parses dates through two paths. An instance builds its own strict SimpleDateFormat
 * from a mask type, mask, resource type and locale, and keeps those values for fallback parsing.
 * Static calls use a DateFormatter shared through a cache keyed by locale and default time zone.
 * Parsing tries the Oracle symbol resources first, then the version 8 resources, then the Java
 * resources, and returns null rather than throwing when every attempt fails. Language/territory
 * pairs are mapped to a Locale first, with one special language name handled apart.
 */
package oracle.apps.fnd.i18n.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.DateFormatSymbols;
import oracle.apps.fnd.i18n.common.text.DateFormatter;
import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.common.util.GregorianCalendar;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.i18n.util.SessionInfo;

public class AppsDateFormatter
{
    private SimpleDateFormat m_DateFormatter;
    /**
     * These three fields and m_Locale are kept so parse can retry with other resource types after
     * the instance formatter fails.
     */
    private int m_FormatMaskType;
    private String m_FormatMask;
    private Locale m_Locale;
    public static final String RCS_ID =
            "$Header: AppsDateFormatter.java 120.3 2008/05/14 01:12:01 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.text");
    public static final int FORMAT_ORACLE = 10;
    public static final int FORMAT_JAVA = 11;
    private static final int FORMAT_DEFAULT = FORMAT_JAVA;
    public static final int RESOURCE_JAVA = 7;
    public static final int RESOURCE_ORACLE = 9;
    public static final int RESOURCE_ORACLE_V8 = 8;
    public static final int RESOURCE_ORACLE_V9 = 9;
    public static final int CALENDAR_GREGORIAN = 0;
    public static final int CALENDAR_JAPANESE_IMPERIAL = 1;
    public static final int CALENDAR_THAI_BUDDHA = 2;
    public static final int CALENDAR_ENGLISH_HIJRAH = 3;
    public static final int CALENDAR_ARABIC_HIJRAH = 4;
    public static final int CALENDAR_ROC_OFFICIAL = 5;
    private static final int RESOURCE_DEFAULT = 9;
    private static final Locale LOCALE_CANONICAL = Locale.US;
    private static final String JAVA_DATE_FORMAT_CANONICAL = "yyyy/MM/dd HH:mm:ss";
    private static final int CACHE_SIZE = 100;
    /**
     * Keyed by locale string plus time zone ID, with no size bound.
     */
    private static Hashtable m_CachedDateFormatter =
            new Hashtable();
    /**
     * Every instance formatter uses this date as the start of its two-digit-year window.
     */
    private static Date twoDigitYearStart = (new GregorianCalendar(1950, 0, 0)).getTime();

    public AppsDateFormatter(AppsContext appsContext)
    {
        // The session constructor reads the Oracle-style mask and locale from the session and uses
        // the Oracle symbols.
        this.initialize(FORMAT_ORACLE, SessionInfo.getDateFormatMask(appsContext),
                        RESOURCE_ORACLE, SessionInfo.getUserLocale(appsContext));
    }

    public AppsDateFormatter(int formatMaskType, String formatMask,
                             int resourceType, Locale locale)
    {
        this.initialize(formatMaskType, formatMask, resourceType, locale);
    }

    public AppsDateFormatter(int formatMaskType, String formatMask,
                             int resourceType, String langIso, String territory)
    {
        this.initialize(formatMaskType, formatMask, resourceType,
                        convertToLocale(langIso, territory));
    }

    /**
     * Uses the instance formatter, so setCalendar and setLenient on this object apply here but not
     * to the static methods.
     */
    public String format(Date date)
    {
        return m_DateFormatter.format(date);
    }

    public String format(Timestamp timeStamp)
    {
        return m_DateFormatter.format(timeStamp);
    }

    /**
     * Static path: the session mask is treated as an Oracle mask and formatted by the shared
     * cached formatter.
     */
    public static String format(AppsContext appsContext, Date date)
    {
        return format(date, FORMAT_ORACLE,
                      SessionInfo.getDateFormatMask(appsContext), RESOURCE_ORACLE,
                      SessionInfo.getUserLocale(appsContext));
    }

    public static String format(AppsContext appsContext, Timestamp timeStamp)
    {
        return format(timeStamp, FORMAT_ORACLE,
                      SessionInfo.getDateFormatMask(appsContext), RESOURCE_ORACLE,
                      SessionInfo.getUserLocale(appsContext));
    }

    /**
     * These shorter overloads treat the mask as a Java pattern with the Oracle symbols.
     */
    public static String format(Date date, String formatMask, String langIso,
                                String territory)
    {
        return format(date, FORMAT_JAVA, formatMask, RESOURCE_ORACLE,
                      convertToLocale(langIso, territory));
    }

    public static String format(Timestamp timeStamp, String formatMask,
                                String langIso, String territory)
    {
        return format(timeStamp, FORMAT_JAVA, formatMask, RESOURCE_ORACLE,
                      convertToLocale(langIso, territory));
    }

    public static String format(Date date, String formatMask, Locale locale)
    {
        return format(date, FORMAT_JAVA, formatMask, RESOURCE_ORACLE, locale);
    }

    public static String format(Timestamp timeStamp, String formatMask,
                                Locale locale)
    {
        return format(timeStamp, FORMAT_JAVA, formatMask, RESOURCE_ORACLE,
                      locale);
    }

    public static String format(Date date, int formatMaskType,
                                String formatMask, int resourceType,
                                String langIso, String territory)
    {
        return format(date, formatMaskType, formatMask, resourceType,
                      convertToLocale(langIso, territory));
    }

    public static String format(Timestamp timeStamp, int formatMaskType,
                                String formatMask, int resourceType,
                                String langIso, String territory)
    {
        return format(timeStamp, formatMaskType, formatMask, resourceType,
                      convertToLocale(langIso, territory));
    }


    /**
     * All static format calls end here, so the cached formatter for the locale and default zone
     * does the work.
     */
    public static String format(Date date, int formatMaskType,
                                String formatMask, int resourceType,
                                Locale locale)
    {
        DateFormatter formatter = getDateFormatter(locale);
        return formatter.format(date, formatMaskType, formatMask, resourceType);
    }

    public static String format(Timestamp timeStamp, int formatMaskType,
                                String formatMask, int resourceType,
                                Locale locale)
    {
        DateFormatter formatter = getDateFormatter(locale);
        return formatter.format(timeStamp, formatMaskType, formatMask,
                                resourceType);
    }

    public static String formatCanonical(Date date)
    {
        return formatCanonical(new Timestamp(date.getTime()));
    }

    /**
     * Fixed Java pattern in Locale.US, so the text does not depend on the session, e.g.
     * "2000/12/31 20:45:00".
     */
    public static String formatCanonical(Timestamp timeStamp)
    {
        return format(timeStamp, FORMAT_JAVA, JAVA_DATE_FORMAT_CANONICAL,
                      RESOURCE_ORACLE, LOCALE_CANONICAL);
    }

    public static String getDateFormatMaskExample(AppsContext appsContext)
    {
        // A fixed sample date formatted with the session mask, so the returned text shows how the
        // user's mask renders.
        Date exampleDate = (new GregorianCalendar(2000, 11, 31)).getTime();
        Locale locale = SessionInfo.getUserLocale(appsContext);
        return format(exampleDate, FORMAT_ORACLE,
                      SessionInfo.getDateFormatMask(appsContext), RESOURCE_ORACLE,
                      locale);
    }

    /**
     * Tries the strict instance formatter first. On failure it retries through the static path,
     * which uses the cached formatter and ignores this object's calendar and leniency, with the
     * version 8 symbols and then the Java symbols. Returns null when all three fail.
     */
    public Date parse(String str)
    {
        Date date = null;
        try
        {
            return m_DateFormatter.parse(str);
        }
        catch(ParseException e)
        {

        }
        date = parse(str, m_FormatMaskType, m_FormatMask, RESOURCE_ORACLE_V8,
                     m_Locale);
        if (date == null)
            date = parse(str, m_FormatMaskType, m_FormatMask, RESOURCE_JAVA,
                         m_Locale);
        return date;
    }

    /**
     * If the full pattern fails, " 00:00:00" is appended and parsing is retried, so a date-only
     * value such as "2000/12/31" is read as midnight.
     */
    public static Date parseCanonical(String str)
    {
        Date date = parse(str, FORMAT_JAVA, JAVA_DATE_FORMAT_CANONICAL,
                          RESOURCE_ORACLE, LOCALE_CANONICAL);
        if (date == null)
            date = parse((new StringBuffer()).append(str).append(" 00:00:00").toString(),
                         FORMAT_JAVA, JAVA_DATE_FORMAT_CANONICAL,
                         RESOURCE_ORACLE, LOCALE_CANONICAL);
        return date;
    }

    public static Date parse(String str, String formatMask, String langIso,
                             String territory)
    {
        return parse(str, formatMask, convertToLocale(langIso, territory));
    }

    /**
     * RESOURCE_ORACLE and RESOURCE_ORACLE_V9 are both 9, so the order is the current Oracle
     * symbols, then version 8, then Java.
     */
    public static Date parse(String str, String formatMask, Locale locale)
    {
        Date date = parse(str, FORMAT_JAVA, formatMask, RESOURCE_ORACLE,
                          locale);
        if (date == null)
        {
            date = parse(str, FORMAT_JAVA, formatMask, RESOURCE_ORACLE_V8,
                         locale);
            if (date == null)
                date = parse(str, FORMAT_JAVA, formatMask, RESOURCE_JAVA, locale);
        }
        return date;
    }

    public static Date parse(String str, int formatMaskType, String formatMask,
                             int resourceType, String langIso, String territory)
    {
        return parse(str, formatMaskType, formatMask, resourceType,
                     convertToLocale(langIso, territory));
    }

    /**
     * A ParseException is swallowed and turned into null; every fallback chain relies on null as
     * its failure signal.
     */
    public static Date parse(String str, int formatMaskType, String formatMask,
                             int resourceType, Locale locale)
    {
        DateFormatter formatter = getDateFormatter(locale);
        try
        {
            return formatter.parse(str, formatMaskType, formatMask,
                                   resourceType);
        }
        catch(ParseException e)
        {

        }
        return null;
    }

    public static Date parse(AppsContext appsContext, String str)
    {
        Locale locale = SessionInfo.getUserLocale(appsContext);
        Date date = parse(str, FORMAT_ORACLE,
                          SessionInfo.getDateFormatMask(appsContext),
                          RESOURCE_ORACLE, locale);
        if (date == null)
        {
            // This second attempt uses the version 8 symbols, and the Java symbols are tried
            // last.
            date = parse(str, FORMAT_ORACLE,
                         SessionInfo.getDateFormatMask(appsContext),
                         RESOURCE_ORACLE_V8, locale);
            if (date == null)
                date = parse(str, FORMAT_ORACLE,
                             SessionInfo.getDateFormatMask(appsContext),
                             RESOURCE_JAVA, locale);
        }
        return date;
    }

    public void setLenient(boolean lenient)
    {
        m_DateFormatter.setLenient(lenient);
    }

    public boolean isLenient()
    {
        return m_DateFormatter.isLenient();
    }

    /**
     * Leniency is read before the calendar is replaced and applied again after, so switching
     * calendars keeps the current setting.
     */
    public void setCalendar(int calendarType)
    {
        boolean lenient = isLenient();
        m_DateFormatter.setCalendar(Calendar.getInstance(calendarType));
        m_DateFormatter.setLenient(lenient);
    }

    /**
     * Names match without regard to case, e.g. "thai buddha" gives CALENDAR_THAI_BUDDHA.
     * "Persian", unknown names and null all fall back to Gregorian; equalsIgnoreCase(null) is
     * false.
     */
    public void setCalendar(String calendarName)
    {
        int calendarType = CALENDAR_GREGORIAN;
        if ("Gregorian".equalsIgnoreCase(calendarName))
            calendarType = CALENDAR_GREGORIAN;
        else
        if ("Arabic Hijrah".equalsIgnoreCase(calendarName))
            calendarType = CALENDAR_ARABIC_HIJRAH;
        else
        if ("English Hijrah".equalsIgnoreCase(calendarName))
            calendarType = CALENDAR_ENGLISH_HIJRAH;
        else
        if ("Thai Buddha".equalsIgnoreCase(calendarName))
            calendarType = CALENDAR_THAI_BUDDHA;
        else
        if ("Japanese Imperial".equalsIgnoreCase(calendarName))
            calendarType = CALENDAR_JAPANESE_IMPERIAL;
        else
        if ("ROC Official".equalsIgnoreCase(calendarName))
            calendarType = CALENDAR_ROC_OFFICIAL;
        else
        if ("Persian".equalsIgnoreCase(calendarName))
            calendarType = CALENDAR_GREGORIAN;
        setCalendar(calendarType);
    }

    /**
     * Fields are stored before the formatter is built. The formatter starts strict, and its
     * symbols come from the locale and resource type.
     */
    private void initialize(int formatMaskType, String formatMask,
                            int resourceType, Locale locale)
    {
        m_Locale = locale;
        m_FormatMask = formatMask;
        m_FormatMaskType = formatMaskType;
        DateFormatSymbols symbols = new DateFormatSymbols(locale, resourceType);
        m_DateFormatter = new SimpleDateFormat(formatMaskType, formatMask,
                                               symbols);
        m_DateFormatter.setLenient(false);
        m_DateFormatter.set2DigitYearStart(twoDigitYearStart);
    }

    /**
     * If the mask contains exactly two of one delimiter, checked in the order '/', '-', space,
     * '.', the value's own two-occurrence delimiter is replaced with it. For example, mask
     * "DD-MON-YYYY" and value "31/12/2000" give "31-12-2000". A value with no such delimiter, or a
     * mask without one, is returned unchanged.
     */
    private static String convertDateToMask(String value, String formatMask)
    {
        char target = 47;
        char original = 47;
        boolean delimeterExists = true;
        if (countOccurence(formatMask, '/') == 2)
            original = '/';
        else
        if (countOccurence(formatMask, '-') == 2)
            original = '-';
        else
        if (countOccurence(formatMask, ' ') == 2)
            original = ' ';
        else
        if (countOccurence(formatMask, '.') == 2)
            original = '.';
        else
            delimeterExists = false;
        if (delimeterExists)
        {
            char original2 = original;
            if (countOccurence(value, '/') == 2)
                original2 = '/';
            else
            if (countOccurence(value, '-') == 2)
                original2 = '-';
            else
            if (countOccurence(value, ' ') == 2)
                original2 = ' ';
            else
            if (countOccurence(value, '.') == 2)
                original2 = '.';
            if (original2 != original)
                return value.replace(original2, original);
            else
                return value;
        } else
        {
            return value;
        }
    }

    /**
     * Returns 0 for a null or empty source.
     */
    private static int countOccurence(String source, char ch)
    {
        int count = 0;
        if (source != null && !"".equals(source))
        {
            for (int i = 0; i < source.length(); i++)
                if (source.charAt(i) == ch)
                    count++;

        }
        return count;
    }

    /**
     * Replaces every non-overlapping match from left to right. A null or empty target or source
     * returns the source, and a null replacement deletes the matches. For example,
     * replace("a--b--c", "--", "/") gives "a/b/c".
     */
    private static String replace(String source, String target, String replacement)
    {
        if (target == null || "".equals(target))
            return source;
        if (source == null || "".equals(source))
            return source;
        int targetLen = target.length();
        int sourceLen = source.length();
        if (replacement == null)
            replacement = "";
        StringBuffer buffer = new StringBuffer(sourceLen);
        int index = source.indexOf(target);
        int i = 0;
        for (; index != -1; index = source.indexOf(target, i))
        {
            buffer.append(source.substring(i, index));
            buffer.append(replacement);
            // The next search starts after the whole match, so matches never overlap.
            i = index + targetLen;
        }

        // Appends the text after the last match, or the whole source if there was none.
        buffer.append(source.substring(i, sourceLen));
        return buffer.toString();
    }

    /**
     * Formatters are set non-lenient once, when created, and then shared by every static caller
     * for that locale and zone.
     */
    private static DateFormatter getDateFormatter(Locale locale)
    {
        TimeZone timeZone = TimeZone.getDefault();
        DateFormatter formatter = (DateFormatter)m_CachedDateFormatter.get((new StringBuffer()).append(locale.toString()).append(timeZone.getID()).toString());
        if (formatter == null)
        {
            formatter = DateFormatter.getInstance(timeZone, locale);
            formatter.setLenient(false);
            m_CachedDateFormatter.put((new StringBuffer()).append(locale.toString()).append(timeZone.getID()).toString(), formatter);
        }
        return formatter;
    }

    private static Locale convertToLocale(String langIso, String territory)
    {
        // The special language name is matched after upper-casing, so any case works. A null
        // langIso throws here.
        if ("NUMERIC DATE LANGUAGE".equals(langIso.toUpperCase()))
            return new Locale("en", "NUMERIC");
        else
            return NLSMapper.getLocale(langIso, territory);
    }

}
