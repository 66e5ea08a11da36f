package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * DataIterator is an iteration through closely associated
 * data in some order based on one of the primary keys of the
 * data.  It has a primary key that identifies the place in the 
 * iteration interval that it currently represents.
 */
public
interface DataIterator
  extends NamedPromise {

  /**
   * The version string is recorded when the interface is initialized.
   */
  public final static String RCS_ID =
        "$Header: DataIterator.java 115.8 2002/11/25 17:08:39 jdoe ship $";
  /**
   * PARENT_COMPLETE and COMPLETE are separate bits, so a status value can combine them. INCOMPLETE
   * is zero, meaning neither bit is set. For example, 0x03 means both this list and its parent are
   * complete. The setPrimaryKey method returns an int; the shown code does not tie that value to
   * these constants. After clear, reset must be called before next, previous or getData can act
   * again. The equals and hashCode methods follow the current primary key, so moving the iterator
   * changes both results, and an iterator used as a hash key can get lost.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Status value signifying that the parent for an iterator
   * is complete.
   */
  public final static int PARENT_COMPLETE = 0x01;
  /**
   * Status value signifying that this list is known to be complete.
   */
  public final static int COMPLETE = 0x02;

  /**
   * Status value signifying that this list is known to be incomplete.
   */
  public final static int INCOMPLETE = 0x0;

  /**
   * Resets the ordering data iterator.
   *
   * @param shouldAcquireLocks use value of <code>true</code> if all members
   *                           of this iterator should be locked, <code>false</code>
   *                           otherwise.
   * @exception ReferenceException a subclass of can be thrown if the primary
   *                           key data could not be found.
   */
  public void
  reset(boolean shouldAcquireLocks)
    throws ReferenceException;

  /**
   * Moves the iterator one member forward in the list.
   */
  public void
  next()
    throws ReferenceException;

  /**
   * Returns <code>true</code> if a next primary key exists in the
   * iteration space, or <code>false</code> if it does not.
   */
  public boolean
  hasNext()
    throws ReferenceException;

  /**
   * Moves the iterator one member back in the list.
   */
  public void
  previous()
    throws ReferenceException;

  /**
   * Returns <code>true</code> if a previous primary key exists in the
   * iteration space, or <code>false</code> if it does not.
   */
  public boolean
  hasPrevious()
    throws ReferenceException;

  /**
   * Returns <code>true</code> if this iterator does not contain
   * any primary keys, or <code>false</code> if there are keys in
   * the iterator.
   *
   * @return  <code>true</code> if the entire list has no primary keys,
   *          or <code>false</code> if not.
   */
  public boolean
  isEmpty()
    throws ReferenceException;

  /**
   * Clears the state of the iterator, such that reset must be called
   * before subsequent traversals of the iterator can happen.
   */
  public void
  clear();

  /**
   * Returns <code>true</code> if this iterator is in a cleared state
   * and reset must be called before its data can be acted upon,
   * or <code>false</code> otherwise.
   */
  public boolean
  isCleared();

  /**
   * Returns the element currently tracked by the <code>Iterator</code>.
   */
  public Object
  getData()
    throws ReferenceException;

  /**
   * Returns the primary key of the element that this iterator
   * currently represents.
   */
  public PrimaryKey
  getPrimaryKey();

  /**
   * Edits the primary key of this iterator so that it
   * references the item denoted by the new primary key.
   * Throws an exception if the data can not be referenced.
   */
  public int
  setPrimaryKey(PrimaryKey primaryKey)
    throws DataNotReferencableException;

  /**
   * Returns a copy of this DataIterator.
   */
  public DataIterator
  copy();

  /**
   * Returns the hash code of the primary key of the element
   * that this data iterator currently represents.
   */
  public int hashCode();

  /**
   * Returns <code>true</code> if the element that the
   * <code>DataIterator</code> currently represents has
   * the same primary key as its argument, or <code>false</code>
   * to denote that it does not.
   */
  public boolean equals(Object obj);
}
