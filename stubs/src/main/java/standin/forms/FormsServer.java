// Stand-in for the forms server (a host program, not rebuilt here). It plays the server's side of
// the forms client's HTTP transport (oracle.forms.net.HTTPNStream, native mode, no cipher) with
// the message batches of the forms runtime stand-in (oracle.forms.engine.Message/TerminalMessage):
// it sends one form, read from a file, and answers the values the user enters.
package standin.forms;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.handler.FormWindow;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.UICommon;

/**
 * Start: FormsServer <port> <form file>. It answers the servlet's handshake (ifcmd=getinfo: the
 * session's address) and then the client's batches. The form file (properties) gives the window title
 * ("title"; without one the items are sent alone, with no window), its size ("width", "height"), the text items ("item.1" ... as
 * "NAME,x,y,width,height[,value]"), the push buttons ("button.1" ... as "NAME,x,y,width,height,label")
 * and one rule: when the user enters a value in item "answer.from",
 * the server sets item "answer.to" to "answer.text" with {0} replaced by that value. With
 * "logon=true" the server first shows the client's logon dialog (oracle.forms.handler.LogonDialog: labels 430-432,
 * connect button 110, cancel 106) and sends the form once the user connects (433-435); the user name
 * becomes the value of item "logon.item". When the session's arguments (the client's first message,
 * INITIAL_URI) hold record=names, items and buttons get their names (NAME). Every message the client
 * sends is printed.
 * <p>
 * More parts of a form: image items ("image.N" as "NAME,x,y,width,height,image file"); bean areas
 * ("bean.N" as "NAME,x,y,width,height,bean class", and the bean's properties, set once the window
 * shows, "bean.N.property.M" as "name,value"); the window's menu ("menu.N" in order, as "id,label"
 * for an item, "id,label,sub" for a submenu and "END" to close it); a modal window ("modal.title",
 * "modal.width", "modal.height", its text items "modal.item.N" as the form's). Rules: what the
 * server does when a button is pressed ("press.NAME"), a menu item chosen ("choose.ID") or a bean
 * sends an event ("event.EVENTNAME"); each key may also be numbered (".1", ".2" ...) for several
 * actions, in order. An action is "error,text" (the error dialog), "modal" (shows the modal window),
 * "editor,ITEM" (the editor on that item; OK sets it), "set,ITEM,text" or "property,BEAN,name,text";
 * a text may use {0} (the button name, menu item id or event name) and, for an event, {n} for the
 * value the bean gave its property Pn.
 */
public class FormsServer implements HttpHandler
{
  private static final int WINDOW_CLASS = 10, CANVAS_CLASS = 11, TEXT_ITEM_CLASS = 12, LOGON_CLASS = 13, BUTTON_CLASS = 14,
    IMAGE_CLASS = 15, BEAN_CLASS = 16, MENU_CLASS = 17, ERROR_CLASS = 18, EDITOR_CLASS = 19, MODAL_CLASS = 20;
  private static final String[] CLASSES = {"10 oracle.forms.handler.FormWindow", "11 oracle.forms.handler.FormCanvas",
    "12 oracle.forms.handler.TextFieldItem", "14 oracle.forms.handler.ButtonItem", "15 oracle.forms.handler.ImageItem",
    "16 oracle.forms.handler.JavaContainer", "17 oracle.forms.handler.MenuInfo", "18 oracle.forms.handler.DisplayErrorDialog",
    "19 oracle.forms.handler.EditorDialog", "20 oracle.forms.handler.FormModalWindow"};
  private static final int LOGON = 50, USERNAME = 433, ERROR = 60, EDITOR = 61;
  private static final int WINDOW = 100, CANVAS = 101, MENU = 102, MODAL = 110, MODAL_CANVAS = 111,
    FIRST_ITEM = 200, FIRST_BUTTON = 300, FIRST_MODAL_ITEM = 400, FIRST_IMAGE = 500, FIRST_BEAN = 600;
  private static final int VALUE = 131, TITLE = 129, SIZE = 126, USAGE = 213, LABEL = 116, ROWLOCK_REQUIRED = 537, BOUNDS = 2001,
    PRESSED = 325, MENU_CHOICE = 477, ERROR_OK = 171, EVENT = 398, CUSTOM_PROPERTY = 402, MODAL_STYLE = 222;

