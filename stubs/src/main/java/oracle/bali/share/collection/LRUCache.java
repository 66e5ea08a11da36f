// Stand-in for oracle.bali.share.collection.LRUCache, a class of the oracle.bali.share library (outside code, no Maven artifact).
// Only the members the project calls.
package oracle.bali.share.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map of at most a given number of entries that drops the least recently used entry when full. */
public class LRUCache
{
  private final Map _map;

  public LRUCache(final int capacity)
  {
    _map = new LinkedHashMap(16, 0.75f, true)
    {
      protected boolean removeEldestEntry(Map.Entry eldest)
      {
        return size() > capacity;
      }
    };
  }

  public synchronized Object get(Object key)
  {
    return _map.get(key);
  }

  public synchronized Object put(Object key, Object value)
  {
    return _map.put(key, value);
  }

  public synchronized Object remove(Object key)
  {
    return _map.remove(key);
  }

  public synchronized void clear()
  {
    _map.clear();
  }

  public synchronized int size()
  {
    return _map.size();
  }
}
