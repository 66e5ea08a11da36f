/*
 * Extends DataAccessException and is the base of DataNotFoundException and, through it,
 * DataUnavailableException, so a handler for this type catches all three. The constructors add
 * nothing and forward their arguments.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotReferencableException
  extends DataAccessException {

  public final static String RCS_ID =
        "$Header: DataNotReferencableException.java 115.6 2002/11/25 17:09:20 jdoe ship $";
  /**
   * Evaluated once at class initialization.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotReferencableException(PrimaryKey primaryKey)
  {
    super(primaryKey);
  }

  public DataNotReferencableException(PrimaryKey primaryKey, String message)
  {
    super(primaryKey, message);
  }

  public DataNotReferencableException(Throwable cause,
                                      PrimaryKey primaryKey,
                                      String get) {
    super(cause, primaryKey, get);
  }
}
