/*
 * Holds just enough about one operation to order operations within their job. The constructor
 * passes the operation key and a job key built from it to the superclass, and seeds a display
 * sequence number from the operation's sequence number. _compareTo orders chunks ascending by that
 * display number, which setDisplaySeqNum can overwrite. The shared key factory maps a job parent
 * to the range key its operations are grouped under.
 */
package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.data.TreeTemplate;

/**
 * A shell of a chunk that contains just enough information for ordering operations.
 * This chunk is used to generate order by ranges that implement "order by operation sequence number".
 */
public class OperationComparableChunk extends OrderingChunk implements Serializable
{
  public static final String RCS_ID="$Header: OperationComparableChunk.java 120.0 2005/05/24 17:32:57 builder noship $";

  public OperationComparableChunk (OperationPrimaryKey operationKey, boolean filterValid)
  {
    // The job key built from the operation key becomes this chunk's range key, so ordering happens
    // among operations of the same job.
    super (operationKey, new JobPrimaryKey (operationKey));
    this.filterValid = filterValid;
    this.displaySeqNum = operationKey.getOperationSeqNum ();
  }

  public boolean isFilterValid()
  {
    return filterValid;
  }

  /**
   * Changes only the value _compareTo uses; the primary key and getOperationSeqNum keep the
   * operation's own sequence number.
   */
  public void setDisplaySeqNum (long seqNum)
  {
    displaySeqNum = seqNum;
  }

  public long getDisplaySeqNum()
  {
    return displaySeqNum;
  }

  public String toString()
  {
    // Prints the key's operation sequence number, not the display number, so the two can differ
    // after setDisplaySeqNum.
    return "OperationComparableChunk[" + (filterValid?"matches filter, ":"doesn't match filter, ")+ getOperationSeqNum() + "]";
  }

  private boolean filterValid;
  private long displaySeqNum;

  public long getOperationSeqNum()
  {
    return ((OperationPrimaryKey)primaryKey).getOperationSeqNum();
  }

  protected int _bytes()
  {
    // A fixed size estimate that does not depend on field values.
    return 8; // boolean and long
  }

  /**
   * Ascending by display sequence number, for example 10 against 20 gives -1. Explicit comparisons
   * avoid overflow from casting a long difference to int, and a chunk of another class throws
   * ClassCastException.
   */
  protected int _compareTo (Object other)
  {
    OperationComparableChunk instanceChunk = (OperationComparableChunk)other;
    if (instanceChunk.getDisplaySeqNum () > this.getDisplaySeqNum ())
      return -1;
    else if (instanceChunk.getDisplaySeqNum () == this.getDisplaySeqNum ())
      return 0;
    else return 1;
  }

  public int getPriority() { return 0; }

  public boolean isModifiable()
  {
    return true;
  }

  private static class KeyFactory implements TreeTemplate.ChildRangeKeyFactory, Serializable
  {
    public PrimaryKey getRangeKey (PrimaryKey component)
    {
      // The parent must be a job key, and it is returned unchanged, matching the job range key the
      // constructor gives each operation.
      if (component.getType () != JobPrimaryKey.TYPE)
        throw new IllegalArgumentException ("Parent " + component + " must be a job.");
      return component;
    }
  }

  /**
   * One shared stateless instance serves every job.
   */
  public static final TreeTemplate.ChildRangeKeyFactory OPERATION_RANGE_KEY_FACTORY = new KeyFactory ();
}
