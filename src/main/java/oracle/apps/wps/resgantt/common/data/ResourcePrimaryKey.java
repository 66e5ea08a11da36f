/*
 * Cache key for a resource within a department, compared and hashed on its resource and department
 * IDs. It sits at the top of the key hierarchy, returning the top range key, and provides no
 * comparator of its own. The instance and operation keys extend it and build their own range keys
 * from these two IDs.
 */
package oracle.apps.wps.resgantt.common.data;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.data.Comparator;

/**
 * All resource data are cached using this class as the cache key.   <br>
 */

public class ResourcePrimaryKey extends AbstractPrimaryKey
{
  public static final String RCS_ID = "$Header: ResourcePrimaryKey.java 120.0 2005/05/24 17:41:00 appldev noship $";

  public long deptID;
  public long resourceID;

  public ResourcePrimaryKey(long resourceID, long deptID)
  {
    this.deptID=deptID;
    this.resourceID=resourceID;
  }
  /**
   * @return the PrimaryKey type.
  */
  public PrimaryKeyType getType() { return null; }

  /**
   * @return top range key.
  */
  public PrimaryKey getRangeKey() { return AbstractPrimaryKey.TOP_RANGE_KEY; }

  /**
   * @return comparator.
  */
  public Comparator getComparator()
  {
    // No chunk ordering is defined at this level; the operation keys supply one.
    return null;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof ResourcePrimaryKey)) {
	return false;
	}

    ResourcePrimaryKey key = (ResourcePrimaryKey) obj;

    return (this.resourceID == key.resourceID) && (this.deptID == key.deptID);
  }

  public boolean equals(PrimaryKey key)
  {
    return equals((Object)key);
  }

  public int hashCode()
  {
    // XORs the high 32 bits of resourceID with the low 32 bits of deptID; for resourceID 5 and
    // deptID 12 that gives 0 ^ 12 = 12, so IDs below 2^32 hash by department alone.
    return (int)( (resourceID & 0xFFFFFFFF00000000L) >> 32) ^ ((int)(deptID & 0x00000000FFFFFFFFL));
  }

  public String toString()
  {
    return new StringBuffer("ResourcePrimaryKey [")
                  .append(resourceID).append("]")
		  .append("[" + deptID+ "]").toString();
  }


  public int bytes()  { return 8; }


  public long getDeptID()
  { return deptID; }

  public long getResourceID()
  { return resourceID; }
}
