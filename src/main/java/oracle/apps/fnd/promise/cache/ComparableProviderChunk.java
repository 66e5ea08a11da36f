/*
 * Abstract base for cache chunks that hold data, are ordered against each other and carry a range
 * key. compareTo first handles the two shared sentinel objects POSITIVE_INFINITY and
 * NEGATIVE_INFINITY, and hands every other operand to the subclass's _compareTo. The public final
 * accessors for the range key and chunk key route through package-private underscore hooks, so
 * subclasses in this package can redirect where those keys are read and written. bytes adds a
 * fixed local size to the subclass's _bytes.
 */
package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.Comparable;

/**
 * You should extend this class for creating a normal ComparableChunk.  A
 * normal ComparableChunk contains data, not just sentinels.
 */
public abstract class ComparableProviderChunk implements Chunk, Comparable, Serializable
{
  public static final String RCS_ID="$Header: ComparableProviderChunk.java 115.5 1999/11/10 11:50:37 jdoe ship   $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  //======================================================================
  // PRIVATE MEMBERS
  //======================================================================

  private static int LOCAL_SIZE = 0;

  /**
   * Runs once at class load, so LOCAL_SIZE ends at 8 + 4 = 12 and bytes() adds exactly 12 to every
   * subclass estimate.
   */
  static
  {
    LOCAL_SIZE += 8; // size of super()
    LOCAL_SIZE += 4; // key
  }

  //----------------------------------------------------------------------
  // INSTANCE VARIABLES
  //----------------------------------------------------------------------

  private PrimaryKey rangeKey;
  /**
   * Transient, so a deserialized chunk always starts with expired false, whatever the flag was
   * when it was written.
   */
  private transient boolean expired;

  //----------------------------------------------------------------------
  // STATIC FIELDS
  //----------------------------------------------------------------------
  final public static Comparable POSITIVE_INFINITY =
    new PrivatePositiveInfinityComparable();

  /**
   * Each sentinel is a single shared instance. Its compareTo answers 0 only against another object
   * of the same infinity kind, so it sorts above or below every ordinary chunk.
   */
  final public static Comparable NEGATIVE_INFINITY =
    new PrivateNegativeInfinityComparable();
  
  /**
   * Every instance answers this same class object from getChunkKey unless a package subclass
   * overrides _getChunkKey. A Class object is Serializable, which makes the assignment legal.
   */
  final public static Serializable KEY =
    ComparableProviderChunk.class;

  //======================================================================
  // CONSTRUCTORS
  //======================================================================

  //----------------------------------------------------------------------
  // CONSTRUCTOR
  //----------------------------------------------------------------------

  public ComparableProviderChunk(PrimaryKey rangeKey)
  {
    this.rangeKey = rangeKey;
  }

  //======================================================================
  // PUBLIC METHODS
  //======================================================================

  //----------------------------------------------------------------------
  // ACCESSOR AND RELATED METHODS
  //----------------------------------------------------------------------
  
  public boolean equals(Object rhsAsObject)
  {
    // Equality means compareTo gives 0, so an equal object may be any Comparable, not only a
    // chunk. Null and any object that is not Comparable fall through to false.
    if (rhsAsObject == this) return true;

    if (rhsAsObject instanceof Comparable)
    {
      Comparable rhs = (Comparable) rhsAsObject;

      if (compareTo(rhs) != 0) return false;

      return true;
    }
    
    return false;
  }

  /**
   * Order of checks: for an ordinary chunk, compareTo(POSITIVE_INFINITY) gives -1 and
   * compareTo(NEGATIVE_INFINITY) gives 1. Only when neither sentinel matches does _compareTo see
   * the operand.
   */
  final public int compareTo(Object rhs /* or positiveInfinity */)
  {
    // If it is instance of positive infinity, then rhs is larger.
    if (rhs instanceof PositiveInfinityComparable)
      if (this instanceof PositiveInfinityComparable) return 0;
      else return -1;
    // If it is instance of negative infinity, then this is larger.
    else if (rhs instanceof NegativeInfinityComparable)
      if (this instanceof NegativeInfinityComparable) return 0;
      else return 1;
    // Otherwise the subclass compares

    else return _compareTo(rhs);
  }

  protected abstract int _compareTo(Object rhs);

  final public PrimaryKey getRangeKey()
  {
    return _getRangeKey();
  }
  
  /**
   * Package hook behind the final getter. A subclass that overrides it also changes getPrimaryKey,
   * which reads through getRangeKey.
   */
  PrimaryKey _getRangeKey()
  {
    return rangeKey;
  }
  
  final public void setRangeKey(PrimaryKey key)
  {
    _setRangeKey(key);
  }

  void _setRangeKey(PrimaryKey key)
  {
    this.rangeKey = key;
  }
  
  final public Object getChunkKey()
  {
    return _getChunkKey();
  }
  
  Object _getChunkKey()
  {
    return KEY;
  }
  
  public void markExpired()
  {
    expired = true;
  }

  void markUnexpired()
  {
    expired = false;
  }
  
  public boolean isExpired()
  {
    return expired;
  }

  
  /**
   * The result is the subclass size plus the fixed local size; for example a _bytes of 20 gives
   * 32.
   */
  final public int bytes()
  {
    return _bytes() + LOCAL_SIZE;
  }

  protected abstract int _bytes();

  public Object clone()
  {
    try
    {
      // Object.clone makes a shallow copy, so the clone shares this chunk's range key object and
      // copies its expired flag. The checked exception is turned into an InternalError.
      return super.clone();
    }
    catch (CloneNotSupportedException except)
    {
      throw new InternalError("Clone is supported.");
    }
  }

  //----------------------------------------------------------------------
  // INTERFACE ComparableProviderChunk
  //----------------------------------------------------------------------

  public abstract int getPriority();
  public abstract boolean isModifiable();
  
  private static class PrivatePositiveInfinityComparable
    implements PositiveInfinityComparable, Serializable, Comparable
  {
    /**
     * Gives 1 against anything that is not a positive infinity, including null, which mirrors the
     * -1 an ordinary chunk returns against it.
     */
    public int compareTo(Object rhs)
    {
      if (rhs instanceof PositiveInfinityComparable) return 0;
      else return 1;
    }
  }

  static interface PositiveInfinityComparable extends Comparable
  {
  }

  static class PrivateNegativeInfinityComparable
    implements NegativeInfinityComparable, Serializable, Comparable
  {
    /**
     * Gives -1 against anything that is not a negative infinity, including null.
     */
    public int compareTo(Object rhs)
    {
      if (rhs instanceof NegativeInfinityComparable) return 0;
      else return -1;
    }
  }

  static interface NegativeInfinityComparable extends Comparable
  {
  }

  /** The primary key of a comparable chunk is its range key. */
  public PrimaryKey getPrimaryKey()
  {
    return getRangeKey();
  }

  /** Replaces the range key with an equal, canonical one. */
  public void canonizePrimaryKey(PrimaryKey canonizedPrimaryKey)
  {
    // Calls equals on the argument, so a null canonical key throws NullPointerException before the
    // range key changes. The write goes through setRangeKey and so through any _setRangeKey
    // override.
    if (!canonizedPrimaryKey.equals(getRangeKey()))
      throw new IllegalArgumentException("Canonized key must be equal to current key.");
    setRangeKey(canonizedPrimaryKey);
  }

  /** Loads a class by name for the class literals of the subclasses. */
  static Class class$(String name)
  {
    try {
      // A missing class surfaces as NoClassDefFoundError, with the original ClassNotFoundException
      // kept as its cause.
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError(name).initCause(e);
    }
  }
}
