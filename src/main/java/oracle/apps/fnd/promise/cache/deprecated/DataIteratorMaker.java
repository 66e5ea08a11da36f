package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.NotEnoughReferenceStateException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.Pool;
import oracle.apps.fnd.util.Poolable;

/**
 * An abstract cursor over a SortedCache within a single range key. Subclasses provide getData.
 */
public abstract
class DataIteratorMaker
      implements DataIterator, Cloneable, Poolable {
  /*------------------------------------------------------------------------- 
   | the revision string, as checked in                                      |
   -------------------------------------------------------------------------*/

  public static final String RCS_ID =
        "$Header: DataIteratorMaker.java 115.0 2000/06/29 13:15:16 rcsuser ship        $";

  /**
   * Recording happens when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /*------------------------------------------------------------------------- 
   | define static variables                                                 |
   -------------------------------------------------------------------------*/

  /**
   * Flag used by sub-classes and this class to indicate that
   * accounting information should be printed to standard error
   * when DataInteratorImpl-s are created and finalized.
   */
  protected static boolean ACCOUNTING;

  /**
   * Enables and disables all accounting information to
   * be written to standard error.
   */
  public static void setAccounting(boolean state) {
    // The flag is static and not synchronized, so it affects every iterator at once. Flipping it
    // while iterators are alive leaves the inUse count unbalanced.
    ACCOUNTING = state;
  }

  /*------------------------------------------------------------------------- 
   | define instance variables                                               |
   -------------------------------------------------------------------------*/

  /**
   * The pool this iterator is borrowed from and returned to, if any.
   */
  protected Pool pool;

  /** Tracks the number of DataIterator-s created and destroyed in classes derived
   * from this abstract class. */
  private static int inUse;

  /** Indicates that this object has been disposed into a pool */
  protected boolean disposed;

  /**
   * The cache this iterator walks over.
   */
  private SortedCache cache;

  /*
  ** The user to use for data all access through cache entries
  */
  private User user;

  /**
   * The range this iterator spans
   */
  private PrimaryKey rangeKey;

  /**
   * Used by this object and sub-classes to reference the current
   * <code>PrimaryKey</code> being iterated over.
   */
  protected PrimaryKey current;

  /*------------------------------------------------------------------------- 
   | define constructors                                                     |
   -------------------------------------------------------------------------*/

  /**
   * Creates an <code>DataIteratorMaker</code>.
   *
   * @param cache the cache to iterate over
   * @param user the <code>User</code> class used for drawing values from the cache
   * @param rangeKey the range for the iterator to iterate over
   */
  public DataIteratorMaker(SortedCache cache, User user, PrimaryKey rangeKey) {
    // The cache, user and range are stored as passed, with no null check. A null cache makes reset
    // and the navigation methods fail.
    this.cache = cache;
    this.user = user;
    this.rangeKey = rangeKey;
    
    _startAccounting();
  }

  /**
   * Constructor for pool-based <code>DataIteratorMaker</code>.
   */
  public DataIteratorMaker(Pool pool, SortedCache cache, User user, PrimaryKey rangeKey) {
    // With a non-null pool, dispose returns this object to the pool and clone borrows its copy
    // from the pool.
    this.pool = pool;
    this.cache = cache;
    this.user = user;
    this.rangeKey = rangeKey;
    
    _startAccounting();
  }

  /**
   * Constructor for pool-based <code>DataIteratorMaker</code>.
   * <p>
   * The pool-based model for constructing <code>Poolable</code>-s
   * requires a no-arg constructor.
   *
   */
  private DataIteratorMaker() {
    // The no-arg constructor leaves cache, user and range null until copyFrom or activate fills
    // them.
    _startAccounting();
  }

  /*------------------------------------------------------------------------- 
   | define public instance methods                                          |
   -------------------------------------------------------------------------*/

  protected void copyFrom(DataIteratorMaker from) {
    // This is a shallow copy, so both iterators share the same cache, user, keys and pool. The
    // disposed flag is not copied.
    this.cache = from.cache;
    this.user = from.user;
    this.rangeKey = from.rangeKey;
    this.current = from.current;
    this.pool = from.pool;
  }

  /**
   * The counter goes up only while ACCOUNTING is on, and it is not synchronized.
   */
  private void _startAccounting() {
    if (ACCOUNTING) {
      inUse++;
      System.err.println("Data iterator created.  " +
            inUse + " in use.");
    }
  }

  /**
   * Disposes the iterator only if dispose has not already been called, then does the
   * accounting decrement and super.finalize.
   */
  protected void finalize()
        throws Throwable {
    if (!disposed) {
      dispose();
    }

    if (ACCOUNTING) {
      inUse--;
      System.err.println("Data iterator killed by finalization.  " +
            inUse + " in use");
    }

    super.finalize();
  }

  /**
   * A second call throws. The flag is set before returning to the pool, so a pooled object is
   * marked disposed until activate resets it.
   */
  public void dispose() {
    if (disposed) {
      throw  new IllegalStateException("Disposed twice");
    }

    disposed = true;

    if (pool != null) {
      pool.returnToPool(this);
    }
  }

  /*-------------------------------------------------------------------------
   |   Poolable Methods
   -------------------------------------------------------------------------*/

  public void activate(PrimaryKey rangeKey)
        throws ReferenceException {
    // Clearing the flag is what allows a pooled instance to be disposed again.
    disposed = false;

    setRangeKey(rangeKey);
  }

  /**
   * Only the position is cleared. The cache, user and range stay set.
   */
  public void deactivate() {
    clear();
  }

  public SortedCache getCache() {
    return cache;
  }

  public User getUser() {
    return user;
  }

  public PrimaryKey getRangeKey() {
    return rangeKey;
  }

  public void setRangeKey(PrimaryKey key) {
    this.rangeKey = key;
  }

  /**
   * Puts the this DataIterator into a state in which
   * it will iterator either backwards from the end (<code>first</code>
   * was <code>false</code>), or forwards from the beginning (<code>first</code>
   * was <code>true</code>). 
   */
  public void reset(boolean first)
        throws ReferenceException {
    // A null range is rejected here. A null user or cache is not checked.
    if (rangeKey == null) {
      throw  new IllegalStateException(
            "An iterator can not be reset with a null range.");
    }
    
    /*
    ** Establish the first primary key...
    */
    if (first) {
      // current can come back null, for example from an empty range, and the next fetch will then
      // throw NotEnoughReferenceStateException.
      current = cache.getFirstPrimaryKey(user, rangeKey);
    } else {
      current = cache.getLastPrimaryKey(user, rangeKey);
    }
  }

  /**
   * Helper method that checks there is a current position before
   * next/hasNext or previous/hasPrevious access the cache.
   *
   * @see #next
   * @see #hasNext
   * @see #previous
   * @see #hasPrevious
   */
  protected void processBeforeDataFetch()
        throws ReferenceException {
    // With no position yet, from clear or a reset that found nothing, every navigation method
    // throws.
    if (current == null) {
      throw  new NotEnoughReferenceStateException(null,
            "Not enough state to access cache." );
    }
  }

  /**
   * Move to the next piece of data in this DataIterator.
   * This may cause the next data item to be fetched, which may block
   * until completion.
   */
  public void next()
        throws ReferenceException {
    processBeforeDataFetch();

    // At the end of the range current stays put, so next() then does nothing rather than moving
    // past the end.
    PrimaryKey key = cache.getNextPrimaryKey(user, current);

    if (key != null) {
      current = key;
    }
  }

  /**
   * Tells whether this DataIterator has more data left to be iterated.
   * This may cause the next data item to be fetched, which may block
   * until completion.
   */
  public boolean hasNext()
        throws ReferenceException {
    processBeforeDataFetch();

    // Each call asks the cache again, and a call may block just as next() does.
    PrimaryKey key = cache.getNextPrimaryKey(user, current);

    if (key == null) {
      return false;
    }

    return true;
  }

  /**
   * Move to the previous piece of data in this DataIterator.
   * This may cause the next data item to be fetched, which may block
   * until completion.
   */
  public void previous()
        throws ReferenceException {
    processBeforeDataFetch();

    PrimaryKey key = cache.getPreviousPrimaryKey(user, current);

    // At the start of the range current stays put.
    if (key != null) {
      current = key;
    }
  }

  /**
   * Tells whether this DataIterator has more data left to be outHanded.
   * This may cause the next data item to be fetched, which may block
   * until completion.
   */
  public boolean hasPrevious()
        throws ReferenceException {
    processBeforeDataFetch();

    PrimaryKey key = cache.getPreviousPrimaryKey(user, current);

    if (key == null) {
      return false;
    }

    return true;
  }

  /**
   * Tells if there is no <code>current</code> data item in this
   * <code>DataIterator</code>.
   */
  public boolean isEmpty() {
    if (current != null) {
      return false;
    }

    return true;
  }

  /**
   * Clears the DataIterator into a state in which no position can yield
   * data when <code>setPrimaryKey()</code> is called.
   *
   * @see #setPrimaryKey(PrimaryKey)
   */
  public void clear() {
    current = null;
  }

  /**
   * Tests if the DataIterator is void and no data is avialble within it
   * prior to a setPrimaryKey()
   *
   * @see #setPrimaryKey(PrimaryKey)
   */
  public boolean isCleared() {
    if (current != null) {
      return false;
    }

    return true;
  }

  /**
   * Returns the <code>PrimaryKey</code> currently in use by this
   * <code>DataIterator</code>
   * to map to a database primary key during normal <code>Collection</code>
   * methods or <code>Iterator</code> calls.
   */
  public PrimaryKey getPrimaryKey() {
    return current;
  }

  /**
   * Sets the <code>PrimaryKey</code> currently in use by this
   * <code>DataIterator</code>
   * to map to a database primary key during normal <code>Collection</code>
   * methods or <code>Iterator</code> calls.
   *
   * @see #clear
   */
  public int setPrimaryKey(PrimaryKey key)
        throws DataNotReferencableException {
    // The key itself may be null. That has the same effect as clear().
    if (rangeKey == null) {
      throw  new IllegalStateException(
            "Can not set this iterator's primary key without " +
            "having a range key first");
    }
    
    this.current = key;
    
    // Always 2, whatever the key.
    return  2;
  }

  public boolean equals(Object obj) {
    if (obj instanceof DataIteratorMaker) {
      DataIteratorMaker m = (DataIteratorMaker)obj;

      // A null current, user, cache or range is equal only to another null.
      if (_eq(m.current, current) &&
            _eq(m.user, user) &&
            _eq(m.cache, cache) &&
            _eq(m.rangeKey, rangeKey)) {
        return true;
      }

      return false;
    } else {
      return false;
    }
  }

  private static boolean _eq(Object a, Object b) {
    return (a == null) ? (b == null) : a.equals(b);
  }

  public int hashCode() {
    // A cleared iterator hashes to 0.
    return (current == null) ? 0 : current.hashCode();
  }

  /*------------------------------------------------------------------------- 
   | begin interface implementation                                          |
   -------------------------------------------------------------------------*/

  /*-------------------------------------------------------------------------
   |   AbstractData Methods
   -------------------------------------------------------------------------*/

  /** 
   * Creates and returns a copy of this <code>DataIterator</code>,
   * attached to the same start and current locations as the current
   * <code>DataIterator</code>.
   */
  public DataIterator copy() {
    return (DataIterator)clone();
  }

  public Promise copyPromise() {
    return copy();
  }

  public Object clone() {
    DataIteratorMaker cloned;
    
    // A pooled clone comes from borrowFromPool, which is not super.clone. copyFrom must then copy
    // every field a copy needs.
    if (pool != null) {
      cloned = (DataIteratorMaker)pool.borrowFromPool();
    } else { 
      try {
        cloned = (DataIteratorMaker)super.clone();
      } catch (CloneNotSupportedException ex) {
        throw  new InternalError("Clone is supported");
      }
    }
    
    // copyFrom does not touch disposed, so a pooled clone keeps whatever flag the pool left on it.
    cloned.copyFrom(this);
    
    return cloned;
  }

  /*-------------------------------------------------------------------------
   |  DataIterator Methods
   -------------------------------------------------------------------------*/

  /**
   * Returns the data element that is stored at the primary key
   * associated with this <code>DataIterator</code>.  This value
   * may block until the data is resolved or an exception it thrown.     
   *
   * @return the data element stored at the primary key of this
   *         <code>DataReference</code>.
   */
  public abstract Object getData()
        throws ReferenceException;
}
