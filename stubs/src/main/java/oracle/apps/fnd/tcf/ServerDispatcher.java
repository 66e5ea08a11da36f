/* Stand-in for the server side of the TCF channel (the application server's TCF dispatcher), which this repository does not hold. */
package oracle.apps.fnd.tcf;

/**
 * The dispatcher at the server end of a TCF connection. It answers the administrative requests
 * (stop, status, update) for its SocketServer and records whether the client has logged in.
 */
public class ServerDispatcher extends Dispatcher
{
  private final SocketServer mServer;
  private boolean mLoggedIn;
  private boolean mStopped;

  public ServerDispatcher(SocketServer server, ProxyFactory factory)
  {
    super(factory);
    mServer = server;
  }

  public SocketServer getSocketServer()
  {
    return mServer;
  }

  public void setLoginStatus(boolean loggedIn)
  {
    mLoggedIn = loggedIn;
  }

  public boolean getLoginStatus()
  {
    return mLoggedIn;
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
}
