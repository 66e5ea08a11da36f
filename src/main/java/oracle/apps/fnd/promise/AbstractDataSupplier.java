/*
 * Keeps a registry of promise factories: subclasses call registerFactory, which maps every
 * interface a factory produces, one per primary key type, to that factory and appends the factory
 * to a list. getFactory and getFactories read those two structures. The three methods synchronize
 * on the instance, so registration and lookup never interleave.
 */
package oracle.apps.fnd.promise;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A class that is handy for registering suppliers that
 * produce persisted data.  Requires that the factories placed in to
 * it are producing interfaces.
 */

public
abstract class AbstractDataSupplier
  implements DataSupplier {

  public final static String RCS_ID =
    "$Header: AbstractDataSupplier.java 115.2 2002/11/25 17:08:04 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  private Hashtable classesToFactories = new Hashtable();
  private Vector registeredFactories = new Vector();

  /**
   * Copied under the lock so the array length matches the list; each call returns a new array,
   * which is empty before any registration.
   */
  public synchronized PromiseFactory[] getFactories() {
    PromiseFactory[] val = new PromiseFactory[registeredFactories.size()];
    registeredFactories.copyInto(val);
    return val;
  }

  /**
   * Matches the exact interface only. On a miss, a non-interface or a class not extending
   * DataSuppliedPromise throws IllegalArgumentException; otherwise null is returned.
   */
  public synchronized PromiseFactory getFactory(Class clazz) {
    PromiseFactory pf = (PromiseFactory)classesToFactories.get(clazz);
    if(pf != null) {
      return pf;
    }
    
    // Throws if the class could never be supplied by any factory
    _checkClass(clazz);
    return null;
  }

  protected synchronized void registerFactory(PromiseFactory pf) {
    PrimaryKeyType[] pkts = pf.getPrimaryKeyTypes();
    for(int i = 0; i < pkts.length; i++) {
      Class c = pf.getProducedPromiseInterface(pkts[i]);
      if(c == null) {
        throw new IllegalStateException("Factory " + pf + " won't say" +
                                        " what class is produced for the " +
                                        pkts[i] + " primary key type");
      }

      _checkClass(c);

      // A later factory producing the same interface replaces this entry, though both factories
      // stay in the list.
      classesToFactories.put(c, pf);
    }

    registeredFactories.addElement(pf);
  }

  private void _checkClass(Class c) {
    if(!c.isInterface()) {
      throw new IllegalArgumentException("Class " + c + " must be an" +
                                         " interface, and not a concrete" +
                                         " class");
    }

    if(!DataSuppliedPromise.class.isAssignableFrom(c)) {
      throw new IllegalArgumentException("Interface " + c + " must extend " +
                                         "DataSuppliedPromise");
    }
  }
}
