package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interface for objects that can produce persisted data.
 */
public interface DataSupplier {
  /**
   * The version string is recorded when the interface is initialized.
   */
  public final static String RCS_ID =
    "$Header: DataSupplier.java 115.2 2002/11/25 17:09:32 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Returns every factory this supplier has registered.
   */
  public PromiseFactory[] getFactories();

  /**
   * Returns the Factory for a particular interface class
   * defined by this data supplier, or <code>null</code> if
   * no factory exists for the given data class.
   */
  public PromiseFactory getFactory(Class clazz);
}
