package oracle.apps.wps.gantt.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Frame;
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

/** 043_wps: the scheduler workbench's start and its toolbar. */
class GanttClientTest
{
  private static Map params(String... pairs)
  {
    Map params = new HashMap();
    for (int i = 0; i < pairs.length; i += 2)
      params.put(pairs[i], pairs[i + 1]);
    return params;
  }

  @Test
  void startWithoutSessionIdEndsItsProgressWithTheError() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    SocketServer server = new SocketServer(0, null, new AppsLog()).start();
    try
    {
      SchedulerWorkbenchApplet applet = new SchedulerWorkbenchApplet();
      new AppletHost(applet, new URL("http://localhost/OA_HTML/wps.html"),
                     params("host", "localhost", "port", "" + server.getPort()));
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
    SchedulerWorkbenchApplet applet = new SchedulerWorkbenchApplet();
    Frame frame = new AppletHost(applet, new URL("http://localhost/OA_HTML/wps.html"),
                                 params("WPS_FAKEDATA", "true", "WPS_STANDALONE", "true", "WPS_SINGLEUSER", "true",
                                        "wps_view_only", "true", "user_date_format", "DD-MON-RR",
                                        "user_datetime_format", "DD-MON-RR HH24:MI:SS")).show(1100, 750);
    try
    {
      SchedulerWBTreeBrowser tree = null;
      for (int i = 0; i < 300 && (tree == null || !tree.isCalculated() || tree.isFrozen()); i++)
      {
        Thread.sleep(100);
        if (applet.getMainWindow() != null && applet.getMainWindow().getWorkbench() != null)
          tree = applet.getMainWindow().getWorkbench().getTreeBrowser();
      }
      WorkbenchToolbar toolbar = applet.getMainWindow().getWorkbench().getToolbar();
      assertFalse(enabled(toolbar, SchedulerWorkbenchToolbar.SAVE_BUTTON));
      toolbar.setWorkbenchInModalState(true);
      toolbar.setWorkbenchInModalState(false);
      assertFalse(enabled(toolbar, SchedulerWorkbenchToolbar.SAVE_BUTTON));
      assertTrue(enabled(toolbar, SchedulerWorkbenchToolbar.REFRESH_BUTTON));
    }
    finally
    {
      frame.dispose();
    }
  }

  private static boolean enabled(WorkbenchToolbar toolbar, int id)
  {
    return ((Component) toolbar.getItemById(id)).isEnabled();
  }
}
