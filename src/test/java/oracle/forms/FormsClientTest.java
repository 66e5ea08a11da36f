package oracle.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import oracle.apps.fnd.tcf.net.EncryptedInputStream;
import oracle.apps.fnd.tcf.net.EncryptedOutputStream;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.handler.TextFieldItem;
import oracle.forms.net.HTTPInputStream;
import oracle.forms.net.HTTPNStream;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.ui.VTextField;
import oracle.forms.ui.mdi.MDIUtils;

import org.junit.jupiter.api.Test;

/** The forms client (oracle.forms) as the engine drives it: text items, MDI window layout, HTTP transport. */
public class FormsClientTest
{
  private static final int TEXT_FIELD_CLASS = 7;

  /** A text item created, updated and asked by the server's messages, through the engine. */
  @Test
  public void textItemFollowsServerMessages()
  {
    Runform form = new Runform(null, null);
    form.registerHandlerClass(TEXT_FIELD_CLASS, TextFieldItem.class);
    form.startRunform();

    Message create = new Message(Message.CREATE, TEXT_FIELD_CLASS, 10);
    create.add(117, new Integer(5));           // MAX_LENGTH
    create.add(199, CaseRestriction.UPPER);     // CASE_FOLD
    create.add(131, "abc");                     // VALUE
    form.dispatch(create);
    TextFieldItem item = (TextFieldItem)form.getHandler(10);
    VTextField field = (VTextField)item.getComponent();
    assertEquals("ABC", field.getText());

    Message update = new Message(Message.UPDATE, TEXT_FIELD_CLASS, 10);
    update.add(131, "hello world");
    form.dispatch(update);
    assertEquals("HELLO", field.getText());

    Message get = new Message(Message.GET, TEXT_FIELD_CLASS, 10);
    get.add(131, null);
    get.add(117, null);
    form.dispatch(get);
    Message[] out = form.takeOutgoing();
    assertEquals(1, out.length);
    assertEquals(Message.CLIENT_GET_RETURN, out[0].getActionCode());
    assertEquals("HELLO", out[0].getValueAt(0));
    assertEquals(new Integer(5), out[0].getValueAt(1));

    form.dispatch(new Message(Message.DESTROY, TEXT_FIELD_CLASS, 10));
    assertEquals(null, form.getHandler(10));
    assertThrows(IllegalArgumentException.class, () -> form.dispatch(new Message(Message.UPDATE, TEXT_FIELD_CLASS, 10)));
  }

  /** The editor switched to a single-line field keeps the item's maximum length and upper case. */
  @Test
  public void singleLineEditorKeepsLengthAndCase() throws Exception
  {
    Runform form = new Runform(null, null);
    form.registerHandlerClass(19, oracle.forms.handler.EditorDialog.class);
    form.startRunform();
    Message create = new Message(Message.CREATE, 19, 400);
    create.add(117, new Integer(5));            // MAX_LENGTH
    create.add(199, Boolean.TRUE);              // upper case
    create.add(461, Boolean.FALSE);             // single line
    create.add(131, "abcdefg");                 // VALUE
    form.dispatch(create);
    oracle.ewt.lwAWT.lwText.LWTextComponent text = (oracle.ewt.lwAWT.lwText.LWTextComponent)
      oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility.getFieldValue(form.getHandler(400), "mEditField");
    assertTrue(text instanceof oracle.ewt.lwAWT.lwText.LWTextField);
    assertEquals("ABCDE", text.getText());
  }

  /** Cascade and both tilings of the MDI windows on a desktop. */
  @Test
  public void mdiWindowsCascadeAndTile()
  {
    DesktopContainer desktop = new DesktopContainer();
    desktop.setBounds(0, 0, 1000, 500);
    LWWindow[] w = new LWWindow[3];
    for (int i = 0; i < w.length; i++)
    {
      w[i] = new LWWindow();
      w[i].setTitle("W" + i);
      desktop.addWindow(w[i], false);
      w[i].setVisible(true);
    }
    MDIUtils.cascadeWindows(desktop, 20, 20);
    Rectangle first = ((LWWindow)desktop.getWindow(0)).getBounds();
    Rectangle last = ((LWWindow)desktop.getWindow(2)).getBounds();
    assertEquals(700, first.width);
    assertEquals(300, first.height);
    assertEquals(first.x - 40, last.x);

    MDIUtils.tileWindowsVertically(desktop);
    int covered = 0;
    for (int i = 0; i < w.length; i++)
      covered += w[i].getWidth() * w[i].getHeight();
    assertTrue(covered > 400000 && covered <= 500000, "tiles cover the desktop: " + covered);
  }

