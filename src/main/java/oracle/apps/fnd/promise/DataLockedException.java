/*
 * Specializes DataNotLockableException, itself a DataAccessException, so a handler for either type
 * also catches it. Every constructor hands its arguments to the matching parent constructor and
 * adds no fields.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataLockedException
  extends DataNotLockableException {
  public final static String RCS_ID =
        "$Header: DataLockedException.java 115.7 2002/11/25 17:08:46 jdoe ship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataLockedException(PrimaryKey primaryKey)
  {
    super(primaryKey);
  }

  public DataLockedException(PrimaryKey primaryKey, String message)
  {
    super(primaryKey, message);
  }

  /**
   * Cause first, then key and message.
   */
  public DataLockedException(Throwable cause,
                               PrimaryKey primaryKey,
                               String get) {
    super(cause, primaryKey, get);
  }
}
