package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.data.SubstituteResourceRangeKey;
import oracle.apps.wps.gantt.common.data.TreeTemplate;

/**
 * A data class that contains just enough information to order by resource sequence number or by substitute sequence
 * number.
 */
public class ResourceComparableChunk extends OrderingChunk implements Serializable
{
  public static final String RCS_ID="$Header: ResourceComparableChunk.java 120.0 2005/05/24 17:41:25 builder noship $";

  public static final long UNSET = Long.MIN_VALUE;

  /**
   * @param resourceToSetUp Either UNSET, or a resource to set up.
   * @param filterValid specifies whether the atomic predicate that would retrieve this chunk is valid, and
   *    therefore whether this resource should be included within the actual data query result ranges, or excluded.
   * @param isPrimary whether this resource indicates a primary or substitute resource.  Primary resources use the operation as the
   *    parent key in this chunk.  Substitutes use the substitute resource range key.
   */
  public ResourceComparableChunk (OpResourcePrimaryKey resourceKey, long schedulingSeqNum, long resourceToSetUp, boolean filterValid, boolean isPrimary)
  {
    // Primary resources are ranged under their operation; substitutes under a
    // SubstituteResourceRangeKey of the same operation, which isPrimary later checks.
    super (resourceKey, isPrimary?(PrimaryKey)new OperationPrimaryKey(resourceKey):(PrimaryKey)new SubstituteResourceRangeKey(new OperationPrimaryKey(resourceKey)));
    this.schedulingSeqNum = schedulingSeqNum;
    this.resourceToSetUp = resourceToSetUp;
    this.filterValid = filterValid;
  }
  
  public long getSchedulingSeqNum()
  {
    return schedulingSeqNum;
  }

  public long getResourceToSetUp()
  {
    return resourceToSetUp;
  }
  
  public boolean isPrimary()
  {
    return !(getRangeKey () instanceof SubstituteResourceRangeKey); 
  }
  
  public boolean isFilterValid()
  {
    return filterValid;
  }

  private long schedulingSeqNum;
  /**
   * The initializer is overwritten by the constructor, so the passed value always wins.
   */
  private long resourceToSetUp = UNSET;
  private boolean filterValid;

  public String toString()
  {
    return "ResourceComparableChunk[" +
            (isPrimary ()?"primary, ":"substitute, ") +
            (filterValid?"matches filter, ":"does not match filter, ")+
            getSchedulingSeqNum() + "]";
  }

  protected int _bytes()
  {
    return 20;
  }

  /**
   * Orders by scheduling sequence number, falling back to the resource sequence number when UNSET,
   * and then by resource sequence number to break ties. When both chunks have a resource to set
   * up, that value is compared first. When only one does and it names the other chunk's resource,
   * the chunk with the setup sorts first. Example: this has resourceToSetUp 20, that has resource
   * seq 20 and no setup, so this returns -1 whatever the scheduling numbers.
   */
  protected int _compareTo (Object other)
  {
    ResourceComparableChunk that = (ResourceComparableChunk)other;

    long thisResourceSeqNum = ((OpResourcePrimaryKey)this.primaryKey).getResourceSeqNum();
    long thatResourceSeqNum = ((OpResourcePrimaryKey)that.primaryKey).getResourceSeqNum();
    long thisResourceToBeSetUp = this.getResourceToSetUp();
    long thatResourceToBeSetUp = that.getResourceToSetUp();

    long thatSchedulingSeqNum = that.getSchedulingSeqNum();
    long thisSchedulingSeqNum = this.getSchedulingSeqNum();

    // Applied before the setup checks only for the later scheduling comparison.
    if (thatSchedulingSeqNum == UNSET) thatSchedulingSeqNum = thatResourceSeqNum;
    if (thisSchedulingSeqNum == UNSET) thisSchedulingSeqNum = thisResourceSeqNum;

    if (thisResourceToBeSetUp != UNSET && thatResourceToBeSetUp != UNSET)
    {
      if (thisResourceToBeSetUp > thatResourceToBeSetUp) return 1;
      if (thisResourceToBeSetUp < thatResourceToBeSetUp) return -1;      
    }
    else if (thisResourceToBeSetUp != UNSET && thatResourceToBeSetUp == UNSET)
    {
      // primaries can sort like substitutes if the primaries need to be set up.
      if (thisResourceToBeSetUp == thatResourceSeqNum) return -1;
    }
    else if (thisResourceToBeSetUp == UNSET && thatResourceToBeSetUp != UNSET)
    {
      // primaries can sort like substitutes if the primaries need to be set up.
      if (thatResourceToBeSetUp == thisResourceSeqNum) return 1;
    }

    if (thatSchedulingSeqNum > thisSchedulingSeqNum)
      return -1;
    else if (thatSchedulingSeqNum == thisSchedulingSeqNum)
    {
      if (thatResourceSeqNum > thisResourceSeqNum)
        return -1;
      else if (thatResourceSeqNum == thisResourceSeqNum)
        return 0;
      else return 1;
    }
    else return 1;
  }

  public int getPriority() { return 0; }

  public boolean isModifiable()
  {
    return true;
  }

  /**
   * Primary resources use the operation key itself as their range key.
   */
  private static class PRKeyFactory implements TreeTemplate.ChildRangeKeyFactory, Serializable
  {
    public PrimaryKey getRangeKey (PrimaryKey component)
    {
      if (component.getType () != OperationPrimaryKey.TYPE)
        throw new IllegalArgumentException ("Parent " + component + " must be an operation.");
      return component;
    }
  }

  /**
   * Shared factory for primary resource range keys.
   */
  public static final TreeTemplate.ChildRangeKeyFactory PRIMARY_RANGE_KEY_FACTORY = new PRKeyFactory();


  /**
   * Substitutes get a distinct range key wrapping the operation, so they form a separate range
   * from primaries.
   */
  private static class SRKeyFactory implements TreeTemplate.ChildRangeKeyFactory, Serializable
  {
    public PrimaryKey getRangeKey (PrimaryKey component)
    {
      if (component.getType () != OperationPrimaryKey.TYPE)
        throw new IllegalArgumentException ("Parent " + component + " must be an operation.");
      return new SubstituteResourceRangeKey((OperationPrimaryKey)component);
    }
  }

  /**
   * Shared factory for substitute resource range keys.
   */
  public static final TreeTemplate.ChildRangeKeyFactory SUBSTITUTE_RANGE_KEY_FACTORY = new SRKeyFactory();

}
