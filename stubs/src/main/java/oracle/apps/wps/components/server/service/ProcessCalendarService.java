/* Stand-in for the application server's shop calendar service of the scheduling workbenches, which this repository does not hold. */
package oracle.apps.wps.components.server.service;

import java.util.Calendar;
import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.service.CalendarReply;
import oracle.apps.wps.components.common.service.CalendarRequest;

/**
 * Answers the calendar days and weeks (from Monday) of the server's time zone, from 16 weeks
 * before the request's date to 52 weeks after it; Saturdays and Sundays are the weekend.
 */
public class ProcessCalendarService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(((CalendarRequest) request).startDate);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
      c.add(Calendar.DATE, -1);
    c.add(Calendar.DATE, -16 * 7);
    CalendarReply reply = new CalendarReply();
    reply.weeks = new CalendarReply.CalendarInterval[68];
    reply.days = new CalendarReply.CalendarInterval[reply.weeks.length * 7];
    for (int d = 0; d < reply.days.length; d++)
    {
      CalendarReply.CalendarInterval day = reply.days[d] = new CalendarReply.CalendarInterval();
      day.start = day.representDate = c.getTimeInMillis();
      int dow = c.get(Calendar.DAY_OF_WEEK);
      day.isWeekend = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
      c.add(Calendar.DATE, 1);
      day.end = c.getTimeInMillis();
      if (d % 7 == 6)
      {
        CalendarReply.CalendarInterval week = reply.weeks[d / 7] = new CalendarReply.CalendarInterval();
        week.start = week.representDate = reply.days[d - 6].start;
        week.end = day.end;
      }
    }
    messenger.send(reply);
  }
}
