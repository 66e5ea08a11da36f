/*
 * Supplies locale-specific date, time and time-zone patterns that can be passed to
 * java.text.SimpleDateFormat. getInstance hands out one accessor per Locale from a shared static
 * table and builds a DefaultCalendarResourceAccessor when the table has none. Each of the three
 * static mask methods has its own table, keyed by the locale text plus the style number. On a miss
 * it builds the mask from the accessor's abstract pattern getters and stores it. Subclasses supply
 * the raw patterns and the era, month and zone resources behind the abstract methods.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

public abstract class CalendarResourceAccessor
{
	public static final String RCS_ID="$Header: CalendarResourceAccessor.java 120.0 2005/05/07 08:27:12 appldev noship $";
	public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");

	/**
	 * Style codes passed to the mask methods: 10–17 name a single date or time part, 20–22 a date
	 * followed by the default time, and 30–32 a date, the default time and a zone pattern.
	 */
	public static final int SHORT			= 10;
	public static final int MEDIUM			= 11;
	public static final int LONG			= 12;
	public static final int MONTH_YEAR		= 13;
	public static final int DOW_MONTH_DAY	= 14;
	public static final int TIME_12			= 15;
	public static final int TIME_24			= 16;
	public static final int TIME_DEFAULT	= 17;
	public static final int SHORT_TIME		= 20;
	public static final int MEDIUM_TIME		= 21;
	public static final int LONG_TIME		= 22;
	public static final int SHORT_TIME_TZ	= 30;
	public static final int MEDIUM_TIME_TZ	= 31;
	public static final int LONG_TIME_TZ	= 32;

	/**
	 * These are only initial capacities; the tables grow as new locales and styles arrive, and
	 * entries are never removed.
	 */
	private static final int CACHE_SIZE_RESOURCE_ACCESSOR = 100;
	private static final int CACHE_SIZE_FORMAT_MASK = 15;	
	/**
	 * Keyed by the Locale object itself, unlike the mask tables below, which use string keys.
	 */
	private static Hashtable m_CashedCalendarResourceAccessor =
		new Hashtable(CACHE_SIZE_RESOURCE_ACCESSOR); 
	private static Hashtable m_CachedDateFormatMask = 
		new Hashtable(CACHE_SIZE_FORMAT_MASK); 
	private static Hashtable m_CachedTimeFormatMask = 
		new Hashtable(CACHE_SIZE_FORMAT_MASK); 
	private static Hashtable m_CachedDateTimeFormatMask = 
		new Hashtable(CACHE_SIZE_FORMAT_MASK); 
		
	public static CalendarResourceAccessor getInstance(Locale loc)
	{
		return(getCalendarResourceAccessor(loc));
	}

	/**
	  * Get the cashed CalendarResourceAccessor, if 
	  * it is not cashed, create one and cash it.
	  */
	private static CalendarResourceAccessor getCalendarResourceAccessor(Locale loc) 
	{
		CalendarResourceAccessor dra;
		// Locale keys compare by equals, so two separately built Locales for the same language and
		// country share one accessor; a null locale makes Hashtable.get throw
		// NullPointerException.
		dra = (CalendarResourceAccessor)m_CashedCalendarResourceAccessor.get(loc);
		if(dra == null)
		{
			// A miss builds the default implementation, which loads its resource bundle in its
			// constructor; if that throws, nothing is cached.
			dra = new DefaultCalendarResourceAccessor(loc);
			m_CashedCalendarResourceAccessor.put(loc,dra);
		}
			
		return dra;
	}

	/**
	  * Get Time format string. 
	  * Time format string mean the string which can be used as the format string for 
	  * java.text.SimpleDateFormat class.
	  */ 
	public static String getTimeFormatMask(int style, Locale loc)
	{
		String maskStr = null;
		// The key is the locale text followed by the style digits, e.g. Locale en_US with SHORT
		// gives "en_US10".
		String id = new StringBuffer().append(loc.toString()).append(style).toString();
        
     	maskStr = (String)m_CachedTimeFormatMask.get(id);
        if(maskStr == null)
		{
			CalendarResourceAccessor dra = getInstance(loc);
			// SHORT, MEDIUM, LONG and their _TZ twins pick the same getter, and no zone text is
			// added here; every other code, including SHORT_TIME (20), falls to the medium time
			// pattern.
			switch (style)
			{
				case SHORT:
							maskStr = dra.getShortTimePattern();
							break;		
				case MEDIUM:
							maskStr = dra.getMediumTimePattern();
							break;		
				case LONG:
							maskStr = dra.getLongTimePattern();
							break;	
				case SHORT_TIME_TZ:
							maskStr = dra.getShortTimePattern();
							break;		
				case MEDIUM_TIME_TZ:
							maskStr = dra.getMediumTimePattern();
							break;		
				case LONG_TIME_TZ:
							maskStr = dra.getLongTimePattern();
							break;							
				default:	
							maskStr = dra.getMediumTimePattern();
							break;
			}
		}
        // Runs on every call, hit or miss; Hashtable.put throws NullPointerException if the chosen
        // getter returned null.
        m_CachedTimeFormatMask.put(id, maskStr);
		return maskStr;
	}

	/**
	  * Get Date format string. 
	  * Date format string mean the string which can be used as the format string for 
	  * java.text.SimpleDateFormat class.
	  */ 
	public static String getDateFormatMask(int style, Locale loc)
	{
		String maskStr = null;
		String id = new StringBuffer().append(loc.toString()).append(style).toString();
     	maskStr = (String)m_CachedDateFormatMask.get(id);
        if( maskStr == null)
		{
			CalendarResourceAccessor dra = getInstance(loc);
			// Only SHORT, MEDIUM and LONG are recognized; any other code, such as MONTH_YEAR,
			// yields the medium date pattern.
			switch (style)
			{
				case SHORT:
							maskStr = dra.getShortDatePattern();
							break;		
				case MEDIUM:
							maskStr = dra.getMediumDatePattern();
							break;		
				case LONG:
							maskStr = dra.getLongDatePattern();
							break;		
				default:	
							maskStr = dra.getMediumDatePattern();
							break;
			}
		}
        m_CachedDateFormatMask.put(id, maskStr);
		return maskStr;
	}

	/**
	  * Get DateTime format string. 
	  * Date format string mean the string which can be used as the format string for 
	  * java.text.SimpleDateFormat class.
	  */ 
	public static String getDateTimeFormatMask(int style, Locale loc)
	{
		String maskStr = null;
		// Same key format as the other mask methods, but a separate table, so "en_US10" here can
		// hold a different string than in the time or date table.
		String id = new StringBuffer().append(loc.toString()).append(style).toString();
     	maskStr = (String)m_CachedDateTimeFormatMask.get(id);
     	if(maskStr == null)
     	{
			CalendarResourceAccessor dra = getInstance(loc);
			switch (style)
			{
				case SHORT:
							maskStr = dra.getShortDatePattern();
							break;		
				case MEDIUM:
							maskStr = dra.getMediumDatePattern();
							break;		
				case LONG:
							maskStr = dra.getLongDatePattern();
							break;
				case MONTH_YEAR:
							maskStr = dra.getMonthYearDatePattern();
							break;		
				case DOW_MONTH_DAY:
							maskStr = dra.getDowMonthDayDatePattern();
							break;		
				case TIME_12:
							maskStr = dra.get12TimePattern();
							break;		
				case TIME_24:
							maskStr = dra.get24TimePattern();
							break;		
				case TIME_DEFAULT:
							maskStr = dra.getTimePattern();
							break;		
				// Combined styles join the date pattern and the default time pattern with one
				// space; with a short date of "dd-MM-yy" and a time of "HH:mm" the result is
				// "dd-MM-yy HH:mm".
				case SHORT_TIME:
							maskStr = 
								new StringBuffer().append(dra.getShortDatePattern()).append(" ").append(dra.getTimePattern()).toString();
							break;		
				case MEDIUM_TIME:
							maskStr = 
								new StringBuffer().append(dra.getMediumDatePattern()).append(" ").append(dra.getTimePattern()).toString();
							break;		
				case LONG_TIME:
							maskStr = 
								new StringBuffer().append(dra.getLongDatePattern()).append(" ").append(dra.getTimePattern()).toString();
							break;
				// The _TZ forms add another space and the zone pattern, which the default accessor
				// fixes at "zzzz", giving "dd-MM-yy HH:mm zzzz" for the example above.
				case SHORT_TIME_TZ:
							maskStr = new StringBuffer().append(dra.getShortDatePattern()).append(" ")
								.append(dra.getTimePattern()).append(" ")
								.append(dra.getTimeZonePattern()).toString();
							break;		
				case MEDIUM_TIME_TZ:
							maskStr = new StringBuffer().append(dra.getMediumDatePattern()).append(" ")
								.append(dra.getTimePattern()).append(" ")
								.append(dra.getTimeZonePattern()).toString();
							break;		
				case LONG_TIME_TZ:
							maskStr = new StringBuffer().append(dra.getLongDatePattern()).append(" ")
								.append(dra.getTimePattern()).append(" ")
								.append(dra.getTimeZonePattern()).toString();
							break;							
				// Unknown codes fall back to the medium date pattern, with no time part.
				default :	
							maskStr = dra.getMediumDatePattern();
							break;
			}
		}
        m_CachedDateTimeFormatMask.put(id, maskStr);
		return maskStr;
	}


	/**
	 * Pattern getters read by the mask methods; each must return a non-null SimpleDateFormat
	 * pattern, or the cache put throws.
	 */
	abstract public String getShortDatePattern();
	abstract public String getMediumDatePattern();
	abstract public String getLongDatePattern();
	abstract public String getDowMonthDayDatePattern();
	abstract public String getMonthYearDatePattern();
	abstract public String get12TimePattern();
	abstract public String get24TimePattern();
	abstract public String getTimePattern();
	abstract public String getShortTimePattern();
	abstract public String getMediumTimePattern();
	abstract public String getLongTimePattern();
	/**
	 * The remaining getters expose raw resources (AM/PM text, first day of week, era names, Hijrah
	 * month names, zone strings) that the mask methods in this class do not read.
	 */
	abstract public String getAmPmTimeElement();
	abstract public String[] getAmPmMarkers();
	abstract public String getStartDow();
	abstract public String getTimeZonePattern();
	/**
	 * In the default accessor, rows follow the DateFormatSymbols.getZoneStrings layout: ID, long
	 * and short standard name, long and short daylight name.
	 */
	abstract public String[][] getTimeZoneResources();
	abstract public String[] getEraResources();
	abstract public String[] getShortEraResources();
	abstract public String[] getHijrahShortMonthResources();
	abstract public String[] getHijrahLongMonthResources();
	abstract public String[] getJapaneseEraResources();
	abstract public String[] getJapaneseShortEraResources();
	abstract public String[] getHijrahEraResources();
	abstract public String[] getHijrahShortEraResources();
	abstract public String[] getThaiEraResources();
	abstract public String[] getThaiShortEraResources();
	abstract public String[] getChinaEraResources();
	abstract public String[] getChinaShortEraResources();
	
}
