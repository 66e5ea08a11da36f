/*
 * Adds an exception type under DataAccessException with no state of its own. Each of its three
 * constructors forwards its arguments unchanged to the DataAccessException constructor of the same
 * shape.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataConcurrentlyModifiedException extends DataAccessException {
  public final static String RCS_ID =
    "$Header: DataConcurrentlyModifiedException.java 115.1 2002/11/25 17:08:17 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  
  public DataConcurrentlyModifiedException(PrimaryKey primaryKey) {
    super(primaryKey);
  }

  public DataConcurrentlyModifiedException(PrimaryKey primaryKey, String msg) {
    super(primaryKey, msg);
  }

  /**
   * The cause comes first here, unlike the other two constructors.
   */
  public DataConcurrentlyModifiedException(Throwable cause,
                                           PrimaryKey primaryKey, String msg) {
    super(cause, primaryKey, msg);
  }
}
