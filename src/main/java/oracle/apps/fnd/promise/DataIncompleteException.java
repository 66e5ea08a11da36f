/*
 * Narrows DataInconsistentException, which derives directly from ReferenceException, so handlers
 * written for DataAccessException do not receive it. All three constructors pass their arguments
 * straight to the parent.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataIncompleteException extends DataInconsistentException {
  public final static String RCS_ID =
    "$Header: DataIncompleteException.java 115.1 2002/11/25 17:08:28 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  
  public DataIncompleteException(PrimaryKey primaryKey) {
    super(primaryKey);
  }

  public DataIncompleteException(PrimaryKey primaryKey, String msg) {
    super(primaryKey, msg);
  }

  /**
   * The cause is passed first, as in the parent's matching constructor.
   */
  public DataIncompleteException(Throwable cause,
                                 PrimaryKey primaryKey, String msg) {
    super(cause, primaryKey, msg);
  }
}
