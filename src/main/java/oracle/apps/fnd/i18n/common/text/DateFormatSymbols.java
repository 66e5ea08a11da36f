package oracle.apps.fnd.i18n.common.text;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.CalendarResourceAccessor;
import oracle.apps.fnd.i18n.common.text.resources.DateResourceAccessor;

public class DateFormatSymbols implements Cloneable, Serializable
{
  public static final String RCS_ID = "$Header: DateFormatSymbols.java 120.2 2006/08/25 20:30:18 devuser noship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text");

  public static final int RESOURCE_JAVA      = 7;
  public static final int RESOURCE_ORACLE_V8 = 8;
  public static final int RESOURCE_ORACLE_V9 = 9;
  /**
   * RESOURCE_ORACLE currently means V9.
   */
  public static final int RESOURCE_ORACLE    = RESOURCE_ORACLE_V9;
  private static final int RESOURCE_DEFAULT                          = RESOURCE_JAVA;
  private static final int DEFAULT_CALENDAR                          = 0;

  String[]             mEras             = null;
  String[]             mShortEras        = null; 
  String[]             mMonths           = null;
  String[]             mShortMonths      = null;
  String[]             mWeekdays         = null;
  String[]             mShortWeekdays    = null;
  String[]             mAmpms            = null;
  String[][]           mZoneStrings      = null;
  /**
   * Each character is a pattern letter; its position in this string is tied to the pattern
   * parsing, so keep the order when editing.
   */
  static final String  mPatternChars     = "GyMdkHmsSEDFwWahKzZtTfCYOAxRrgo";
  
  Locale               mLocale;
  int                  mResourceId;

  /**
   * This cache maps zone names to indexes into mZoneStrings. It must be cleared whenever
   * mZoneStrings is replaced, as setZoneStrings does.
   */
  private Hashtable    m_ZoneIndexCache  = new Hashtable(3);
    
  /**
   * Construct a DateFormatSymbols object by loading format data from resources
   * for the default locale.  This constructor can throw
   * MissingResourceException if the resources for the default locale
   * aren't accessible.
   * @see java.util.ResourceBundle
   * @see java.util.Locale#getDefault
   */

  public DateFormatSymbols()
       {
	 this(Locale.getDefault(), RESOURCE_DEFAULT);
       }

  /**
   * Construct a DateFormatSymbols object by loading format data from resources
   * for the given locale.  This constructor can throw
   * MissingResourceException if the resources for the given locale
   * aren't accessible.
   * @see java.util.ResourceBundle
   */
  public DateFormatSymbols(Locale locale)
       {
	 this(locale, RESOURCE_DEFAULT);
       }


  public DateFormatSymbols(Locale locale, int resourceId)
       {
	 initialize(locale, resourceId, DEFAULT_CALENDAR);
       }

  public DateFormatSymbols(Locale locale, int resourceId, int calendarId)
       {
	 initialize(locale, resourceId, calendarId);
       }


  /**
   * Gets era strings. For example: "AD" and "BC".
   */
  public String[] getEras()
       {
	 // The getters and setters always copy arrays, so callers never share them with this object. A
	 // null array fails in duplicate.
	 return duplicate(mEras);
       }


  /**
   * Sets era strings. For example: "AD" and "BC".
   */
  public void setEras(String[] newEras)
       {
	 mEras = duplicate(newEras);
       }


  /**
   * Gets short era strings. For example: "AD" and "BC".
   */
  public String[] getShortEras()
       {
	 return duplicate(mShortEras);
       }


  /**
   * Sets short era strings. For example: "AD" and "BC".
   */
  public void setShortEras(String[] newShortEras)
       {
	 mShortEras = duplicate(newShortEras);
       }


  /**
   * Gets month strings. For example: "January", "February", etc.  
   */
  public String[] getMonths()
       {
	 return duplicate(mMonths);
       }
  


  /**
   * Sets month strings. For example: "January", "February", etc.
   */
  public void setMonths(String[] newMonths)
       {
	 mMonths = duplicate(newMonths);
       }
  


  /**
   * Gets short month strings. For example: "Jan", "Feb", etc.  
   */
  public String[] getShortMonths()
       {
	 return duplicate(mShortMonths);
       }
  


  /**
   * Sets short month strings. For example: "Jan", "Feb", etc.
   */
  public void setShortMonths(String[] newShortMonths)
       {
	 mShortMonths = duplicate(newShortMonths);
       }
  

  /**
   * Gets weekday strings. For example: "Sunday", "Monday", etc.
   */
  public String[] getWeekdays()
       {
	 return duplicate(mWeekdays);
       }


  /**
   * Sets weekday strings. For example: "Sunday", "Monday", etc.
   */
  public void setWeekdays(String[] newWeekdays)
       {
	 mWeekdays = duplicate(newWeekdays);
       }
  


  /**
   * Gets short weekday strings. For example: "Sun", "Mon", etc. 
   */
  public String[] getShortWeekdays()
       {
	 return duplicate(mShortWeekdays);
       }


  /**
   * Sets short weekday strings. For example: "Sun", "Mon", etc.
   */
  public void setShortWeekdays(String[] newShortWeekdays)
       {
	 mShortWeekdays = duplicate(newShortWeekdays);
       }
  


  /**
   * Gets ampm strings. For example: "AM" and "PM".
   */
  public String[] getAmPmStrings()
       {
	 return duplicate(mAmpms);
       }


  /**
   * Sets ampm strings. For example: "AM" and "PM".
   */
  public void setAmPmStrings(String[] newAmpms)
       {
	 mAmpms = duplicate(newAmpms);
       }


  /* 
   * Gets localized time zone strings.
   */

  public String[][] getZoneStrings()
       { 
	 // Each row is copied, so changing the result leaves these symbols untouched.
	 String[][] aLiases = new String[mZoneStrings.length][];

	 for (int i = 0; i < mZoneStrings.length; i++)
	 {
	     aLiases[i] = duplicate(mZoneStrings[i]);
	 }
	 return aLiases;
       }


  /* 
   * Sets time zone strings.
   */
  public void setZoneStrings(String[][] newZoneStrings)
       {
	 String[][] aLiases = new String[newZoneStrings.length][];

	 for (int i = 0; i < newZoneStrings.length; i++)
	 {
	     aLiases[i] = duplicate(newZoneStrings[i]);
	 }
	 mZoneStrings = aLiases;
	 // Cached indexes point into the old table and would be wrong for the new one.
	 m_ZoneIndexCache.clear ();
       }


  /**
   * Overrides Cloneable
   */
  public Object clone()
       {
	 try
	 {
	     DateFormatSymbols theClone = (DateFormatSymbols) super.clone();
	     // super.clone shares the arrays, so they are copied again here to make the clone
	     // independent.
	     copyMembers(this, theClone);
	     return theClone;
	 
	 }
	 catch (CloneNotSupportedException e)
	 {
	     // Should never reach here.
	     throw new InternalError();
	 }
       }


  /**
   * Override equals
   */
  public boolean equals(Object obj)
       {
	 if (this == obj) return true;
	 if (obj == null || getClass() != obj.getClass()) return false;
	 
	 // Instances are equal when all their symbol arrays have the same contents.
	 DateFormatSymbols that = (DateFormatSymbols) obj;
	 return Arrays.equals(mEras, that.mEras)
	     && Arrays.equals(mShortEras, that.mShortEras)
	     && Arrays.equals(mMonths, that.mMonths)
	     && Arrays.equals(mShortMonths, that.mShortMonths)
	     && Arrays.equals(mWeekdays, that.mWeekdays)
	     && Arrays.equals(mShortWeekdays, that.mShortWeekdays)
	     && Arrays.equals(mAmpms, that.mAmpms)
	     && Arrays.deepEquals(mZoneStrings, that.mZoneStrings);
       }


  /**
   * Override hashCode.
   * Generates a hash code for the DateFormatSymbols object.
   */
  public int hashCode() 
       {
         int hashcode = 0;

         // Only the first zone row goes into the hash; an empty zone table makes this throw.
         for (int i = 0; i < mZoneStrings[0].length; i++)
	 {
             hashcode ^= mZoneStrings[0][i].hashCode();
         }

         return hashcode;
       }


  final int getZoneIndex(String zoneName)
       {
         // Cache zone name lookups; -1 marks an unknown zone
         Integer index = (Integer)m_ZoneIndexCache.get (zoneName);
         
         if (index == null)
         {
             for (int i = 0; i < mZoneStrings.length; i++)
	     {
         	 // Names are compared without case against column 0 of each row. Misses are cached as
         	 // -1 as well, so repeated unknown names do not rescan the table.
         	 if (zoneName.equalsIgnoreCase(mZoneStrings[i][0]))
                 {
                     m_ZoneIndexCache.put (zoneName, new Integer (i));
                     return i;
                 }
             }
         
             m_ZoneIndexCache.put (zoneName, new Integer (-1));
             return -1;
         }
         else
         {
             return index.intValue ();
         }
       }    


  /**
   * Duplicate an string array including the string elements.
   */
  private final String[] duplicate(String[] original)
       {
	 String[] duplicated = new String[original.length];
	 // The copy is shallow, but the copied String objects cannot be changed, so it works as a full
	 // copy.
	 System.arraycopy(original, 0, duplicated, 0, original.length);
	 return duplicated;
       }


  /**
   * Copies the string array members.
   */
  private final void copyMembers(DateFormatSymbols src, DateFormatSymbols dst)
       {
	 dst.mEras = duplicate(src.mEras);
	 dst.mShortEras = duplicate(src.mShortEras);
	 dst.mMonths = duplicate(src.mMonths);
	 dst.mShortMonths = duplicate(src.mShortMonths);
	 dst.mWeekdays = duplicate(src.mWeekdays);
	 dst.mShortWeekdays = duplicate(src.mShortWeekdays); 
	 dst.mAmpms = duplicate(src.mAmpms);

	 // The clone gets its own zone table and its own zone index cache.
	 dst.mZoneStrings = new String[src.mZoneStrings.length][];
	 dst.m_ZoneIndexCache = new Hashtable(3);
	 for ( int i = 0; i < dst.mZoneStrings.length; i++ )
	   dst.mZoneStrings[i] = duplicate(src.mZoneStrings[i]);
       }


  private void initialize(Locale locale, int resourceId, int calendarId)
       {
         mLocale                     = locale;
         mResourceId                 = resourceId;

         DateResourceAccessor dra    =
	              DateResourceAccessor.getInstance(locale, resourceId);
         
         // The calendar resources are loaded first; the accessor fetched above is used only for
         // weekdays, AM/PM markers and zones.
         setCalendarResources(calendarId);
         setWeekdays                 (dra.getDowNames());
         setShortWeekdays            (dra.getShortDowNames());
         setAmPmStrings              (dra.getAmPmMarkers());
         setZoneStrings              (dra.getTimeZoneStrings());
       }


  // Loads month and era names for the given calendar id; other ids leave
  // them unchanged.
  void setCalendarResources(int id)
       {
         DateResourceAccessor dra;
         CalendarResourceAccessor cra;

         // Id 0 uses the locale's own month and era names. Ids 3 and 4 take Hijrah month names
         // from an English or an Arabic locale, while the era names still come from mLocale. Ids
         // 1, 2 and 5 keep the usual month names but change the eras. Any other id leaves the
         // arrays null, and the later getters would then throw.
         if (id == 0) 
         {
             dra        = DateResourceAccessor.getInstance(mLocale, mResourceId);
             setMonths        (dra.getMonthNames());
             setShortMonths         (dra.getShortMonthNames());
             cra         = CalendarResourceAccessor.getInstance(mLocale);
             setEras          (cra.getEraResources());
             setShortEras          (cra.getShortEraResources());
         }
         else if (id == 4)
         {
             dra        = DateResourceAccessor.getInstance(new Locale("ar", ""), mResourceId);
             setMonths        (dra.getHijrahMonthNames());
             setShortMonths         (dra.getHijrahShortMonthNames());
             cra         = CalendarResourceAccessor.getInstance(mLocale);
             setEras          (cra.getHijrahEraResources());
             setShortEras          (cra.getHijrahShortEraResources());
         }
         else if (id == 3)
         {
             dra        = DateResourceAccessor.getInstance(new Locale("en", ""), mResourceId);
             setMonths        (dra.getHijrahMonthNames());
             setShortMonths         (dra.getHijrahShortMonthNames());
             cra         = CalendarResourceAccessor.getInstance(mLocale);
             setEras          (cra.getHijrahEraResources());
             setShortEras          (cra.getHijrahShortEraResources());
         }
         else if (id == 1)
         {
             dra         = DateResourceAccessor.getInstance(mLocale, mResourceId);
             setMonths         (dra.getMonthNames());
             setShortMonths          (dra.getShortMonthNames());
             cra         = CalendarResourceAccessor.getInstance(mLocale);
             setEras           (cra.getJapaneseEraResources());
             setShortEras           (cra.getJapaneseShortEraResources());
         }
         else if (id == 2)
         {
             dra         = DateResourceAccessor.getInstance(mLocale, mResourceId);
             setMonths         (dra.getMonthNames());
             setShortMonths          (dra.getShortMonthNames());
             cra         = CalendarResourceAccessor.getInstance(mLocale);
             setEras           (cra.getThaiEraResources());
             setShortEras           (cra.getThaiShortEraResources());
         }     
         else if (id == 5)
         {
             dra         = DateResourceAccessor.getInstance(mLocale, mResourceId);
             setMonths         (dra.getMonthNames());
             setShortMonths          (dra.getShortMonthNames());
             cra         = CalendarResourceAccessor.getInstance(mLocale);
             setEras           (cra.getChinaEraResources());
             setShortEras           (cra.getChinaShortEraResources());
         }
       }

}
