/*
 * Returns the departments, resources and resource instances of an organization as three flat
 * arrays. Each type extends the one before it, so a resource carries its department's id and code,
 * and an instance carries the full resource fields as well. Every array starts out empty rather
 * than null, so a reply that is never filled in still gives zero-length lists.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

/**
  * Carries lists of departments, resources and resource instances
  * from the middle-tier to the Resource Loading client.
  *
  * @see RLResourceRequest
  * @see oracle.apps.wps.components.server.service.RLResourceService
  */

public class RLResourceReply implements Serializable
{
  public static final String RCS_ID =
    "$Header: RLResourceReply.java 120.0 2005/05/24 17:31:19 appldev noship $";

  /**
   * The base of the chain, giving every resource and instance its department's id and code.
   */
  public static class Department implements Serializable
  {
    public Department(long departmentID, String departmentCode)
    {
      this.departmentID = departmentID;
      this.departmentCode = departmentCode;
    }

    public long departmentID;

    public String departmentCode;
  }

  /**
   * Adds the identity, type, description and sharing department of a resource to the department
   * fields it inherits.
   */
  public static class Resource extends Department implements Serializable
  {
    public Resource(long departmentID,
                    String departmentCode,
                    long shareFromDeptID,
                    int shareCapacityFlag,
                    long resourceID,
                    String resourceCode,
                    int resourceType,
                    String resourceDescription)
    {
      super(departmentID, departmentCode);
      this.shareFromDeptID = shareFromDeptID;
      this.shareCapacityFlag = shareCapacityFlag;
      this.resourceID = resourceID;
      this.resourceCode = resourceCode;
      this.resourceDescription = resourceDescription;
      this.resourceType = resourceType;
    }

    public long resourceID;
    public String resourceCode;
    public String resourceDescription;
    public long shareFromDeptID; // department sharing capacity with departmentID
    public int shareCapacityFlag;

    /**
     * Held as an int here, while the load reply carries the resource type as a String.
     */
    public int resourceType;
  }

  /**
   * An instance of a resource that adds its own id, name and serial number.
   */
  public static class ResInstance extends Resource implements Serializable
  {
    public ResInstance(long departmentID,
                       String departmentCode,
                       long shareFromDeptID,
                       int shareCapacityFlag,
                       long resourceID,
                       String resourceCode,
                       int resourceType,
                       long instanceID,
                       String instanceName,
                       String serialNum)
    {
      // The inherited description is always set to an empty string, so an instance is known by its
      // instance name and not by a description.
      super(departmentID, departmentCode, shareFromDeptID, shareCapacityFlag, resourceID, resourceCode, resourceType, "");
      this.instanceID = instanceID;
      this.instanceName = instanceName;
      this.serialNum = serialNum;
    }

    public long instanceID;
    public String instanceName;
    public String serialNum;
  }

  /**
   * Empty arrays mean a receiver can loop over any list without checking for null, unless a caller
   * sets one to null.
   */
  public Department[] departments = new Department[0];
  public Resource[] resources = new Resource[0];
  public ResInstance[] resInstances = new ResInstance[0];
};
