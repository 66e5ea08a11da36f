package oracle.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import applethost.AppletHost;
import oracle.apps.fnd.formsClient.AppletAdapter;
import oracle.apps.fnd.formsClient.BAResourceManager;
import oracle.apps.fnd.formsClient.FormsLauncher;
import oracle.apps.fnd.formsClient.UserAreaMessenger;
import oracle.apps.wip.progress.client.TestApplet;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Main;
import oracle.forms.engine.Runform;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import standin.forms.FormsServer;

/**
 * The forms client on the forms server stand-in's form src/test/resources/forms/desk.form: bean
 * areas (an applet of the program, the socket listener that takes the forms launcher's commands),
 * the menu, the server's error dialog and a modal window.
 */
class FormsDeskTest
{
  private static final int ERROR = 60, WINDOW = 100, MODAL = 110, NOTE_DETAIL = 400, STATUS = 202, CHECK = 301, PROGRESS = 601;
  private static HttpServer server;
  private static Main main;
  private static int listenerPort;

  @BeforeAll
  static void startSession() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the forms client needs a screen");
    Properties form = new Properties();
    form.load(FormsDeskTest.class.getResourceAsStream("/forms/desk.form"));
    try (ServerSocket free = new ServerSocket(0))
    {
      listenerPort = free.getLocalPort();
    }
    form.setProperty("bean.2.property.1", "+,listener:oracle.apps.fnd.formsClient.SocketListener:dbc=desktest;oacisocketlistenerport=" + listenerPort);
    server = FormsServer.start(0, form);
    main = new Main();
    Map<String, String> params = new HashMap<String, String>();
    params.put("serverHost", "127.0.0.1");
    params.put("serverPort", "" + server.getAddress().getPort());
    AppletHost host = new AppletHost(main, new URL("file:/tmp/"), params);
    EventQueue.invokeAndWait(() -> host.show(800, 600));
  }

  @AfterAll
  static void stopSession() throws Exception
  {
    if (main != null)
      EventQueue.invokeAndWait(() -> main.getFrame().dispose());
    if (server != null)
      server.stop(0);
  }

  private static Runform runform()
  {
    return (Runform)oracle.oats.scripting.modules.formsFT.helper.util.FormsUtil.getRunForms(main).get(0);
  }

  /** The handler's component once it shows, or null when the handler is gone. */
  private static Component shown(int handlerId, boolean expected) throws InterruptedException
  {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50))
    {
      UICommon h = (UICommon)runform().getHandler(handlerId);
      Component c = (h == null) ? null : h.getComponent();
      if ((c != null && c.isShowing()) == expected)
        return c;
    }
    fail("handler " + handlerId + (expected ? " does not show" : " stays"));
    return null;
  }

  private static void click(Component c) throws Exception
  {
    EventQueue.invokeAndWait(() -> {
      c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, java.awt.event.InputEvent.BUTTON1_MASK, 2, 2, 1, false));
      c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_RELEASED, 0L, java.awt.event.InputEvent.BUTTON1_MASK, 2, 2, 1, false));
    });
  }

  /** The item of that label in the menu or its sub menus. */
  private static Component menuItem(Container menu, String label)
  {
    for (Component c : menu.getComponents())
    {
      Container sub = (c instanceof oracle.ewt.lwAWT.lwMenu.LWMenu) ? ((oracle.ewt.lwAWT.lwMenu.LWMenu)c).getSubMenu() : null;
      Component found = (sub == null) ? null : menuItem(sub, label);
      if (found != null)
        return found;
      if (c instanceof oracle.ewt.lwAWT.lwMenu.LWMenuItem && label.equals(((oracle.ewt.lwAWT.lwMenu.LWMenuItem)c).getLabel()))
        return c;
    }
    return null;
  }

  /** A bean area hosts the progress applet; the socket listener in the form takes the launcher's and the socket's commands. */
  @Test
  void beanAreasHostAnAppletAndTheLaunchersCommands() throws Exception
  {
    Container progress = (Container)shown(PROGRESS, true);
    assertTrue(progress instanceof AppletAdapter);
    assertTrue(progress.getComponent(0) instanceof TestApplet);

    Map<String, String> launch = new HashMap<String, String>();
    launch.put("dbc", "desktest");
    launch.put("function", "FND_FNDSCAUS");
    launch.put("resp", "SYSTEM_ADMINISTRATOR");
    launch.put("resp_app", "SYSADMIN");
    launch.put("sec_group", "STANDARD");
    new AppletHost(new FormsLauncher(), new URL("file:/tmp/"), launch).show(300, 80).dispose();
    LWTextField status = (LWTextField)shown(STATUS, true);
    assertEquals("SetAndExecute FND_FNDSCAUS", status.getText());

    try (Socket s = new Socket("127.0.0.1", listenerPort))
    {
      new DataOutputStream(s.getOutputStream()).writeUTF("OACIv1.0;SetAndExecute;FUNCTION_NAME='FND_OTHER'");
      assertEquals("OK;1;", new DataInputStream(s.getInputStream()).readUTF());
    }
  }

  /** A client that leaves before it sends a command does not stop the socket listener. */
  @Test
  void socketListenerOutlivesAClientThatLeavesEarly() throws Exception
  {
    shown(PROGRESS, true);
    new Socket("127.0.0.1", listenerPort).close();
    try (Socket s = new Socket("127.0.0.1", listenerPort))
    {
      new DataOutputStream(s.getOutputStream()).writeUTF("OACIv1.0;SetDebug;MODE='false'");
      assertEquals("OK;", new DataInputStream(s.getInputStream()).readUTF());
    }
  }

  /** The button raises the server's error; the menu item reaches the server, which shows the modal window. */
  @Test
  void errorMenuAndModalWindowComeFromTheServer() throws Exception
  {
    click(shown(CHECK, true));
    LWWindow error = (LWWindow)shown(ERROR, true);
    oracle.forms.handler.DisplayErrorDialog dialog = (oracle.forms.handler.DisplayErrorDialog)runform().getHandler(ERROR);
    assertEquals("CHECK: the order needs a name.",
                 ((oracle.ewt.lwAWT.lwText.LWTextArea)oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility.getFieldValue(dialog, "mErrorTextField")).getText());
    click((Component)oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility.getFieldValue(dialog, "mOKButton"));
    shown(ERROR, false);

    Container bar = (Container)((UICommon)runform().getHandler(WINDOW)).getMenu().getTopMenu();
    click(menuItem(bar, "Order"));
    click(menuItem(bar, "Details"));
    LWWindow modal = (LWWindow)shown(MODAL, true);
    assertTrue(modal.isModal());
    assertEquals("Details", modal.getTitle());
    assertEquals("Shipped in two parts", ((LWTextField)shown(NOTE_DETAIL, true)).getText());
  }

  /** Waits until the thread waits in the resource manager for its reply. */
  private static void awaitReply(Thread t) throws InterruptedException
  {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
    {
      StackTraceElement[] s = t.getStackTrace();
      for (int i = 0; i + 1 < s.length; i++)
        if (s[i].getMethodName().equals("wait") && s[i + 1].getClassName().equals(BAResourceManager.class.getName()))
          return;
    }
    fail(t.getName() + " does not wait for its resource");
  }

  /** Two applet threads ask for resources at once; the server answers the second first; each gets its own text. */
  @Test
  void resourcesAskedForTogetherEachGetTheirOwnText() throws Exception
  {
    AppletAdapter progress = (AppletAdapter)shown(PROGRESS, true);
    BAResourceManager resources = ((UserAreaMessenger)oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility.getFieldValue(progress, "m_messenger")).getContext().getResMgr();
    String[] got = new String[2];
    Thread first = new Thread(() -> got[0] = resources.getResource("WIP_DESK_FIRST"), "first");
    first.start();
    awaitReply(first);
    Thread second = new Thread(() -> got[1] = resources.getResource("WIP_DESK_SECOND"), "second");
    second.start();
    awaitReply(second);
    progress.setProperty(ID.registerProperty("SR"), "WIP_DESK_SECOND=>Second text");
    second.join(5000);
    progress.setProperty(ID.registerProperty("SR"), "WIP_DESK_FIRST=>First text");
    first.join(5000);
    assertEquals("First text", got[0]);
    assertEquals("Second text", got[1]);
  }
}
