/*
 * Cache key for one resource line of a work order operation, adding a WIP entity ID, an operation
 * sequence number and a resource sequence number to the resource and department IDs. getRangeKey
 * groups all such keys of one resource and department under an OpResourceRangeKey, and the shared
 * chunk comparator orders the chunks stored under them. equals first compares those range keys,
 * then the three work order numbers.
 */
package oracle.apps.wps.resgantt.common.data;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.wps.components.common.data.Comparator;

/**
 * All workOrder resource data are cached using this class as the cache key.   <br>
 */

public class OpResourcePrimaryKey extends ResourcePrimaryKey
{
   public static final String RCS_ID = "$Header: OpResourcePrimaryKey.java 120.0 2005/05/24 17:46:32 appldev noship $";


  // Specific members for workOrder
  public long wipEntityID;
  public long operationSeqNum;
  public long resourceSeqNum;


   public OpResourcePrimaryKey(long resourceID, 
                            long deptID, 
                            long wipEntityID,
                            long operationSeqNum,
                            long resourceSeqNum)
  {
    super(resourceID, deptID);
    this.wipEntityID = wipEntityID;
    this.operationSeqNum = operationSeqNum;
    this.resourceSeqNum = resourceSeqNum;
  }

  /**
   * @return the PrimaryKey type.
  */
  public PrimaryKeyType getType() { return null; }

  /**
   * @return the operation resource range key of this key's resource.
  */
  public PrimaryKey getRangeKey()
  {
    // Only the resource and department IDs go into the range, so every operation on the resource
    // falls in the same range.
    return new OpResourceRangeKey(new ResourcePrimaryKey(resourceID, deptID));
  }

  public Comparator getComparator()
  {
    return SchedulableChunkComparator.getInstance();
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof OpResourcePrimaryKey)) return false;

    OpResourcePrimaryKey key = (OpResourcePrimaryKey) obj;
    // Range keys are compared first; the work order numbers are checked only if those range keys
    // are equal.
    if (!((Object) getRangeKey()).equals(key.getRangeKey())) return false;

    return (this.wipEntityID == key.wipEntityID) &&
           (this.operationSeqNum == key.operationSeqNum) &&
           (this.resourceSeqNum == key.resourceSeqNum);

  }

  public boolean equals(PrimaryKey key)
  {
    return equals((Object)key);
  }

  public int hashCode()
  {
    // Combines the parent hash with the complement of resourceSeqNum folded to 32 bits; for
    // resourceSeqNum 10 that is ~10 = -11, XORed with the parent hash. wipEntityID and
    // operationSeqNum are left out, so keys differing only in those share a hash.
    return super.hashCode() ^ (~((int)((resourceSeqNum & 0xFFFFFFFF00000000L) >> 32) ^
                                 (int)(resourceSeqNum & 0x00000000FFFFFFFFL)));
  }

  public String toString()
  {
    return  new StringBuffer("OpResourcePrimaryKey" + " [")
            .append(resourceID).append("] [" + deptID + "] [")
            .append(wipEntityID).append("] [")
            .append(operationSeqNum).append("] ")
            .append("[").append(resourceSeqNum)
            .append("]").toString();
  }

public Object clone() { return null; }

public int bytes() { return 8; }

}
