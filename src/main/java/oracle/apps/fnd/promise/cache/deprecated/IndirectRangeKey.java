package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/** 
 * Wraps a PrimaryKey reference in this object, and then presents a new set of 
 * PrimaryKey behaviors back that are specific to a IndirectRangeType.
 */

class IndirectRangeKey
      implements PrimaryKey {
  /**
   * Recording happens when the class is initialized.
   */
  public static final String RCS_ID =
        "$Header: IndirectRangeKey.java 115.0 2000/06/29 13:15:23 rcsuser ship        $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /*------------------------------------------------------------------------- 
   | define instance variables                                               |
   -------------------------------------------------------------------------*/

  private PrimaryKey wrapped;

  /*------------------------------------------------------------------------- 
   | define constructors                                                     |
   -------------------------------------------------------------------------*/

  public IndirectRangeKey(PrimaryKey wrapped) {
    // wrapped must not be null, because getType, equals and hashCode all dereference it.
    this.wrapped = wrapped;
  }

  /*------------------------------------------------------------------------- 
   | define public instance methods                                          |
   -------------------------------------------------------------------------*/

  public PrimaryKey getWrappedKey() {
    return wrapped;
  }

  public void setWrappedKey(PrimaryKey wrapped) {
    this.wrapped = wrapped;
  }

  /*------------------------------------------------------------------------- 
   | begin interface implementation                                          |
   -------------------------------------------------------------------------*/

  /*-------------------------------------------------------------------------
   |   PrimaryKey Methods
   -------------------------------------------------------------------------*/

  /**
   * Returns the type that fully describes this <code>PrimaryKey</code>, to be used
   * instead of a class.
   */
  public PrimaryKeyType getType() {
    // The type is built from the wrapped key's type, and IndirectRangeType keeps one instance per
    // wrapped type.
    return IndirectRangeType.getType(wrapped.getType());
  }

  public String toString() {
    // Identity-based, so equal keys can print differently.
    return "ComparableCache.IndirectRangeKey@" +
          Integer.toHexString(System.identityHashCode(this));
  }

  /**
   * Returns the size of an <code>PrimaryKey</code> in bytes, used by the
   * <code>SimplePolicy</code> to determine if a key should be cached or not.
   */
  public int bytes() {
    // we are using our wrapped key as the underlying key, so we don't
    // need to add any new memory
    return 0;
  }

  /**
   * Returns a clone of this <code>PrimaryKey</code>.  The returned key
   * should be a shallow copy, that is, an instance whose fields yield
   * exactly the same primitive and object references as the original
   * <code>PrimaryKey</code>.
   * <p>
   * This method can not throw a <code>CloneNotSupportedException</code>.
   */
  public Object clone() {
    // A new wrapper around the same wrapped key. The wrapped key itself is not copied.
    return new IndirectRangeKey(wrapped);
  }

  /**
   * Tells whether two <code>PrimaryKey</code> objects are equal.
   * Two <code>IndirectRangeKey</code>s are considered to be equal if and only if
   * their wrapped keys are equal.
   */
  public boolean equals(Object obj) {
    if (obj instanceof IndirectRangeKey) {
      // Equality is asymmetric against the raw wrapped key: an IndirectRangeKey never equals a
      // plain key, even the one it wraps.
      return ((IndirectRangeKey)obj).wrapped.equals(wrapped);
    }
    
    return false;
  }

  /**
   * The bitwise complement keeps this hash consistent with equals. It also gives a value that
   * differs from the wrapped key's own hash, such as ~5 = -6.
   */
  public int hashCode() {
    /*
    ** No real way to get around this, since our equals checks are
    ** inherently based off of the wrapped key
    */
    return ~wrapped.hashCode();
  }
}
