/*
 * Declares a stateless DataAccessException subtype, so any handler for DataAccessException or
 * ReferenceException also receives it. The constructors only pass key, message and cause up.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class DataImmutableException extends DataAccessException {
  public final static String RCS_ID =
        "$Header: DataImmutableException.java 115.6 2002/11/25 17:08:22 jdoe ship $";
  /**
   * Runs once at class initialization, not on each construction.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  
  public DataImmutableException(PrimaryKey primaryKey)
  {
    super(primaryKey);
  }

  public DataImmutableException(PrimaryKey primaryKey, String message)
  {
    super(primaryKey, message);
  }

  public DataImmutableException(Throwable cause,
                                PrimaryKey primaryKey,
                                String get) {
    super(cause, primaryKey, get);
  }
}
