package oracle.apps.jtf.cache.appsimpl;

import oracle.apps.fnd.common.AppsContext;

/**
 * The application context under which the caches of a session load their values.
 */
public class AppsCacheContext
{
  private final AppsContext mCtx;

  public AppsCacheContext(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public AppsContext getAppsContext()
  {
    return mCtx;
  }
}
