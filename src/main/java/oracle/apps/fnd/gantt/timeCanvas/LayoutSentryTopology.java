package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface describes the topology methods for a sentry which
 * touches the vertical join tree storing all of the
 * LayoutObjects in threads.
 */
public interface LayoutSentryTopology extends LayoutNodePromise
{
  /**
   * Sentry edge indices run from 0 to 4 and must stay below DEGREE.
   */
  public static final String RCS_ID =
    "$Header: LayoutSentryTopology.java 115.6 2002/11/24 00:07:00 devuser ship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas");

  /**
   * the number of edges of a sentry, followed by the index of
   * each edge.
   */
  public static final int DEGREE = 5;
  /**
   * Child-thread edges link sibling sentries in both directions.
   */
  public static final int PREVIOUS_CHILD_THREAD_EDGE = 0;
  public static final int NEXT_CHILD_THREAD_EDGE = 1;
  public static final int FIRST_THREAD_NODE_EDGE = 2;
  public static final int LAST_THREAD_NODE_EDGE = 3;
  /**
   * The parent edge leads back to a LayoutObject, so sentries and objects alternate levels in the
   * tree.
   */
  public static final int PARENT_EDGE = 4;

  public LayoutSentry moveToNextChildThread() throws ReferenceException;
  public boolean isNextChildThreadPresent() throws ReferenceException;
  public LayoutSentry moveToPreviousChildThread() throws ReferenceException;
  public boolean isPreviousChildThreadPresent() throws ReferenceException;

  /**
   * First and last thread nodes both have edges, so either end of a thread can be reached
   * directly.
   */
  public LayoutObject moveToFirstThreadNode() throws ReferenceException;
  public LayoutObject moveToLastThreadNode() throws ReferenceException;
  public LayoutObject moveToParent() throws ReferenceException;
}// end of interface LayoutSentryTopology
