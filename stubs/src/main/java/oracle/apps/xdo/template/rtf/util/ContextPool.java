// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.rtf.util;

import java.util.Hashtable;
import java.util.Map;
import java.util.WeakHashMap;

/** Values the template converters share while they work on one document, by document and key. */
public class ContextPool {
  private static final Map pool = new WeakHashMap();

  public static synchronized Object getContext(Object doc, int key) {
    Hashtable h = (Hashtable) pool.get(doc);
    return h == null ? null : h.get(new Integer(key));
  }

  public static synchronized void setContext(Object doc, int key, Object value) {
    Hashtable h = (Hashtable) pool.get(doc);
    if (h == null) pool.put(doc, h = new Hashtable());
    h.put(new Integer(key), value);
  }
}
