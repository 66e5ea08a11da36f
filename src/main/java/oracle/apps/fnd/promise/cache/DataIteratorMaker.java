package oracle.apps.fnd.promise.cache;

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
 * A provider of data iteration abilities for Promise Cache ranges.  Instance
 * of this class basically Promise over cache results.
 * 
 *
 */
public abstract class DataIteratorMaker implements DataIterator, Cloneable, Poolable
{
  /**
   * Records this file's revision string with VersionInfo during class initialization.
   */
  public static final String RCS_ID="$Header: DataIteratorMaker.java 115.5 1999/11/10 11:51:17 jdoe ship   $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Static and unsynchronized, so the inUse count is only approximate when several threads create
   * iterators.
   */
  protected static boolean ACCOUNTING = false;
  public static void setAccounting(boolean accounting)
  {
    ACCOUNTING = accounting;
  }
  
  //===========================================================================
  // PRIVATE MEMBERS 
  //===========================================================================

  private static int inUse = 0;

  //===========================================================================
  // PUBLIC INSTANCE METHODS
  //===========================================================================

  //---------------------------------------------------------------------------
  // Construction / Checkout Methods
  //---------------------------------------------------------------------------

  /**
   * Constructor for Iterators.  
   * @param condChunkCache The cache that was passed to promise.getData has
   *    the role of initiating getData requests by guaranteeing the presence
   *    of data pointed to by this iterator.
   * @param rangeKey The primary key that indicates the range over which
   *    the iterator moves.
   * @pre The constructor should not be called with a null cache or
   *    rangeKey.
   */
  public DataIteratorMaker(SortedCache condChunkCache,
                           User user,
                           PrimaryKey rangeKey)
  {
    cache = condChunkCache;
    this.user = user;
    this.rangeKey = rangeKey;
    _startAccounting();
  }
  
  public DataIteratorMaker(Pool pool,
                           SortedCache condChunkCache,
                           User user,
                           PrimaryKey rangeKey)
  {
    this.pool = pool;
    cache = condChunkCache;
    this.user = user;
    this.rangeKey = rangeKey;
    _startAccounting();
  }

  /**
   * Leaves cache, user and rangeKey null, so reset and setPrimaryKey throw until the state is
   * filled in.
   */
  private DataIteratorMaker()
  {
    _startAccounting();
  }

  /**
   * Copies references, not deep copies, so a clone shares its cache, user, keys and pool with the
   * original.
   */
  protected void copyFrom(DataIteratorMaker prime)
  {
    cache =  prime.cache;
    user = prime.user;
    rangeKey = prime.rangeKey;
    current = prime.current;
    pool = prime.pool;
  }

  private void _startAccounting()
  {
    if (ACCOUNTING)
    {
      ++inUse;
      System.err.println("Data iterator created.  " + inUse + " in use.");
    }
  }

  protected void finalize()
    throws Throwable
  {
    // Dispose is called only if the iterator was not already disposed, so the accounting
    // decrement below always runs.
    if (!disposed) dispose();

    if (ACCOUNTING)
    {
      --inUse;
      System.err.println("Data iterator killed by finalization.  " +
                         inUse + " in use");
    }
    
    super.finalize();
  }
  
  //---------------------------------------------------------------------------
  // POOLABLE METHODS
  //---------------------------------------------------------------------------

  public void dispose()
  {
    // The disposed flag guards against returning the same object to the pool twice; activate
    // clears it again.
    if (disposed) throw new IllegalStateException("Disposed twice");
    disposed = true;
    
    if (pool != null) pool.returnToPool(this);
  }

  public void activate(PrimaryKey rangeKey)
    throws ReferenceException
  {
    // Reactivation by the pool: resets the disposed flag and points the iterator at a new range,
    // but leaves the current position alone.
    disposed = false;
    setRangeKey(rangeKey);
  }

  public void deactivate()
  {
    clear();
  }
  
  //---------------------------------------------------------------------------
  // ACCESSOR METHODS
  //---------------------------------------------------------------------------
    
  /**
   * @post Returns the cache that initiates and services requests for data
   *    handled by this iterator.
   */
  public SortedCache getCache()
  {
    return cache;
  }

  public User getUser()
  {
    return user;
  }
  
  /**
   * See constructor for description and details.
   *
   * @see DataIterator#getPrimaryKey()
   */
  public PrimaryKey getRangeKey()
  {
    return rangeKey;
  }
  
  /**
   * See constructor for description and details.
   * 
   * @pre The rangeKey is not null.
   *
   * @see DataIterator#setRangeKey(PrimaryKey)
   */
  public void setRangeKey(PrimaryKey rangeKey)
  {
    this.rangeKey = rangeKey;
  }

  /**
    * @see DataIterator.reset
    */
  public void reset(boolean beginningOfRange)
    throws ReferenceException
  {
    if (rangeKey == null)
      throw new IllegalStateException("An iterator can not be reset with a " +
                                      "null range.");

    // Moves to the first or last key of the range, which may be null when the range holds nothing;
    // later navigation then throws.
    if (beginningOfRange) current = cache.getFirstPrimaryKey(user, rangeKey);
    else current = cache.getLastPrimaryKey(user, rangeKey);
  }

  /**
   * @throws NotEnoughReferenceStateException The current primary key is null.
   */
  protected void processBeforeDataFetch()
    throws ReferenceException
  {
    if (current == null)
      throw new NotEnoughReferenceStateException(null,
            "Not enough state to access cache.");
  }
  
