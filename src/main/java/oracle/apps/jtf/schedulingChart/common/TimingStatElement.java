/*
 * Records one timestamped event of a timing trace, holding an event type code, a time in
 * milliseconds and a status, and formats it as one line of a report. toString(prev) prints the
 * element's time and its gap from the previous element, indented more deeply for fine-grained
 * events. isVerboseType separates the data-object and UI events from the request-level ones. The
 * time can be changed after construction through setTime, which TimingStats uses to move an
 * existing element forward instead of adding a new one.
 */
package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * This class represents the each element of the <code>TimingStats</code> object
 *  
 */
public class TimingStatElement
{
  public static final String              RCS_ID =
    "$Header: TimingStatElement.java 115.2 2004/11/19 19:09:42 jdoe noship $";
  /**
   * Evaluated when the class is initialized, so the version is recorded once, on first use of the
   * class.
   */
  public static final boolean             RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.common");

  /**
  * Creates new instance of this class with the specified type, time and status
  */
  public TimingStatElement(int type, long time, int status)
  {
    m_iType = type;
    // The time is held as a boxed Long; setTime replaces the object and getTime unboxes it.
    m_time = Long.valueOf(time);
    m_iStatus = status;
  }

  //
  // Is this timing element "Verbose"?  For analysing the performance
  // of a particular command stream, we want to include "internal" events
  // as well as the coarser-grained overall interactions between the client and server.
  //
  public static boolean isVerboseType(int nType)
  {
    // Exactly the five codes 10 through 14 are verbose; UNDEFINED and the request-level codes 0
    // through 6 all fall to false.
    switch (nType)
    {
      case ADD_ASSIGNEE_DATA_OBJECT:
      case ADD_FG_BAR_DATA_OBJECT:
      case ADD_BG_BAR_DATA_OBJECT:
      case ADD_STATE_DATA_OBJECT:
      case UI_INITIALIZATION:
        return true;
      default:
        return false;
    }
  }

  public String toString(TimingStatElement prevElem)
  {
    // With no previous element the increment is zero. For example, a time of 1000 with a null prev
    // prints "1000\t0", and with a prev at 940 it prints "1000\t60".
    long prevTime = prevElem == null ? getTime() : prevElem.getTime();

    switch(m_iType)
    {
      case(REFRESH_REQ_START):
        return "\nRefresh-Request Start:\t\t" + getTime() + "\t" + (getTime()-prevTime);
      case(TCF_REQUEST_START):
        return "\n\tInitiating Tcf Request:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(TCF_REQUEST_END):
        return "\n\tTcf-Request End:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(CMD_INTERPRETATION_START):
        return "\n\tCompleted Tcf Request:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(CMD_INTERPRETATION_END):
        return "\n\tCompleted Processing:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(INCREMENTAL_REFRESH_END):
        return "\n\tIncremental Refresh End:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(REFRESH_REQ_END):
        return "\nRefresh-Request End:\t\t" + getTime() + "\t" + (getTime()-prevTime);
      case(ADD_ASSIGNEE_DATA_OBJECT):
        return "\n\t\tAddAssigneeDO:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(ADD_FG_BAR_DATA_OBJECT):
        return "\n\t\tAddFgBarDO:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(ADD_BG_BAR_DATA_OBJECT):
        return "\n\t\tAddBgBarDO:\t" + getTime() + "\t" + (getTime()-prevTime);
      case(ADD_STATE_DATA_OBJECT):
        // Only the state event includes the status, shown in parentheses.
        return "\n\t\tAddStateDO(" +m_iStatus+ "):\t" + getTime() + "\t" + (getTime()-prevTime);
      case(UI_INITIALIZATION):
        return "\n\t\tInitializeUi:\t" + getTime() + "\t" + (getTime()-prevTime);
      // An unknown code, including UNDEFINED, returns an error text with no leading newline rather
      // than throwing.
      default:
        return "Invalid Type " + m_iType + " found in TimingStatElement.toString()";
    }
  }

  /**
   * The int type code is widened to long.
   */
  public long getType()
  {
    return m_iType;
  }

  public long getTime()
  {
    return m_time.longValue();
  }

  public void setTime(long time) 
  {  
    m_time = Long.valueOf(time);
  }

  /**
   * Both defaults equal UNDEFINED, but every shown constructor overwrites them.
   */
  private int                             m_iType = -1;
  private int                             m_iStatus = -1;
  private Long                            m_time;


  public static final int                 UNDEFINED = -1;
  public static final int                 REFRESH_REQ_START = 0;
  public static final int                 TCF_REQUEST_START = 1;
  public static final int                 TCF_REQUEST_END = 2;
  public static final int                 CMD_INTERPRETATION_START = 3;
  public static final int                 CMD_INTERPRETATION_END = 4;
  public static final int                 INCREMENTAL_REFRESH_END = 5;
  public static final int                 REFRESH_REQ_END = 6;
  public static final int                 ADD_ASSIGNEE_DATA_OBJECT = 10;
  public static final int                 ADD_FG_BAR_DATA_OBJECT = 11;
  public static final int                 ADD_BG_BAR_DATA_OBJECT = 12;
  public static final int                 ADD_STATE_DATA_OBJECT = 13;
  public static final int                 UI_INITIALIZATION = 14;


}
