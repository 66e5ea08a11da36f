/*
 * Bundles the per-user settings a client needs: message dictionary, access checker, date,
 * date-time and number formats, and calendar, plus a clock tied to the database time. All are set
 * once in the constructor and handed out by getters; there are no setters. getSysdate asks the
 * clock each time, so the value advances with local time from an offset fixed at construction.
 */
package oracle.apps.wip.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

public class
  AppsUserContext
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: AppsUserContext.java 120.1 2005/06/02 13:05:59 appldev  $";
// </constants>


// <variables>
  private MessageDictionary messageDictionary;

  private AccessChecker accessChecker;

  private DateFormat dateFormat;
  private DateFormat dateTimeFormat;
  private NumberFormat numberFormat;
  private Calendar calendar;

  private Clock dbClock;
// </variables>


// <constructors>

  public AppsUserContext(MessageDictionary messageDictionary,
                         AccessChecker accessChecker,
                         DateFormat dateFormat,
                         DateFormat dateTimeFormat,
                         NumberFormat numberFormat,
                         Calendar calendar,
                         Date sysdate)
  {
    // Every argument must be non-null; each is checked with Debug.ourAssert before any field is
    // set.
    Debug.ourAssert(messageDictionary != null);
    Debug.ourAssert(accessChecker != null);
    Debug.ourAssert(dateFormat != null);
    Debug.ourAssert(dateTimeFormat != null);
    Debug.ourAssert(numberFormat != null);
    Debug.ourAssert(calendar != null);
    Debug.ourAssert(sysdate != null);

    this.messageDictionary = messageDictionary;
    this.accessChecker = accessChecker;
    this.dateFormat = dateFormat;
    this.dateTimeFormat = dateTimeFormat;
    this.numberFormat = numberFormat;
    this.calendar = calendar;

    // The clock keeps only the difference between sysdate and local time at this moment. For
    // example, if sysdate is 1000 ms ahead of the local clock, every later getSysdate returns
    // local time plus 1000. Build the context soon after fetching sysdate, or the gap between the
    // two skews that offset.
    this.dbClock = new Clock(sysdate);
  }

// </constructors>


// <private methods>
// </private methods>


// <protected methods>
// </protected methods>


// <public methods>

  public MessageDictionary
  getMessageDictionary()
  {
    return messageDictionary;
  }

  public AccessChecker
  getAccessChecker()
  {
    return accessChecker;
  }

  public DateFormat
  getDateFormat()
  {
    return dateFormat;
  }

  public DateFormat
  getDateTimeFormat()
  {
    return dateTimeFormat;
  }

  public NumberFormat
  getNumberFormat()
  {
    return numberFormat;
  }

  public Calendar
  getCalendar()
  {
    return calendar;
  }

  public long
  getSysdate()
  {
    // Milliseconds since the epoch, as from Date.getTime.
    return dbClock.getSysdate();
  }

// </public methods>


// <inner classes>
// </inner classes>

}
