package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;

/** interface provided to make consistent byte counting easier.
 */
public interface ByteSized {
  static final String RCS_ID="$Header: ByteSized.java 115.0 2000/06/29 13:14:37 pkm ship        $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * These are estimates, not measured sizes: every type up to int counts 4 bytes, and long, double
   * and references count 8. An object with two ints and one reference counts 16.
   */
  public static final int INT = 4;
  public static final int BYTE = 4;
  public static final int CHAR = 4;
  public static final int SHORT = 4;
  public static final int BOOLEAN = 4;
  public static final int FLOAT = 4;
  public static final int LONG = 8;
  public static final int DOUBLE = 8;
  public static final int REFERENCE = 8;
  
  /** number of bytes consumed by this instance */
  public int bytes() ;
}
