/*
 * Defines a stateless subtype of DataAccessException. Its three constructors take a key, a key and
 * message, or a cause with key and message, and each forwards to the parent unchanged.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotDeletableException
  extends DataAccessException {
  public final static String RCS_ID =
        "$Header: DataNotDeletableException.java 115.6 2002/11/25 17:08:51 jdoe ship $";
  /**
   * Evaluated once during class initialization.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotDeletableException(PrimaryKey primaryKey)
  {
    super(primaryKey);
  }

  public DataNotDeletableException(PrimaryKey primaryKey, String message)
  {
    super(primaryKey, message);
  }

  public DataNotDeletableException(Throwable cause,
                                   PrimaryKey primaryKey,
                                   String get) {
    super(cause, primaryKey, get);
  }
}
