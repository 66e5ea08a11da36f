// Stands in for oracle.forms.engine.Runform, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import java.awt.Color;
import java.awt.Font;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.UICommon;
import oracle.forms.ui.StatusBarInterface;

/**
 * The engine of one form session: it keeps the handlers by id, turns the server's create, update,
 * get and destroy messages into calls on them (dispatch), and collects the messages the handlers
 * send to the server (onMessage). Connected to a forms server (connect), it sends those messages in
 * batches and runs the server's batches; unconnected, a caller hands dispatch() what a server sent and
 * takes what takeOutgoing() returns.
 */
public class Runform implements FormsDispatcher, DispatcherEnvironment, MessageHandler
{
  // The applet, the handler table, the server connection and the servlet's address and arguments
  // keep the runtime's field names: a recording helper in the client reads and replaces them.
  private Main mMainApplet;
  private final Runform mParent;
  private final Hashtable mHandlerClasses = new Hashtable();
  private Hashtable mHandlerTable = new Hashtable();
  private String mServerURL;
  private String mServerArgs;
  private oracle.forms.net.Connection mServerConnection;
  private final Vector mOutgoing = new Vector();
  private final Vector mVAList = new Vector();
  private final Hashtable mColors = new Hashtable();
  private final Hashtable mFonts = new Hashtable();
  private final Registry mRegistry = new Registry();
  private MessageHandler mRootWindow;
  private ComponentItem mFocusOwner;
  private StatusBarInterface mStatusBar;
  private boolean mRunning;
  private boolean mErrorOccured;
  private long mLatencyStart;
  private Vector mLatencies = new Vector();

  /**
   * The servlet's address is the applet parameter serverURL, or the stand-in server's servlet on
   * serverHost and serverPort; the session's arguments are the parameter serverArgs.
   */
  public Runform(Main applet, Runform parent)
  {
    mMainApplet = applet;
    mParent = parent;
    String host = param("serverHost");
    String port = param("serverPort");
    mServerURL = (param("serverURL") != null || host == null || port == null) ? param("serverURL") : servletURL(host, port);
    mServerArgs = (param("serverArgs") == null) ? "" : param("serverArgs");
  }

  private String param(String name)
  {
    return (mMainApplet == null) ? null : mMainApplet.getParameter(name);
  }

  private static String servletURL(String host, String port)
  {
    return "http://" + host + ":" + port + "/forms/lservlet";
  }

  /** Starts the session; with a servlet address it connects to that server. */
  public void startRunform()
  {
    mRunning = true;
    if (mServerURL != null)
    {
      try
      {
        connect();
      }
      catch (java.io.IOException e)
      {
        mErrorOccured = true;
        showAlert("Cannot reach the forms server " + mServerURL + ".", exceptionToString(e));
      }
    }
  }

  /** Destroys every handler, sending their final messages, and stops. */
  public void shutdownRunform()
  {
    for (Enumeration e = mHandlerTable.elements(); e.hasMoreElements();)
    {
      MessageHandler h = (MessageHandler)e.nextElement();
      Message last = h.getFinalMessage();
      if (last != null)
        onMessage(last, 0);
      h.onDestroy();
    }
    mHandlerTable.clear();
    mRootWindow = null;
    mRunning = false;
  }

  public boolean isRunning()
  {
    return mRunning;
  }

  public boolean hasErrorOccured()
  {
    return mErrorOccured;
  }

  /** Handler classes by the class id the server uses in create messages. */
  public void registerHandlerClass(int handlerClassId, Class handlerClass)
  {
    mHandlerClasses.put(new Integer(handlerClassId), handlerClass);
  }

