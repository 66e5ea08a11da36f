// Stand-in for the forms server (a host program, not rebuilt here). It plays the server's side of
// the forms client's HTTP transport (048 oracle.forms.net.HTTPNStream, native mode, no cipher) with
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
import oracle.forms.handler.UICommon;

/**
 * Start: FormsServer <port> <form file>. It answers the servlet's handshake (ifcmd=getinfo: the
 * session's address) and then the client's batches. The form file (properties) gives the window title
 * ("title"; without one the items are sent alone, with no window), its size ("width", "height"), the text items ("item.1" ... as
 * "NAME,x,y,width,height[,value]"), the push buttons ("button.1" ... as "NAME,x,y,width,height,label")
 * and one rule: when the user enters a value in item "answer.from",
 * the server sets item "answer.to" to "answer.text" with {0} replaced by that value. With
 * "logon=true" the server first shows the client's logon dialog (047 LogonDialog: labels 430-432,
 * connect button 110, cancel 106) and sends the form once the user connects (433-435); the user name
 * becomes the value of item "logon.item". When the session's arguments (the client's first message,
 * INITIAL_URI) hold record=names, items and buttons get their names (NAME). Every message the client
 * sends is printed.
 */
public class FormsServer implements HttpHandler
{
  private static final int WINDOW_CLASS = 10, CANVAS_CLASS = 11, TEXT_ITEM_CLASS = 12, LOGON_CLASS = 13, BUTTON_CLASS = 14;
  private static final int LOGON = 50, USERNAME = 433;
  private static final int WINDOW = 100, CANVAS = 101, FIRST_ITEM = 200, FIRST_BUTTON = 300;
  private static final int VALUE = 131, TITLE = 129, SIZE = 126, USAGE = 213, LABEL = 116, ROWLOCK_REQUIRED = 537, BOUNDS = 2001;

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

  /** The form's rule: a value entered in the "from" item sets the "to" item. */
  private void react(Message m, Vector answer)
  {
    if (m.size() > 0 && m.getPropertyAt(0) == Runform.INITIAL_URI)
      mRecordNames = (" " + m.getValueAt(0) + " ").indexOf(" record=names ") >= 0;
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
    register.add(Runform.REGISTER_CLASS, new String[]{"" + WINDOW_CLASS, FormWindow.class.getName()});
    register.add(Runform.REGISTER_CLASS, new String[]{"" + CANVAS_CLASS, "oracle.forms.handler.FormCanvas"});
    register.add(Runform.REGISTER_CLASS, new String[]{"" + TEXT_ITEM_CLASS, "oracle.forms.handler.TextFieldItem"});
    register.add(Runform.REGISTER_CLASS, new String[]{"" + BUTTON_CLASS, "oracle.forms.handler.ButtonItem"});
    answer.addElement(register);

    boolean window = mForm.getProperty("title") != null;
    int width = Integer.parseInt(mForm.getProperty("width", "400"));
    int height = Integer.parseInt(mForm.getProperty("height", "300"));
    if (window)
    {
      Message create = new Message(Message.CREATE, WINDOW_CLASS, WINDOW);
      create.add(TITLE, mForm.getProperty("title"));
      answer.addElement(create);
      Message canvas = new Message(Message.CREATE, CANVAS_CLASS, CANVAS);
      canvas.add(USAGE, new Byte((byte)1));
      canvas.add(SIZE, new Point(width, height));
      canvas.add(UICommon.PARENT, new Integer(WINDOW));
      answer.addElement(canvas);
    }

    for (int i = 0; i < mItemNames.size(); i++)
    {
      String[] f = mForm.getProperty("item." + (i + 1)).split(",");
      Message item = new Message(Message.CREATE, TEXT_ITEM_CLASS, FIRST_ITEM + i);
      item.add(BOUNDS, new Rectangle(Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()),
                                     Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim())));
      String value = (f.length > 5) ? f[5].trim() : "";
      if (mUser != null && f[0].trim().equals(mForm.getProperty("logon.item")))
        value = mUser;
      item.add(VALUE, value);
      item.add(ROWLOCK_REQUIRED, Boolean.FALSE);
      if (mRecordNames)
        item.add(UICommon.NAME, f[0].trim());
      if (window)
        item.add(UICommon.PARENT, new Integer(CANVAS));
      answer.addElement(item);
    }
    for (int i = 1; mForm.getProperty("button." + i) != null; i++)
    {
      String[] f = mForm.getProperty("button." + i).split(",");
      Message button = new Message(Message.CREATE, BUTTON_CLASS, FIRST_BUTTON + i);
      button.add(BOUNDS, new Rectangle(Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()),
                                       Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim())));
      button.add(LABEL, f[5].trim());
      if (mRecordNames)
        button.add(UICommon.NAME, f[0].trim());
      if (window)
        button.add(UICommon.PARENT, new Integer(CANVAS));
      answer.addElement(button);
    }
    if (!window)
      return;
    Message show = new Message(Message.UPDATE, WINDOW_CLASS, WINDOW);
    show.add(BOUNDS, new Rectangle(20, 20, width + 20, height + 40));
    show.add(FormWindow.VISIBLE, Boolean.TRUE);
    answer.addElement(show);
  }
}
