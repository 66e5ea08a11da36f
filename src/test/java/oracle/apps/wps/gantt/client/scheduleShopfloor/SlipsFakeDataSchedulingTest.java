package oracle.apps.wps.gantt.client.scheduleShopfloor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import applethost.AppletHost;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchApplet;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchMenu;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** 043_wps: Schedule Multiple Work Orders in the scheduler workbench on the program's fake data. */
class SlipsFakeDataSchedulingTest
{
  @Test
  void schedulingOnFakeDataAsksItsParametersAndUnlocksTheWorkbench() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    Map params = new HashMap();
    params.put("WPS_FAKEDATA", "true");
    params.put("WPS_STANDALONE", "true");
    params.put("WPS_SINGLEUSER", "true");
    params.put("user_date_format", "DD-MON-RR");
    params.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
    SchedulerWorkbenchApplet applet = new SchedulerWorkbenchApplet();
    Frame frame = new AppletHost(applet, new URL("http://localhost/OA_HTML/wps.html"), params).show(1100, 750);
    try
    {
      SchedulerWorkbench wb = null;
      for (int i = 0; i < 300 && (wb == null || wb.getTreeBrowser() == null || !wb.getTreeBrowser().isCalculated()); i++)
      {
        Thread.sleep(100);
        if (applet.getMainWindow() != null)
          wb = applet.getMainWindow().getWorkbench();
      }
      final ShopfloorScheduler scheduler = (ShopfloorScheduler) wb.getShopfloorScheduler();
      // Schedule > Schedule Multiple Work Orders...: the parameter dialog opens
      EventQueue.invokeAndWait(scheduler::start);
      // the OK of the completed request's dialog
      EventQueue.invokeAndWait(() -> { scheduler.refresh(); scheduler.finish(); });
      assertTrue(((SchedulerWorkbenchMenu) wb.getMenu()).getRescheduleShopfloorMenuItem().isEnabled());
    }
    finally
    {
      frame.dispose();
    }
  }

  @Test
  void closingTheSchedulerBeforeAnySubmitKeepsTheMenuLabel() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    Map params = new HashMap();
    params.put("WPS_FAKEDATA", "true");
    params.put("WPS_STANDALONE", "true");
    params.put("WPS_SINGLEUSER", "true");
    params.put("user_date_format", "DD-MON-RR");
    params.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
    SchedulerWorkbenchApplet applet = new SchedulerWorkbenchApplet();
    Frame frame = new AppletHost(applet, new URL("http://localhost/OA_HTML/wps.html"), params).show(1100, 750);
    try
    {
      SchedulerWorkbench wb = null;
      for (int i = 0; i < 300 && (wb == null || wb.getTreeBrowser() == null || !wb.getTreeBrowser().isCalculated()); i++)
      {
        Thread.sleep(100);
        if (applet.getMainWindow() != null)
          wb = applet.getMainWindow().getWorkbench();
      }
      final ShopfloorScheduler scheduler = (ShopfloorScheduler) wb.getShopfloorScheduler();
      String label = ((SchedulerWorkbenchMenu) wb.getMenu()).getRescheduleShopfloorMenuItem().getLabel();
      // the OK of the error dialog shown when the options could not be fetched
      EventQueue.invokeAndWait(scheduler::finish);
      assertEquals(label, ((SchedulerWorkbenchMenu) wb.getMenu()).getRescheduleShopfloorMenuItem().getLabel());
    }
    finally
    {
      frame.dispose();
    }
  }
}
