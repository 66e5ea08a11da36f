/*
 * Declares an approximate byte count and the per-type sizes used to add one up: every primitive
 * narrower than a long counts as 4 bytes, while longs, doubles and references count as 8.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

public interface ByteSized
{
public static final String RCS_ID="$Header: ByteSized.java 115.6 2002/11/25 17:11:31 jsmith ship $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

  // For the sake of byte counting

  public static final int INT       = 4;
  public static final int BYTE      = INT;
  public static final int CHAR      = INT;
  public static final int SHORT     = INT;
  public static final int BOOLEAN   = INT;
  public static final int FLOAT     = INT;

  public static final int LONG      = 8;
  public static final int DOUBLE    = LONG;

  /**
   * A fixed figure, so every reference adds 8 to a total whatever the running JVM actually uses.
   */
  public static final int REFERENCE = 8;

  /**
   * An approximate byte count of this object.
   */
  public int bytes();
}
