/*
 * Sits directly under ReferenceException rather than DataAccessException, so a catch of
 * DataAccessException misses it. The constructors store nothing and forward key, message and cause
 * to ReferenceException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataInconsistentException extends ReferenceException {
  public final static String RCS_ID =
        "$Header: DataInconsistentException.java 115.6 2002/11/25 17:08:34 jdoe ship $";
  /**
   * Computed once when the class initializes.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  
  public DataInconsistentException(PrimaryKey primaryKey) {
    super(primaryKey);
  }

  public DataInconsistentException(PrimaryKey primaryKey, String msg) {
    super(primaryKey, msg);
  }

  public DataInconsistentException(Throwable cause,
                                 PrimaryKey primaryKey, String msg) {
    super(cause, primaryKey, msg);
  }
}
