package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interface defining the owner a particular reference or
 * attempt at a certain action upon an object published by
 * a promise cache.
 * @see BaseCache
 * @see ChunkWrapper
*/

public interface User {

  public static final String RCS_ID = "$Header: User.java 115.0 2000/06/29 13:16:16 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * @return a string determining the name of the user which
   * may logically be stored as a reference on another object
  **/
  public String toString();

}
