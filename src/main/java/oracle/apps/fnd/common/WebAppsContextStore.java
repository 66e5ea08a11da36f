package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * The web contexts of this server, by session cookie value, so that a request of a session can
 * pick up the context that an earlier request checked in.
 */
public class WebAppsContextStore
{
  private static final WebAppsContextStore sInstance = new WebAppsContextStore();
  private final Hashtable mContexts = new Hashtable();

  public static WebAppsContextStore getInstance()
  {
    return sInstance;
  }

  /**
   * Keeps the context under the cookie. An existing context of the cookie is replaced only with
   * force. flag is the number of requests the context may serve (kept with it).
   * @return false for a null cookie or context, or when another context is kept and not forced
   */
  public synchronized boolean checkIn(String cookie, WebAppsContext ctx, boolean force, int flag)
  {
    if (cookie == null || ctx == null)
      return false;
    Object[] old = (Object[]) mContexts.get(cookie);
    if (old != null && old[0] != ctx && !force)
      return false;
    mContexts.put(cookie, new Object[] { ctx, Integer.valueOf(flag) });
    return true;
  }
}