  /** Runs one message from the server. The first window handler created becomes the root window. */
  public synchronized void dispatch(Message message)
  {
    if (message.getHandlerId() == ENGINE_HANDLER)
    {
      dispatchToEngine(message);
      return;
    }
    Integer id = new Integer(message.getHandlerId());
    MessageHandler handler = (MessageHandler)mHandlerTable.get(id);
    try
    {
      switch (message.getActionCode())
      {
      case Message.CREATE:
        Class c = (Class)mHandlerClasses.get(new Integer(message.getHandlerClassId()));
        if (c == null)
          throw new IllegalArgumentException("no handler class " + message.getHandlerClassId());
        handler = (MessageHandler)c.newInstance();
        handler.onRegister(message.getHandlerClassId());
        handler.onCreate(this, message);
        mHandlerTable.put(id, handler);
        if (mRootWindow == null && handler instanceof oracle.forms.handler.FormWindow)
          mRootWindow = handler;
        break;
      case Message.UPDATE:
        handler(handler, id).onUpdate(message);
        break;
      case Message.GET:
        handler(handler, id).onGet(message);
        message.setActionCode(Message.CLIENT_GET_RETURN);
        handler.onClientGetReturn(message);
        onMessage(message, 0);
        break;
      case Message.DESTROY:
        handler(handler, id).onDestroy();
        mHandlerTable.remove(id);
        if (handler == mRootWindow)
          mRootWindow = null;
        if (handler == mFocusOwner)
          mFocusOwner = null;
        break;
      default:
        throw new IllegalArgumentException("action code " + message.getActionCode());
      }
    }
    catch (InstantiationException e)
    {
      mErrorOccured = true;
      throw new IllegalStateException(e.toString());
    }
    catch (IllegalAccessException e)
    {
      mErrorOccured = true;
      throw new IllegalStateException(e.toString());
    }
  }

  private static MessageHandler handler(MessageHandler h, Integer id)
  {
    if (h == null)
      throw new IllegalArgumentException("no handler " + id);
    return h;
  }

  /**
   * A message of a handler for the server. Unconnected, it is queued for takeOutgoing(); connected,
   * it goes through the server connection, after the pending change of the item being edited (the
   * observer, else the item with the focus), and the queue goes to the server as the next batch.
   */
  public synchronized void onMessage(Message message, int mode)
  {
    if (mServerConnection == null)
    {
      mOutgoing.addElement(message);
      return;
    }
    try
    {
      UICommon edited = (mObserver != null) ? mObserver : mFocusOwner;
      Message pending = (edited == null) ? null : edited.getFinalMessage();
      if (pending != null)
        mServerConnection.putMessage(pending);
      mServerConnection.putMessage(message);
    }
    catch (java.io.IOException e)
    {
      mErrorOccured = true;
      showAlert("The connection to the forms server failed.", exceptionToString(e));
    }
    mSender.execute(new Runnable()
    {
      public void run()
      {
        sendBatch();
      }
    });
  }

  /** The messages queued for the server since the last call, oldest first. */
  public synchronized Message[] takeOutgoing()
  {
    Message[] out = new Message[mOutgoing.size()];
    mOutgoing.copyInto(out);
    mOutgoing.removeAllElements();
    return out;
  }

  public MessageHandler getHandler(int handlerId)
  {
    return (MessageHandler)mHandlerTable.get(new Integer(handlerId));
  }

  public MessageHandler getRootWindow()
  {
    return mRootWindow;
  }

  /** The window of the root window handler, the leader of the form's dialogs. */
  public LWWindow getFrame()
  {
    return (mRootWindow instanceof UICommon) ? ((UICommon)mRootWindow).getParentWindow() : null;
  }

  public Main getApplet()
  {
    return mMainApplet;
  }

  public ComponentItem getFocusOwner()
  {
    return mFocusOwner;
  }

  public void setFocusOwner(ComponentItem item)
  {
    mFocusOwner = item;
  }

  public StatusBarInterface getCurrentStatusBar()
  {
    return mStatusBar;
  }

  /** Required items are tracked (and shown with their visual attribute) only while some are registered. */
  public boolean useRequiredFieldVA()
  {
    return true;
  }

  public void addElementToVAList(Object handlerId)
  {
    if (!mVAList.contains(handlerId))
      mVAList.addElement(handlerId);
  }

  public void removeElementFromVAList(Object handlerId)
  {
    mVAList.removeElement(handlerId);
  }

  /** Colours and fonts of the form's tables, by the number the server gives them. */
  public Color getColorEntry(int index)
  {
    return (Color)mColors.get(new Integer(index));
  }

  public Font getFontEntry(int index)
  {
    return (Font)mFonts.get(new Integer(index));
  }

  public Registry getRegistry()
  {
    return mRegistry;
  }

  /** Single-document mode: each form window is a frame of its own. */
  public boolean isSDIMode()
  {
    return mMainApplet != null && mMainApplet.useSeparateFrame();
  }

  // Round-trip latency of the network statistics: a test is a run of ticks, each one round trip.
  public void startLatencyTest()
  {
    mLatencies = new Vector();
    mLatencyStart = System.currentTimeMillis();
  }

  public void latencyTick()
  {
    long now = System.currentTimeMillis();
    mLatencies.addElement(new Long(now - mLatencyStart));
    mLatencyStart = now;
  }

