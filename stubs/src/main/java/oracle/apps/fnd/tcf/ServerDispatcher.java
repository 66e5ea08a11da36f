/* Stand-in for the server side of the TCF channel (the application server's TCF dispatcher), which this repository does not hold. */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;

/**
 * The dispatcher at the server end of a TCF connection. It answers the administrative requests
 * (stop, status, update) for its SocketServer and records whether the client has logged in.
 */
public class ServerDispatcher extends Dispatcher
{
  private final SocketServer mServer;
  private boolean mLoggedIn;
  private boolean mStopped;
  private oracle.apps.wip.tcf.server.ServicePostmaster mServices;

  public ServerDispatcher(SocketServer server, ProxyFactory factory)
  {
    super(factory);
    mServer = server;
  }

  /**
   * Answers one request of the client: "A:" items are read and dispatched to the server proxies,
   * "S:" one item is answered at once; the reply is "R:" with the items written back. Any other
   * "S:" text is a block of the WIP service channel, answered by this connection's services.
   */
  public synchronized String answer(String message)
  {
    // a block of the WIP service channel (Base64, never an item, which starts with '[')
    if (message.startsWith("S:") && !message.startsWith("S:["))
    {
      if (mServices == null)
        mServices = new oracle.apps.wip.tcf.server.ServicePostmaster();
      return "R:" + mServices.exchange(message.substring(2));
    }
    if (message.startsWith("S:"))
    {
      OutputBuffer out = new OutputBuffer();
      parseSynch(new InputBuffer(message.substring(2)), out);
      return "R:" + out.toString();
    }
    if (!message.startsWith("A:"))
      return "X:unknown request " + message;
    parseAsynch(new InputBuffer(message.substring(2)));
    String reply = currentOutputBuffer().toString();
    setOutputBuffer(new OutputBuffer());
    return "R:" + reply;
  }

  /** The client's connection has ended: what its services keep for it ends too. */
  public synchronized void connectionClosed()
  {
    if (mServices != null)
      mServices.end();
  }

  public SocketServer getSocketServer()
  {
    return mServer;
  }

  public void setLoginStatus(boolean loggedIn)
  {
    mLoggedIn = loggedIn;
  }

  /** Stops serving; only a logged-in client may stop the server. */
  public boolean shutDownServer(String user, String password)
  {
    if (!mLoggedIn)
      return false;
    mStopped = true;
    return true;
  }

  public String getServerStatus()
  {
    return mStopped ? "STOPPED" : "RUNNING";
  }

  /** The configuration is not reloaded by this stand-in; it reports its status. */
  public String updateServer(String user, String password, String configPath)
  {
    return getServerStatus();
  }

  /**
   * Reads the items of an asynchronous request one at a time, so that a command that fails (a
   * context or logon with no application database behind it) is written to the server's log and
   * the commands after it in the same request still run.
   */
  protected void parseAsynch(InputBuffer aBuffer)
  {
    while (aBuffer.moreItems())
    {
      int start = aBuffer.getIndex();
      parseItem(aBuffer);
      String one = aBuffer.toString().substring(start, aBuffer.getIndex());
      try
      {
        super.parseAsynch(new InputBuffer(one));
      }
      catch (RuntimeException e)
      {
        writeLog("Request item failed: " + e, 5);
      }
    }
  }

  /** The JDBC connection of the server's application context, for the given proxy. */
  public java.sql.Connection getJDBCConnection(Object proxy)
  {
    return mCtx == null ? null : mCtx.getJDBCConnection();
  }
}