  /** The form's parts by name (handler ids), and what the server knows of each part. */
  private final java.util.Hashtable mIds = new java.util.Hashtable();
  private final java.util.Hashtable mNames = new java.util.Hashtable();
  private final java.util.Hashtable mClassOf = new java.util.Hashtable();
  private final java.util.Hashtable mValues = new java.util.Hashtable();
  private boolean mModalMade;
  private int mEditedItem;

  private final Properties mForm;
  private final Vector mItemNames = new Vector();
  private boolean mFormSent;
  private boolean mLogonShown;
  private boolean mRecordNames;
  private String mUser;

  public FormsServer(Properties form)
  {
    mForm = form;
    for (int i = 1; form.getProperty("item." + i) != null; i++)
      mItemNames.addElement(form.getProperty("item." + i).split(",")[0].trim());
  }

  public static void main(String[] args) throws IOException
  {
    if (args.length != 2)
    {
      System.err.println("usage: FormsServer <port> <form file>");
      System.exit(2);
    }
    Properties form = new Properties();
    InputStream in = new FileInputStream(args[1]);
    try
    {
      form.load(in);
    }
    finally
    {
      in.close();
    }
    start(Integer.parseInt(args[0]), form);
    System.out.println("forms server stand-in on port " + args[0]);
  }

  /** Serves the form on localhost:port (0 for any free port); returns the running server. */
  public static HttpServer start(int port, Properties form) throws IOException
  {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", new FormsServer(form));
    server.start();
    return server;
  }

  /** The first request of a client that asks for the cipher (its answer: no cipher, and a key). */
  private static final int NEG_SEND = 0x47446179, NEG_NO_CIPHER = 0x4d617466;
  /** The client archive the fetchlet downloads (the path it asks for first among the forms runtime's). */
  private static final String CLIENT_JAR = "/forms/java/frmall.jar";

  /**
   * The servlet's handshake (ifcmd=getinfo or startsession: the session's address, as text), the
   * forms client archive (CLIENT_JAR: the build's own oracle.forms classes), the cipher negotiation,
   * or a batch of the client's messages, answered with the server's batch.
   */
  public synchronized void handle(HttpExchange exchange) throws IOException
  {
    String query = exchange.getRequestURI().getRawQuery();
    if (query != null && (query.indexOf("ifcmd=getinfo") >= 0 || query.indexOf("ifcmd=startsession") >= 0))
    {
      reply(exchange, "text/plain", (exchange.getRequestURI().getPath() + ";jsessionid=1").getBytes("ISO-8859-1"));
      return;
    }
    if ("GET".equals(exchange.getRequestMethod()))
    {
      if (CLIENT_JAR.equals(exchange.getRequestURI().getPath()))
        reply(exchange, "application/java-archive", clientJar());
      else
      {
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
      }
      return;
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    copy(exchange.getRequestBody(), body);
    DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(body.toByteArray()));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    if (body.size() >= 4 && in.readInt() == NEG_SEND)
    {
      out.writeInt(NEG_NO_CIPHER);
      out.writeInt(0);
      reply(exchange, "application/octet-stream", bytes.toByteArray());
      return;
    }
    in.reset();
    if (body.size() == 0)
    {
      reply(exchange, "application/octet-stream", new byte[0]);
      return;
    }
    Vector answer = new Vector();
    Message m;
    while ((m = Message.readDetails(in)) != null)
    {
      System.out.println("client: " + m);
      react(m, answer);
    }
    TerminalMessage.readDetails(in);
    boolean logon = "true".equals(mForm.getProperty("logon"));
    if (logon && !mLogonShown)
    {
      sendLogon(answer);
      mLogonShown = true;
    }
    else if (!mFormSent && (!logon || mUser != null))
    {
      sendForm(answer);
      mFormSent = true;
    }
    for (int i = 0; i < answer.size(); i++)
      ((Message)answer.elementAt(i)).writeDetails(0, out);
    new TerminalMessage(0).writeDetails(out);
    reply(exchange, "application/octet-stream", bytes.toByteArray());
  }

