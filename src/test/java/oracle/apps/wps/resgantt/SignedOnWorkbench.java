package oracle.apps.wps.resgantt;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import applethost.AppletHost;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.tcf.client.RemoteServiceProvider;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchImpl;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.forms.ui.mdi.MDIContainer;

/**
 * The resource workbench started behind its sign-on check. ResourceWorkbenchApplet connects and
 * then has the TCF server validate the ICX session of the applet's page against the application
 * database, which these machines lack; this workbench connects the same way and begins after that
 * check, then opens as the applet opens it (stand-alone: in a frame of its own).
 *
 * Start: SignedOnWorkbench host=localhost port=<TCF port> user_id=<user> [name=value ...]
 */
public class SignedOnWorkbench extends ResourceWorkbenchImpl
{
  private RemoteServiceProvider provider;
  public final Frame frame;

  private SignedOnWorkbench(AppletContextSupplier parameters, DesktopContainer desktop, Window window, Frame frame)
  {
    super(parameters, desktop, window, false);
    this.frame = frame;
  }

  protected void createConnection() throws ConnectionFailureException
  {
    provider = new RemoteServiceProvider(getTCFHostName(), getTCFPort());
  }

  public ServiceProvider getServiceProvider()
  {
    return provider;
  }

  protected void shutDown()
  {
    if (provider != null)
      provider.disconnect();
    super.shutDown();
  }

  static class Window extends AbstractWindow
  {
    void show(ResourceWorkbenchImpl workbench)
    {
      initialize(workbench);
    }
  }

  /** Opens the workbench with the applet parameters given and waits until it has loaded. */
  public static SignedOnWorkbench open(Map params) throws Exception
  {
    Applet page = new Applet();
    new AppletHost(page, new URL("http://localhost/OA_HTML/wps.html"), params);
    DesktopContainer desktop = new DesktopContainer();
    BufferedFrame frame = new BufferedFrame();
    frame.setLayout(new BorderLayout());
    frame.add(new MDIContainer(desktop, null), BorderLayout.CENTER);
    final Window window = new Window();
    final SignedOnWorkbench workbench = new SignedOnWorkbench(new AppletContextSupplier(page), desktop, window, frame);
    window.show(workbench);
    desktop.addWindow(window, false);
    Progress[] progress = workbench.initialize();
    ProgressJoiner.waitOnProgress(progress[0]);
    if (progress[0].getThrowable() != null)
      throw new IllegalStateException("The workbench did not start", progress[0].getThrowable());
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        workbench.frame.setTitle("Manufacturing Resource");
        workbench.frame.setSize(1200, 850);
        workbench.frame.setVisible(true);
        window.putClientProperty("mdiMenuBar", workbench.getMenu());
        window.putClientProperty("mdiHorizontalToolBar", workbench.getToolbar());
        window.putClientProperty("mdiStatusBar", workbench.getStatusbar());
        workbench.openRegion();
        window.setVisible(true);
        workbench.setRegionVisible(true);
        window.setSize(1150, 750);
        window.setMaximized(true);
        window.validate();
      }
    });
    return workbench;
  }

  public static void main(String[] args) throws Exception
  {
    Map params = new HashMap();
    params.put("user_date_format", "DD-MON-RR");
    params.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
    params.put("WPS_STANDALONE", "true");
    params.put("gwyuid", "APPLSYSPUB/PUB");
    for (int i = 0; i < args.length; i++)
      params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
    open(params);
  }
}
