package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interface that extends NamedPromise, and implies
 * that a promise with this interface is one that is supplied
 * by a <code>DataSupplier</code>.
 */
public interface DataSuppliedPromise
  extends NamedPromise {

  /**
   * AbstractDataSupplier accepts only interfaces that extend this one as registration keys.
   */
  public final static String RCS_ID =
    "$Header: DataSuppliedPromise.java 115.2 2002/11/25 17:09:25 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Returns the DataSupplier that created this promise.
   */
  public DataSupplier getDataSupplier();

  /**
   * Returns the factory that  the promise arose from.
   */
  public PromiseFactory getFactory();

  /**
   * Returns the primary key type of the promise.
   */
  public PrimaryKeyType getPrimaryKeyType();
}
