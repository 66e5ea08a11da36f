/*
 * Cache key for one work order operation resource on a specific instance, adding a WIP entity ID,
 * an operation sequence number and a resource sequence number to an instance key. Its range key is
 * the plain InstancePrimaryKey for the same instance, so these keys nest under an instance. The
 * comparator it supplies orders the chunks stored under it.
 */
package oracle.apps.wps.resgantt.common.data;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.wps.components.common.data.Comparator;

/**
 * All workOrderInstance data are cached using this class as the cache key.   <br>
 */

public class OpInstancePrimaryKey extends InstancePrimaryKey
{
   public static final String RCS_ID = "$Header: OpInstancePrimaryKey.java 120.0 2005/05/24 17:46:28 appldev noship $";


  // Specific members for workOrderInstance
  public long wipEntityID;
  public long operationSeqNum;
  public long resourceSeqNum;

  public OpInstancePrimaryKey(long resourceID, 
                              long deptID, 
                              long wipEntityID,
                              long operationSeqNum,
                              long resourceSeqNum, 
                              long instanceID,
                              String serialNum)
  {
    super(resourceID, deptID, instanceID, serialNum);
    this.wipEntityID = wipEntityID;
    this.operationSeqNum = operationSeqNum;
    this.resourceSeqNum = resourceSeqNum;
  }

  /**
   * @return the PrimaryKey type.
  */
  public PrimaryKeyType getType() { return null; }

  /**
   * @return the instance key this key belongs to.
  */
  public PrimaryKey getRangeKey()
  {
    // The parent range is the instance key itself, built from the same four fields, so any two
    // operation keys on one instance share it.
    return new InstancePrimaryKey(resourceID, deptID, instanceID, serialNum);
  }

  public Comparator getComparator()
  {
    // Every key returns the same shared comparator.
    return SchedulableChunkComparator.getInstance();
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof OpInstancePrimaryKey)) return false;

    OpInstancePrimaryKey key = (OpInstancePrimaryKey) obj;
    // The range check goes through InstancePrimaryKey.equals, where a null serial matches
    // anything; the strict serial comparison below is what still tells serials null and "A" apart.
    if (!((Object) getRangeKey()).equals(key.getRangeKey())) return false;

    // Here a null serial equals only another null serial, unlike the parent's wildcard rule.
    return (this.wipEntityID == key.wipEntityID) &&
           (this.operationSeqNum == key.operationSeqNum) &&
           (this.resourceSeqNum == key.resourceSeqNum) &&
           (getInstanceID().longValue() == key.getInstanceID().longValue()) &&
           (getSerialNum() == null ? key.getSerialNum() == null :
             getSerialNum().equals(key.getSerialNum()) ) ;
  }

  public boolean equals(PrimaryKey key)
  {
    return equals((Object)key);
  }

  public int hashCode()
  {
    // Combines the parent hash with the complement of instanceID folded to 32 bits; for instanceID
    // 5 the fold is 5 and its complement is -6, which is XORed with the parent hash. The three
    // work order numbers are left out, so keys differing only in them share a hash.
    return super.hashCode() ^ (~((int)((instanceID & 0xFFFFFFFF00000000L) >> 32) ^
                                 (int)(instanceID & 0x00000000FFFFFFFFL)));
  }

  public String toString()
  {
    return  new StringBuffer("OpInstancePrimaryKey" + " [")
            .append(resourceID).append("] ["+ deptID + "] [")
            .append(wipEntityID).append("] [")
            .append(operationSeqNum).append("] ")
            .append("[").append(resourceSeqNum)
            .append("] [").append(instanceID)
            .append("] [").append(serialNum)
	    .append("]").toString();
  }

}
