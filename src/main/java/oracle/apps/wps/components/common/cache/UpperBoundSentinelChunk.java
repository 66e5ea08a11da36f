/*
 * Sentinel ordering chunk for the top of a range: its own key wraps the given PrimaryKey in a
 * MaximumElementPrimaryKey, and the unwrapped key is passed on as the second argument.
 */
package oracle.apps.wps.components.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.MaximumOrderingChunk;

public class UpperBoundSentinelChunk extends MaximumOrderingChunk implements
  Serializable
{
  public static final String RCS_ID= "$Header: UpperBoundSentinelChunk.java 120.0 2005/05/24 18:12:06 appldev noship $";

  public UpperBoundSentinelChunk(PrimaryKey pkey)
  {
    super(new MaximumOrderingChunk.MaximumElementPrimaryKey(pkey), pkey);
  }

  public String toString()
  {
    return "UpperBoundSentielChunk[range " + getRangeKey() + "]";
  }
}
