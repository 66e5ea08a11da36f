/*
 * Asks the load service for load data between two times, for a list of resources and a list of
 * resource instances, and it carries the reload setting and the service class name the request is
 * routed by. An instance extends a resource, so both kinds share the department, resource, sharing
 * and aggregation fields, and the instance adds its own id and serial number. Both types define
 * equality over selected fields, so lists of them can be searched with equals.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

import oracle.apps.wip.tcf.common.Request;

/**
* Requests that load data should be fetched for the specified
* <em>Resource</em>s and/or <em>ResInstances</em> between two dates.
*
* @see RLFetchLoadReply
* @see oracle.apps.wps.components.server.service.RLFetchLoadService
*/
public class RLFetchLoadRequest implements Request
{
  public static final String RCS_ID =
    "$Header: RLFetchLoadRequest.java 120.0 2005/05/24 17:30:22 appldev noship $";


  /**
   * Names one resource in one department, together with the department it shares from and the
   * flags for sharing and aggregation.
   */
  public static class Resource implements Serializable
  {
    public  Resource(long departmentID,
                      long resourceID,
                      long shareFromDeptID,
                      int    shareCapacityFlag,
                      boolean aggregateFlag)
    {
      this.departmentID = departmentID;
      this.resourceID = resourceID;
      this.shareFromDeptID = shareFromDeptID;
      this.shareCapacityFlag = shareCapacityFlag;
      this.aggregateFlag = aggregateFlag;
    }

    /**
     * Two resources are equal when their department, resource and aggregate flag match, and the
     * sharing fields are left out of the test; for example (10, 20, share 5, flag 1, true) equals
     * (10, 20, share 0, flag 0, true).
     */
    public boolean equals(Object o)
    {
      // The cast comes before any check, so the argument must be a Resource or one of its
      // subclasses.
      Resource res = (Resource)o;
      if (res.departmentID!=departmentID) return false;
      if (res.resourceID!=resourceID) return false;
      if (res.aggregateFlag==aggregateFlag)
      {
        return true;
      }
      else return false;
    }

    // the department to which resourceID belongs
    public long departmentID;

    // the resourceID
    public long resourceID;

    // the department sharing this resource with departmentID
    public long shareFromDeptID;

    public int shareCapacityFlag;

    public boolean aggregateFlag;
  }

  /**
   * Because it extends Resource, an instance first has to pass the resource equality test before
   * its own fields are compared.
   */
  public static class ResInstance extends Resource implements Serializable
  {
    public  ResInstance(long departmentID,
                        long resourceID,
                        long shareFromDeptID,
                        int    shareCapacityFlag,
                        boolean aggregateFlag,
                        long instanceID)
    {
      // Delegates with a null serial number, which the equality test treats the same as any other
      // null serial.
      this(departmentID, resourceID, shareFromDeptID, shareCapacityFlag, aggregateFlag, instanceID, null);
    }

    public ResInstance(long departmentID,
                        long resourceID,
                        long shareFromDeptID,
                        int    shareCapacityFlag,
                        boolean aggregateFlag,
                        long instanceID,
                        String serialNum)
    {
      super(departmentID, resourceID, shareFromDeptID, shareCapacityFlag, aggregateFlag);
      this.instanceID = instanceID;
      this.serialNum = serialNum;
    }

    public boolean equals(Object o)
    {
      ResInstance res = (ResInstance)o;
      // The superclass test covers department, resource and aggregate flag, and only after it
      // passes are the instance id and the serial number compared.
      if (  super.equals(o) )
      {
        if( res.instanceID != instanceID )
          return false;

        // On both sides a null serial number is replaced by the same placeholder before the
        // comparison, so two instances with no serial number compare as equal.
        if( (serialNum == null? "A" : serialNum).equals( res.serialNum == null ? "A" : res.serialNum) )
          return true;
        else
          return false;
      }
      return false;
    }

    public long instanceID;
    public String serialNum;
  }


  /**
  * Returns the classname of the server that fulfills this
  * request.
  */
  public String getServiceClassName()
  {
    return serviceClassName;
  }


  private String serviceClassName =
    "oracle.apps.wps.components.server.service.RLFetchLoadService";

  /**
   * A public constant that the request itself never reads.
   */
  public static final String SIMULATION_SET = "WPS";

  // from time
  public long startDate;

  // to time
  public long endDate;

  /**
   * Resource-level and instance-level entries are sent in two separate arrays, even though every
   * instance is also a Resource.
   */
  public Resource[] resources;

  public ResInstance[] resInstances;

  public int reload;

} // RLFetchLoadRequest
