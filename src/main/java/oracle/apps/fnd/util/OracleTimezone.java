package oracle.apps.fnd.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleStatement;

/**
 * An FND utility class that contains helper methods for dealing with timezone conversions.
 * Contains the logic for accessing FND_TIMEZONES_VL 
 * and HZ_TIMEZONES_VL and determining the user and server timezones.  It allows
 * conversion from a source to destination timezone.
 * <p>
 * <blockquote><pre>
 * try {
 *      OracleTimezone lTz = new OracleTimezone(appsContext);
 *      Date           lSrc = new Date();
 *      Date           lDest = lTz.convertTimezone(lSrc, "EST", "CST");
 * }
 * catch (SQLException e)
 * {}
 */

public class OracleTimezone 
{
  public final static String RCS_ID="$Header: OracleTimezone.java 115.6 2005/06/15 20:04:32 devuser noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");
        
  /**
   * These caches are static, so they are shared by all instances and connections. Hashtable
   * serialises each get and put, but a lookup followed by a load is not atomic, so two threads may
   * both query and store the same entry.
   */
  private static Hashtable mTimezoneIdToCodeCache = new Hashtable(10);
  private static Hashtable mTimezoneCodeToIdCache = new Hashtable(10);
  private static Hashtable mTimezoneCodeToName = new Hashtable(10);
  private static Hashtable mTimeZones8iCache = new Hashtable(10);
  private static final int[] MONTH_LENGTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  private static final int[] LEAP_MONTH_LENGTH = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  
  private class TimezoneInfo
  {
    int mTimezoneId;
    String mName;                 
    String mGlobalCode;       
    double mGMTDeviationHours;
    boolean mDSTFlag;           
    int mBeginDSTMonth;
    int mBeginDSTDay;
    int mBeginDSTWeekOfMonth;
    int mBeginDSTDayOfWeek;
    int mBeginDSTHour;
    int mEndDSTMonth;
    int mEndDSTDay;
    int mEndDSTWeekOfMonth;
    int mEndDSTDayOfWeek;
    int mEndDSTHour;
  }
  
  private AppsContext mAppsContext;
  // NOTE: The following boolean states if we execute 9i
  // timezone methods.  This isn't just based on the version of OJDBC
  // being used but if the DB is really version 9i and declared so.
  private boolean mIs9iOperationOrHigher;

  /**
   * Constructor that constructs a class easily based on the given context.
   */   
  public OracleTimezone(AppsContext pAppsContext)
  {
    mAppsContext = pAppsContext;
    try
    {
      // determine if the DB we are using is 9i or higher.
      DatabaseMetaData dbmd = ((Context)mAppsContext).getJDBCConnection().getMetaData();
      String product = dbmd.getDatabaseProductVersion();
      // Treat the database as 8i when the JDBC driver's major version is 8 or the product version
      // string contains "8i". Any failure reading the metadata also selects the 8i path, so a
      // later conversion uses the HZ_TIMEZONES_VL rules rather than the driver's timezone classes.
      if(dbmd.getDriverMajorVersion() == 8 || product.indexOf("8i") != -1 )
      {
        mIs9iOperationOrHigher = false;
      }
      else 
        mIs9iOperationOrHigher= true;
    }
    catch(Exception e)
    {
      mIs9iOperationOrHigher = false;
    }
  }

  /** Returns Timezone Code associated with the id.  
   * Caches locally for better performance.
   * @param pTzId Timezone ID.
   * @return Timezone code corresponding to the input id.
   */  
  public String getTimezoneCodeFromID(int pTzId)
  {
    // -1 is the "no timezone" value. It is returned by the profile readers when a profile is unset
    // or not numeric, and it maps to a null code without touching the database.
    if (pTzId == -1)
    {
      return null;
    }
    String lTzCode = (String)mTimezoneIdToCodeCache.get(new Integer(pTzId));
    if (lTzCode == null)
    {
      try
      {
        // The load throws when no row matches, so the cache is read again only after a successful
        // query.
        loadTimezoneIdOrCode(null, pTzId);
        lTzCode = (String)mTimezoneIdToCodeCache.get(new Integer(pTzId));
      }
      catch (SQLException e)
      {
        lTzCode = null;
      }
    }
    return lTzCode;
  }
  
  /** Returns Timezone Id associated with the code.  
   * Caches locally for better performance.
   * @param pTzCode Timezone Code.
   * @return Timezone id corresponding to the input code.
   */  
  public int getTimezoneIDFromCode(String pTzCode)
  {
    if (pTzCode == null)
    {
      return -1;
    }
    Integer lId = (Integer)mTimezoneCodeToIdCache.get(pTzCode);
    if (lId == null)
    {
      try
      {
        loadTimezoneIdOrCode(pTzCode, -1);
        lId = (Integer)mTimezoneCodeToIdCache.get(pTzCode);
      }
      catch (SQLException e)
      {
        // An unknown code yields -1, the same value as a null code.
        return -1;
      }
    }
    return lId.intValue();
  }

  /** Returns Timezone Name associated with the Timezone Code based on User's Language
   *
   * @param pTzCode Timezone Code.
   * @return Timezone name corresponding to the input code.
   */  
  public String getTimezoneNameFromCode(String pTzCode)
  {
    // This call is made only for its side effect: it loads and caches the name for the current
    // language before the lookup below.
    getTimezoneIDFromCode(pTzCode);
    String lCurrentLang = mAppsContext.getCurrLangCode();
    if (lCurrentLang == null)
    {
      lCurrentLang = "US";
    }
    // Names are cached per language code, with "US" used when the context has none. A code loaded
    // under another language returns null here until it is loaded again under this one.
    Hashtable lNameHT = (Hashtable) mTimezoneCodeToName.get(lCurrentLang);
    if (lNameHT == null)
    {
      return null;
    }
    
    return (String) lNameHT.get(pTzCode); 
  }
  
  private int getServerTimezoneId()
  {
    String lTz = ((Context)mAppsContext).getProfileStore().getProfile("SERVER_TIMEZONE_ID");
    int lTzId = -1;
    try
    {
      if (lTz != null)
      {      
        // A profile value that is not an integer is ignored and leaves -1.
        lTzId = Integer.parseInt(lTz);
      }
    }
    catch (Exception _ex)
    {
    }
    
    return lTzId;
  }
  
  /** Returns server timezone code which is set as SERVER_TIMEZONE_ID
   * @return Server timezone code.
   */
  public String getServerTimezoneCode()
  {
    int lTzId = getServerTimezoneId();
    return getTimezoneCodeFromID(lTzId);
  }
  
  private int getUserTimezoneId()
  {
    String lTz = ((Context)mAppsContext).getProfileStore().getProfile("CLIENT_TIMEZONE_ID");
    int lTzId = -1;
    try
    {
      if (lTz != null)
      {      
        lTzId = Integer.parseInt(lTz);
      }
    }
    catch (Exception _ex)
    {
    }
    
    return lTzId;
  }
  
  
  /** Returns user timezone code which is set as CLIENT_TIMEZONE_ID.
   * @return User timezone code.
   */
  public String getUserTimezoneCode()
  {
    int lTzId = getUserTimezoneId();
    return getTimezoneCodeFromID(lTzId);
  }
  
  /** Converts the input timestamp in User timezone to server timezone
   * @param pTimestamp Timestamp to convert.
   * @return Timestamp in server timezone.
   * @throws SQLException
   */
  public Date convertUserToServerTimezone(Date pTimestamp) throws SQLException
  {
    String lSourceTz = getUserTimezoneCode();
    String lDestTz = getServerTimezoneCode();
    return convertTimezone(pTimestamp, lSourceTz, lDestTz);
  }
  
  /** Converts the input timestamp in Server timezone to user timezone
   * @param pTimestamp Timestamp to convert.
   * @return Timestamp in user timezone.
   * @throws SQLException
   */
  public Date convertServerToUserTimezone(Date pTimestamp) throws SQLException
  {
    String lSourceTz = getServerTimezoneCode();
    String lDestTz = getUserTimezoneCode();
    return convertTimezone(pTimestamp, lSourceTz, lDestTz);
  }
  
  /** Converts the input timestamp from source timezone to destination timezone
   * @param pTimestamp Timestamp to convert.
   * @param pSourceTZ Source Timezone code.
   * @param pDestTZ Destination Timezone code
   * @return Converted timestamp in the dest. timezone.
   * @throws SQLException
   */
  public Date convertTimezone(Date pTimestamp, String pSourceTZ, String pDestTZ) throws SQLException
  {
    // A null timestamp gives null. A null or identical source or destination code returns an
    // unchanged copy, so a missing profile never causes an error.
    if (pTimestamp != null)
    {
      // If it is 9i DB, we should use 9i methods.
      if (pSourceTZ != null && pDestTZ != null && !pSourceTZ.equals(pDestTZ))
      {
        if (mIs9iOperationOrHigher)
        {
          return convertTimezone9i(pTimestamp,pSourceTZ,pDestTZ);
        }
        else
        {
          // The 8i path works on ids. An unknown code becomes -1, getTimezoneInfo returns null,
          // and the conversion then throws.
          int lSourceId = getTimezoneIDFromCode(pSourceTZ);
          int lDestId = getTimezoneIDFromCode(pDestTZ);
          return convertTimezone8i(pTimestamp,lSourceId, lDestId);
        }
      }
      return new Date(pTimestamp.getTime());
    }
    return null;
  }
  
  Date convertTimezone9i(Date pTimestamp, String pSourceTZ, String pDestTZ) throws SQLException
  {
    if (pSourceTZ.equals(pDestTZ))
    {
      return new Date(pTimestamp.getTime());
    }
    Connection lConn = ((Context)mAppsContext).getJDBCConnection();
    Timestamp lTs = new Timestamp(pTimestamp.getTime());
    int lTsNanos = lTs.getNanos();
    try
    {
      Timestamp lOutTs = null;
      synchronized (OracleTimezone.class)
      {
      if (_TIMESTAMPLTZ_CONSTRUCTOR == null)
      {
        Class  tzLtzClass = Class.forName("oracle.sql.TIMESTAMPLTZ");
        _TIMESTAMP_CLASS = Class.forName("oracle.sql.TIMESTAMP");
        // The reflective lookups run only once, while _TIMESTAMPLTZ_CONSTRUCTOR is still null. The
        // results are kept in static fields and shared by every instance. The Class objects for
        // the parameter types are loaded lazily and reused through the same fields.
        _TIMESTAMPLTZ_CONSTRUCTOR = tzLtzClass.getConstructor(new Class[]{(connectionClass != null ? connectionClass:(connectionClass= loadClass("java.sql.Connection"))),
                                                                              (timestampClass != null ? timestampClass:(timestampClass = loadClass("java.sql.Timestamp"))),
          (calendarClass != null ? calendarClass:(calendarClass= loadClass("java.util.Calendar"))) });
        
       _TIMESTAMP_VALUE_METHOD = tzLtzClass.getMethod("timestampValue", new Class[]{ (connectionClass != null ? connectionClass:(connectionClass= loadClass("java.sql.Connection"))),
          (calendarClass != null ? calendarClass:(calendarClass= loadClass("java.util.Calendar")))});
        // try to see if the driver's TIMESTAMP class provides TimeZoneConvert,
        // else default to TIMESTAMPLTZ class methods.
        try
        {
          // TimeZoneConvert is optional. If the driver lacks it, _TIMEZONE_CONVERT_METHOD stays
          // null and the TIMESTAMPLTZ path below is used on every call.
          _TIMEZONE_CONVERT_METHOD = _TIMESTAMP_CLASS.getMethod("TimeZoneConvert",
                  new Class[]{(connectionClass != null ? connectionClass:(connectionClass= loadClass("java.sql.Connection"))),
          _TIMESTAMP_CLASS, 
          (timeZoneClass != null ? timeZoneClass:(timeZoneClass = loadClass("java.util.TimeZone"))),
           (timeZoneClass != null ? timeZoneClass:(timeZoneClass = loadClass("java.util.TimeZone"))) });
        }
        catch (NoSuchMethodException e)
        {
          // do nothing.
        }
      }
      }
      // Without TimeZoneConvert, the timestamp is wrapped as a TIMESTAMPLTZ with a calendar in the
      // destination zone. It is then read back with a calendar in the source zone. The difference
      // between the two zones shifts the wall-clock value.
      if (_TIMEZONE_CONVERT_METHOD == null)
      {
        TimeZone lSrc = TimeZone.getDefault();
        lSrc.setID(pDestTZ);
        
        GregorianCalendar lOutCal = new GregorianCalendar(lSrc);
        Object lLtz = _TIMESTAMPLTZ_CONSTRUCTOR.newInstance(new Object[]{lConn, lTs, lOutCal});
       TimeZone lInDest = TimeZone.getDefault();
        lInDest.setID(pSourceTZ);
        
        GregorianCalendar lCal = new GregorianCalendar(lInDest);
        lOutTs = (Timestamp) _TIMESTAMP_VALUE_METHOD.invoke(lLtz, new Object[]{lConn, lCal});
      }
      else
      {
        synchronized (OracleTimezone.class)
        {
        if (_TIMESTAMP_CONSTRUCTOR == null)
        {
          _TIMESTAMP_CONSTRUCTOR = _TIMESTAMP_CLASS.getConstructor(new Class[]{ (timestampClass != null ? timestampClass:(timestampClass = loadClass("java.sql.Timestamp"))) });
          _TIMESTAMP_TIMESTAMPVALUE_METHOD = _TIMESTAMP_CLASS.getMethod("timestampValue", null);
        }
        }
        Object lTimestamp = _TIMESTAMP_CONSTRUCTOR.newInstance(new Object[]{lTs});
         TimeZone lSrc = TimeZone.getDefault();
        lSrc.setID(pSourceTZ);
        TimeZone lDest = TimeZone.getDefault();
        lDest.setID(pDestTZ);
        Object lOut = _TIMEZONE_CONVERT_METHOD.invoke(null, new Object[]{lConn, lTimestamp, lSrc, lDest});
        lOutTs = (Timestamp) _TIMESTAMP_TIMESTAMPVALUE_METHOD.invoke(lOut, null);
      }
      // The original fractional seconds are put back onto the result, so the zone shift never
      // alters the sub-second part of the input.
      if (lOutTs.getNanos() != lTsNanos)
        lOutTs.setNanos(lTsNanos);
      return new Date(lOutTs.getTime());
    }
    catch (InvocationTargetException e)
    {
      // Reflection wraps exceptions raised by the driver. A SQLException thrown by the driver is
      // rethrown unchanged; any other error becomes a SQLException, so callers only handle one
      // checked type.
      Throwable _ex1 = e.getTargetException();
      if (_ex1 instanceof SQLException)
      {
        throw (SQLException)_ex1;
      }
      throw new SQLException("Failed to convert Timezone.\n" + _ex1);
    }
    catch (Exception e)
    {
      throw new SQLException("Failed to convert Timezone.\n" + e);
    }
  }
  
  // loads Timezone id and Tz name based on Timezone code, if given
  // or , code based on id 
  // If both the params are given, then the code will be used
  void loadTimezoneIdOrCode(String pTzCode, int pTzId) throws SQLException
  {
    // if id is not given, then use code.
    String lTzName = null;
    String lTzCode = null;
    int lTzId = -1;
    Connection conn = ((Context)mAppsContext).getJDBCConnection();
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      // The id query is used only when the code is null. When both are given, the code wins.
      if (pTzId != -1 && pTzCode == null)
      {
        String query = "SELECT NAME, TIMEZONE_CODE, UPGRADE_TZ_ID FROM FND_TIMEZONES_VL WHERE UPGRADE_TZ_ID=:1 ";
        stmt = (OraclePreparedStatement)conn.prepareStatement(query);
        stmt.setInt(1, pTzId);        
      }
      else
      {
        String query = "SELECT NAME, TIMEZONE_CODE, UPGRADE_TZ_ID FROM FND_TIMEZONES_VL WHERE TIMEZONE_CODE=:1";
        stmt = (OraclePreparedStatement)conn.prepareStatement(query);
        stmt.setString(1, pTzCode);         
      }
      ((OracleStatement)stmt).defineColumnType(1, Types.VARCHAR, 50); 
      ((OracleStatement)stmt).defineColumnType(2, Types.VARCHAR, 80); 
      ((OracleStatement)stmt).defineColumnType(3, Types.NUMERIC); 
      rs = stmt.executeQuery();
      // Only the first matching row is used.
      while (rs.next())
      {
        lTzName = rs.getString(1);
        lTzCode = rs.getString(2);
        lTzId = rs.getInt(3);
        break;
      }
    }
    catch (SQLException _ex)
    {
    }
    finally
    {
      try
      {
        // If prepare failed, rs or stmt is still null and is skipped.
        if (rs != null) rs.close(); if (stmt != null) stmt.close();
      }
      catch (Exception e) {} //no need to cover this
    }
    // A found row fills both directions of the id/code cache and the name cache for the current
    // language. A query error is swallowed above and ends up here as "not found".
    if (lTzCode != null)
    {
      mTimezoneCodeToIdCache.put(lTzCode, new Integer(lTzId));
      mTimezoneIdToCodeCache.put(new Integer(lTzId), lTzCode);
      String lCurrentLang = mAppsContext.getCurrLangCode();
      if (lCurrentLang == null)
      {
        lCurrentLang = "US";
      }
      Hashtable lNameHT = (Hashtable) mTimezoneCodeToName.get(lCurrentLang);
      if (lNameHT == null)
      {
        lNameHT = new Hashtable(3);
        mTimezoneCodeToName.put(lCurrentLang,lNameHT);
      }
      
      lNameHT.put(lTzCode, lTzName);
    }
    else
    { // throw exception
      if (pTzCode != null)
      {
        throw new SQLException("Could not find Timezone code: " + pTzCode);
      }
      else
      {
        throw new SQLException("Could not find Timezone id: " + pTzId);
      }
    }
  }
  
  Date convertTimezone8i(Date pTimestamp, int pSourceTZ, int pDestTZ) throws SQLException
  {
    if (pSourceTZ == pDestTZ)
    {
      return new Date(pTimestamp.getTime());
    }
    long lOutcome = pTimestamp.getTime();
    double lSrcDeviationFromGMT = getTimzoneGMTDeviation(pSourceTZ, pTimestamp) ;
    // This converts the source wall-clock time to GMT. For example, a deviation of -5 hours moves
    // 10:00 local to 15:00 GMT, since 10:00 - (-5 × 3,600,000 ms) is 15:00.
    long lGMTts = lOutcome - Math.round(lSrcDeviationFromGMT *60*60*1000);
    // based on current location, get the deviation from GMT
    double lDestDeviationFromGMT = 0;
    double lLocalDstFactor = 0;
    TimezoneInfo ltzInfo = getTimezoneInfo(pDestTZ);
    Date lDstDateBegin = null;
    Date lDstDateEnd = null;
    if (ltzInfo == null)
    {
      throw new SQLException("Could not find TimezoneID: " + pDestTZ);
    }
    if (!ltzInfo.mDSTFlag)
    {
      lDestDeviationFromGMT = ltzInfo.mGMTDeviationHours;
      // Shift by the difference of the deviations. For a source of -5 and a destination of -6, the
      // result is the input minus 1 hour.
      lOutcome = pTimestamp.getTime() - Math.round((lSrcDeviationFromGMT-lDestDeviationFromGMT)*60*60*1000);          
    }
    else
    {
      // The DST rules are taken for the input's calendar year, read in the JVM default zone.
      int lDate = 1900+pTimestamp.getYear();
      lDstDateBegin = getDSTBeginDate(lDate, ltzInfo);
      lDstDateEnd = getDSTEndDate(lDate, ltzInfo);
      // check if it is time yet to dst update start.
      long lGmtDstBeginTS = lDstDateBegin.getTime() - Math.round((ltzInfo.mGMTDeviationHours + 1)*60*60*1000);
      long lGmtDstEndTS = lDstDateEnd.getTime() - Math.round(ltzInfo.mGMTDeviationHours*60*60*1000);
      if (lGMTts < lGmtDstBeginTS || lGMTts >= lGmtDstEndTS)
      {
        // current date is not in dst
        lDestDeviationFromGMT = ltzInfo.mGMTDeviationHours;
        lOutcome = pTimestamp.getTime() - Math.round((lSrcDeviationFromGMT-lDestDeviationFromGMT)*60*60*1000);          
      }
      else
      {
        lDestDeviationFromGMT = ltzInfo.mGMTDeviationHours + 1;
        lOutcome = pTimestamp.getTime() - Math.round((lSrcDeviationFromGMT-lDestDeviationFromGMT)*60*60*1000);          
      }
    }
    return new Date(lOutcome);
  }
  
  private double getTimzoneGMTDeviation(int pTz, Date pInDate) throws SQLException
  {
    double lTzGMTDeviation = 0;
    TimezoneInfo ltzInfo = getTimezoneInfo(pTz);
    if (ltzInfo == null)
    {
      throw new SQLException("Could not find TimezoneID: " + pTz);
    }
    int lDate = 1900+pInDate.getYear();
    Date lDstDateBegin = null;
    Date lDstDateEnd = null;
    if (!ltzInfo.mDSTFlag)
    {
      lTzGMTDeviation = ltzInfo.mGMTDeviationHours;
    }
    else
    {
      lDstDateBegin = getDSTBeginDate(lDate, ltzInfo);
      lDstDateEnd = getDSTEndDate(lDate, ltzInfo);
      // check if it is time yet to dst update start.
      if (pInDate.getTime() < lDstDateBegin.getTime() || 
         (pInDate.getTime() ) >= lDstDateEnd.getTime())
      {
        // current date is not in dst
        lTzGMTDeviation = ltzInfo.mGMTDeviationHours;
      }
      else // current date is in the range when there is a dst update
      {
        lTzGMTDeviation = ltzInfo.mGMTDeviationHours + 1;
      }
    }
    return lTzGMTDeviation;
  }
  
  private Date getDSTBeginDate(int pYear, TimezoneInfo pTz)
  {
     if (!pTz.mDSTFlag) return null;
     Date lDate = null;
     // There are three rule forms. A non-zero day gives a fixed month and day. Otherwise a week of
     // month other than -1 gives "day N of week W". Otherwise the last such weekday is used.
     if (pTz.mBeginDSTDay != 0)
     {
       // Date expects the year minus 1900
       lDate = new Date(pYear - 1900, pTz.mBeginDSTMonth-1, pTz.mBeginDSTDay, pTz.mBeginDSTHour, 0); 
     }
     else if (pTz.mBeginDSTWeekOfMonth != -1) // a given week of the month
     {
       lDate = getDateFromWeekAndDay(pYear, pTz.mBeginDSTMonth, pTz.mBeginDSTWeekOfMonth, pTz.mBeginDSTDayOfWeek);
       lDate.setHours(pTz.mBeginDSTHour);
     }
     else
     { // for this case, try the 5th week.  If the month ends in 4th week
       // try 4th week, rather than 5th week
       lDate = getDateFromWeekAndDay(pYear, pTz.mBeginDSTMonth, 5, pTz.mBeginDSTDayOfWeek);
       // When the week-5 date rolls into the next month, week 4 is used instead.
       if (lDate.getMonth()+1 == pTz.mBeginDSTMonth)
       {
         lDate.setHours(pTz.mBeginDSTHour);
       }
       else
       {
         lDate = getDateFromWeekAndDay(pYear, pTz.mBeginDSTMonth, 4, pTz.mBeginDSTDayOfWeek);
         lDate.setHours(pTz.mBeginDSTHour);
       }       
     }
     
     return lDate;
   }
   
  private Date getDSTEndDate(int pYear, TimezoneInfo pTz)
   {
       if (!pTz.mDSTFlag) return null;      
     Date lDate = null;
     if (pTz.mEndDSTDay != 0)
     {
       // Date expects the year minus 1900
       lDate = new Date(pYear - 1900, pTz.mEndDSTMonth-1, pTz.mEndDSTDay, pTz.mEndDSTHour, 0); 
     }
     else if (pTz.mEndDSTWeekOfMonth != -1) // a given week of the month
     {
       lDate = getDateFromWeekAndDay(pYear, pTz.mEndDSTMonth, pTz.mEndDSTWeekOfMonth, pTz.mEndDSTDayOfWeek);
       lDate.setHours(pTz.mEndDSTHour);
     }
     else
     { // for this case, try the 5th week.  If the month ends in 4th week
       // try 4th week, rather than 5th week
       lDate = getDateFromWeekAndDay(pYear, pTz.mEndDSTMonth, 5, pTz.mEndDSTDayOfWeek);
       if (lDate.getMonth()+1 == pTz.mEndDSTMonth)
       {
         lDate.setHours(pTz.mEndDSTHour);
       }
       else
       {
         lDate = getDateFromWeekAndDay(pYear, pTz.mEndDSTMonth, 4, pTz.mEndDSTDayOfWeek);
         lDate.setHours(pTz.mEndDSTHour);
       }       
     }
     
     return lDate;
   }
   
  // Extracts the date from the week of the month, like Friday of the 4th week.
  // pDayOfWeek is starting from 1.
  private Date getDateFromWeekAndDay(int pYear, int pMonth, int pWeek, int pDayOfWeek)
  {
    Date lDate = null;
    GregorianCalendar lCal = new GregorianCalendar();
    // The calendar uses the JVM default zone and is lenient. Adding pDayOfWeek - 1 to the first
    // day of the week can therefore run past the month end into the next month, which the callers
    // check for.
    lCal.set(pYear, pMonth-1, 1);
    int j= getMonthLastDay(lCal); 
    int i = 0;
    // Find the first day of the month whose WEEK_OF_MONTH equals pWeek. That value depends on the
    // default locale's first day of the week.
    for (i=1; i<= j; i++)
    {
      lCal.set(pYear, pMonth-1, i);
      if (lCal.get(Calendar.WEEK_OF_MONTH) == pWeek)
      {
        int lOffset = (lCal.get(Calendar.DAY_OF_WEEK) - lCal.getFirstDayOfWeek() + 7) % 7;
        lCal.set(pYear, pMonth-1, i-lOffset+pDayOfWeek-1);
        return lCal.getTime();
      }
    }
    if (pWeek == 5)
    {
      for (i=1; i<=j; i++)
      {
        lCal.set(pYear, pMonth-1,i);
        if (lCal.get(Calendar.WEEK_OF_MONTH) == pWeek-1)  // fall back to the 4th week.
        {
          lCal.set(pYear, pMonth-1, i+pDayOfWeek-1);
          return lCal.getTime();
        }
      }
    }
    // Null is returned only when no day matches and the week is not 5. In that case the callers'
    // setHours would throw a NullPointerException.
    return lDate;
  }
  
  private TimezoneInfo getTimezoneInfo(int pTimezoneId)
   {
     if (pTimezoneId == -1)
     {
       return null;
     }
     // The keys are the id as a String, not an Integer.
     TimezoneInfo lTZ = (TimezoneInfo) mTimeZones8iCache.get(String.valueOf(pTimezoneId));
     if (lTZ == null)
     {
       lTZ = loadTimezone(pTimezoneId);
       if (lTZ != null)
       {
         mTimeZones8iCache.put(String.valueOf(pTimezoneId), lTZ);
       }
     }
     return lTZ;
   }
   
   private TimezoneInfo loadTimezone(int pTz)
   {
     // access hz_timezones_vl to load this information
     Connection lConn = mAppsContext.getJDBCConnection(null, ((Context)mAppsContext).getSessionId(), true);
     String lQuery = 
      "SELECT TIMEZONE_ID, NAME, GLOBAL_TIMEZONE_NAME, GMT_DEVIATION_HOURS, DAYLIGHT_SAVINGS_TIME_FLAG, "
      + "BEGIN_DST_MONTH, BEGIN_DST_DAY, BEGIN_DST_WEEK_OF_MONTH, BEGIN_DST_DAY_OF_WEEK, BEGIN_DST_HOUR, "
      + "END_DST_MONTH, END_DST_DAY, END_DST_WEEK_OF_MONTH, END_DST_DAY_OF_WEEK, END_DST_HOUR "
      + "FROM HZ_TIMEZONES_VL WHERE TIMEZONE_ID = :1";
      PreparedStatement lPS = null;
      ResultSet lRS = null;
      TimezoneInfo pTzInfo = null;
      try
      {
        lPS = lConn.prepareStatement(lQuery);
        lPS.setInt(1, pTz);
        lRS = lPS.executeQuery();
        // If several rows match, the last one wins. No rows, or a SQL error, which is printed and
        // swallowed, give null, and nothing is cached.
        while (lRS.next())
        {
          pTzInfo = new TimezoneInfo();
          pTzInfo.mTimezoneId = lRS.getInt(1);                              
          pTzInfo.mName = lRS.getString(2);                                
          pTzInfo.mGlobalCode = lRS.getString(3);                        
          pTzInfo.mGMTDeviationHours = lRS.getDouble(4);             
          String lDST = lRS.getString(5);
          if ("Y".equals(lDST))
            pTzInfo.mDSTFlag = true;
          else
            pTzInfo.mDSTFlag = false;
          String ltemp = lRS.getString(6);                                     
          // A null month leaves 0.
          if (ltemp != null)
            pTzInfo.mBeginDSTMonth = Integer.parseInt(ltemp);                                     
          // getInt reads SQL NULL as 0. A null day therefore means "not a fixed day", and a null
          // week of month reads as 0, not -1.
          pTzInfo.mBeginDSTDay = lRS.getInt(7);                                       
          pTzInfo.mBeginDSTWeekOfMonth = lRS.getInt(8);                       
          pTzInfo.mBeginDSTDayOfWeek = lRS.getInt(9);                           
          pTzInfo.mBeginDSTHour = lRS.getInt(10);                                   
          ltemp = lRS.getString(11);                                         
          if (ltemp != null)
            pTzInfo.mEndDSTMonth = Integer.parseInt(ltemp);                        
          pTzInfo.mEndDSTDay = lRS.getInt(12);                                         
          pTzInfo.mEndDSTWeekOfMonth = lRS.getInt(13);                       
          pTzInfo.mEndDSTDayOfWeek = lRS.getInt(14);                           
          pTzInfo.mEndDSTHour = lRS.getInt(15);  
        }
      }
      catch (SQLException _ex)
      {
        _ex.printStackTrace();
      }
      finally
      {
        try
        {
          if (lRS != null) lRS.close(); if (lPS != null) lPS.close();
        }
        catch (Exception _ex)
        {
          _ex.printStackTrace();
        }
      }
      return pTzInfo;
  }
  
  private final int getMonthLastDay(GregorianCalendar pInputCal)
  {
    // The month length follows the calendar's current year and month, so the leap-year table
    // applies to February only in leap years.
    if (pInputCal.isLeapYear(pInputCal.get(Calendar.YEAR)))
    {
      return LEAP_MONTH_LENGTH[pInputCal.get(Calendar.MONTH)];
    } else
    {
      return MONTH_LENGTH[pInputCal.get(Calendar.MONTH)];
    }
  }  
  
  private static Class _TIMESTAMP_CLASS;
  private static Method _TIMESTAMP_TIMESTAMPVALUE_METHOD;
  private static Method _TIMESTAMP_VALUE_METHOD;
  private static Constructor _TIMESTAMP_CONSTRUCTOR;
  private static Constructor _TIMESTAMPLTZ_CONSTRUCTOR; 
  private static Method _TIMEZONE_CONVERT_METHOD;
  
  static Class connectionClass;
  static Class timestampClass;
  static Class calendarClass;
  static Class timeZoneClass;
  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      // A missing core class is turned into an Error, since these java.* classes are always
      // expected to be present.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
  
}
