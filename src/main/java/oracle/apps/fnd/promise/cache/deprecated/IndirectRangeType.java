package oracle.apps.fnd.promise.cache.deprecated;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKeyType;

/** 
 * Wraps a PrimaryKeyType reference in this object; the type of an
 * <code>IndirectRangeKey</code>.  One instance is kept per wrapped type.
 */

class IndirectRangeType
      implements PrimaryKeyType {
  /**
   * Recording happens when the class is initialized.
   */
  public static final String RCS_ID =
        "$Header: IndirectRangeType.java 115.0 2000/06/29 13:15:26 rcsuser ship        $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
             "oracle.apps.fnd.promise.cache.deprecated");

  /*------------------------------------------------------------------------- 
   | define instance variables                                               |
   -------------------------------------------------------------------------*/

  private PrimaryKeyType type;

  /*------------------------------------------------------------------------- 
   | define constructors                                                     |
   -------------------------------------------------------------------------*/

  private IndirectRangeType(PrimaryKeyType type) {
    // The constructor is private, so instances come only from getType.
    this.type = type;
  }

  /*------------------------------------------------------------------------- 
   | define instance methods                                                 |
   -------------------------------------------------------------------------*/

  static IndirectRangeType getType(PrimaryKeyType wrapped) {
    // The lookup and the insert are two separate Hashtable calls. Two threads racing here can each
    // create an instance for the same type, so code must compare types with equals, not ==.
    IndirectRangeType type = (IndirectRangeType)instances.get(wrapped);
    
    if (type == null) {
      type = new IndirectRangeType(wrapped);
      
      // Entries are never removed, so the table grows with each distinct wrapped type.
      instances.put(wrapped, type); 
    }
    
    return type;
  }

  /*------------------------------------------------------------------------- 
   | define static initializers                                              |
   -------------------------------------------------------------------------*/

  private static Hashtable instances = new Hashtable();

  /*------------------------------------------------------------------------- 
   | begin interface implementation                                          |
   -------------------------------------------------------------------------*/

  /*-------------------------------------------------------------------------
   |   PrimaryKeyType Methods
   -------------------------------------------------------------------------*/

  /**
   * Tells if two <code>PrimaryKeyType</code>-s are equal
   */
  public boolean equals(PrimaryKeyType key) {
    // The cast routes the call to equals(Object) rather than back to this method recursively.
    return equals((Object)key);
  }

  public int hashCode() {
    // A constant hash is consistent with equals, but every instance lands in the same hash bucket.
    return 1;
  }

  public boolean equals(Object obj) {
    // A null wrapped type makes this throw NullPointerException.
    if (obj instanceof IndirectRangeType) {
      IndirectRangeType i = (IndirectRangeType)obj;
      
      return type.equals(i.type);
    }
    
    return false;
  }

  /**
   * Returns a <code>PrimaryKeyType</code> that describes the <code>PrimaryKey</code> s
   * that match up with this key type, but have been extended to include another type.
   * The extended type will allow this ResultSetModel to cache the types together.
   */
  public PrimaryKeyType union(PrimaryKeyType wrapped) {
    /*
    ** Not implemented.
    */
    return null;
  }

  /**
   * Returns a <code>PrimaryKeyType</code> that describes the <code>PrimaryKey</code> s
   * that are of this key type, but are also of another key type provided by wrapped.
   * The intersection of types will be used to combine the semantics of the range key
   * types to create a new "intersected" range.
   */
  public PrimaryKeyType intersection(PrimaryKeyType n) {
    /*
    ** Not implemented.
    */
    return null;
  }

  /**
   * Returns a <code>PrimaryKeyType</code> that describes the <code>PrimaryKey</code> s
   * that are of this key type, but are specifically not of another key type provided by wrapped.
   * The difference of types will be used to compute future differences of ranges as well.
   */
  public PrimaryKeyType difference(PrimaryKeyType n) {
    /*
    ** Not implemented.
    */
    return null;
  }
}