  private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException
  {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  private static void copy(InputStream in, java.io.OutputStream out) throws IOException
  {
    byte[] b = new byte[8192];
    for (int n; (n = in.read(b)) > 0;)
      out.write(b, 0, n);
  }

  private static byte[] sClientJar;

  /** A jar of the oracle.forms classes where this program's classes are (a folder or a jar). */
  private static synchronized byte[] clientJar() throws IOException
  {
    if (sClientJar != null)
      return sClientJar;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(bytes);
    try
    {
      java.nio.file.Path where = java.nio.file.Paths.get(Runform.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      java.nio.file.FileSystem fs = java.nio.file.Files.isDirectory(where) ? null : java.nio.file.FileSystems.newFileSystem(where, (ClassLoader)null);
      java.nio.file.Path root = (fs == null) ? where : fs.getPath("/");
      java.util.Iterator files = java.nio.file.Files.walk(root.resolve("oracle/forms")).iterator();
      while (files.hasNext())
      {
        java.nio.file.Path f = (java.nio.file.Path)files.next();
        if (java.nio.file.Files.isDirectory(f))
          continue;
        jar.putNextEntry(new java.util.jar.JarEntry(root.relativize(f).toString().replace('\\', '/')));
        java.nio.file.Files.copy(f, jar);
        jar.closeEntry();
      }
      if (fs != null)
        fs.close();
    }
    catch (java.net.URISyntaxException e)
    {
      throw new IOException(e.toString());
    }
    jar.close();
    return sClientJar = bytes.toByteArray();
  }

  /**
   * The form's rules: a value entered in the "from" item sets the "to" item; a press, a menu choice
   * or a bean's event runs its actions; the dialogs and the modal window close as the user says.
   */
  private void react(Message m, Vector answer)
  {
    if (m.size() > 0 && m.getPropertyAt(0) == Runform.INITIAL_URI)
      mRecordNames = (" " + m.getValueAt(0) + " ").indexOf(" record=names ") >= 0;
    int id = m.getHandlerId();
    int property = (m.size() > 0) ? m.getPropertyAt(0) : -1;
    Object value = (m.size() > 0) ? m.getValueAt(0) : null;
    if (property == VALUE && id != EDITOR)
      mValues.put(new Integer(id), value);
    if (property == PRESSED)
      act("press." + mNames.get(new Integer(id)), new Object[]{mNames.get(new Integer(id))}, answer);
    else if (property == MENU_CHOICE)
      act("choose." + value, new Object[]{value}, answer);
    else if (property == EVENT)
      act("event." + ((Message)value).getValueAt(0), eventArguments((Message)value), answer);
    else if (id == ERROR && property == ERROR_OK)
      answer.addElement(new Message(Message.DESTROY, ERROR_CLASS, ERROR));
    else if (id == EDITOR)
    {
      if (property == VALUE)
        setValue(mEditedItem, (String)value, answer);
      answer.addElement(new Message(Message.DESTROY, EDITOR_CLASS, EDITOR));
    }
    else if (id == MODAL && property == FormWindow.CLOSE_REQUEST)
      show(MODAL_CLASS, MODAL, false, answer);
    if (m.getHandlerId() == LOGON && m.size() > 0 && m.getPropertyAt(0) == USERNAME)
    {
      mUser = (String)m.getValueAt(0);
      Message destroy = new Message(Message.DESTROY, LOGON_CLASS, LOGON);
      answer.addElement(destroy);
      return;
    }
    int item = m.getHandlerId() - FIRST_ITEM;
    if (item < 0 || item >= mItemNames.size() || !mItemNames.elementAt(item).equals(mForm.getProperty("answer.from")))
      return;
    for (int i = 0; i < m.size(); i++)
      if (m.getPropertyAt(i) == VALUE)
      {
        int to = mItemNames.indexOf(mForm.getProperty("answer.to"));
        if (to < 0)
          return;
        Message update = new Message(Message.UPDATE, TEXT_ITEM_CLASS, FIRST_ITEM + to);
        update.add(VALUE, MessageFormat.format(mForm.getProperty("answer.text", "{0}"), new Object[]{m.getValueAt(i)}));
        answer.addElement(update);
      }
  }

  /** An event's name and the values of its arguments P1, P2 ... at their numbers. */
  private static Object[] eventArguments(Message event)
  {
    Vector a = new Vector();
    a.addElement(event.getValueAt(0));
    for (int i = 1; i + 1 < event.size(); i += 2)
      if (((String)event.getValueAt(i)).matches("P[0-9]+"))
      {
        int n = Integer.parseInt(((String)event.getValueAt(i)).substring(1));
        while (a.size() <= n)
          a.addElement("");
        a.setElementAt(event.getValueAt(i + 1), n);
      }
    return a.toArray();
  }

  /** Runs the actions of a rule (the key, then key.1, key.2 ...). */
  private void act(String key, Object[] arguments, Vector answer)
  {
    for (int n = 0; ; n++)
    {
      String action = mForm.getProperty(n == 0 ? key : key + "." + n);
      if (action == null && n > 0)
        return;
      if (action == null)
        continue;
      String[] a = action.split(",", 4);
      System.out.println("server: " + key + " -> " + action);
      if (a[0].equals("error"))
      {
        Message error = new Message(Message.CREATE, ERROR_CLASS, ERROR);
        error.add(TITLE, "Error");
        error.add(443, "Error:");
        error.add(445, MessageFormat.format(action.substring(6), arguments));
        answer.addElement(error);
      }
      else if (a[0].equals("modal"))
      {
        if (!mModalMade)
          sendWindow(MODAL_CLASS, MODAL, "modal.", MODAL_CANVAS, FIRST_MODAL_ITEM, answer);
        mModalMade = true;
        show(MODAL_CLASS, MODAL, true, answer);
      }
      else if (a[0].equals("editor"))
      {
        mEditedItem = ((Integer)mIds.get(a[1])).intValue();
        Message editor = new Message(Message.CREATE, EDITOR_CLASS, EDITOR);
        editor.add(TITLE, "Editor: " + a[1]);
        editor.add(BOUNDS, new Rectangle(150, 90, 360, 220));
        editor.add(VALUE, mValues.containsKey(new Integer(mEditedItem)) ? mValues.get(new Integer(mEditedItem)) : "");
        answer.addElement(editor);
      }
      else if (a[0].equals("set"))
        setValue(((Integer)mIds.get(a[1])).intValue(), MessageFormat.format(action.split(",", 3)[2], arguments), answer);
      else if (a[0].equals("property"))
        answer.addElement(customProperty(((Integer)mIds.get(a[1])).intValue(), a[2], MessageFormat.format(a[3], arguments)));
    }
  }

  private void setValue(int item, String value, Vector answer)
  {
    Message update = new Message(Message.UPDATE, ((Integer)mClassOf.get(new Integer(item))).intValue(), item);
    update.add(VALUE, value);
    mValues.put(new Integer(item), value);
    answer.addElement(update);
  }

  private static Message customProperty(int bean, String name, String value)
  {
    Message m = new Message(Message.UPDATE, BEAN_CLASS, bean);
    m.add(CUSTOM_PROPERTY, new String[]{name, value});
    return m;
  }

  private static void show(int classId, int window, boolean visible, Vector answer)
  {
    Message show = new Message(Message.UPDATE, classId, window);
    show.add(FormWindow.VISIBLE, Boolean.valueOf(visible));
    answer.addElement(show);
  }

  private void sendLogon(Vector answer)
  {
    Message register = new Message(Message.UPDATE, 0, Runform.ENGINE_HANDLER);
    register.add(Runform.REGISTER_CLASS, new String[]{"" + LOGON_CLASS, "oracle.forms.handler.LogonDialog"});
    answer.addElement(register);
    Message create = new Message(Message.CREATE, LOGON_CLASS, LOGON);
    create.add(TITLE, "Logon");
    create.add(430, "User Name:");
    create.add(431, "Password:");
    create.add(432, "Database:");
    create.add(110, "&Connect");
    create.add(106, "Cancel");
    answer.addElement(create);
  }

  private void sendForm(Vector answer)
  {
    Message register = new Message(Message.UPDATE, 0, Runform.ENGINE_HANDLER);
    for (int i = 0; i < CLASSES.length; i++)
      register.add(Runform.REGISTER_CLASS, CLASSES[i].split(" "));
    answer.addElement(register);

    if (mForm.getProperty("menu.1") != null)
    {
      Message menu = new Message(Message.CREATE, MENU_CLASS, MENU);
      for (int i = 1; mForm.getProperty("menu." + i) != null; i++)
      {
        String[] f = mForm.getProperty("menu." + i).split(",");
        boolean sub = f.length > 2;
        menu.add(MenuInfo.MENU_ITEM, f[0].equals("END") ? (Object)"END" : new Object[]{Integer.valueOf(f[0]), "ITEM" + f[0], f[1],
          Integer.valueOf(0), Boolean.valueOf(sub), Boolean.TRUE, null, null, null, null, f[1], null, null, null, null, Boolean.TRUE, null, null, null});
      }
      answer.addElement(menu);
    }
    if (mForm.getProperty("title") == null)
    {
      sendItems("", 0, FIRST_ITEM, answer);
      return;
    }
    sendWindow(WINDOW_CLASS, WINDOW, "", CANVAS, FIRST_ITEM, answer);
    show(WINDOW_CLASS, WINDOW, true, answer);
    for (int i = 1; mForm.getProperty("bean." + i) != null; i++)
      for (int n = 1; mForm.getProperty("bean." + i + ".property." + n) != null; n++)
      {
        String[] p = mForm.getProperty("bean." + i + ".property." + n).split(",", 2);
        answer.addElement(customProperty(FIRST_BEAN + i, p[0], p[1]));
      }
  }

  /** A window (its properties under the prefix), its canvas and its parts, hidden. */
  private void sendWindow(int classId, int window, String prefix, int canvasId, int firstItem, Vector answer)
  {
    int width = Integer.parseInt(mForm.getProperty(prefix + "width", "400"));
    int height = Integer.parseInt(mForm.getProperty(prefix + "height", "300"));
    Message create = new Message(Message.CREATE, classId, window);
    create.add(TITLE, mForm.getProperty(prefix + "title"));
    create.add(FormWindow.VISIBLE, Boolean.FALSE);
    if (classId == MODAL_CLASS)
      create.add(MODAL_STYLE, new Integer(2));
    else if (mForm.getProperty("menu.1") != null)
      create.add(FormWindow.WINDOW_MENU, new Integer(MENU));
    answer.addElement(create);
    Message canvas = new Message(Message.CREATE, CANVAS_CLASS, canvasId);
    canvas.add(USAGE, new Byte((byte)1));
    canvas.add(SIZE, new Point(width, height));
    canvas.add(UICommon.PARENT, new Integer(window));
    answer.addElement(canvas);
    sendItems(prefix, canvasId, firstItem, answer);
    Message bounds = new Message(Message.UPDATE, classId, window);
    bounds.add(BOUNDS, new Rectangle(classId == MODAL_CLASS ? 120 : 20, classId == MODAL_CLASS ? 120 : 20, width + 20, height + 40));
    answer.addElement(bounds);
  }

  /** The text items (under the prefix) and, on the form's own canvas, its buttons, images and beans. */
  private void sendItems(String prefix, int canvas, int firstItem, Vector answer)
  {
    for (int i = 1; mForm.getProperty(prefix + "item." + i) != null; i++)
    {
      String[] f = mForm.getProperty(prefix + "item." + i).split(",");
      Message item = place(TEXT_ITEM_CLASS, firstItem + i - 1, f, canvas);
      String value = (f.length > 5) ? f[5].trim() : "";
      if (mUser != null && f[0].trim().equals(mForm.getProperty("logon.item")))
        value = mUser;
      item.add(VALUE, value);
      item.add(ROWLOCK_REQUIRED, Boolean.FALSE);
      mValues.put(new Integer(firstItem + i - 1), value);
      answer.addElement(item);
    }
    if (prefix.length() > 0)
      return;
    for (int i = 1; mForm.getProperty("button." + i) != null; i++)
    {
      String[] f = mForm.getProperty("button." + i).split(",");
      Message button = place(BUTTON_CLASS, FIRST_BUTTON + i, f, canvas);
      button.add(LABEL, f[5].trim());
      answer.addElement(button);
    }
    for (int i = 1; mForm.getProperty("image." + i) != null; i++)
    {
      String[] f = mForm.getProperty("image." + i).split(",");
      Message image = place(IMAGE_CLASS, FIRST_IMAGE + i, f, canvas);
      try
      {
        image.add(385, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(f[5].trim())));
      }
      catch (IOException e)
      {
        System.err.println("image " + f[5] + ": " + e);
      }
      answer.addElement(image);
    }
    for (int i = 1; mForm.getProperty("bean." + i) != null; i++)
    {
      String[] f = mForm.getProperty("bean." + i).split(",");
      Message bean = place(BEAN_CLASS, FIRST_BEAN + i, f, canvas);
      bean.add(UICommon.IMPLEMENTATION_CLASS, f[5].trim());
      answer.addElement(bean);
    }
  }

  /** A part of the form on a canvas, from "NAME,x,y,width,height,...": it is known by its name. */
  private Message place(int classId, int id, String[] f, int canvas)
  {
    mIds.put(f[0].trim(), new Integer(id));
    mNames.put(new Integer(id), f[0].trim());
    mClassOf.put(new Integer(id), new Integer(classId));
    Message m = new Message(Message.CREATE, classId, id);
    m.add(BOUNDS, new Rectangle(Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()),
                                Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim())));
    if (mRecordNames)
      m.add(UICommon.NAME, f[0].trim());
    if (canvas != 0)
      m.add(UICommon.PARENT, new Integer(canvas));
    return m;
  }
}
