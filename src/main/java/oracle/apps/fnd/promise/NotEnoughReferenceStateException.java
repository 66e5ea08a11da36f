/*
 * Derives directly from ReferenceException, outside the DataAccessException branch, so handlers
 * for DataAccessException do not catch it. Its constructors hold no state and forward key, message
 * and cause unchanged.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class NotEnoughReferenceStateException extends ReferenceException {
  public final static String RCS_ID =
        "$Header: NotEnoughReferenceStateException.java 115.5 2002/11/25 17:10:12 jdoe ship $";
  /**
   * Computed once when the class is initialized.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  
  public NotEnoughReferenceStateException(PrimaryKey primaryKey) {
    super(primaryKey);
  }

  public NotEnoughReferenceStateException(PrimaryKey primaryKey, String msg) {
    super(primaryKey, msg);
  }

  public NotEnoughReferenceStateException(Throwable cause,
                                          PrimaryKey primaryKey, String msg) {
    super(cause, primaryKey, msg);
  }
}
