package oracle.apps.wps.components;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wps.components.client.BomMode;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.backend.AbstractFiniteScheduler;
import oracle.apps.wps.components.common.data.CalculationUtils;
import oracle.apps.wps.components.common.service.CalendarReply;
import oracle.apps.wps.components.common.service.FSReloadReply;
import org.junit.jupiter.api.Test;

/** The scheduler's components (oracle.apps.wps.components): the calendar mode, the finite scheduler client, progress figures. */
class WpsComponentsTest
{
  private static final long DAY = 24 * 3600 * 1000L;

  @Test
  void calendarModeAnswersFromTheIntervalHoldingAnInstant()
  {
    TimeZone utc = TimeZone.getTimeZone("UTC");
    DefaultModeFactory factory = new DefaultModeFactory(new TimelineManager());
    factory.setLocalization(Locale.US, new GregorianCalendar(utc), utc);
    // three two-day shop days from Monday 6 January 2003
    Calendar c = new GregorianCalendar(utc);
    c.clear();
    c.set(2003, 0, 6);
    long d0 = c.getTimeInMillis(), d1 = d0 + 2 * DAY, d2 = d0 + 4 * DAY;
    CalendarReply.CalendarInterval[] days = new CalendarReply.CalendarInterval[3];
    for (int i = 0; i < 3; i++)
    {
      days[i] = new CalendarReply.CalendarInterval();
      days[i].start = d0 + 2 * i * DAY;
      days[i].end = days[i].start + 2 * DAY;
      days[i].representDate = days[i].start + 7 * 3600 * 1000L;
    }
    BomMode mode = new BomMode(days, new GregorianCalendar(utc), factory.getDaysMode(), "Days");

    assertEquals(d1, mode.getThisUnitEndingTime(d0 + DAY / 2));
    assertEquals(d1, mode.getNextUnitStartingTime(d0 + DAY / 2));
    assertEquals(d0, mode.getPriorUnitStartingTime(d1));
    assertEquals(d1, mode.getPriorUnitStartingTime(d2 + DAY));
  }

  @Test
  void finiteSchedulerReloadIsDoneWhenItsListenersAreTold() throws Exception
  {
    final boolean[] fake = { true };
    final CountDownLatch listening = new CountDownLatch(1);
    final Messenger messenger = (Messenger) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { Messenger.class }, (p, m, a) -> {
        if (!m.getName().equals("receive"))
          return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        listening.await();
        return new FSReloadReply();
      });
    final ServiceProvider provider = request -> messenger;
    Workbench wb = (Workbench) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { Workbench.class }, (p, m, a) -> {
        switch (m.getName())
        {
          case "isFakeData": return fake[0];
          case "getServiceProvider": return provider;
        }
        Class t = m.getReturnType();
        return t == boolean.class ? Boolean.FALSE : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : null;
      });
    AbstractFiniteScheduler fs = new AbstractFiniteScheduler(wb) {};
    fake[0] = false;
    fs.setLaunched(true);

    Progress progress = fs.reload(1, 0, -1, 2, 1);
    final Object[] seen = new Object[2];
    progress.addProgressListener(p -> {
      if (p.isCompleted())
      {
        seen[0] = fs.isLoading();
        seen[1] = fs.getLastReloadTime();
      }
    });
    listening.countDown();
    ProgressJoiner.waitOnProgress(progress);

    assertEquals(Boolean.FALSE, seen[0], "still loading");
    assertNotEquals(Long.MIN_VALUE, seen[1], "reload time");
  }

  @Test
  void operationWithoutQuantityHasNoProgress()
  {
    assertEquals(0f, CalculationUtils.getOperationProgress(0, 0, 2));
  }
}
