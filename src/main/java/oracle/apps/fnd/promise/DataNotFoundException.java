/*
 * Extends DataNotReferencableException, and DataUnavailableException extends it in turn, so
 * catching this type also catches that one. The constructors add no state and forward to the
 * parent.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataNotFoundException extends DataNotReferencableException {
  public final static String RCS_ID =
        "$Header: DataNotFoundException.java 115.6 2002/11/25 17:08:57 jdoe ship $";
  /**
   * Runs once at class initialization.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  
  public DataNotFoundException(PrimaryKey primaryKey) {
    super(primaryKey);
  }

  public DataNotFoundException(PrimaryKey primaryKey, String msg) {
    super(primaryKey, msg);
  }

  public DataNotFoundException(Throwable cause,
                               PrimaryKey primaryKey, String msg) {
    super(cause, primaryKey, msg);
  }
}
