package oracle.apps.fnd.framework.server;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;

/* Part of the web-page framework runtime, which this repository does not hold: a plain stand-in so that the framework-loaded view objects and application modules in oracle.apps.fnd.common.server run. */
/**
 * The database transaction of an application module: the application context and its
 * connection, and diagnostics through the context's log.
 */
public class OADBTransactionImpl
{
  private final AppsContext mCtx;

  public OADBTransactionImpl(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public AppsContext getAppsContext()
  {
    return mCtx;
  }

  public Connection getJdbcConnection()
  {
    return (mCtx == null) ? null : mCtx.getJDBCConnection();
  }

  public boolean isLoggingEnabled(int level)
  {
    return mCtx != null && mCtx.getLog() instanceof AppsLog && ((AppsLog) mCtx.getLog()).isEnabled(level);
  }

  public void writeDiagnostics(Object source, String text, int level)
  {
    if (isLoggingEnabled(level))
      mCtx.getLog().write(source, text, level);
  }
}
