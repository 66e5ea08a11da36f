package oracle.apps.wps.gantt.client.scheduleShopfloor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;

import oracle.apps.wps.gantt.client.FakeDataSchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchMenu;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** Schedule Multiple Work Orders in the scheduler workbench on the program's fake data. */
class FakeDataSchedulingTest
{
  @Test
  void schedulingOnFakeDataAsksItsParametersAndUnlocksTheWorkbench() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    FakeDataSchedulerWorkbench shown = new FakeDataSchedulerWorkbench();
    try
    {
      SchedulerWorkbench wb = shown.workbench();
      final ShopfloorScheduler scheduler = (ShopfloorScheduler) wb.getShopfloorScheduler();
      // Schedule > Schedule Multiple Work Orders...: the parameter dialog opens
      EventQueue.invokeAndWait(scheduler::start);
      // the OK of the completed request's dialog
      EventQueue.invokeAndWait(() -> { scheduler.refresh(); scheduler.finish(); });
      assertTrue(((SchedulerWorkbenchMenu) wb.getMenu()).getRescheduleShopfloorMenuItem().isEnabled());
    }
    finally
    {
      shown.frame.dispose();
    }
  }

  @Test
  void closingTheSchedulerBeforeAnySubmitKeepsTheMenuLabel() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    FakeDataSchedulerWorkbench shown = new FakeDataSchedulerWorkbench();
    try
    {
      SchedulerWorkbench wb = shown.workbench();
      final ShopfloorScheduler scheduler = (ShopfloorScheduler) wb.getShopfloorScheduler();
      String label = ((SchedulerWorkbenchMenu) wb.getMenu()).getRescheduleShopfloorMenuItem().getLabel();
      // the OK of the error dialog shown when the options could not be fetched
      EventQueue.invokeAndWait(scheduler::finish);
      assertEquals(label, ((SchedulerWorkbenchMenu) wb.getMenu()).getRescheduleShopfloorMenuItem().getLabel());
    }
    finally
    {
      shown.frame.dispose();
    }
  }
}
