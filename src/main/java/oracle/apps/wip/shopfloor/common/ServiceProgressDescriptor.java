package oracle.apps.wip.shopfloor.common;

import java.io.Serializable;

import oracle.apps.wip.util.Debug;

/**
 * Used to exchange back-end server state information with
 * the client.
 */
public
class ServiceProgressDescriptor implements Cloneable, Serializable
{
  static public final String RCS_ID  = "$Header: ServiceProgressDescriptor.java 120.0 2005/05/25 08:21:50 appldev noship $";
  /**
   * Has the service completed ?
   */
  public boolean      done        = false;

  /**
   * If a error happened, this is the exception
   */
  public Throwable    exception   = null;

  /**
   * The value returned or<code>null</code>.  Final results from the service
   * get returned here.
   */
  public Serializable returnValue = null;

  /**
   * Allocates a copy of this object.
   *
   * @return          a copy of this object
   */
  public Object
  clone()
  {
    Object result = null;
    try
    {
      // Object.clone makes a shallow copy. The copy shares the same exception and returnValue
      // objects with this one.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // it's supported
      Debug.die();
    }
    // Reached only when the catch block completes. result is never assigned, so the method then
    // returns null.
    return result;
  }
}
