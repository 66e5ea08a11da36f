package oracle.apps.wip.util;

import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/**********************************************************************
 * Maintains multiple instances of RefreshableCache and refreshes
 * them upon request. Listeners are notified before and after the refresh
 * operation, typically so caches can dispose of references to each other
 * to facilitate garbage collection.<br>
 * 
 */
public class RefreshManager
{
  public static final String RCS_ID =
    "$Header: RefreshManager.java 120.0 2005/05/25 08:42:47 appldev noship $";
  
  /**
   * Registers the specified cache for refreshing when {@link #refresh()} 
   * is called.
   * 
   * @param   cache   cache to add
   */
  public void addRefreshableCache(RefreshableCache cache)
  {
    listenerManager.addListener(cache);
  }


  /**
   * Unregisters the specified cache so that it's no longer refreshed
   * when {@link #refresh()} is called.
   * 
   * @param   cache   cache to remove
   */
  public void removeRefreshableCache(RefreshableCache cache)
  {
    listenerManager.removeListener(cache);
  }


  /**
   * Refreshes all caches registered to this manager. Notifies listeners
   * before the refresh, which typically allows them to dispose of 
   * references to each other to facilitate garbage collection, then 
   * again after the refresh, at which time the listeners typically 
   * re-establish references as necessary.
   * 
   */
  public void refresh()
  {
    Enumeration enumeration = listenerManager.getListeners();
    if (enumeration != null)
    {
      // clear caches
      while (enumeration.hasMoreElements())
      {
        RefreshableCache cache = (RefreshableCache)enumeration.nextElement();
        cache.clear(this);
      }
      // refresh caches
      enumeration = listenerManager.getListeners();
      while (enumeration.hasMoreElements())
      {
        RefreshableCache cache = (RefreshableCache)enumeration.nextElement();
        cache.refresh(this);
      }
    }
  }
  
  
  // Members
  
  private ListenerManager listenerManager = new ListenerManager();
}
