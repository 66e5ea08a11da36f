/*
 * Builds every calendar pattern and resource string for one locale in its constructor, from the
 * calendarDefault LocaleElements bundle and the JDK's DateFormatSymbols. Most getters return these
 * stored fields unchanged; the short, medium and long time getters work from the default time
 * pattern at call time. Time patterns are put together from the bundle's separator, hour-digit and
 * AM/PM-position settings, and then the 12- or 24-hour form is picked as the default. Era and zone
 * arrays mix JDK values with bundle overrides. CalendarResourceAccessor.getInstance creates and
 * caches one instance per locale.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DateFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

class DefaultCalendarResourceAccessor extends CalendarResourceAccessor
{
	public static final String RCS_ID="$Header: DefaultCalendarResourceAccessor.java 120.0 2005/05/07 08:27:14 appldev noship $";
	public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");

	/**
	 * Codes that the bundle's Time_AM_PM_Position, Time_Digit and Time_AM_PM strings are parsed
	 * against. TIME_12 and TIME_24 here hide the inherited style constants of the same names, so
	 * inside this class TIME_12 means 0, not 15.
	 */
	private static int	AM_PM_AFTER 			= 0;		
	private static int	AM_PM_BEFORE			= 1;		
	private static int	TIME_12 				= 0;		
	private static int	TIME_24 				= 1;		
	private static int	TIME_TWO_DIGIT 			= 0;		
	private static int	TIME_ONE_DIGIT 			= 1;		

	// current package+directory name
	private static final String PACKAGE_NAME = "oracle.apps.fnd.i18n.common.text.resources.calendarDefault";
	
	// Date part resources. 
	private String[]		m_AmPmMarkers;
	private String			m_ShortDatePattern;
	private String			m_MediumDatePattern;
	private String			m_LongDatePattern;
	private String			m_DowMonthDayPattern;
	private String			m_MonthYearPattern;
	private String			m_AmPmTimeElement;
	private String			m_TimeSaparator;
	private String			m_Time12Pattern;
	private String			m_Time24Pattern;
	private String			m_TimeDefaultPattern;
	private String			m_ShortTimePattern;
	private String			m_MediumTimePattern;
	private String			m_LongTimePattern;
	private String			m_StartDow;
	private String			m_ZonePattern;
	private String[][]		m_ZoneStrings; 	
	private String[]		m_EraRes;
	private String[]		m_ShortEraRes;
	private String[]		m_HijrahLongMonth;
	private String[]		m_HijrahShortMonth;
	private String[]		m_JapaneseEraRes;
	private String[]		m_JapaneseShortEraRes;
	private String[]		m_HijrahEraRes;
	private String[]		m_HijrahShortEraRes;
	private String[]		m_ThaiEraRes;
	private String[]		m_ThaiShortEraRes;
	private String[]		m_ChinaEraRes;
	private String[]		m_ChinaShortEraRes;

	public DefaultCalendarResourceAccessor(Locale loc)
	{
		initialize(loc);
	}
	
	private void initialize(Locale loc)
	{
		// Standard ResourceBundle lookup with locale fallback; a missing bundle or key throws
		// MissingResourceException, and the constructor fails.
		ResourceBundle dateRes = 
			ResourceBundle.getBundle(PACKAGE_NAME+
										".LocaleElements",
										loc);

		m_ShortDatePattern 		= dateRes.getString("Date_Short_Format_Mask");
		m_MediumDatePattern 	= dateRes.getString("Date_Medium_Format_Mask");
		m_LongDatePattern 		= dateRes.getString("Date_Long_Format_Mask");
		m_DowMonthDayPattern 	= dateRes.getString("Date_Dow_Month_Day_Format_Mask");
		m_MonthYearPattern 		= dateRes.getString("Date_Month_Year_Format_Mask");
		m_AmPmTimeElement 		= dateRes.getString("Time_AM_PM");
		m_TimeSaparator	 		= dateRes.getString("Time_Separator");
// BIDI_CHECKSUM_IGNORE_START					
		String am_pm		 	= dateRes.getString("Time_AM_PM_Position");
		// Both settings must parse as integers, or Integer.parseInt throws NumberFormatException
		// below.
		String time_digit		= dateRes.getString("Time_Digit");
// BIDI_CHECKSUM_IGNORE_STOP
		String timeMask = "";

		// Set TIME_FORMAT.
		if (Integer.parseInt(time_digit) == TIME_TWO_DIGIT)
		{
			// With Time_Digit 0, position 0 and separator ":" the 12-hour pattern is "hh:mm a";
			// any other position counts as before, giving "a hh:mm".
			if (Integer.parseInt(am_pm) == AM_PM_AFTER)
			{
				timeMask = 
					new StringBuffer().append("hh").append(m_TimeSaparator).append("mm a").toString();
			}
			else
			{
				timeMask =
					new StringBuffer().append("a hh").append(m_TimeSaparator).append("mm").toString();
			}
		}
		else
		{
	    	// A Time_Digit other than 0 selects unpadded hours, e.g. "h:mm a".
	    	if (Integer.parseInt(am_pm) == AM_PM_AFTER)
			{
				timeMask = 
					new StringBuffer().append("h").append(m_TimeSaparator).append("mm a").toString();
			}
			else
			{
				timeMask = 
					new StringBuffer().append("a h").append(m_TimeSaparator).append("mm").toString();
			}
	
		
		}
		m_Time12Pattern = timeMask;

		// Set TIME_24 format
		if (Integer.parseInt(time_digit) == TIME_TWO_DIGIT)
		{
			// The 24-hour form ignores the AM/PM position: "HH:mm", or "H:mm" for single-digit
			// hours.
			timeMask = 
				new StringBuffer().append("HH").append(m_TimeSaparator).append("mm").toString();
		}
		else
		{
			timeMask = 
				new StringBuffer().append("H").append(m_TimeSaparator).append("mm").toString();
		}
		m_Time24Pattern = timeMask;
		
		// Set TIME_DEFAULT format
		if (Integer.parseInt(getAmPmTimeElement()) == TIME_12)
		{
			// A Time_AM_PM of 0 makes the 12-hour pattern the default, and any other number
			// selects the 24-hour one; this must run after both patterns are set, because it reads
			// them through the getters.
			m_TimeDefaultPattern = get12TimePattern();
		}
		else
		{
			m_TimeDefaultPattern = get24TimePattern();
		}

		// Set default SHORT_TIME format
		m_ShortTimePattern = getTimePattern();

		// Set default MEDIUM_TIME format
		m_MediumTimePattern = getTimePattern();

		// Set default LONG_TIME format
		m_LongTimePattern = getTimePattern();

		m_StartDow 				= dateRes.getString("Calendar_Start_Dow");

		// AM/PM markers and era names come from the JDK for the locale rather than from the
		// bundle.
		DateFormatSymbols dfs = new DateFormatSymbols(loc);
		m_AmPmMarkers = dfs.getAmPmStrings();		
		m_ZonePattern = "zzzz";

		String eras[] = dfs.getEras();
		int eralen = eras.length;
		m_EraRes = new String[eralen];
		// Eras are copied in reverse order, so for English, where the JDK gives BC, AD, the result
		// holds AD first.
		for(int i=0; i<eralen;i++)
		{
			// BIDI_CHECKSUM_IGNORE_START
			m_EraRes[i] = eras[eralen-i-1];
			// BIDI_CHECKSUM_IGNORE_STOP
		}

		// Short eras hold the same reversed full names, not abbreviations.
		m_ShortEraRes = new String[eralen];
		for(int i=0; i<eralen;i++)
		{
			m_ShortEraRes[i] = eras[eralen-i-1];
		}

		String[] jja = dfs.getEras();
		String[] chada = (String[])dateRes.getObject("JapaneseEra");
		// The bundle's JapaneseEra entries come first, then the two JDK eras reversed at the end;
		// with three bundle entries and BC, AD the array has five slots, AD at index 3 and BC at
		// index 4. Only jja[0] and jja[1] are read, so at least two JDK eras are required.
		int japCount = jja.length + chada.length;
		String[] japaneseEraStrings = new String[japCount];
		// BIDI_CHECKSUM_IGNORE_START
		japaneseEraStrings[japCount-1] = jja[0];
		japaneseEraStrings[japCount-2] = jja[1];
		// BIDI_CHECKSUM_IGNORE_STOP
		for(int i=0;i<chada.length;i++)
		{
			japaneseEraStrings[i] = chada[i];
		}
		m_JapaneseEraRes = japaneseEraStrings;

		int japCount2 = jja.length + chada.length;
		String[] japaneseShortEraStrings = new String[japCount2];


		// Short Japanese eras keep only the first character of each name, so an empty name throws
		// StringIndexOutOfBoundsException.
		japaneseShortEraStrings[japCount2-1] = jja[0].substring(0,1);
		japaneseShortEraStrings[japCount2-2] = jja[1].substring(0,1);
		for(int i=0;i<chada.length;i++)
		{
			japaneseShortEraStrings[i] = chada[i].substring(0,1);
		}
		m_JapaneseShortEraRes = japaneseShortEraStrings;


		// Time Zone Resources maps a zone ID to a display name. A matching row gets that name as
		// its long standard name (index 1) and long daylight name (index 3), and IDs without an
		// entry keep the JDK names.
		Hashtable zoneResources = (Hashtable)dateRes.getObject("Time Zone Resources");
		String[][] zoneStringArray = dfs.getZoneStrings();
		for(int i=0; i<zoneStringArray.length;i++)
		{
			String[] z = zoneStringArray[i];
			String res = (String)zoneResources.get(z[0]);
			if(res != null)
			{
				z[1] = res;
				z[3] = res;
			}
		}
		m_ZoneStrings = zoneStringArray;

		// Hijrah, Thai and Chinese names come straight from the bundle; each key must hold a
		// String[], or the cast throws ClassCastException.
		m_HijrahShortMonth = (String[])dateRes.getObject("HijrahShortMonth");
		m_HijrahLongMonth = (String[])dateRes.getObject("HijrahLongMonth");		
		m_HijrahEraRes = (String[])dateRes.getObject("HijrahEra");		
		m_HijrahShortEraRes = (String[])dateRes.getObject("HijrahEra");		

		m_ThaiEraRes = (String[])dateRes.getObject("ThaiEra");		
		m_ThaiShortEraRes = (String[])dateRes.getObject("ThaiShortEra");		

		m_ChinaEraRes = (String[])dateRes.getObject("ChinaEra");		
		m_ChinaShortEraRes = (String[])dateRes.getObject("ChinaShortEra");		

	}

	public String getShortDatePattern()
	{ return m_ShortDatePattern; }
	public String getMediumDatePattern()
	{ return m_MediumDatePattern; }
	public String getLongDatePattern()
	{ return m_LongDatePattern; }
	public String getDowMonthDayDatePattern()
	{ return m_DowMonthDayPattern; }
	public String getMonthYearDatePattern()
	{ return m_MonthYearPattern; }
	public String get12TimePattern()
	{ return m_Time12Pattern; }
	public String get24TimePattern()
	{ return m_Time24Pattern; }
	public String getTimePattern()
	{ return m_TimeDefaultPattern; }
	/**
	 * Short and medium time patterns both return the default 12- or 24-hour pattern.
	 */
	public String getShortTimePattern()
	{ return getTimePattern(); }
	public String getMediumTimePattern()
	{ return getTimePattern(); }
	/**
	 * This inserts the separator and seconds after the minutes of the default time pattern. For
	 * example, "HH:mm" becomes "HH:mm:ss", and "hh:mm a" becomes "hh:mm:ss a".
	 */
	public String getLongTimePattern()
	{ 
		String pattern = getTimePattern();
		// If the pattern has no "mm", the seconds go at the end; for "a hh:mm" the insert point is
		// 7, the string length, giving "a hh:mm:ss".
		int pos = pattern.indexOf("mm");
		pos = (pos < 0) ? pattern.length() : pos + 2;
		return new StringBuffer(pattern).insert(pos, m_TimeSaparator + "ss").toString(); 
	}
	public String getAmPmTimeElement()
	{ return m_AmPmTimeElement; }

	public String[] getAmPmMarkers() 
	{ return m_AmPmMarkers; }
	public String getStartDow()
	{ return m_StartDow; }
	public String getTimeZonePattern()
	{ return m_ZonePattern; }

	public String[] getEraResources()
	{ return m_EraRes; }
	public String[] getShortEraResources()
	{ return m_ShortEraRes; }
	public String[] getJapaneseEraResources()
	{ return m_JapaneseEraRes; }
	public String[] getJapaneseShortEraResources()
	{ return m_JapaneseShortEraRes; }
	public String[] getHijrahShortMonthResources()
	{ return m_HijrahShortMonth; }
	public String[] getHijrahLongMonthResources()
	{ return m_HijrahLongMonth; }
	public String[] getHijrahEraResources()
	{ return m_HijrahEraRes; }
	public String[] getHijrahShortEraResources()
	{ return m_HijrahShortEraRes; }
	public String[] getThaiEraResources()
	{ return m_ThaiEraRes; }
	public String[] getThaiShortEraResources()
	{ return m_ThaiShortEraRes; }
	public String[] getChinaEraResources()
	{ return m_ChinaEraRes; }
	public String[] getChinaShortEraResources()
	{ return m_ChinaShortEraRes; }
	/**
	 * Returns the DateFormatSymbols zone rows after the bundle overrides were written into them.
	 */
	public String[][] getTimeZoneResources()
	{ return m_ZoneStrings; }

}
