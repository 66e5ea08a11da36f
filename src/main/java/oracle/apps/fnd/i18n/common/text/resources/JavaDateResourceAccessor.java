package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is a subclass to DateResourceAccessor for use with JDK Resources.
 * 
 * This subclass implements the DateResourceAccessor class's abstract methods
 * in order to provide the DateResource that each Locale requires for
 * formatting and parsing Dates, taken from the JDK's DateFormatSymbols and
 * the CalendarResourceAccessor.
 *
 * <p>Oracle Application FND's convention is that this class will be called if
 * the caller specifies JDK resource for the DateResourceAccessor
 * (RESOURCE_JAVA). This class is usually called from the 
 * ResourceAccessor.
 * @see DateResourceAccessor
 * @see ResourceAccessor
 */

class JavaDateResourceAccessor extends DateResourceAccessor
{
   /**
    * Version string recorded once, when the class is initialised, through the next line.
    */
   public static final String RCS_ID="$Header: JavaDateResourceAccessor.java 120.1 2006/08/25 21:29:58 devuser1 noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");
 

   private SimpleDateFormat m_SimpleDateFormat;
   private DateFormatSymbols m_DateFormatSymbols;
   private CalendarResourceAccessor m_CalRes;


   /**
    * Default Constructor for the JavaDateResourceAccesor.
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

   public JavaDateResourceAccessor(Locale loc)
   {
      // Eras and time zone names come from the calendar accessor, not from DateFormatSymbols, so
      // they follow the same source as the V8 and V9 accessors.
      m_CalRes = CalendarResourceAccessor.getInstance(loc);
                                                                            
      // Only used as the target of get2DigitYearStart below. The pattern is never used to format
      // or parse here, so changing it does not change any output of this class.
      m_SimpleDateFormat = new SimpleDateFormat("mm-dd-yyyy", loc);
                                                                            
      // Month, weekday and AM/PM names all come from this one instance built for the constructor's
      // locale.
      m_DateFormatSymbols = new DateFormatSymbols(loc);
   }

   /**
    * Default method for returning the eras Names 
    * from the JDK resource implementation.
    *
    * @return String[] - eras names
    *
    * @see DateResourceAccessor
    */
   public  String[]  getEras()  
   {
      return m_CalRes.getEraResources();
   }

   /**
    * Default method for returning the short eras Names 
    * from the JDK resource implementation.
    *
    * @return String[] - short eras names
    *
    * @see DateResourceAccessor
    */
   public  String[]  getShortEras() 
   {
      return m_CalRes.getShortEraResources();
   }

   /**
    * Default method for returning a list of short month names for 
    * JDK resource implementation.
    *
    * @return String[] - month short names.
    *
    * @see DateResourceAccessor
    */
   public String[] getShortMonthNames() 
   {
      return m_DateFormatSymbols.getShortMonths();
   }

   /**
    * Default method for returning a list of  
    * month names for JDK resource implementation.
    *
    * @return String[] - month names.
    *
    * @see DateResourceAccessor
    */
   public  String[]  getMonthNames()  
   {
      return m_DateFormatSymbols.getMonths(); 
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
      return m_CalRes.getHijrahShortMonthResources();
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
      return m_CalRes.getHijrahLongMonthResources();
   }

   /**
    * Default method for returning a list of  
    * short day of week names for JDK resource implementation.
    * @return String[] - short day of week names.
    * @see DateResourceAccessor
    */
   public  String[]  getShortDowNames() 
   {
      return m_DateFormatSymbols.getShortWeekdays();
   }

   /**
    * Default method for returning a list of  
    * day of week names for JDK resource implementation.
    * @return String[] - day of week names.
    * @see DateResourceAccessor
    */
   public  String[] getDowNames()
   {
      return m_DateFormatSymbols.getWeekdays();
   }    

   /**
    * Default method for returning a list of am / pm 
    * markers for JDK resource implementation.
    * @return String[] - morning and daytime markers
    * for example, {"AM", "PM"} for English.
    * @see DateResourceAccessor
    */
   public  String[]  getAmPmMarkers()  
   {
      return m_DateFormatSymbols.getAmPmStrings();
   }

   /**
    * Default method for returning a list of timezone strings  
    * for JDK resource implementation.
    * @return strings - localized timezone strings.
    * @see DateResourceAccessor
    */
   public  String[][] getTimeZoneStrings()  
   {
      return m_CalRes.getTimeZoneResources();
   }    


   /**
    * Default method for returning the start date of the two-digit
    * year window for JDK resource implementation.
    * @return Date - first valid date
    * @see DateResourceAccessor
    */
   public  Date get2DigitYearStart() 
   {
      // Fallback value. Day 0 of January is taken by the lenient calendar as the day before the
      // 1st, so this is 31 December 1949, in the default time zone.
      Date d = new GregorianCalendar(1950, 0, 0).getTime();

      // If the lookup fails, or the method is missing or throws, both handlers leave d at the
      // fallback above. So this method never throws on that path.
      try {
         // Called via reflection; on any failure the default date is kept.
         d = (Date) (simpleDateFormatClass == null
               ? (simpleDateFormatClass = classForName("java.text.SimpleDateFormat"))
               : simpleDateFormatClass).getMethod("get2DigitYearStart", null).invoke(m_SimpleDateFormat, null);
      } catch (NoSuchMethodException e1){
      } catch (Exception e2){
      }
      return d;
   }


   /**
    * Default method for returning the first valid Date as a String
    * for JDK resource implementation.
    *
    * @return String - first Valid date.
    *
    * @see DateResourceAccessor
    */

   public  String get2DigitYearStartAsString() 
   {
      // Fixed value, independent of the locale. It matches the year of the fallback date in
      // get2DigitYearStart, not whatever the formatter may return.
      return "1950";
   }


   /**
    * Default method to check if the Resource should be implemented
    * in a Lenient mode (true) or non-lenient mode (false)
    * for JDK resource implementation.
    *
    * @return boolean - always false
    *
    * @see DateFormat#setLenient(boolean)
    * @see SimpleDateFormat#setLenient(boolean)
    */

   public  boolean  isLenient() 
   {
      // The JDK accessor is always non-lenient, while the V8 and V9 accessors read this from their
      // bundles.
      boolean isLenient = false;
      return isLenient;
   }

   /**
    * Lazily filled on first use and shared by all instances. Two threads may both load it, which
    * yields the same Class object.
    */
   private static Class simpleDateFormatClass = null;
   /*
    * This method simulates what Class.forName(className) does. But
    * it throws a NoClassDefFoundError when a ClassNotFoundException
    * is thrown.
    */
   static Class classForName(String className)
   {
      // A missing class is turned into an Error, so the catch (Exception) blocks in callers do not
      // catch it.
      Class clz = null;

      try
      {
         clz = Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }

      return clz;
   }

}
