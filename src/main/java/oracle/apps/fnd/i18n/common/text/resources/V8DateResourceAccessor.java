package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is a subclass to DateResourceAccessor for use with Applications V8 Resources.
 * 
 * This subclass implements the DateResourceAccessor class's abstract methods
 * in order to provide the resources that each Locale requires for formatting
 * and parsing Dates, read from the V8 LocaleElements resource bundle.
 *
 * <p>Oracle Application FND's convention is that this class will be called if
 * the caller specifies Applications V8 Resource  for the DateResourceAccessor
 * (RESOURCE_AOL_V8), which is usually called from the 
 * ResourceAccessor.
 * @see DateResourceAccessor
 * @see ResourceAccessor
 */

class V8DateResourceAccessor extends DateResourceAccessor
{
   public static final String RCS_ID="$Header: V8DateResourceAccessor.java 120.0 2005/05/07 08:27:20 appldev noship $";
   /**
    * Recorded once when the class is initialised.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");






   // V8 Resource directory (package) name
   private static final String PACKAGE_NAME =
       "oracle.apps.fnd.i18n.common.text.resources.dateV8";

   // Resource Bundle object
   private ResourceBundle mResourceBundle;
   /**
    * Kept so that era and time zone lookups can go to the calendar accessor for the same locale.
    */
   private Locale m_Locale;

   /**
    * Default Constructor for the V8DateResourceAccesor.
    * The Constructor is called by the ResourceAccesor classes.
    *<br> 
    * Users must consult ResourceAccesor rather than call this
    * constructor directly.
    *
    * @param loc - Locale
    * 
    * @see ResourceAccessor
    * @see DateResourceAccessor
    *
    */

   public V8DateResourceAccessor(Locale loc)
   {
      m_Locale = loc;
      // Throws MissingResourceException if no LocaleElements bundle, or fallback, exists for the
      // locale under the V8 package.
      mResourceBundle = ResourceBundle.getBundle(PACKAGE_NAME + ".LocaleElements", loc);
   }

   /**
    * Default method for returning the eras Names 
    * from the V8 resource implementation.
    *
    * @return String[] - eras names
    *
    * @see DateResourceAccessor
    */
   public  String[]  getEras()  
   {
      // Eras are not read from the V8 bundle but from the calendar accessor.
      return CalendarResourceAccessor.getInstance(m_Locale).getEraResources();
   }

   /**
    * Default method for returning the short eras Names 
    * from the V8 resource implementation.
    *
    * @return String[] - short eras names
    *
    * @see DateResourceAccessor
    */
   public  String[]  getShortEras() 
   {
      return CalendarResourceAccessor.getInstance(m_Locale).getShortEraResources();
   }

   /**
    * Default method for returning a list of short month names for 
    * V8 resource implementation.
    *
    * @return String[] - month short names.
    *
    * @see DateResourceAccessor
    */
   public String[] getShortMonthNames() 
   {
      // Each bundle key must map to a String[]. A missing key throws MissingResourceException, and
      // another type throws ClassCastException.
      return (String[]) mResourceBundle.getObject("ShortMonth");
   }

   /**
    * Default method for returning a list of  
    * month names for V8 resource implementation.
    *
    * @return String[] - month names.
    *
    * @see DateResourceAccessor
    */
   public  String[]  getMonthNames()  
   {
      return (String[]) mResourceBundle.getObject("LongMonth");
   }    

   /**
    * Default method for returning a list of  
    * short month names for hijrah calendar.
    *
    * @return String[] - hijrah short month names.
    *
    * @see DateResourceAccessor
    */
   public String[] getHijrahShortMonthNames() 
   {
      return (String[]) mResourceBundle.getObject("HijrahShortMonth");
   }

   /**
    * Default method for returning a list of  
    * month names for hijrah calendar.
    *
    * @return String[] - hijrah month names.
    *
    * @see DateResourceAccessor
    */
   public String[] getHijrahMonthNames() 
   {
      return (String[]) mResourceBundle.getObject("HijrahLongMonth");
   }

   /**
    * Default method for returning a list of  
    * short day of week names for V8 resource implementation.
    * @return String[] - short day of week names.
    * @see DateResourceAccessor
    */
   public  String[]  getShortDowNames() 
   {
      return (String[]) mResourceBundle.getObject("ShortDay");
   }

   /**
    * Default method for returning a list of  
    * day of week names for V8 resource implementation.
    * @return String[] - day of week names.
    * @see DateResourceAccessor
    */
   public  String[] getDowNames()
   {
      return (String[]) mResourceBundle.getObject("LongDay");
   }    

   /**
    * Default method for returning a list of am / pm 
    * markers for V8 resource implementation.
    * @return String[] - morning and daytime markers
    * for example, {"AM", "PM"} for English.
    * @see DateResourceAccessor
    */
   public  String[]  getAmPmMarkers()  
   {
      return (String[]) mResourceBundle.getObject("AmPm");
   }

   /**
    * Default method for returning a list of timezone strings  
    * for V8 resource implementation.
    * @return strings - localized timezone strings.
    * @see DateResourceAccessor
    */
   public  String[][] getTimeZoneStrings()  
   {
      // Time zone names also come from the calendar accessor, not the bundle.
      return CalendarResourceAccessor.getInstance(m_Locale).getTimeZoneResources();
   }    

   /**
    * Default method for returning the first valid Date as a String
    * for V8 resource implementation.
    *
    * @return String - first Valid date.
    *
    * @see DateResourceAccessor
    */

   public  String get2DigitYearStartAsString() 
   {
      // Only the first element of the array is used. An empty array throws
      // ArrayIndexOutOfBoundsException.
      return ((String[]) mResourceBundle.getObject("twoDigitYearStart"))[0];
   }


   /**
    * Default method to check if the Resource should be implemented
    * in a Lenient mode (true) or non-lenient mode (false)
    * for V8 resource implementation.
    *
    * @return boolean 
    *
    * @see DateFormat#setLenient(boolean)
    * @see SimpleDateFormat#setLenient(boolean)
    */

   public  boolean  isLenient() 
   {
      // Only element 0 of the resource is read.
      String strResult = ((String[]) mResourceBundle.getObject("isLenient"))[0];
      // Only the exact lowercase "false" gives non-lenient. Any other value, including "FALSE",
      // gives lenient.
      if ("false".equals(strResult))
         return false;
      else
         return true;
   }

}
