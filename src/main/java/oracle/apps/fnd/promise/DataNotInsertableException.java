/*
 * Supplies a DataAccessException subtype with no fields. Each constructor passes the primary key,
 * optional message and optional cause directly to the DataAccessException constructor of the same
 * signature.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotInsertableException
  extends DataAccessException {

  public final static String RCS_ID =
        "$Header: DataNotInsertableException.java 115.6 2002/11/25 17:09:03 jdoe ship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataNotInsertableException(PrimaryKey primaryKey)
  {
    super(primaryKey);
  }

  public DataNotInsertableException(PrimaryKey primaryKey, String message)
  {
    super(primaryKey, message);
  }

  /**
   * Here the cause precedes the key and message.
   */
  public DataNotInsertableException(Throwable cause,
                                    PrimaryKey primaryKey,
                                    String get) {
    super(cause, primaryKey, get);
  }
}
