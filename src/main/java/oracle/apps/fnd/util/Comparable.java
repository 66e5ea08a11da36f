package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The Comparable interface is used to indicate that an object
 * is able to compare itself to another using comparison logic
 * not known by the object being compared with.
 *
 */
public interface Comparable
{
  /**
   * This method should return a negative number if this object
   * is less than the other object, zero if they are equal.
   *
   * @param other the other object being compared
   * @return a negative number if less then, 0 if equal and
   * a positive number if this object is greater than the other object
   */
  public int compareTo(Object other);
  public static final String RCS_ID = "$Header: Comparable.java 115.6 2002/11/24 03:46:28 sjchen ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");
}
