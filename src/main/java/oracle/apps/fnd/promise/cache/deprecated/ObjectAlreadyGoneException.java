/*
 * An unchecked exception that holds only an optional message; as a RuntimeException it can be
 * thrown without being declared or caught.
 */
package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;

public class ObjectAlreadyGoneException extends RuntimeException {
  public static final String RCS_ID = "$Header: ObjectAlreadyGoneException.java 115.0 2000/06/29 13:15:45 devuser ship        $";
  /**
   * Computed once when the class initializes, by handing the header string and package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  public ObjectAlreadyGoneException() {
    super();
  }

  public ObjectAlreadyGoneException(String s) {
    super(s);
  }
}
