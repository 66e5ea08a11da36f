package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A promise that is named by a primary key and can be hashed
 * and compared based on it.
 */

public
interface NamedPromise
  extends Promise {

  /**
   * The version string is recorded when the interface is initialized.
   */
  public final static String RCS_ID =
        "$Header: NamedPromise.java 115.2 2002/11/25 17:10:01 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Implementations should hash on the primary key so that the result agrees with equals.
   */
  public int hashCode();

  public boolean equals(Object obj);

  /**
   * Returns the primary key that this promise targets to.
   */
  public
  PrimaryKey
  getPrimaryKey();
}
