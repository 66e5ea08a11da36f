/*
 * Formats and parses dates and timestamps for one locale through SimpleDateFormat objects, which
 * are built on demand and cached per instance by calendar type, mask, format style and locale.
 * DateFormatSymbols are cached in a static table shared by all instances and keyed by locale and
 * format style. The style-based methods look up a mask for the date style and always use calendar
 * type 11. setTimeZone and setCalendar push the new setting into every cached formatter.
 * setCalendar can also switch the locale to a variant, so later calls build and cache new
 * formatters.
 */
package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.CalendarResourceAccessor;
import oracle.apps.fnd.i18n.common.text.resources.DateResourceAccessor;
import oracle.apps.fnd.i18n.common.util.Calendar;

// ================================================================
//                         START OF CLASS
// ================================================================

/**
* <p>
* Default concrete implementation of 'oracle.apps.fnd.i18n.common.text.DateFormatter' class.
* This implementation provides concrete implementation of all the abstract methods 
* defined in parent `DateFormatter' class.<br>
* </p>
* 
* @see oracle.apps.fnd.i18n.common.text.DateFormatter
*/
class DefaultDateFormatter extends DateFormatter 
{
    public static final String RCS_ID = "$Header: DefaultDateFormatter.java 120.4 2006/11/02 22:35:52 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text");

    /**
     * Initial capacity for both caches, not a limit: Hashtable grows past it.
     */
    private static final int CACHE_SIZE = 100;

    private Hashtable m_CachedDateFormat;
	/**
	 * Static, so every instance shares symbol objects for the same locale and style.
	 */
	private static Hashtable m_CachedDateFormatSymbols;
    private Locale m_Locale;

    static {
        m_CachedDateFormatSymbols = new Hashtable(CACHE_SIZE);
    }

    // ================================================================
    //                   START OF CONSTRUCTORS    
    // ================================================================
    DefaultDateFormatter(Locale locale)
    {
        // Uses the JVM's default time zone.
        this(TimeZone.getDefault(),locale);
    }

    DefaultDateFormatter(TimeZone tz, Locale locale)
    {
        super();
        m_CachedDateFormat = new Hashtable(CACHE_SIZE);
        m_Locale = locale;
        // The inherited mCalendar is set on every formatter that getDateFormat creates.
        this.mCalendar = Calendar.getInstance(tz,locale);
    }

    // -==============================================-
    // -====== Methods for 'DateFormatter' ======-
    // -==============================================-
    public String format(Date date, int calendarType, String mask, int formatStyle) 
    {
        SimpleDateFormat formatter = this.getDateFormat(calendarType, mask, formatStyle);
        return formatter.format(date);
    }

    public String format(Date date, int dateStyle, int formatStyle)
    {
		String mask = CalendarResourceAccessor.getDateTimeFormatMask(dateStyle,m_Locale);
		// The style-based methods use calendar type 11 with the locale's mask, so they share cache
		// entries with explicit calls that pass 11 and the same mask.
		return this.getDateFormat(11,mask,formatStyle).format(date);
	}

    public String format(Timestamp timestamp, int calendarType, String mask, int formatStyle)
	{
        SimpleDateFormat formatter = this.getDateFormat(calendarType, mask, formatStyle);
        return formatter.format(timestamp);
	}

    public String format(Timestamp timestamp, int dateStyle, int formatStyle)
	{
		String mask = CalendarResourceAccessor.getDateTimeFormatMask(dateStyle,m_Locale);
		return this.getDateFormat(11,mask,formatStyle).format(timestamp);
	}

    public Date parse(String stringDate, int dateStyle, int formatStyle) throws ParseException
    {
		String mask = CalendarResourceAccessor.getDateTimeFormatMask(dateStyle,m_Locale);
		return this.getDateFormat(11,mask,formatStyle).parse(stringDate);
    }

   	public Date parse(String stringDate, int calendarType, String mask, int formatStyle) throws ParseException
	{
		return this.getDateFormat(calendarType,mask,formatStyle).parse(stringDate);
	}

    // ==============================================
    // ===== Override methods of DateFormatter =====
    // ==============================================
	public void setTimeZone(TimeZone timeZone)
	{
		super.setTimeZone(timeZone);
		// Updates only the formatters already cached. Formatters created later take their zone
		// from mCalendar in getDateFormat.
		Enumeration formatters = this.m_CachedDateFormat.elements();
		while(formatters.hasMoreElements()) {
		    ((SimpleDateFormat)formatters.nextElement()).setTimeZone(timeZone);
		}
	}

    public void setCalendar(Calendar calendar)
    {
        super.setCalendar(calendar);

		// Normalized so the comparisons below ignore the case of the locale's language and
		// country.
		String language = this.m_Locale.getLanguage().toLowerCase();
		String country = this.m_Locale.getCountry().toUpperCase();
        switch(calendar.getType()) {
            // Japanese imperial calendar.
            case 1:
                if ((language.equals("ja")||language.equals("en")) && (country.equals("JP")||country.equals(""))) {
				    // The locale variant is changed so that new DateFormatSymbols lookups pick up
				    // era names. Formatters cached under the old locale are not reused.
				    this.m_Locale = new Locale(language,country,"JCAL");
				}
			    break;
            // ROC calendar.
			case 5:
                // Same as the Japanese case: zh or en with TW or no country switches to the ROCCAL
                // variant.
                if ((language.equals("zh")||language.equals("en")) && (country.equals("TW")||country.equals(""))) {
				    this.m_Locale = new Locale(language,country,"ROCCAL");
				}
			    break;
				default:
					break;
        }
		// Cached formatters get the new calendar but keep the symbols they were built with.
		Enumeration formatters = this.m_CachedDateFormat.elements();
		while(formatters.hasMoreElements()) {
		    ((SimpleDateFormat)formatters.nextElement()).setCalendar(calendar);
		}
    }

    /**
     * synchronized, so the cache lookup and put run as one step for each instance.
     */
    private synchronized SimpleDateFormat getDateFormat (int calendarType, String mask, int formatStyle)
    {
        if (mask == null)  {
            return null;
        }

        // The cache key is the plain concatenation of calendarType, mask, formatStyle and locale with no
        // separator, so different triples can produce the same key. For example, (1, "1y", 0) and
        // (11, "y", 0) both begin with "11y0". A null mask returns null, and callers then hit a
        // NullPointerException.
        SimpleDateFormat dateFormat = (SimpleDateFormat) this.m_CachedDateFormat.get(calendarType+mask+formatStyle+this.m_Locale.toString());
        if (dateFormat != null) {
            return dateFormat;
        }

        dateFormat = new SimpleDateFormat(calendarType,mask,getDateFormatSymbols(this.m_Locale,formatStyle));

        dateFormat.setCalendar(mCalendar);
        // The calendar's time zone is copied only when the formatter reports locale calendar mode.
        if(dateFormat.isLocaleCalendarMode()) dateFormat.setTimeZone(mCalendar.getTimeZone());
        // The two-digit year window comes from the date resource for the same locale and format
        // style.
        dateFormat.set2DigitYearStart(DateResourceAccessor.getInstance(this.m_Locale,formatStyle).get2DigitYearStart());
        this.m_CachedDateFormat.put(calendarType+mask+formatStyle+this.m_Locale.toString(),dateFormat);
        return dateFormat;
   }

   private static DateFormatSymbols getDateFormatSymbols (Locale locale, int formatStyle) {
      // The key is the locale string followed directly by the style number, with no separator.
      DateFormatSymbols dateFormatSymbols = (DateFormatSymbols) m_CachedDateFormatSymbols.get(locale.toString()+formatStyle);
      if (dateFormatSymbols != null) {
         return dateFormatSymbols;
      }
      else {
         dateFormatSymbols = new DateFormatSymbols (locale,formatStyle);
         m_CachedDateFormatSymbols.put(locale.toString()+formatStyle, dateFormatSymbols);
         return dateFormatSymbols;
      }
   }
}