  /** The window menu lists the form windows of the desktop in the order they were made, and activates the chosen one. */
  @Test
  public void windowMenuListsAndActivatesFormWindows()
  {
    DesktopContainer desktop = new DesktopContainer();
    oracle.forms.ui.ExtendedFrame orders = new oracle.forms.ui.ExtendedFrame(null);
    oracle.forms.ui.ExtendedFrame customers = new oracle.forms.ui.ExtendedFrame(null);
    LWWindow other = new LWWindow();
    for (LWWindow w : new LWWindow[]{other, customers, orders})
    {
      desktop.addWindow(w, false);
      w.setVisible(true);
    }
    orders.setTitle("Orders");
    customers.setTitle("Customers");
    oracle.ewt.lwAWT.lwMenu.LWPopupMenu popup = new oracle.ewt.lwAWT.lwMenu.LWPopupMenu();
    oracle.forms.ui.mdi.MDIWindowMenu windowMenu = new oracle.forms.ui.mdi.MDIWindowMenu(desktop, popup);
    popup.add(windowMenu);
    oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent opening = new oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent(popup);

    windowMenu.menuPoppingUp(opening);
    assertEquals(3, popup.getComponentCount());
    oracle.ewt.lwAWT.lwMenu.LWMenuItem first = (oracle.ewt.lwAWT.lwMenu.LWMenuItem)popup.getComponent(1);
    oracle.ewt.lwAWT.lwMenu.LWMenuItem second = (oracle.ewt.lwAWT.lwMenu.LWMenuItem)popup.getComponent(2);
    assertEquals("1 Orders", first.getLabel());
    assertEquals("2 Customers", second.getLabel());

    orders.setActive(true);
    click(second);
    assertTrue(customers.isActive());

    windowMenu.menuPoppedDown(opening);
    assertEquals(1, popup.getComponentCount());
  }

