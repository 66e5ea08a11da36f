package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**   A tree node built for interval objects.  This is a data
 * carrier class only; All management of this class is performed in
 * IntervalTree. In particular, <B>IntervalNode cannot
 * be added to more than one IntervalTree at a time.</b> Inserting an
 * IntervalNode into an IntervalTree sets private members in that 
 * IntervalNode.
 **/


public class IntervalNode implements Serializable {
  /**
   * Holds one interval for IntervalTree. The package-private fields are the tree's bookkeeping,
   * and it is the field it that stops a node being inserted twice.
   */
  public static final String RCS_ID =
    "$Header: IntervalNode.java 115.6 2002/11/24 03:46:48 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  // These fields can be manipulated directly.

  /** start of interval (cAn be null)*/
  public Comparable low;

  /** end of interval (can be null) */
  public Comparable high;

  /** 
   * The data that is the subject of this interval.
   */
  public Object data;

  // ##############
  // NOTE: These fields are manipulated by IntervalTree. These
  // do not have getter/setter methods in the interest of
  // efficiency, but shall never be set by IntervalNode. 
  // ##############

  /** DO NOT TOUCH. For use by IntervalTree, but shall never be set by IntervalNode. */
  		boolean	color = false; // color of the Red Black Interval Tree node

  /** DO NOT TOUCH. For use by IntervalTree, but shall never be set by IntervalNode. */
  IntervalNode	parent;  // parent of an Interval Tree node

  /** DO NOT TOUCH. For use by IntervalTree, but shall never be set by IntervalNode. */
  IntervalNode	left;    // left child

  /** DO NOT TOUCH. For use by IntervalTree, but shall never be set by IntervalNode. */
  IntervalNode	right;   // right child

  /** DO NOT TOUCH. For use by IntervalTree, but shall never be set by IntervalNode. */
  Comparable	max;     // max value for this node and all of its children.

  /** DO NOT TOUCH. For use by IntervalTree, but shall never be set by IntervalNode. */
  IntervalTree	it;      // IntervalTree containing inserted IntervalNode. null
                         // if IntervalNode not inserted into a tree.


} // end class IntervalNode
