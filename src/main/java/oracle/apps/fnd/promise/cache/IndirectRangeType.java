/*
 * Interns one IndirectRangeType per wrapped PrimaryKeyType in a static Hashtable, so equal wrapped
 * types yield the same instance. Equality compares wrapped types, and the set operations all
 * return null.
 */
package oracle.apps.fnd.promise.cache;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKeyType;

class IndirectRangeType
  implements PrimaryKeyType
{
  public static final String RCS_ID="$Header: IndirectRangeType.java 115.3 1999/11/10 11:51:37 jdoe ship   $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  private IndirectRangeType(PrimaryKeyType type)
  {
    this.type = type;
  }
  
  // Instances are hashed on types
  private PrimaryKeyType type;

  static IndirectRangeType getType(PrimaryKeyType type)
  {
    // Hashtable rejects a null key, so a null type throws NullPointerException here.
    IndirectRangeType instance = (IndirectRangeType) instances.get(type);
    if (instance == null)
    {
      instance = new IndirectRangeType(type);
      instances.put(type, instance);
    }

    return instance;
  }
  
  private static Hashtable instances = new Hashtable();

  public boolean equals(PrimaryKeyType rhsType)
  {
    // Forwards to the Object overload, so both equals signatures always agree.
    return equals((Object) rhsType);
  }

  public int hashCode()
  {
    // The hash is constant for all instances, which stays consistent with equals at the cost of
    // every instance sharing one hash bucket.
    return 0x1;
  }

  public boolean equals(Object rhsObject)
  {
    if (rhsObject instanceof IndirectRangeType)
    {
      IndirectRangeType rhs = (IndirectRangeType) rhsObject;
      return rhs.type.equals(type);
    }
    else return false;
  }

  public PrimaryKeyType union(PrimaryKeyType operand)
  {
    return null;
  }

  public PrimaryKeyType intersection(PrimaryKeyType operand)
  {
    return null;
  }

  public PrimaryKeyType difference(PrimaryKeyType operand)
  {
    return null;
  }
}
