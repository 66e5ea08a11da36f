package oracle.dss.gantt.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.TimeZone;

import oracle.cabo.share.nls.LocaleContext;
import oracle.dss.gantt.InvalidScaleException;

/**
 * Basic date formatter.
 */
public class DefaultDateFormatter implements GanttDateFormatter {

    /**
     * Format a date for output. The format string will be taken from
     * previously specified patterns if possible, or defaults if not.
     *
     * @param date the date to format
     * @param index the index to select format specification.
     * @param scale the scale level [0,5].
     * @param isMajor flag true if the format will be used on the major scale level.
     * @param context information used for formatting.
     * @param isThaiGregorian flag true for gregorian thai calendar.
     *
     * @exception InvalidScaleException if the scale level is invalid.
     */
    public String format(Date date, int index, int scale, boolean isMajor, LocaleContext context, boolean isThaiGregorian)
        throws InvalidScaleException
    {
        // The scale is checked first, because the pattern arrays and default key tables have
        // exactly 6 entries.
        validateScale(scale);
        DateFormat[] formats = getFormats(scale, isMajor, context, isThaiGregorian);
        // An out-of-range index falls back to the first format instead of throwing.
        if (index < 0 || index >= formats.length) {
            index = 0;
        }
        return formats[index].format(date);
    }

    /**
     * Set the patterns to be used for formatting the specified major scale level.
     *
     * @param scale the scale level [0,5].
     * @param patterns array of format patterns.
     *
     * @exception InvalidScaleException if the scale level is invalid.
     */
    public void setMajorScaleFormatPatterns(int scale, String[] patterns)
        throws InvalidScaleException
    {
        validateScale(scale);
        m_majorPatterns[scale] = patterns;
        // Dropping the cache makes the next format call rebuild its formats from the new patterns.
        m_cachedFormats = null;
    }
    
    /**
     * Get the patterns used for formatting the specified major scale level.
     * Returns null if none were specified.
     *
     * @param scale the scale level [0,5].
     * @return array of format patterns set for the scale, or null.
     *
     * @see DateFormat
     *
     * @exception InvalidScaleException if the scale level is invalid.
     */
    public String[] getMajorScaleFormatPatterns(int scale)
        throws InvalidScaleException
    {
        validateScale(scale);
        return m_majorPatterns[scale];
    }

    /**
     * Set the patterns to be used for formatting the specified minor scale level.
     *
     * @param scale the scale level [0,5].
     * @param patterns array of format patterns.
     *
     * @exception InvalidScaleException if the scale level is invalid.
     */
    public void setMinorScaleFormatPatterns(int scale, String[] patterns)
        throws InvalidScaleException
    {
        validateScale(scale);
        m_minorPatterns[scale] = patterns;
        // The cache is invalidated here too, because the cached formats may have been built for
        // this same scale.
        m_cachedFormats = null;
    }
    
    /**
     * Get the patterns used for formatting the specified minor scale level.
     * Returns null if none were specified.
     *
     * @param scale the scale level [0,5].
     * @return array of format patterns set for the scale, or null.
     *
     * @see DateFormat
     *
     * @exception InvalidScaleException if the scale level is invalid.
     */
    public String[] getMinorScaleFormatPatterns(int scale)
        throws InvalidScaleException
    {
        validateScale(scale);
        return m_minorPatterns[scale];
    }

    // private methods -----------------------------------------------------------------------------
    // get the required DateFormat objects, creating them if necessary
    private DateFormat[] getFormats(int scale, boolean isMajor,
                                    LocaleContext context, boolean isThaiGregorian)
        throws InvalidScaleException
    {
        // Only one scale/major combination is cached, together with the locale, time zone and
        // Thai flag it was built for; a change in any of them rebuilds the formats.
        // The shared state also makes concurrent use unsafe.
        Locale locale = context.getLocale();
        TimeZone timezone = context.getTimeZone();
        if (m_cachedFormats == null || m_cachedScale != scale || m_isCachedMajor != isMajor
            || m_isCachedThai != isThaiGregorian || !Objects.equals(m_cachedLocale, locale)
            || !Objects.equals(m_cachedTimeZone, timezone)) {
            ResourceBundle bundle = context.getBundle("oracle.dss.gantt.resource.GanttBundle");
            String[] patterns;
            if (isMajor) {
                patterns = getMajorScaleFormatPatterns(scale);
            } else {
                patterns = getMinorScaleFormatPatterns(scale);
            }
            // When no user patterns were set, the default comes from the resource bundle. Long
            // keys are used for major levels and short keys for minor levels.
            if (patterns == null) {
                String key;
                if (isMajor) {
                    key = DEFAULT_LONG_PATTERNS[scale];
                } else {
                    key = DEFAULT_SHORT_PATTERNS[scale];
                }
                Object res = bundle.getObject(key);
                // A bundle entry may hold several patterns as a String[] or a single value. The
                // single value becomes a one-element array.
                if (res instanceof String[]) {
                    patterns = (String[]) res;
                } else {
                    patterns = new String [] { res.toString() };
                }
            }
            // An empty pattern array gives no formats, and format then fails on formats[0].
            m_cachedFormats = new DateFormat[patterns.length];
            m_isCachedMajor = isMajor;
            m_cachedScale = scale;
            m_isCachedThai = isThaiGregorian;
            m_cachedLocale = locale;
            m_cachedTimeZone = timezone;
            for (int i=0; i < patterns.length; i++) {
                if (locale != null) {
                    m_cachedFormats[i] = new SimpleDateFormat(patterns[i], locale);
                    // For th_TH, setting a GregorianCalendar replaces the locale's default
                    // calendar when the flag is set.
                    if (isThaiGregorian && locale.getLanguage().compareTo("th") == 0 && locale.getCountry().compareTo("TH") == 0)
                        m_cachedFormats[i].setCalendar(new GregorianCalendar());            
                } else {
                    m_cachedFormats[i] = new SimpleDateFormat(patterns[i]);
                }
                // Without a time zone, each format keeps the JVM default zone.
                if (timezone != null) {
                    m_cachedFormats[i].setTimeZone(timezone);
                }
            }
        }
        return m_cachedFormats;
    }

    // check validity of scale parameter
    private void validateScale(int scale)
        throws InvalidScaleException
    {
        // Valid scales are 0 to 5, matching the six default key entries, years through days.
        if (scale < 0 || scale >= 6) {
            throw new InvalidScaleException("Invalid scale parameter: " + scale);
        }
    }

    // instance variables
    private int m_cachedScale = -1;
    private boolean m_isCachedMajor = false;
    private boolean m_isCachedThai = false;
    private Locale m_cachedLocale = null;
    private TimeZone m_cachedTimeZone = null;
    private DateFormat[] m_cachedFormats = null;
    private String[][] m_majorPatterns = new String[6][];
    private String[][] m_minorPatterns = new String[6][];

    // resource keys of the default minor (short) and major (long) patterns, by scale
    private static final String[] DEFAULT_SHORT_PATTERNS = { "years_s",
                                                             "hy_s",
                                                             "q_s",
                                                             "months_s",
                                                             "weeks_s",
                                                             "days_s" };
    private static final String[] DEFAULT_LONG_PATTERNS = { "years_l",
                                                            "hy_l",
                                                            "q_l",
                                                            "months_l",
                                                            "weeks_l",
                                                            "days_l" };
}
