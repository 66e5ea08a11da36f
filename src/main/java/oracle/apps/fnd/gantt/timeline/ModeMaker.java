/*
 * Abstract Mode base that adds to GroupingMaker six DateFormats, a preferred major mode, a painter
 * and an hour offset. setDetails passes the calendar and unit details up to GroupingMaker and
 * keeps the calendar and formats here, and destroyDetails clears them again. Each label getter
 * loads the time into the stored calendar, or a fresh default one, and shifts it by the offset
 * from calcTimeZoneOffset. It then formats the result with the matching format. The stored
 * calendar is overwritten on every label call, so concurrent callers share that state.
 */
package oracle.apps.fnd.gantt.timeline;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Details;
import oracle.apps.fnd.gantt.timelineManager.GroupingMaker;
import oracle.ewt.painter.Painter;

public abstract class ModeMaker extends GroupingMaker implements Mode, Serializable, Cloneable
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: ModeMaker.java 115.15 2005/07/10 00:42:34 bsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  public ModeMaker(String name)
  {
    super(name);
  }


  public void destroy()
  {
    super.destroy();
  }


  public void destroyDetails()
  {
    calendar = null;

    setPreferredMajorMode(null);

    majorLongFormat = null;
    majorTextAbbrevFormat = null;
    majorNumAbbrevFormat = null;
    minorLongFormat = null;
    minorTextAbbrevFormat = null;
    minorNumAbbrevFormat = null;

    super.destroyDetails();
  }


  /**
   * Each format must be non-null before its label getter is used, since that getter calls format
   * on it directly.
   */
  public void setDetails(Calendar calendar,
                         Details[] majorUnits, int majorCycleLength,
                         Details[] minorUnits, int minorCycleLength,
                         DateFormat majorLongFormat,
                         DateFormat majorTextAbbrevFormat,
                         DateFormat majorNumAbbrevFormat,
                         DateFormat minorLongFormat,
                         DateFormat minorTextAbbrevFormat,
                         DateFormat minorNumAbbrevFormat,
                         Mode preferredMajorMode)
  {
    super.setDetails(calendar, majorUnits, majorCycleLength, minorUnits, minorCycleLength);
    this.calendar = calendar;

    setPreferredMajorMode(preferredMajorMode);

    this.majorLongFormat = majorLongFormat;
    this.majorTextAbbrevFormat = majorTextAbbrevFormat;
    this.majorNumAbbrevFormat = majorNumAbbrevFormat;
    this.minorLongFormat = minorLongFormat;
    this.minorTextAbbrevFormat = minorTextAbbrevFormat;
    this.minorNumAbbrevFormat = minorNumAbbrevFormat;
  }


  public Mode getPreferredMajorMode()
  {
    return preferredMajorMode;
  }


  public void setPreferredMajorMode(Mode preferredMajorMode)
  {
    this.preferredMajorMode = preferredMajorMode;
  }


  public Painter getPainter()
  {
    return _painter;
  }


  public void setPainter(Painter painter)
  {
    this._painter = painter;
  }


  public String getMajorLongString(long time)
  {
    // With no calendar set, each call gets a new default-zone calendar; otherwise the shared one
    // is reused and overwritten.
    Calendar cal = (calendar == null) ? Calendar.getInstance() : calendar;

    cal.setTime(new Date(time));
    // Shifts by the whole-hour offset. With offset 5, a time at 10:00 is formatted as 15:00.
    cal.add(Calendar.HOUR, offset);


    return majorLongFormat.format(cal.getTime());
  }


  public String getMajorTextAbbrevString(long time)
  {
    Calendar cal = (calendar == null) ? Calendar.getInstance() : calendar;

    cal.setTime(new Date(time));
    cal.add(Calendar.HOUR, offset);


    return majorTextAbbrevFormat.format(cal.getTime());
  }


  public String getMajorNumAbbrevString(long time)
  {
    Calendar cal = (calendar == null) ? Calendar.getInstance() : calendar;

    cal.setTime(new Date(time));
    cal.add(Calendar.HOUR, offset);


    return majorNumAbbrevFormat.format(cal.getTime());
  }


  public String getMinorLongString(long time)
  {
    Calendar cal = (calendar == null) ? Calendar.getInstance() : calendar;

    cal.setTime(new Date(time));
    cal.add(Calendar.HOUR, offset);

    return minorLongFormat.format(cal.getTime());
  }


  public String getMinorTextAbbrevString(long time)
  {
    Calendar cal = (calendar == null) ? Calendar.getInstance() : calendar;

    cal.setTime(new Date(time));
    cal.add(Calendar.HOUR, offset);


    return minorTextAbbrevFormat.format(cal.getTime());
  }


  public String getMinorNumAbbrevString(long time)
  {
    Calendar cal = (calendar == null) ? Calendar.getInstance() : calendar;

    cal.setTime(new Date(time));
    cal.add(Calendar.HOUR, offset);

    return minorNumAbbrevFormat.format(cal.getTime());
  }


  protected String _toString()
  {
    // Appends the painter to the GroupingMaker description.
    return super._toString() + ", " + getPainter();
  }



  /*
   * Calculates the offset in Hours between a TimeZone object and the default
   * TimeZone.
   */
  public void calcTimeZoneOffset(TimeZone tz)
  {
    Calendar defaultCal = new GregorianCalendar();
    Calendar tzCal = new GregorianCalendar(tz);

    // Both calendars are built for the current instant, so the daylight-saving part is whatever
    // applies right now in each zone.
    long defaultOffset =  defaultCal.get(Calendar.ZONE_OFFSET) +
                         defaultCal.get(Calendar.DST_OFFSET);

    long tzOffset = tzCal.get(Calendar.ZONE_OFFSET) +
                         tzCal.get(Calendar.DST_OFFSET);

    // The cast applies before the division, which is integer and truncates. For example, a zone
    // 5.5 hours ahead of the default gives 19,800,000 ms / 3,600,000 = 5 hours, dropping the half
    // hour.
    offset = (int)(tzOffset - defaultOffset)/(1000*60*60);
  }



  protected DateFormat majorLongFormat;
  protected DateFormat majorTextAbbrevFormat;
  protected DateFormat majorNumAbbrevFormat;
  protected DateFormat minorLongFormat;
  protected DateFormat minorTextAbbrevFormat;
  protected DateFormat minorNumAbbrevFormat;

  Mode preferredMajorMode;
  Painter _painter;
  /**
   * Hours added to every labelled time. It stays 0 until calcTimeZoneOffset runs.
   */
  private int offset = 0;
  private Calendar calendar;
}
