package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A <code>DataAccessException</code> is a superclass of all
 * exceptions that are involved in the act of trying to retrieve,
 * modify, or create data using the persistence layer.
 */
public class DataAccessException extends ReferenceException {
  /**
   * The version string is recorded when this exception class first loads.
   */
  public final static String RCS_ID =
        "$Header: DataAccessException.java 115.6 2002/11/25 17:08:11 jdoe ship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataAccessException(PrimaryKey primaryKey)
  {
    super(primaryKey);
  }

  public DataAccessException(PrimaryKey primaryKey, String message)
  {
    super(primaryKey, message);
  }

  /**
   * The cause comes first, then the key, then the message text. Every subclass keeps this argument
   * order.
   */
  public DataAccessException(Throwable cause,
                             PrimaryKey primaryKey,
                             String get) {
    super(cause, primaryKey, get);
  }
}
