package oracle.apps.wps.gantt.client;

import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import applethost.AppletHost;

/** The scheduler workbench applet on the program's fake data, shown in an applet host as the README starts it. */
public class FakeDataSchedulerWorkbench
{
  public final SchedulerWorkbenchApplet applet = new SchedulerWorkbenchApplet();
  public final Frame frame;

  /** Shows the applet; more holds further parameter names and values, in pairs. */
  public FakeDataSchedulerWorkbench(String... more) throws Exception
  {
    Map params = new HashMap();
    params.put("WPS_FAKEDATA", "true");
    params.put("WPS_STANDALONE", "true");
    params.put("WPS_SINGLEUSER", "true");
    params.put("user_date_format", "DD-MON-RR");
    params.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
    for (int i = 0; i < more.length; i += 2)
      params.put(more[i], more[i + 1]);
    frame = new AppletHost(applet, new URL("http://localhost/OA_HTML/wps.html"), params).show(1100, 750);
  }

  /** The workbench once its tree is laid out and no longer frozen, waited for up to thirty seconds. */
  public SchedulerWorkbench workbench() throws InterruptedException
  {
    SchedulerWorkbench wb = null;
    for (int i = 0; i < 300 && (wb == null || wb.getTreeBrowser() == null || wb.getTreeBrowser().getWidth() == 0
                                || !wb.getTreeBrowser().isCalculated() || wb.getTreeBrowser().isFrozen()); i++)
    {
      Thread.sleep(100);
      if (applet.getMainWindow() != null)
        wb = applet.getMainWindow().getWorkbench();
    }
    return wb;
  }
}