  //---------------------------------------------------------------------------
  // DATAITERATOR METHODS
  //---------------------------------------------------------------------------
  
  /**
   * Moves the primary key to the next element in the range, if there is
   * any.
   *
   * @throws NotEnoughReferenceStateException If the current primary key
   *    is null.
   */
  public void next()
    throws ReferenceException
  {
    // Fails fast before touching the cache when no position is set.
    processBeforeDataFetch();
    
    PrimaryKey next = cache.getNextPrimaryKey(user, current);

    // At the end of the range the position stays on the last key instead of becoming null.
    if (next != null) current = next;
  }

  /**
   * Checks whether there is an object in the current range with a larger
   * value for primary key.
   * 
   * @return If there is no next, returns false. 
   * @throws NotEnoughReferenceStateException If the current primary key
   *    is null.
   */
  public boolean hasNext()
    throws ReferenceException
  {
    processBeforeDataFetch();

    PrimaryKey next = cache.getNextPrimaryKey(user, current);

    if (next == null) return false;
    else return true;
  }
    
  /**
   * Moves the current object back to the previous one in the range, if
   * there is any.
   *
   * @throws NotEnoughReferenceStateException If the current primary key
   *    is null.
   */
  public void previous()
    throws ReferenceException
  {
    processBeforeDataFetch();
    
    PrimaryKey prev = cache.getPreviousPrimaryKey(user, current);

    // At the start of the range the position stays on the first key.
    if (prev != null) current = prev;
  }
  
  /**
   * Checks whether there is an object in the current range with a smaller
   * value for primary key.
   * 
   * @return If there is no previous, returns false. 
   * @throws NotEnoughReferenceStateException If the current primary key
   *    is null.
   */
  public boolean hasPrevious()
    throws ReferenceException
  {
    processBeforeDataFetch();
    
    PrimaryKey prev = cache.getPreviousPrimaryKey(user, current);

    if (prev == null) return false;
    else return true;
  }

  /**
   * Indicates whether the range has any data.
   *
   * @pre The range key isn't null.
   */
  public boolean isEmpty()
  {
    // Reflects only whether a position is set; the cache itself is not consulted.
    if (current != null) return false;
    else return true;
  }

  /**
   * Null's out the focused element.
   */
  public void clear()
  {
    current = null;
  }

  /**
   * Returns whether the focused element is null.
   */
  public boolean isCleared()
  {
    if (current != null) return false;
    else return true;
  }
  
  //---------------------------------------------------------------------------
  // PROMISE METHODS
  //---------------------------------------------------------------------------

  /**
   * @post Returns exactly the key that setPrimaryKey last received.
   */
  public PrimaryKey getPrimaryKey()
  {
    return current;
  }
  
  /**
   * Sets the current primary key.  The key is not checked against the
   * range.
   */
  public int setPrimaryKey(PrimaryKey newPrimaryKey)
    throws DataNotReferencableException
  {
    if (rangeKey == null)
      throw new IllegalStateException("Can not set this iterator's primary " +
                                      "key without having a range key first");

    current = newPrimaryKey;
    
    // Always returns 2 and ignores newPrimaryKey; the key is stored without any check against the
    // range.
    return 2;
  }

  public abstract Object getData()
    throws ReferenceException;
  
  /**
   * Generates a new iterator that assumes the same state as this iterator.
   */
  public DataIterator copy()
  {
    return (DataIterator) clone();
  }

  public Promise copyPromise()
  {
    return copy();
  }
  
  public Object clone()
  {
    DataIteratorMaker clone;
    
    // A pooled iterator borrows a pooled instance and then overwrites its state through copyFrom,
    // so it doesn't rely on Object.clone.
    if (pool != null)
      clone = (DataIteratorMaker) pool.borrowFromPool();
    else
      try
      {
        clone = (DataIteratorMaker) super.clone();
      }
      catch (CloneNotSupportedException except)
      {
        throw new InternalError("Clone is supported");
      }

    clone.copyFrom(this);

    return clone;
  }

  public boolean equals(Object rhsObj)
  {
    if (rhsObj instanceof DataIteratorMaker)
    {
      DataIteratorMaker rhs = (DataIteratorMaker) rhsObj;

      // A null current, user, cache or rangeKey is equal only to another null.
      if (!_eq(rhs.current, current)) return false;
      if (!_eq(rhs.user, user)) return false;
      if (!_eq(rhs.cache, cache)) return false;
      if (!_eq(rhs.rangeKey, rangeKey)) return false;

      return true;
    }
    else return false;
  }

  private static boolean _eq(Object a, Object b)
  {
    return (a == null) ? (b == null) : a.equals(b);
  }

  public int hashCode()
  {
    // Hashes only the position, which stays consistent with equals; a cleared iterator hashes
    // to 0.
    return (current == null) ? 0 : current.hashCode();
  }

  //===========================================================================
  // PROTECTED MEMBERS
  //===========================================================================
  
  /**
   * We handle our own pooling
   */
  protected Pool pool;

  protected boolean disposed;
  
  //===========================================================================
  // PRIVATE MEMBERS
  //===========================================================================

  //---------------------------------------------------------------------------
  // FIELDS
  //---------------------------------------------------------------------------

  private SortedCache cache;

  private User user;

  private PrimaryKey rangeKey;

  //---------------------------------------------------------------------------
  // IMPLEMENTED DATAITERATOR FIELDS
  //---------------------------------------------------------------------------

  /** The position of this iterator in the cache.  This field should always
      be non-null unless it is clear()'ed.  */
  protected PrimaryKey current;
}
