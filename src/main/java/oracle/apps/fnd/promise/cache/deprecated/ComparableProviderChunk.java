package oracle.apps.fnd.promise.cache.deprecated;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.Comparable;

/**
 * Class <code>ComparableProviderChunk</code> is an abstract class that
 * defines and encapsulates the minimum information that a
 * <code>Chunk</code> in a <code>SortedCache</code> must
 * contain.
 */
public abstract class ComparableProviderChunk
      implements Chunk, Comparable, Serializable {
  /*------------------------------------------------------------------------- 
   | the revision string, as checked in                                      |
   -------------------------------------------------------------------------*/

  public static final String RCS_ID =
        "$Header: ComparableProviderChunk.java 115.0 2000/06/29 13:15:02 rcsuser ship        $";

  /**
   * Recording happens when the class initializes, because the constant's initializer runs the
   * call.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Holds the bytes this class adds on top of a subclass's own count. The static block sets it to
   * 12: 8 and then 4.
   */
  private static int LOCAL_SIZE;

  /*------------------------------------------------------------------------- 
   | define static variables                                                 |
   -------------------------------------------------------------------------*/

  // Establish negative and positive infinite Comparables
  public static final Comparable POSITIVE_INFINITY =
        new PrivatePositiveInfinityComparable();

  /**
   * Ordering depends on marker interfaces, not on identity. Any PositiveInfinityComparable or
   * NegativeInfinityComparable counts as the same bound as these two constants.
   */
  public static final Comparable NEGATIVE_INFINITY =
        new PrivateNegativeInfinityComparable();

  /*------------------------------------------------------------------------- 
   | define instance variables                                               |
   -------------------------------------------------------------------------*/

  private PrimaryKey rangeKey;
  /**
   * Being transient, the flag comes back false after deserialization, so a chunk read back in is
   * not expired.
   */
  private transient boolean expired;
  
  /*------------------------------------------------------------------------- 
   | provide static access to equivalent keys                                |
   -------------------------------------------------------------------------*/

  public static final Serializable KEY;

  static {
    // The two additions happen once, at class initialization, and they sum to 12. Running them
    // again would double-count the size.
    LOCAL_SIZE += 8;
    LOCAL_SIZE += 4;

    // Every chunk that does not override _getChunkKey shares this Class object as its chunk key.
    KEY = loadClass("oracle.apps.fnd.promise.cache.deprecated.ComparableProviderChunk");
  }

  /*------------------------------------------------------------------------- 
   | define constructors                                                     |
   -------------------------------------------------------------------------*/

  /**
   * Constructor
   */
  public ComparableProviderChunk(PrimaryKey key) {
    // A null key is accepted here. Only the range-key accessors read it.
    this.rangeKey = key;
  }

  /*------------------------------------------------------------------------- 
   | define public instance methods                                          |
   -------------------------------------------------------------------------*/

  /** 
   * Checks if the the object passed in "equals" this CacheEntry instance.
   * Two chunks are equal if the comparable keys of each that are compared
   * to each other return a <code>0</code>.
   * @param o : Object being checked for equality
   * @return <code>true</code> if the object equals this instance,
   *                                                <code>false</code> otherwise
   */
  public boolean equals(Object o) {
    // Equality rests only on compareTo, so any Comparable that compares as 0 is equal, even one
    // that is not a chunk. hashCode is not overridden to match.
    if (o == this) {
      return true;
    } else if (o instanceof Comparable) {
      // A subclass's _compareTo may throw or misbehave when the argument is not a chunk it knows.
      if (compareTo((Comparable)o) != 0) {
        return false;
      }
      
      return true;
    } else {
      return false;
    }
  }

  /**
   * Compares two <code>Chunks</code> for equality.  The returned int
   * value reflects the following:
   * <table BGCOLOR="#ffffff" width="75%">
   *   <tr>
   *     <td><b>Value</b></td>
   *     <td><b>Meaning</b></td>
   *   </tr>
   *   <tr>
   *     <td>-1</td>
   *     <td>"This" is "less than" object</td>
   *   </tr>
   *   <tr>
   *     <td>0</td>
   *     <td>"This" is equal to object</td>
   *   </tr>
   *   <tr>
   *     <td>1</td>
   *     <td>This" is "greater than" object</td>
   *   </tr>
   * </table>
   */
  public final int compareTo(Object o) {
    /*
    ** Check for positive infinity.
    */
    if (o instanceof PositiveInfinityComparable) {
      // Two positive infinities are equal. Anything else ranks below one, including a chunk whose
      // own _compareTo would return 1.
      if (this instanceof PositiveInfinityComparable) {
        return 0;
      }
      
      return -1;
    }
    
    /*
    ** Check for negative infinity.
    */
    else if (o instanceof NegativeInfinityComparable) {
      // Two negative infinities are equal. Anything else ranks above one.
      if (this instanceof NegativeInfinityComparable) {
        return 0;
      }
      
      return 1;
    }
    
    /*
    ** Do regular comparison.
    */
    return _compareTo(o);
  }

  /**
   * Implements the compareTo method
   */
  protected abstract int _compareTo(Object o);

  /**
   * Return the range <code>PrimaryKey</code>
   */
  public final PrimaryKey getRangeKey() {
    // The public accessor is final, while the package-private hook lets wrappers and sentinels
    // redirect the range key to another object.
    return _getRangeKey();
  }

  PrimaryKey _getRangeKey() {
    return rangeKey;
  }

  /**
   * Sets the range <code>PrimaryKey</code>
   */
  public final void setRangeKey(PrimaryKey key) {
    _setRangeKey(key);
  }

  /**
   * Subclasses such as ForcedMissSentinelComparableChunk override this hook to pass the new key on
   * to a wrapped chunk as well.
   */
  void _setRangeKey(PrimaryKey key) {
    rangeKey =
          key;
  }

  /**
   * Return the <code>Chunk</code> key.
   */
  public final Object getChunkKey() {
    return _getChunkKey();
  }

  /**
   * Chunks that return the same key are grouped together. Sentinel subclasses return their own
   * class key here.
   */
  Object _getChunkKey() {
    return KEY;
  }


  public void markExpired() {
    expired = true;
  }
  
  void markUnexpired() {
    expired = false;
  }
  
  public boolean isExpired() {
    return expired;
  }
  
  /**
   * Returns the size of this object in bytes including references.
   * @output Return sByteSize - int indicating size of this object in bytes.
   */
  public final int bytes() {
    // The total is the subclass's bytes plus 12, so a _bytes of 20 reports 32.
    return _bytes() + LOCAL_SIZE;
  }

  protected abstract int _bytes();

  /**
   * Tests this Element for modifiability.  If the data that the Chunk represents
   * is immutable returns <code>false</code>, otherwise <code>true</code>.
   */
  public abstract boolean isModifiable();

  /**
   * Creates and returns a clone of this <code>ChunkProvider</code>.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      // The error can only happen if a subclass stops supporting clone. Chunk or Comparable must
      // make Cloneable reachable for the super.clone() call to succeed.
      throw  new InternalError("Clone is supported." );
    }
  }

  /*------------------------------------------------------------------------- 
   | define static class utility methods                                     |
   -------------------------------------------------------------------------*/

  static Class loadClass(String className) {
    try {
      return  Class.forName(className );
    } catch (ClassNotFoundException ex) {
      // A missing class becomes an Error, so when it is thrown from a static initializer the
      // declaring class fails to load.
      throw  new NoClassDefFoundError(ex.getMessage());
    }
  }

  /*------------------------------------------------------------------------- 
   | define abstract methods                                                 |
   -------------------------------------------------------------------------*/

  /**
   * Returns the priority of this chunk when being stored in
   * the cache.  The priority must be in the range of
   * <code>Chunk.LOW_PRIORITY</code> to 
   * <code>Chunk.HIGH_PRIORITY</code>.
   */
  public abstract int getPriority();

  /*-------------------------------------------------------------------------
   |  this interface is used for marking classes to indicate "end of range" 
   |  ordering                                                                    
   -------------------------------------------------------------------------*/

  /**
   * Interface <code>PositiveInfinityComparable</code> establishes the 
   * the maximum possible <code>Comparable</code> ordering.
   */
  interface PositiveInfinityComparable
        extends Comparable { }

  /**
   * Class <code>PrivatePositiveInfinityComparable</code> establishes
   * a new, private, <code>PositiveInfinityComparable</code> so that
   * it can only be created by the declaration of the
   * <code>POSITIVE_INFINITY</code> class constant variable.
   */
  private static class PrivatePositiveInfinityComparable
        implements PositiveInfinityComparable, Serializable, Comparable {

    /*-------------------------------------------------------------------------
     |  Comparable interface instance methods
     -------------------------------------------------------------------------*/

    public int compareTo(Object o) {
      /*
      ** Only another PositiveInfinityComparable is equal; everything
      ** else is smaller.
      */
      if (o instanceof PositiveInfinityComparable) {
        // Two positive infinities compare as equal.
        return 0;
      }

      // This compares greater than everything else, null included, with no null check needed.
      return 1;
    }

    /**
     * The constructor is private, so this class alone creates instances, by way of
     * POSITIVE_INFINITY.
     */
    PrivatePositiveInfinityComparable() {
    }
  }

  /**
   * Interface <code>NegativeInfinityComparable</code> establishes the 
   * the minimum possible <code>Comparable</code> ordering.
   */
  interface NegativeInfinityComparable
        extends Comparable { }

  /**
   * Class <code>PrivateNegativeInfinityComparable</code> establishes
   * a new <code>NegativeInfinityComparable</code>, used for the
   * <code>NEGATIVE_INFINITY</code> class constant variable.
   */
  static class PrivateNegativeInfinityComparable
        implements NegativeInfinityComparable, Serializable, Comparable {

    /*-------------------------------------------------------------------------
     |  Comparable interface instance methods
     -------------------------------------------------------------------------*/

    public int compareTo(Object o) {
      /*
      ** Only another NegativeInfinityComparable is equal; everything
      ** else is greater.
      */
      if (o instanceof NegativeInfinityComparable) {
        // Two negative infinities compare as equal.
        return 0;
      }

      // This compares less than everything else, null included.
      return -1;
    }
  }
}
