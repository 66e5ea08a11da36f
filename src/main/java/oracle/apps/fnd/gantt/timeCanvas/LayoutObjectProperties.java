package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface includes all of the methods for accessing the
 * properties of layout objects as doubles instead of objects. The
 * topology methods are in another interface.
 */
public interface LayoutObjectProperties extends Promise
{
  /**
   * RELATIVE is negative infinity, so it never equals a real height. Callers must check for it
   * before doing arithmetic on a height.
   */
  public static final String RCS_ID =
    "$Header: LayoutObjectProperties.java 115.7 2002/11/24 00:06:40 devuser ship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas");

  /**
   * used to indicate that a height is relative to the size of the user
   * defined object.
   */
  public final static double RELATIVE = Double.NEGATIVE_INFINITY;

  /**
   * Each getter may throw ReferenceException if the promise cannot be resolved.
   */
  public double getTopSeparation() throws ReferenceException;
  public boolean isVisible() throws ReferenceException;
  public double getHeaderHeight() throws ReferenceException;
  public double getFooterHeight() throws ReferenceException;
  public double getChildrenHeight() throws ReferenceException;
}// end of interface LayoutObjectProperties
