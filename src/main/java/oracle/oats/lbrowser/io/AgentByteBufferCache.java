/*
 * Process-wide registry that hands out one shared ByteBufferCache per buffer size, creating it
 * lazily on first request. A lookup runs first; on a miss, putIfAbsent settles races so concurrent
 * callers asking for the same size all receive the same instance.
 */
package oracle.oats.lbrowser.io;

import java.util.concurrent.ConcurrentHashMap;

public class AgentByteBufferCache {
  private static final AgentByteBufferCache SINGLETON = new AgentByteBufferCache();

  private final ConcurrentHashMap<Integer, ByteBufferCache> agentBufferCaches;

  private AgentByteBufferCache() {
    // Initial capacity 64, load factor 1.0 and concurrency level 16.
    this.agentBufferCaches = new ConcurrentHashMap<Integer, ByteBufferCache>(
        64, 1.0F, 16);
  }

  public static AgentByteBufferCache getInstance() {
    return SINGLETON;
  }

  public ByteBufferCache getByteBufferCache(Integer bufferSize,
      boolean useCache, int maxCacheSize) {
    // Lookup without allocating; a new cache is built only on a miss.
    ByteBufferCache returnedCache = agentBufferCaches.get(bufferSize);
    if (returnedCache == null) {
      ByteBufferCache newCache = new ByteBufferCache(bufferSize, useCache,
          maxCacheSize);
      returnedCache = agentBufferCaches.putIfAbsent(bufferSize, newCache);
      // The useCache and maxCacheSize of the first caller for a size are kept; later callers'
      // values are ignored.
      returnedCache = returnedCache == null ? newCache : returnedCache;
    }
    return returnedCache;
  }

  @Override
  public String toString() {
    return "AgentByteBufferCache [agentBufferCaches=" + agentBufferCaches + "]";
  }
}
