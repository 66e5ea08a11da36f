package oracle.apps.jtf.schedulingChart.client;

import java.net.ConnectException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.ProxyFactory;
import oracle.apps.fnd.tcf.SynchronousProxy;
import oracle.apps.jtf.schedulingChart.common.RequestDataCommand;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateFormat;

/**
 * The client's connection to the scheduling data server through the TCF client dispatcher.
 * Each item is sent synchronously; the commands of the reply are run by a ClientCommandInterpreter.
 * Between waitForRequestsToStop and sendQueuedTcfItems items are held in a queue.
 */
public class TcfConnectionManager implements SynchronousProxy
{
  static final String SERVER_PEER = "oracle.apps.jtf.schedulingChart.server.SchedulingDataServer";

  private SchedulingDataClient m_client;
  private ClientDispatcher m_dispatcher;
  private final Vector m_queue = new Vector();
  private int m_iActiveRequests;
  private boolean m_bHolding;
  private Thread m_poller;
  private final String m_sDefDtFormat, m_sDefDateFormat, m_sUserDtFormat, m_sUserDateFormat;

  public TcfConnectionManager(SchedulingDataClient client, String sHostName, String sPortNo,
                              String sDbcFile, String sSessionId,
                              String sDefDtFormat, String sDefDateFormat,
                              String sUserDtFormat, String sUserDateFormat)
    throws ConnectException
  {
    this(client, new ClientDispatcher(sHostName + ":" + sPortNo, "FND", (ProxyFactory)null),
         sDbcFile, sSessionId, sDefDtFormat, sDefDateFormat, sUserDtFormat, sUserDateFormat);
  }

  TcfConnectionManager(SchedulingDataClient client, ClientDispatcher dispatcher,
                       String sDbcFile, String sSessionId,
                       String sDefDtFormat, String sDefDateFormat,
                       String sUserDtFormat, String sUserDateFormat)
    throws ConnectException
  {
    m_client = client;
    m_dispatcher = dispatcher;
    m_sDefDtFormat = sDefDtFormat;
    m_sDefDateFormat = sDefDateFormat;
    m_sUserDtFormat = sUserDtFormat;
    m_sUserDateFormat = sUserDateFormat;
    if (!m_dispatcher.isConnected())
      throw new ConnectException("No TCF connection");
    m_dispatcher.connectProxy(this, sDbcFile + ";" + sSessionId);
    m_dispatcher.send();
  }

  /** Sends the item (or queues it while requests are held) and runs the commands of the reply. */
  public void handleTcfMessage(SchedulingChartTcfItem tcfItem)
  {
    synchronized (this)
    {
      if (m_bHolding)
      {
        m_queue.addElement(tcfItem);
        return;
      }
      m_iActiveRequests++;
    }
    try
    {
      send(tcfItem);
    }
    finally
    {
      synchronized (this)
      {
        m_iActiveRequests--;
        notifyAll();
      }
    }
  }

  /** Returns true when the reply held any command. */
  private boolean send(SchedulingChartTcfItem tcfItem)
  {
    Item reply = m_dispatcher.writeSynch(tcfItem.getItem(), this);
    if (reply == null || reply.length() == 0)
      return false;
    new ClientCommandInterpreter(m_client).interpretCommand(reply);
    return true;
  }

  public String checkSession()
  {
    return m_dispatcher.checkSession();
  }

  /** Keeps the session alive: the check reaches the server once its interval has passed. */
  public void handleSessionAlive()
  {
    checkSession();
  }

  /** Holds new items and waits until the requests in progress have ended. */
  public synchronized void waitForRequestsToStop() throws InterruptedException
  {
    m_bHolding = true;
    while (m_iActiveRequests > 0)
      wait();
  }

  public void sendQueuedTcfItems()
  {
    Vector queued;
    synchronized (this)
    {
      m_bHolding = false;
      queued = (Vector)m_queue.clone();
      m_queue.removeAllElements();
    }
    for (int i = 0; i < queued.size(); i++)
      handleTcfMessage((SchedulingChartTcfItem)queued.elementAt(i));
  }

  /** Requests the server's queued data until a reply comes back empty. */
  public synchronized void startPolling()
  {
    if (m_poller != null && m_poller.isAlive())
      return;
    m_poller = new Thread("SchedulingChart TCF poll")
    {
      public void run()
      {
        try
        {
          boolean more = true;
          while (more && m_dispatcher != null && !isInterrupted())
          {
            SchedulingChartTcfItem item = new SchedulingChartTcfItem();
            item.writeCommand(new RequestDataCommand());
            more = send(item);
          }
        }
        catch (Exception e)
        {
          if (m_client != null) m_client.showDebugMessage("Exception: " + e.getMessage() + '\n');
        }
      }
    };
    m_poller.setDaemon(true);
    m_poller.start();
  }

  public SchedulingChartDateFormat createDateFormatter()
  {
    String dt = m_sUserDtFormat != null ? m_sUserDtFormat : m_sDefDtFormat;
    String date = m_sUserDateFormat != null ? m_sUserDateFormat : m_sDefDateFormat;
    return new SchedulingChartDateFormat(TimeZone.getDefault(), TimeZone.getDefault(), false,
                                         dt, date, dt, date, Locale.getDefault());
  }

  public void requestDisconnect()
  {
    if (m_dispatcher != null)
      m_dispatcher.disconnectProxy(this);
  }

  public void destroy()
  {
    if (m_poller != null)
      m_poller.interrupt();
    m_poller = null;
    if (m_dispatcher != null)
      m_dispatcher.disconnect();
    m_dispatcher = null;
    m_client = null;
  }

  public String getPeerType()
  {
    return SERVER_PEER;
  }

  public void init(String params, Dispatcher dispatcher)
  {
  }

  /** An item the server sends without a request carries commands too. */
  public void readItem(Item item, Dispatcher dispatcher)
  {
    if (m_client != null)
      new ClientCommandInterpreter(m_client).interpretCommand(item);
  }

  public Item readSynch(Item request, Dispatcher dispatcher)
  {
    return null;
  }
}
