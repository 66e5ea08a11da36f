package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base for date-name resources. Instances are cached per locale and resource style, and subclasses
 * supply the names and two-digit-year settings.
 */
public abstract class DateResourceAccessor
{
	public static final String RCS_ID="$Header: DateResourceAccessor.java 120.0 2005/05/07 08:27:13 appldev noship $";
	public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");

	// Map of resource accessors already created.
	private static Hashtable m_CashedDateResourceAccessor= new Hashtable(); 
	/**
	 * No shown code reads or writes this table.
	 */
	private static Hashtable m_CashedDateFormatSymbols= new Hashtable(); 

	/**
	 * Resource styles for getInstance. RESOURCE_ORACLE and RESOURCE_DEFAULT are aliases of V9, and
	 * any unknown style also gets a V9 accessor, although it is cached under its own key.
	 */
	public static final int RESOURCE_JAVA        	= 7;
	public static final int RESOURCE_ORACLE_V8		= 8;
	public static final int RESOURCE_ORACLE_V9		= 9;
	public static final int RESOURCE_ORACLE	    	= RESOURCE_ORACLE_V9;
	public static final int RESOURCE_DEFAULT	    	= RESOURCE_ORACLE_V9;

	/**
	  * Get the cashed DateResourceAccessor, if 
	  * it is not cashed, create one and cash it.
	  */
	public static DateResourceAccessor getInstance(Locale loc, int style)
	{
		return(getDateResourceAccessor(loc, style));
	}

	/**
	  * Get the cashed DateResourceAccessor, if 
	  * it is not cashed, create one and cash it.
	  */
	public static DateResourceAccessor getInstance(Locale loc)
	{
		return(getInstance(loc, RESOURCE_DEFAULT));
	}

	/**
	  * Get the cashed DateResourceAccessor, if 
	  * it is not cashed, create one and cash it.
	  */
	private static DateResourceAccessor getDateResourceAccessor(Locale loc, int style)
	{
		DateResourceAccessor dra;
		// The key is the locale string followed by the style number, for example "ja_JP" and 9
		// give "ja_JP9". Entries are never removed, and a check-then-put race can create duplicate
		// instances, with the last one cached.
		String id = new StringBuffer().append(loc.toString()).append(style).toString();
		dra = (DateResourceAccessor)m_CashedDateResourceAccessor.get(id);
		if(dra == null)
		{
			switch (style)
			{
			    case RESOURCE_JAVA: 	dra = new JavaDateResourceAccessor(loc);
										break;
				case RESOURCE_ORACLE_V8:	dra = new V8DateResourceAccessor(loc);
										break;
				case RESOURCE_ORACLE_V9:	dra = new V9DateResourceAccessor(loc);
										break;
				default:				dra = new V9DateResourceAccessor(loc);
										break;
			}

// BIDI_CHECKSUM_IGNORE_START			
			m_CashedDateResourceAccessor.put(id,dra);
// BIDI_CHECKSUM_IGNORE_STOP
		}
			
		return dra;
	}

	/**
	  * Abstract method to access era strings
	  */
	abstract public String[] getEras();

	/**
	  * Abstract method to access short era strings
	  */
	abstract public String[] getShortEras();

	/**
	  * Abstract method to access short months strings
	  */
	abstract public String[] getShortMonthNames();

	/**
	  * Abstract method to access months strings
	  */
	abstract public String[] getMonthNames();

	/**
	  * Abstract method to access short Hijrah months strings
	  */
	abstract public String[] getHijrahShortMonthNames();

	/**
	  * Abstract method to access Hijrah months strings
	  */
	abstract public String[] getHijrahMonthNames();

	/**
	  * Abstract method to access short day of week strings
	  */
	abstract public String[] getShortDowNames();

	/**
	  * Abstract method to access day of week strings
	  */
	abstract public String[] getDowNames();

	/**
	  * Abstract method to access Am Pm markers strings
	  */
	abstract public String[] getAmPmMarkers();

	/**
	  * Abstract method to access Time Zone strings
	  */
	abstract public String[][] getTimeZoneStrings();

	/**
	  * Get 2-digit year start Date.
	  * If the string value is 50, return the precomputed default start date.
	  */
	public Date get2DigitYearStart()
	{
		Date two_digit_year_start;
		String year_start = get2DigitYearStartAsString();
		// Only the exact string "50" maps to the precomputed date. Any other value must parse as
		// an int or parseInt throws NumberFormatException, and null is rejected the same way.
		if("50".equals(year_start))
		{
			two_digit_year_start = TWO_DIGIT_YEAR_START;
		}
		else
			two_digit_year_start = 
			new GregorianCalendar(Integer.parseInt(year_start),0,0).getTime();
		return two_digit_year_start;
	}

	/**
	  * Abstract method to access 2-digit year start string value.
	  */
	abstract public String get2DigitYearStartAsString();

	/**
	  * Abstract method to access lenient mode flag. 
	  */
	abstract public boolean isLenient();

	// Private Field.
	private static final String TWO_DIGIT_YEAR_START_STRING = "50";
	/**
	 * Day 0 rolls back, so this is 31 Dec 1949. It is built once, at class load, in the default
	 * time zone.
	 */
	private static final 
	Date TWO_DIGIT_YEAR_START = new GregorianCalendar(1950,0,0).getTime(); 

}
