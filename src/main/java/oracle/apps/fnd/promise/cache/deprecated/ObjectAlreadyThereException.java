/*
 * An unchecked exception that carries whatever object the thrower passes in, so a handler can read
 * it back through getCurrentObject.
 */
package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;

public class ObjectAlreadyThereException extends RuntimeException {
  public static final String RCS_ID = "$Header: ObjectAlreadyThereException.java 115.0 2000/06/29 13:15:48 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Neither constructor checks this reference, so it holds exactly what the thrower gave, null
   * included.
   */
  private Object current;

  public ObjectAlreadyThereException(Object current) {
    super();
    this.current = current;
  }

  public ObjectAlreadyThereException(Object current, String s) {
    super(s);
    this.current = current;
  }

  public Object getCurrentObject() {
    return current;
  }
}
