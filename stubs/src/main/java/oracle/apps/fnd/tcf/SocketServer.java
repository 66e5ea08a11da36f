/* Stand-in for the server side of the TCF channel (the application server's TCF socket server), which this repository does not hold. */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Log;

/**
 * The server a ServerDispatcher works for: where it finds DBC files and where it logs.
 */
public class SocketServer
{
  private final String mDBCPath;
  private final Log mLog;

  public SocketServer(String dbcPath, Log log)
  {
    mDBCPath = dbcPath;
    mLog = log;
  }

  public String getDBCPath()
  {
    return mDBCPath;
  }

  public Log getLog()
  {
    return mLog;
  }
}
