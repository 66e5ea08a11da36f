/*
 * A Date that remembers whether it holds a date only or a date and time, and renders itself
 * through a shared SchedulingChartDateFormat. toString picks the user display format by that type
 * and caches the result, while convToString gives the default computing format chosen by a
 * caller-supplied flag.
 */
package oracle.apps.jtf.schedulingChart.util;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Date extension class. It stores related information like its Date type
 */
public class SchedulingChartDateTime extends Date
{
  public static final String RCS_ID =
    "$Header: SchedulingChartDateTime.java 115.3 2004/05/27 18:31:40 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.util");

  public SchedulingChartDateTime(long time, int dateType,
                                 SchedulingChartDateFormat dateFormatter)
  {
    super(time);
    m_iDateType = dateType;
    m_dateFormatter = dateFormatter;
  }

  @Override
  public String toString()
  {
    // Type 3 gives date and time, type 2 date only, and any other type an empty string; each
    // display string is formatted on the first call and then returned from its field.
    switch(m_iDateType)
    {
      case 3: // date and time
        return (m_sDisplayDateTime != null) ? m_sDisplayDateTime
                                            : (m_sDisplayDateTime
                                               = m_dateFormatter.convDateTimeToDisplay(this));

      case 2: // date only
        return (m_sDisplayDate != null) ? m_sDisplayDate
                                        : (m_sDisplayDate =
                                             m_dateFormatter.convDateToDisplay(this));
      default:
        return "";
    }
  }

  public String convToString(int flag)
  {
    // The flag is independent of the stored date type: 3 gives the default date-time format, and
    // any other value gives the date-only one.
    if(flag == 3)
    {
      return m_dateFormatter.convDateTimeToString(this);
    }
    else
    {
      return m_dateFormatter.convDateToString(this);
    }
  }

  // store the date type, since user could specify to create a Date derivative with Date type information
  private int m_iDateType = 2;
  private String m_sDisplayDate;
  private String m_sDisplayDateTime;

  private SchedulingChartDateFormat m_dateFormatter;

}
