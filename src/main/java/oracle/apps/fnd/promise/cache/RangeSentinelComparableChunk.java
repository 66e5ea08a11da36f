/*
 * An abstract comparable chunk that carries a priority which can be changed after construction.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

public abstract class RangeSentinelComparableChunk extends ComparableProviderChunk {
  
  public static final String RCS_ID = "$Header: RangeSentinelComparableChunk.java 115.3 1999/11/10 11:52:48 pkm ship   $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  private int priority;
  
     /**
      * Package-private, so only classes in this package can subclass it.
      */
     RangeSentinelComparableChunk(PrimaryKey key, int priority) {
      super(key);
      this.priority = priority;
    }

  /**
   * Counts only the int priority, as 4 bytes.
   */
  protected int _bytes()        { return 4; }

  public int getPriority()        { return priority; }
  public void setPriority(int p) { priority = p; }
  
}