  public void endLatencyTest()
  {
  }

  /** The measured round trips in milliseconds. */
  public long[] getLatencyResults()
  {
    long[] r = new long[mLatencies.size()];
    for (int i = 0; i < r.length; i++)
      r[i] = ((Long)mLatencies.elementAt(i)).longValue();
    return r;
  }

  // DispatcherEnvironment
  /** The applet-side services; none when the engine runs without an applet. */
  public DispatcherEnvironment getDispatcherEnvironment()
  {
    return (mMainApplet == null) ? null : this;
  }

  public void showAlert(String message, String details)
  {
    if (mStatusBar != null)
      mStatusBar.setStatusBarProperty(11, message);
    System.err.println(message + (details == null ? "" : "\n" + details));
  }

  public String exceptionToString(Throwable t)
  {
    StringWriter w = new StringWriter();
    t.printStackTrace(new PrintWriter(w));
    return w.toString();
  }

  public void addUserIDToServerArgs(String userID)
  {
    mRegistry.setEntry("server", "userid", userID);
  }

  // The engine's own messages (handler 1): the key bindings the server sends (property 516, each
  // value String[]{key code, modifiers, function number}, as the project's load-test code reads them),
  // and, with plain property numbers of this stand-in, the handler classes by number (REGISTER_CLASS:
  // String[]{class number, class name}) and the form's colour and font tables (COLOR_ENTRY:
  // String[]{number, RGB in hex}; FONT_ENTRY: String[]{number, name, style, size}).
  public static final int ENGINE_HANDLER = 1;
  public static final int KEY_BINDINGS = 516;
  public static final int REGISTER_CLASS = 2190;
  public static final int COLOR_ENTRY = 2191;
  public static final int FONT_ENTRY = 2192;

  private void dispatchToEngine(Message message)
  {
    boolean keys = message.size() > 0 && message.getPropertyAt(0) == KEY_BINDINGS;
    for (int i = keys ? 1 : 0; i < message.size(); i++)
    {
      String[] v = (String[])message.getValueAt(i);
      if (keys)
      {
        int function = Integer.parseInt(v[2]);
        oracle.forms.properties.FormAction action = oracle.forms.properties.FormAction.getInstance(function);
        KeyBinder.addKeyBinding(Integer.parseInt(v[0]), Integer.parseInt(v[1]),
                                (action == null) ? new oracle.forms.properties.FormAction(function) : action);
      }
      else if (message.getPropertyAt(i) == COLOR_ENTRY)
        mColors.put(Integer.valueOf(v[0]), new Color(Integer.parseInt(v[1], 16)));
      else if (message.getPropertyAt(i) == FONT_ENTRY)
        mFonts.put(Integer.valueOf(v[0]), new Font(v[1], Integer.parseInt(v[2]), Integer.parseInt(v[3])));
      else if (message.getPropertyAt(i) == REGISTER_CLASS)
      {
        try
        {
          registerHandlerClass(Integer.parseInt(v[0]), Class.forName(v[1]));
        }
        catch (ClassNotFoundException e)
        {
          mErrorOccured = true;
          throw new IllegalArgumentException("handler class " + v[1]);
        }
      }
    }
  }

  // The network side: batches of messages, each ended by a terminal message, over the HTTP
  // transport (HTTPNStream) to the forms servlet at mServerURL. The first batch holds the session's
  // arguments (INITIAL_URI, a message of the engine's handler).
  public static final int INITIAL_URI = 265;
  private oracle.forms.net.HTTPNStream mStream;
  private final java.util.concurrent.ExecutorService mSender = java.util.concurrent.Executors.newSingleThreadExecutor(
    new java.util.concurrent.ThreadFactory()
    {
      public Thread newThread(Runnable r)
      {
        Thread t = new Thread(r, "forms sender");
        t.setDaemon(true);
        return t;
      }
    });

  /** Connects to the forms server stand-in's servlet on host and port. */
  public void connect(String host, int port) throws java.io.IOException
  {
    mServerURL = servletURL(host, String.valueOf(port));
    connect();
  }

