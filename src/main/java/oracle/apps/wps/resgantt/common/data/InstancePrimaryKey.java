/*
 * Cache key for one instance of a resource in a department, adding an instance ID and a serial
 * number to the inherited resource and department IDs. getRangeKey maps every instance of the same
 * resource and department to one InstanceRangeKey. equals requires the same resource, department
 * and instance IDs, and treats a null serial number on either side as matching any serial.
 */
package oracle.apps.wps.resgantt.common.data;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * All instance data are cached using this class as the cache key.   <br>
 */

public class InstancePrimaryKey extends ResourcePrimaryKey
{
   public static final String RCS_ID = "$Header: InstancePrimaryKey.java 120.0 2005/05/24 18:08:39 appldev noship $";

  public long instanceID;
  public String serialNum;

  public InstancePrimaryKey(long resourceID, long deptID, long instanceID, String serialNum)
  {
    super(resourceID, deptID);
    this.instanceID = instanceID;
    this.serialNum = serialNum;
  }


  /**
   * @return the PrimaryKey type.
  */
  public PrimaryKeyType getType() { return null; }

  /**
   * @return the instance range key of this key's resource.
  */
  public PrimaryKey getRangeKey()
  {
    // The range key is built from only the resource and department IDs, so instances that differ
    // in instance ID or serial number still share one range.
    return new InstanceRangeKey(new ResourcePrimaryKey(resourceID, deptID));
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof InstancePrimaryKey)) return false;

    InstancePrimaryKey key = (InstancePrimaryKey) obj;
    if( (resourceID != key.resourceID) ||
         (deptID != key.deptID) ||
         (instanceID != key.instanceID) ) 
	   return false;
    // A null serial on either key acts as a wildcard, so keys with serials null and "A" are equal
    // when the three IDs match.
    if( (this.serialNum == null) || (key.serialNum == null) ) 
	 return true;
    else
	    return  (this.serialNum.compareTo(key.serialNum) == 0);
  }

  public boolean equals(PrimaryKey key)
  {
    return equals((Object)key);
  }

  public int hashCode()
  {
    // Uses only the high 32 bits of resourceID and bits 12 to 31 of instanceID, leaving out deptID
    // and serialNum, so keys that equal through the null serial wildcard still hash alike; for
    // resourceID 5 and instanceID 0x1234 the result is 0 ^ 0x1000 = 4096.
    return  (int)( (resourceID & 0xFFFFFFFF00000000L) >> 32) ^
				   ((int)(instanceID & 0x00000000FFFFF000L));
  }

  public String toString()
  {
    StringBuffer str = new StringBuffer();
    str.append("InstancePrimaryKey [");
    str.append(resourceID);
    str.append("] ");
    str.append("[");
    str.append(deptID);
    str.append("] ");
    str.append(" [");
    str.append(instanceID);
    str.append("] ");
    str.append("[");
    str.append(serialNum);
    str.append("]");    

    return str.toString();
  }

  public String getSerialNum() { return serialNum; }
  public Long  getInstanceID() { return new Long (instanceID); }
}