  /**
   * One request and its answer over the HTTP transport, with the wire cipher on both sides: the
   * server first says the answer is pending (error 11), and the client asks again for it.
   */
  @Test
  public void httpTransportWaitsForPendingAnswer() throws Exception
  {
    final byte[] key = "session-key".getBytes("ISO-8859-1");
    final ByteArrayOutputStream received = new ByteArrayOutputStream();
    final java.util.List<String> pragmas = new java.util.ArrayList<String>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/webforms/", exchange -> {
      pragmas.add(exchange.getRequestHeaders().getFirst("Pragma"));
      EncryptedInputStream in = new EncryptedInputStream(exchange.getRequestBody());
      in.setEncryptKey(key);
      byte[] b = new byte[100];
      int n = in.read(b, 0, b.length);
      if (n > 0)
        received.write(b, 0, n);
      if (pragmas.size() == 1)
      {
        byte[] pending = "ifError:11/10".getBytes("ISO-8859-1");
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(200, pending.length);
        exchange.getResponseBody().write(pending);
        exchange.close();
        return;
      }
      byte[] answer = ("got " + received.toString("ISO-8859-1")).getBytes("ISO-8859-1");
      exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
      exchange.sendResponseHeaders(200, answer.length);
      EncryptedOutputStream out = new EncryptedOutputStream(exchange.getResponseBody());
      out.setEncryptKey(key);
      out.write(answer, 0, answer.length);
      out.flush();
      exchange.close();
    });
    server.start();
    try
    {
      HTTPInputStream answers = new HTTPInputStream();
      HTTPNStream stream = new HTTPNStream(() -> null, answers, "127.0.0.1", server.getAddress().getPort(), null, 3, false);
      stream.setEncryptKey(key);
      stream.write("ping".getBytes("ISO-8859-1"), 0, 4);
      stream.flush();
      assertEquals("ping", received.toString("ISO-8859-1"));
      assertEquals(2, pragmas.size());
      assertTrue(Integer.parseInt(pragmas.get(1)) < 0, "the second request asks for the pending answer");
      byte[] b = new byte[20];
      int n = answers.read(b, 0, b.length);
      assertEquals("got ping", new String(b, 0, n, "ISO-8859-1"));
    }
    finally
    {
      server.stop(0);
    }
  }

  /**
   * Writes that overflow the transport's buffer go out in two requests; the server first moves the
   * session (error 7, with a delay), and the client, which has no applet around it, asks again.
   */
  @Test
  public void httpTransportSplitsLargeWritesAndRetriesAMove() throws Exception
  {
    final java.util.List<Integer> posted = new java.util.ArrayList<Integer>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/webforms/", exchange -> {
      InputStream in = exchange.getRequestBody();
      int size = 0;
      for (int n; (n = in.read(new byte[8192])) > 0; )
        size += n;
      posted.add(size);
      boolean moved = posted.size() == 1;
      byte[] answer = (moved ? "ifError:7/10" : "got " + size + ";").getBytes("ISO-8859-1");
      exchange.getResponseHeaders().set("Content-Type", moved ? "text/plain" : "application/octet-stream");
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
    try
    {
      HTTPInputStream answers = new HTTPInputStream();
      HTTPNStream stream = new HTTPNStream(() -> null, answers, "127.0.0.1", server.getAddress().getPort(), null, 3, false);
      stream.write(new byte[50000], 0, 50000);
      stream.write(new byte[20000], 0, 20000);
      stream.flush();
      assertEquals(java.util.Arrays.asList(50000, 50000, 20000), posted);
      byte[] b = new byte[40];
      int n = answers.read(b, 0, b.length);
      assertEquals("got 50000;got 20000;", new String(b, 0, n, "ISO-8859-1"));
    }
    finally
    {
      server.stop(0);
    }
  }

  private static Object[] menuItem(int id, String label, int type, boolean checked, boolean onHBar)
  {
    return new Object[]{new Integer(id), "ITEM" + id, label, new Integer(type), Boolean.FALSE, Boolean.TRUE,
                        Boolean.FALSE, Boolean.valueOf(checked), Boolean.FALSE, null, label + " help", null, null,
                        null, null, Boolean.TRUE, Boolean.valueOf(onHBar), Boolean.FALSE, Boolean.FALSE};
  }

  /** The tool bar built from the form's menu: a press is a menu event to the server, radios exclude each other. */
  @Test
  public void smartBarSendsMenuEvents() throws Exception
  {
    Runform form = new Runform(null, null);
    form.registerHandlerClass(3, oracle.forms.handler.MenuInfo.class);
    Message create = new Message(Message.CREATE, 3, 2);
    create.add(oracle.forms.handler.MenuInfo.MENU_ITEM, menuItem(101, "Save", 0, false, true));
    create.add(oracle.forms.handler.MenuInfo.MENU_ITEM, menuItem(102, "Hidden from bar", 0, false, false));
    create.add(oracle.forms.handler.MenuInfo.MENU_ITEM, menuItem(201, "Left", 2, true, true));
    create.add(oracle.forms.handler.MenuInfo.MENU_ITEM, menuItem(202, "Right", 2, false, true));
    form.dispatch(create);
    oracle.forms.handler.MenuInfo menu = (oracle.forms.handler.MenuInfo)form.getHandler(2);
    oracle.forms.ui.SmartBar bar = menu.createSmartBar(true, menu);
    oracle.ewt.toolBar.ToolBar tools = bar.getToolBar();
    assertEquals(3, tools.getComponentCount());

    click((java.awt.Component)tools.getComponent(0));
    click((java.awt.Component)tools.getComponent(2));
    Message[] out = form.takeOutgoing();
    assertEquals(2, out.length);
    assertEquals(oracle.forms.ui.SmartBar.MSG_MENU_EVENT, out[0].getPropertyAt(0));
    assertEquals(new Integer(101), out[0].getValueAt(0));
    assertEquals(new Integer(202), out[1].getValueAt(0));
    assertTrue(((oracle.ewt.toolBar.ToolBarRadio)tools.getComponent(2)).getState());
    assertTrue(!((oracle.ewt.toolBar.ToolBarRadio)tools.getComponent(1)).getState());
    assertTrue(menu.getHashItem(202).isChecked() && !menu.getHashItem(201).isChecked());
  }

  private static void click(java.awt.Component c)
  {
    c.setSize(20, 20);
    c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, java.awt.event.InputEvent.BUTTON1_MASK, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
    c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_RELEASED, 0L, java.awt.event.InputEvent.BUTTON1_MASK, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
  }

  /**
   * A session with the forms server stand-in: the server's first batch creates the items; the value
   * typed in one goes to the server when the focus moves on, and the server's answer fills the other.
   */
  @Test
  public void serverSessionAnswersEnteredValue() throws Exception
  {
    java.util.Properties form = new java.util.Properties();
    form.setProperty("item.1", "NAME,20,20,200,24,");
    form.setProperty("item.2", "GREETING,20,60,300,24,type a name");
    form.setProperty("answer.from", "NAME");
    form.setProperty("answer.to", "GREETING");
    form.setProperty("answer.text", "Hello, {0}!");
    HttpServer server = standin.forms.FormsServer.start(0, form);
    try
    {
      Runform session = new Runform(null, null);
      session.connect("127.0.0.1", server.getAddress().getPort());
      VTextField name = (VTextField)((TextFieldItem)waitFor(session, 200)).getComponent();
      VTextField greeting = (VTextField)((TextFieldItem)waitFor(session, 201)).getComponent();
      assertEquals("type a name", greeting.getText());
      java.awt.EventQueue.invokeAndWait(() -> {
        focus(session, 200);
        name.setText("Ada");
        focus(session, 201);
      });
      long end = System.currentTimeMillis() + 5000;
      while (!"Hello, Ada!".equals(greeting.getText()) && System.currentTimeMillis() < end)
        Thread.sleep(20);
      assertEquals("Hello, Ada!", greeting.getText());
    }
    finally
    {
      server.stop(0);
    }
  }

  private static void focus(Runform session, int handlerId)
  {
    TextFieldItem item = (TextFieldItem)session.getHandler(handlerId);
    item.focusGained(new java.awt.event.FocusEvent(item.getComponent(), java.awt.event.FocusEvent.FOCUS_GAINED));
  }

  private static Object waitFor(Runform session, int handlerId) throws InterruptedException
  {
    long end = System.currentTimeMillis() + 5000;
    while (session.getHandler(handlerId) == null && System.currentTimeMillis() < end)
      Thread.sleep(20);
    return session.getHandler(handlerId);
  }
}
