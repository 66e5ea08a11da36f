/*
 * Range key that wraps a ResourcePrimaryKey together with this class, grouping all instance keys
 * of that resource and department under one range. getResource casts the wrapped key back so
 * callers can read the resource and department IDs.
 */
package oracle.apps.wps.resgantt.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;

public class InstanceRangeKey extends ObjectCompositingPrimaryKey implements Serializable
{
  public final static String RCS_ID = "$Header: InstanceRangeKey.java 120.0 2005/05/24 17:37:45 appldev noship $";

  public InstanceRangeKey(ResourcePrimaryKey key)
  {
    super(key, InstanceRangeKey.class);
  }

  public ResourcePrimaryKey getResource()
  {
    return (ResourcePrimaryKey) getOriginalKey();
  }

  public String toString()
  {
    return "InstanceRangeKey [" + getResource();
  }
}
