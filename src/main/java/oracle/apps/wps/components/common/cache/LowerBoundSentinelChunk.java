package oracle.apps.wps.components.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.MinimumOrderingChunk;

/**
 * This is the sentinel chunk used to mark the lower limit of a range.
 */
public class LowerBoundSentinelChunk extends MinimumOrderingChunk implements
  Serializable
{
  public static final String RCS_ID= "$Header: LowerBoundSentinelChunk.java 120.0 2005/05/24 17:35:58 appldev noship $";

  /**
   * Wraps the range's key in a minimum-element key, so this chunk orders before every real element
   * of that range.
   */
  public LowerBoundSentinelChunk(PrimaryKey pkey)
  {
    super(new MinimumOrderingChunk.MinimumElementPrimaryKey(pkey), pkey);
  }

  public String toString()
  {
    return "LowerBoundSentielChunk[range " + getRangeKey() + "]";
  }
}
