package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.CalendarResourceAccessor;

/**
 * Calendar formatter that delegates to a SimpleDateFormat using
 * the locale's date/time format masks.
 */
class DefaultCalendarFormatter 
	extends CalendarFormatter {
	public static final String RCS_ID = 
		"$Header: DefaultCalendarFormatter.java 120.1 2005/06/03 01:24:29 asmith noship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");
	
	// @@@ NEEDS to reflect the current locale and does not
	//     Reflect the resource file.. we are specifying the 
	//     resource with a String.. WRONG

	// Default Resources to use
	private static final int RESOURCE_ORACLE= 9;
	private static final int RESOURCE_JAVA = 7;
	private static final int RESOURCE_DEFAULT = RESOURCE_JAVA;
	
	// Default formatter by which to do all the work
	private SimpleDateFormat m_SimpleDateFormat;
	/**
	 * Kept so each format call can look up the locale's mask.
	 */
	private Locale m_Locale;

	DefaultCalendarFormatter(Locale parLocale) {
		this(parLocale, RESOURCE_DEFAULT);
	}

	DefaultCalendarFormatter(TimeZone parTimeZone, Locale parLocale) {
		this(parTimeZone, parLocale, RESOURCE_DEFAULT);
	}

	DefaultCalendarFormatter(Locale parLocale, int parResource) {
		// The default time zone is read once, at construction.
		this(TimeZone.getDefault(), parLocale, parResource);
	}

	/**
	 * The initial pattern is never used as is, since every format call applies a locale mask
	 * first.
	 */
	DefaultCalendarFormatter(TimeZone parTimeZone, 
				 Locale parLocale, 
				 int parResource) {
		

		// Save the locale for later use
		m_Locale = parLocale;

		// we simply use the simple date format as our engine
		m_SimpleDateFormat = new SimpleDateFormat(
			11,
			"dd mm yyyy",
			new DateFormatSymbols(m_Locale, parResource));

		m_SimpleDateFormat.setTimeZone(parTimeZone);
	}
	
	
	public String format(Date parDate, int parStyle) {
		
		// The shared formatter is changed by applyPattern, so applying the mask and formatting
		// must happen under one lock. Otherwise concurrent calls could format with another call's
		// mask.
		synchronized (m_SimpleDateFormat) {
			// The style passed to applyPattern is fixed. parStyle only chooses which mask is
			// looked up.
			int style = 11;
			
			m_SimpleDateFormat.applyPattern(
				style,
				CalendarResourceAccessor.getDateTimeFormatMask(parStyle, m_Locale));
		
			return m_SimpleDateFormat.format(parDate);
		}
	}

	public String format(Timestamp parTimestamp, int parStyle) {
		
		synchronized (m_SimpleDateFormat) {
			int style = 11;
			
			m_SimpleDateFormat.applyPattern(
				style,
				CalendarResourceAccessor.getDateTimeFormatMask(parStyle, m_Locale));
		
			return m_SimpleDateFormat.format(parTimestamp);
		}
	}
}
