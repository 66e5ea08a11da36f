/*
 * Derives from DataAccessException and is the parent of DataLockedException, so a handler for this
 * type also receives that one. The three constructors only forward their arguments upward.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotLockableException
  extends DataAccessException {

  public final static String RCS_ID =
        "$Header: DataNotLockableException.java 115.5 2002/11/25 17:09:08 jdoe ship $";
  /**
   * Computed once during class initialization.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotLockableException(PrimaryKey primaryKey)
  {
    super(primaryKey);
  }

  public DataNotLockableException(PrimaryKey primaryKey, String message)
  {
    super(primaryKey, message);
  }

  public DataNotLockableException(Throwable cause,
                                  PrimaryKey primaryKey,
                                  String get) {
    super(cause, primaryKey, get);
  }
}
