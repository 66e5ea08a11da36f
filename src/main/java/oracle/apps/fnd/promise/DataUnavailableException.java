/*
 * Sits at the bottom of the chain DataNotFoundException, DataNotReferencableException,
 * DataAccessException, so handlers for any of them receive it. Each constructor only forwards to
 * DataNotFoundException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataUnavailableException extends DataNotFoundException {
  public final static String RCS_ID =
        "$Header: DataUnavailableException.java 115.5 2002/11/25 17:09:37 jdoe ship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  
  public DataUnavailableException(PrimaryKey primaryKey) {
    super(primaryKey);
  }

  public DataUnavailableException(PrimaryKey primaryKey, String msg) {
    super(primaryKey, msg);
  }

  /**
   * Cause first, then primary key and message.
   */
  public DataUnavailableException(Throwable cause,
                                 PrimaryKey primaryKey, String msg) {
    super(cause, primaryKey, msg);
  }
}
