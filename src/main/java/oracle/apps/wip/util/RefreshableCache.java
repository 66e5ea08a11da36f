package oracle.apps.wip.util;

import java.util.EventListener;

/**********************************************************************
 * Specifies the interface for a cache capable of being refreshed
 * by a {@link RefreshManager}. The cache must be capable of ceasing 
 * use of dynamic data, then refreshing it. The refresh operation 
 * is regarded as the construction of retrieval of the necessary resources 
 * to use the cache.<br>
 * 
 * @see RefreshManager
 */
public interface RefreshableCache extends EventListener
{
  public final static String RCS_ID = 
    "$Header: RefreshableCache.java 120.0 2005/05/25 07:27:59 appldev noship $";

  /**
   * Notifies a cache to stop using dynamic resources, such as linkage to
   * other caches.
   * 
   * @param   manager       manager issuing the notification
   */
  public void clear(RefreshManager manager);
  
  
  /**
   * Notifies a cache that it should obtain the necessary resources to
   * perform its cache services, after having performed a
   * <code>clear</code>.
   * 
   * @param   manager       manager issuing the notification
   */
  public void refresh(RefreshManager manager);
}
