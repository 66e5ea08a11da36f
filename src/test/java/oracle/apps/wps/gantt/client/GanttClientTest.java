package oracle.apps.wps.gantt.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import applethost.AppletHost;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.components.client.WorkbenchToolbar;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The scheduler workbench's start and its toolbar. */
class GanttClientTest
{
  @Test
  void startWithoutSessionIdEndsItsProgressWithTheError() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    SocketServer server = new SocketServer(0, null, new AppsLog()).start();
    try
    {
      Map params = new HashMap();
      params.put("host", "localhost");
      params.put("port", "" + server.getPort());
      SchedulerWorkbenchApplet applet = new SchedulerWorkbenchApplet();
      new AppletHost(applet, new URL("http://localhost/OA_HTML/wps.html"), params);
      Progress progress = new SchedulerWorkbenchWindow(applet).getWorkbench().initialize()[0];
      for (int i = 0; i < 100 && !progress.isCompleted(); i++)
        Thread.sleep(100);
      assertTrue(progress.isCompleted());
      assertTrue(progress.getThrowable() instanceof NumberFormatException, "" + progress.getThrowable());
    }
    finally
    {
      server.stop();
    }
  }

  @Test
  void viewOnlyWorkbenchKeepsSaveDisabledAfterAModalState() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    FakeDataSchedulerWorkbench shown = new FakeDataSchedulerWorkbench("wps_view_only", "true");
    try
    {
      WorkbenchToolbar toolbar = shown.workbench().getToolbar();
      assertFalse(enabled(toolbar, SchedulerWorkbenchToolbar.SAVE_BUTTON));
      toolbar.setWorkbenchInModalState(true);
      toolbar.setWorkbenchInModalState(false);
      assertFalse(enabled(toolbar, SchedulerWorkbenchToolbar.SAVE_BUTTON));
      assertTrue(enabled(toolbar, SchedulerWorkbenchToolbar.REFRESH_BUTTON));
    }
    finally
    {
      shown.frame.dispose();
    }
  }

  private static boolean enabled(WorkbenchToolbar toolbar, int id)
  {
    return ((Component) toolbar.getItemById(id)).isEnabled();
  }
}
