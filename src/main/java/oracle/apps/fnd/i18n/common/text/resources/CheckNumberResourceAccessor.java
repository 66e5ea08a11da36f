/*
 * Declares access to a locale's check amount rules: the rule definition table, the "and" text, the
 * decimal style and the decimal symbols. Both getInstance forms build a new
 * DefaultCheckNumberResourceAccessor on every call, with no caching.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
  * Abstract class to access the resource data which defines the amount rules of checks.
  */
  
public abstract class CheckNumberResourceAccessor{

	public static final String RCS_ID = "$Header: CheckNumberResourceAccessor.java 120.0 2008/12/03 08:27:13 rsuzuki noship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");

	public static CheckNumberResourceAccessor getInstance(Locale locale)
	{
		return new DefaultCheckNumberResourceAccessor(locale);		
	}	
	
	public static CheckNumberResourceAccessor getInstance(Locale locale, int decimalStyle)
	{
		return new DefaultCheckNumberResourceAccessor(locale,decimalStyle);		
	}	
	
	abstract public Locale getLocale();
	
	/**
	 * Returned as a raw Hashtable, so the key and value types are set by the implementation.
	 */
	abstract public Hashtable getRuleDefinition();
	
	abstract public String getAndData();
		
	abstract public int getDecimalStyle();
	
	abstract public DecimalFormatSymbols getDecimalFormatSymbols();
	
}
