/*
 * Range key that wraps a ResourcePrimaryKey together with this class, grouping all operation
 * resource keys of one resource and department. getResource casts the wrapped key back to read
 * those IDs.
 */
package oracle.apps.wps.resgantt.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;

public class OpResourceRangeKey extends ObjectCompositingPrimaryKey implements Serializable
{
  public final static String RCS_ID = "$Header: OpResourceRangeKey.java 120.0 2005/05/24 17:54:25 appldev noship $";

  public OpResourceRangeKey(ResourcePrimaryKey key)
  {
    super(key, OpResourceRangeKey.class);
  }

  public ResourcePrimaryKey getResource()
  {
    return (ResourcePrimaryKey) getOriginalKey();
  }

  public String toString()
  {
    return "OpResourceRangeKey [" + getResource();
  }
}
