/*
 * Serves month, weekday, Hijrah month, AM/PM, two-digit-year and leniency resources for one locale
 * from the dateDefault LocaleElements bundle, looking each key up again on every call. Eras and
 * zone strings are not read from this bundle; they come from the cached CalendarResourceAccessor
 * for the same locale.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

class DefaultDateResourceAccessor extends DateResourceAccessor
{
	public static final String RCS_ID="$Header: DefaultDateResourceAccessor.java 120.0 2005/05/07 08:27:16 appldev noship $";
	public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");

	// current package+directory name
	private static final String PACKAGE_NAME = "oracle.apps.fnd.i18n.common.text.resources.dateDefault";
	
	// Date part resources. 
	private ResourceBundle m_ResourceBundle;
	private Locale m_Locale;

	public DefaultDateResourceAccessor(Locale loc)
	{
		m_Locale = loc;
		m_ResourceBundle = 
			ResourceBundle.getBundle(PACKAGE_NAME+ ".LocaleElements", loc);
	}

	public String[] getEras()
	{
		// Delegating here means the calendar accessor for this locale is built on first use,
		// loading its own bundle.
		CalendarResourceAccessor calRes = CalendarResourceAccessor.getInstance(m_Locale);
		return calRes.getEraResources();
	}

	public String[] getShortEras()
	{
		CalendarResourceAccessor calRes = CalendarResourceAccessor.getInstance(m_Locale);
		return calRes.getShortEraResources();
	}

	public String[] getShortMonthNames() 
	{ return (String[])m_ResourceBundle.getObject("ShortMonth"); }
	public String[] getMonthNames() 
	{ return (String[])m_ResourceBundle.getObject("LongMonth"); }

	public String[] getHijrahShortMonthNames() 
	{ return (String[])m_ResourceBundle.getObject("HijrahShortMonth"); }
	public String[] getHijrahMonthNames() 
	{ return (String[])m_ResourceBundle.getObject("HijrahLongMonth"); }

	public String[] getShortDowNames() 
	{ return (String[])m_ResourceBundle.getObject("ShortDay"); }
	public String[] getDowNames() 
	{ return (String[])m_ResourceBundle.getObject("LongDay"); }
	public String[] getAmPmMarkers() 
	{ return (String[])m_ResourceBundle.getObject("AmPm"); }

	public String[][] getTimeZoneStrings()
	{
		CalendarResourceAccessor calRes = CalendarResourceAccessor.getInstance(m_Locale);
		return calRes.getTimeZoneResources();
	}

	public String get2DigitYearStartAsString()
	{ 
		// Only the first element of the twoDigitYearStart array is used.
		return ((String[])m_ResourceBundle.getObject("twoDigitYearStart"))[0];
	}
	public boolean isLenient()
	{ 
		String ls = ((String[])m_ResourceBundle.getObject("isLenient"))[0];	
		// Only the exact string "false" turns leniency off; "FALSE", an empty string or any other
		// text leaves it on.
		if ("false".equals(ls))
		{
			return false;
		}
		return true;
	}

}
