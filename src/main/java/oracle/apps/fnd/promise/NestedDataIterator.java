package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Represents a walk thru a nested tree of data.  Has the
 * same functionality as a standard DataIterator, but has functionality
 * for moving parent to child and from child to parent.
 */
public
interface NestedDataIterator
  extends DataIterator {

  /**
   * The version string is recorded when the interface is initialized.
   */
  public final static String RCS_ID =
        "$Header: NestedDataIterator.java 115.3 2002/11/25 17:10:06 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  /**
   * Returns <code>true</code>
   * to signify if this iterator has a parent.  Blocking
   */
  public boolean
  hasParent()
    throws ReferenceException;

  /**
   * Moves this iterator to the iterator that its primary key denotes
   * as its parent.
   */
  public NestedDataIterator
  moveToParent()
    throws ReferenceException;

  /**
   * Reports whether this node has child entries.
   */
  public boolean
  hasChildren()
    throws ReferenceException;

  /**
   * Returns an iterator over this node's children.
   */
  public NestedDataIterator
  moveToChildren()
    throws ReferenceException;
}
