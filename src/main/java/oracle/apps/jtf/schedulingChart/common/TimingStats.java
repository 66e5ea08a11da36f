package oracle.apps.jtf.schedulingChart.common;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents the <code>TimingStats</code> of a particular scheduling chart operation.
 */

public class TimingStats implements Destroyable
{
  public static final String      RCS_ID =
"$Header: TimingStats.java 115.2 2004/11/19 19:09:45 jdoe noship $";
  public static final boolean     RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

  /**
   * <p>Constructor that creats a <code>TimingStats</code> object with the specified <code>timingMode</code>.
   *
   * <p>A <code>TimingStats</code> object contains vector of <code>TimingStatElement</code> which represents
   * the different timestamps and the activities associated with them.
   *
   * <p>The timing modes defined are:
   * <ul>
   * <li><code>NO_TIMING_MODE</code>
   * <li><code>CONCISE_MODE</code>
   * <li><code>VERBOSE_MODE</code>
   * </ul>
   *
   * @param timingMode Timing mode
   */
  public TimingStats(int timingMode)
  {
    m_iTimingMode = timingMode;
    m_timingTable = new Vector();
  }

  public int getTimingMode()
  {
    return m_iTimingMode;
  }

  /**
   * Given a specified type and status, this will create a <code>TimingStatElement</code>
   * with the current time.
   *
   * @param type Event type
   * @param status Current status
   */
  public void addTimingElement(int type, int status)
  {
    // Uses wall-clock milliseconds, so the gaps shown in toString are in ms.
    addTimingElement(type, System.currentTimeMillis(), status);
  }

  /**
   * Given a specified element type, and using the previous status, this will create
   * a <code>TimingStatElement</code> with the current time.
   *
   * @param type Event type
   */
  public void addTimingElement(int type)
  {
    addTimingElement(type, System.currentTimeMillis(), m_status);
  }

  /**
   * Given a specified element type and with a specified time, but using the previous status,
   * this will create a <code>TimingStatElement</code> with a specified time.
   *
   * @param type Event type
   * @param time Event Time in milliseconds
   */
  public void addTimingElement(int type, long time)
  {
    addTimingElement(type, time, m_status);
  }

  /**
   * Given a specified element type, the time and the current status, this will create
   * a <code>TimingStatElement</code> with a specified time.
   *
   * @param type Event type
   * @param time Event Time in milliseconds
   * @param status Current status
   */
  public void addTimingElement(int type, long time, int status)
  {
    TimingStatElement res = null;

    switch(type)
    {
      case(TimingStatElement.REFRESH_REQ_START):
        m_overallStart = time;
        break;
      case(TimingStatElement.REFRESH_REQ_END):
        m_overallEnd = time;
        break;
      default:
        break;
    }

    if (TimingStatElement.isVerboseType(type))
    {
      if (m_prevElem == null)
      {
        res = new TimingStatElement(type, time, status);
        m_timingTable.addElement(res);
        m_prevElem = res;
      }
      else if ((time-m_prevElem.getTime()) > 100)
      {
        res = new TimingStatElement(type, time, status);
        m_timingTable.addElement(res);
        m_prevElem = res;
      }
      else
      {
        // if the previous element <= 100ms, then just update the existing one, instead
        // of adding a new one.
        m_prevElem.setTime(time);
      }
    }
    else
    {
      // Non-verbose events are always added and never become m_prevElem, so merging compares only
      // against the last verbose element.
      res = new TimingStatElement(type, time, status);
      m_timingTable.addElement(res);
    }
  }

  /**
  * A method to set a string to be displayed as statistics collected at the server side.
  */
  public void setServerStat(String s)
  {
    m_serverStat = s;
  }

  /**
  * A method to clear the TimingStats.
  */
  public void clear()
  {
    m_overallStart = -1;
    m_overallEnd = -1;
    m_status = -1;
    m_iNoCommands = 0;
    m_prevElem = null;
    m_timingTable.removeAllElements();
  }

  public int getStatus() { return m_status; }
  public void setStatus(int status) { m_status = status; }

  /**
   * Status values 2 through 5 count as completed; any other value, including the default -1, does
   * not.
   */
  public boolean isStatusCompleted() 
  { 
    switch(m_status)
    {
      case 2:
      case 3:
      case 4:
      case 5:
        return true;
      default:
        return false;
    }
  }
  public long getOverallStart() { return m_overallStart;}
  public long getOverallEnd() { return m_overallEnd;}

  /**
   * The null check covers calls made after destroy, which nulls the table.
   */
  public int getElementCount()
  {
    if(m_timingTable == null)
      return 0;
    else
      return m_timingTable.size();
  }

  public int addNoCommands(int iCount)
  {
    return(m_iNoCommands += iCount);
  }


  /**
   * After this call the add methods and clear throw, because the table is null; getElementCount
   * and toString return 0 elements.
   */
  public void destroy()
  {
    if(m_timingTable != null)
    {
      m_timingTable.removeAllElements();
      m_timingTable = null;
    }
  }

  /**
   *
   *  <p>Returns a <code>String</code> representing the timing statistics.
   */
  public String toString()
  {
    final int size = getElementCount();
    TimingStatElement telem = null;
    StringBuffer  buf = new StringBuffer(1500);

    buf.append("\n                              Activity           \t\tTimestamp(ms)\tIncr Diff\tCumulative Diff");
    buf.append("\n=============================\t=============  ========== ============");

    for (int i=0; i<size; i++)
    {
      TimingStatElement prevTElem = telem;

      telem = (TimingStatElement)m_timingTable.elementAt(i);
      // Cumulative time is measured from the refresh start. If no start event was recorded, the
      // start is -1 and every value is off by one ms from the raw timestamp.
      long  cumDiff = telem.getTime() - getOverallStart();

      buf.append(telem.toString(prevTElem));
      buf.append("\t\t"+cumDiff);
    }
    buf.append("\n====================================================================");
    buf.append("\n\t\t\t\t\t\tTotal Time Elapsed: " + (getOverallEnd() - getOverallStart()));
    buf.append("\nNo of commands processed: " + m_iNoCommands);
    // Prints "null" when no server stat has been set.
    buf.append("\n" + m_serverStat);
    
    return buf.toString();
  }

  private int                             m_status = -1;
  private Vector                          m_timingTable;
  private long                            m_overallStart = -1;
  private long                            m_overallEnd = -1;

  private TimingStatElement               m_prevElem;

  private String                          m_serverStat;

  public static final String              TIMING_START = "TIMING START: ";
  public static final String              TIMING_END = "TIMING END: ";
  public static final String              ELAPSED_TIME = "TIME ELAPSED: ";
  public static final int                 NO_TIMING_MODE = 0;
  public static final int                 CONCISE_MODE = 1;
  public static final int                 VERBOSE_MODE = 2;

  public              int                 m_iNoCommands;
  private             int                 m_iTimingMode = NO_TIMING_MODE;

}
