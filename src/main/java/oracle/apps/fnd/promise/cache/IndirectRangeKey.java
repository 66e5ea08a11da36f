/*
 * Primary key that wraps another key, so a range has an identity distinct from that key.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * A range key that wraps another PrimaryKey.
 * 
 *
 */
class IndirectRangeKey
  implements PrimaryKey
{
  public static final String RCS_ID="$Header: IndirectRangeKey.java 115.2 1999/11/10 11:51:32 jdoe ship   $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  private PrimaryKey wrapped;

  public IndirectRangeKey(PrimaryKey wrapped)
  {
    this.wrapped = wrapped;
  }

  public PrimaryKey getWrappedKey()
  {
    return wrapped;
  }
  
  public void setWrappedKey(PrimaryKey wrapped)
  {
    this.wrapped = wrapped;
  }
  
  public PrimaryKeyType getType()
  {
    // Maps to the shared IndirectRangeType for the wrapped key's type, so keys that wrap the same
    // type share one type object.
    return IndirectRangeType.getType(wrapped.getType());
  }

  public String toString()
  {
    // Uses the identity hash, so two equal keys print differently.
    return "ComparableCache.IndirectRangeKey@" +
      Integer.toHexString(System.identityHashCode(this));
  }

  public int bytes()
  {
    // Reports no size of its own.
    return 0;
  }

  public Object clone()
  {
    // The copy shares the same wrapped key object.
    return new IndirectRangeKey(wrapped);
  }

  public boolean equals(Object rhsObject)
  {
    // A null wrapped key here throws NullPointerException.
    if (rhsObject instanceof IndirectRangeKey)
      return ((IndirectRangeKey) rhsObject).wrapped.equals(wrapped);
    else return false;
  }

  public int hashCode()
  {
    // Equal keys hash the same. Complementing the wrapped key's hash keeps this key's hash apart
    // from that key's, for example 5 becomes -6.
    return ~ wrapped.hashCode();
  }
}
