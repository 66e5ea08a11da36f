// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.util;

import java.util.Hashtable;

/** Per-run values (by context id and key) that extension functions look up during a transform. */
public class ContextCache {
  private static final Hashtable cache = new Hashtable();

  public static String getUniqueID(Object o) {
    return Integer.toHexString(System.identityHashCode(o)) + "-" + System.nanoTime();
  }

  public static void addContext(String id, int key, Object value) {
    if (value != null) cache.put(id + "/" + key, value);
  }

  public static Object getContext(String id, int key) {
    return cache.get(id + "/" + key);
  }

  public static void removeContext(String id, int key) {
    cache.remove(id + "/" + key);
  }
}