  /** Asks the servlet for the session, then opens it with the session's arguments. */
  private void connect() throws java.io.IOException
  {
    final oracle.forms.net.HTTPInputStream in = new oracle.forms.net.HTTPInputStream();
    mStream = new oracle.forms.net.HTTPNStream(this, in, null, 0, new java.net.URL(mServerURL), 3, false);
    mServerConnection = new oracle.forms.net.Connection()
    {
      public void putMessage(Message message)
      {
        synchronized (Runform.this)
        {
          mOutgoing.addElement(message);
        }
      }
    };
    Thread reader = new Thread("forms reader")
    {
      public void run()
      {
        readBatches(new java.io.DataInputStream(in));
      }
    };
    reader.setDaemon(true);
    reader.start();
    Message initial = new Message(Message.UPDATE, ENGINE_HANDLER, ENGINE_HANDLER);
    initial.add(INITIAL_URI, mServerArgs);
    onMessage(initial, 0);
  }

  /** Sends the messages the connection has queued, and a terminal message. */
  private void sendBatch()
  {
    try
    {
      Message[] batch = takeOutgoing();
      java.io.DataOutputStream out = new java.io.DataOutputStream(mStream);
      for (int i = 0; i < batch.length; i++)
        batch[i].writeDetails(0, out);
      new TerminalMessage().writeDetails(out);
    }
    catch (java.io.IOException e)
    {
      mErrorOccured = true;
      showAlert("The connection to the forms server failed.", exceptionToString(e));
    }
  }

  /** Runs each message the server sends on the event thread, batch after batch. */
  private void readBatches(java.io.DataInputStream in)
  {
    try
    {
      while (true)
      {
        final Message m = Message.readDetails(in);
        if (m == null)
        {
          TerminalMessage.readDetails(in);
          continue;
        }
        java.awt.EventQueue.invokeAndWait(new Runnable()
        {
          public void run()
          {
            dispatch(m);
          }
        });
      }
    }
    catch (java.io.EOFException e)
    {
      mRunning = false;
    }
    catch (Exception e)
    {
      mErrorOccured = true;
      e.printStackTrace();
    }
  }

  /** Settings of the session by section and entry. */
  public static class Registry
  {
    private final Properties mEntries = new Properties();

    public String getEntry(String section, String entry)
    {
      return mEntries.getProperty(section + "." + entry);
    }

    public void setEntry(String section, String entry, String value)
    {
      mEntries.setProperty(section + "." + entry, value);
    }
  }

  private UICommon mObserver;
  private UICommon mScrollObserver;

  /** The handler whose pending change the engine sends before the next event (an item being edited). */
  public void setObserver(UICommon handler)
  {
    mObserver = handler;
  }

  /** Forgets the observer; with notify, its final message goes to the server first. */
  public void clearObserver(boolean notify)
  {
    if (notify && mObserver != null && mObserver.getFinalMessage() != null)
      onMessage(mObserver.getFinalMessage(), 0);
    mObserver = null;
  }

  /** The canvas whose scrolling the engine reports. */
  public void setScrollObserver(UICommon handler)
  {
    mScrollObserver = handler;
  }

  public void clearScrollObserver(boolean notify)
  {
    if (notify && mScrollObserver != null && mScrollObserver.getFinalMessage() != null)
      onMessage(mScrollObserver.getFinalMessage(), 0);
    mScrollObserver = null;
  }

  private boolean parameter(String name)
  {
    return "true".equalsIgnoreCase(param(name));
  }

  /** Whether dialogs name their components for recording tools (record=names in the session's arguments, or applet parameter recordNames). */
  public boolean getRecordNames()
  {
    return parameter("recordNames") || (" " + mServerArgs + " ").indexOf(" record=names ") >= 0;
  }

  /** Whether held-down scroll keys are thinned out (applet parameter scrollControl). */
  public boolean getScrollControl()
  {
    return parameter(Main.SCROLL_CONTROL);
  }

  /** Whether text items with a list of values show a button for it (applet parameter lovButtons). */
  public boolean useLovButtons()
  {
    return parameter("lovButtons");
  }

  /** The server's character set, in which maximum lengths in bytes are counted. */
  public String getServerCharset()
  {
    return "UTF-8";
  }

  /*
   * The Runform is also the handler of the form itself (handler id 0): it is made with the form
   * and has no view, so the messages addressed to it change nothing here.
   */
  public void onRegister(int handlerClassId)
  {
  }

  public void onCreate(Runform runform, Message message)
  {
  }

  public void onUpdate(Message message)
  {
  }

  public void onGet(Message message)
  {
  }

  public void onClientGetReturn(Message message)
  {
  }

  public void onDestroy()
  {
  }

  public Message getFinalMessage()
  {
    return null;
  }

  public int getHandlerId()
  {
    return 0;
  }

  public int getHandlerClassId()
  {
    return 0;
  }

  public Runform getDispatcher()
  {
    return this;
  }
}
