package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface includes all of the topology methods for accessing
 * layout objects including lines, cells, rows, columns, and stacks.
 * Since it is easier to just have one topology access method for
 * accesing all types of LayoutObject, regardless of there properties,
 * this approach should work ok.
 */
public interface LayoutObjectTopology extends LayoutNodePromise
{
  /**
   * Edge indices below must stay within 0 to DEGREE-1. There are four edges, 0 to 3, for a layout
   * object.
   */
  public static final String RCS_ID =
    "$Header: LayoutObjectTopology.java 115.6 2002/11/24 00:06:45 devuser ship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas");

  /**
   * the number of edges of a layout object, followed by the index of
   * each edge.
   */
  public static final int DEGREE = 4;
  /**
   * Thread edges link siblings within one thread, in both directions.
   */
  public static final int PREVIOUS_THREAD_NODE_EDGE = 0;
  public static final int NEXT_THREAD_NODE_EDGE = 1;
  public static final int FIRST_CHILD_EDGE = 2;

  /**
   * Index 3 is the last valid edge while DEGREE is 4.
   */
  public static final int TOP_THREAD_SENTRY_EDGE = 3;

  public LayoutObject moveToNextThreadNode() throws ReferenceException;
  public boolean isNextThreadNodePresent() throws ReferenceException;
  public LayoutObject moveToPreviousThreadNode() throws ReferenceException;
  public boolean isPreviousThreadNodePresent() throws ReferenceException;

  /**
   * Moving to a child or to the top thread lands on a LayoutSentry, not a LayoutObject.
   */
  public LayoutSentry moveToFirstChild() throws ReferenceException;
  public boolean isChildPresent() throws ReferenceException;
  public LayoutSentry moveToTopThreadSentry() throws ReferenceException;
  public boolean isTopThreadSentryPresent() throws ReferenceException;
}// end of interface LayoutObjectTopology
