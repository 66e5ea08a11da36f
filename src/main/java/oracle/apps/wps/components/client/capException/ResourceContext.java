/*
 * Mutable holder for one department, resource and optional resource instance. Each is identified
 * by numeric IDs and codes, along with a resource description and a serial number. The shorter
 * constructors chain into the full one, filling any missing number with 0 and any missing string
 * with null.
 */
package oracle.apps.wps.components.client.capException;

public class ResourceContext
{
  public static final String RCS_ID = "$Header: ResourceContext.java 120.0 2005/05/24 17:39:17 appldev noship $";
  protected long departmentID;
  protected long resourceID;
  protected long instanceID;
  protected String departmentCode;
  protected String resourceCode;
  protected String instanceCode;
  protected String serialNumber;
  protected String resourceDescription;

  public ResourceContext()
  {
    // Chains to the five-argument form, which in turn supplies instance ID 0 and a null instance
    // code and serial number, so every field ends up 0 or null.
    this(0, 0, null, null, null);
  }

  public ResourceContext(long departmentId, long resourceId,
                         String deptCode, String resCode, String resDesc
                        )
  {
    this(departmentId, resourceId, deptCode, resCode, resDesc, 0, null, null);
  }

  /**
   * resourceCode, resourceDescription and instanceCode have getters but no setters, so only this
   * constructor gives them values.
   */
  public ResourceContext(long departmentId, long resourceId,
                         String deptCode, String resCode, String resDesc,
                         long instanceId, String instanceCode,
                         String serialNumber )
  {
    this.departmentID = departmentId;
    this.resourceID = resourceId;
    this.departmentCode = deptCode;
    this.resourceCode = resCode;
    this.resourceDescription = resDesc;
    this.instanceID = instanceId;
    this.instanceCode = instanceCode;
    this.serialNumber = serialNumber;

  }

  public long getDepartmentId()
  {
    return departmentID;
  }

  public void setDepartmentId(long departmentID)
  {
    this.departmentID = departmentID;
  }

  public String getDepartmentCode()
  {
    return departmentCode;
  }

  public void setDepartmentCode(String departmentCode)
  {
    this.departmentCode = departmentCode;
  }

  public long getResourceId()
  {
    return resourceID;
  }

  public void setResourceId(long resourceID)
  {
    this.resourceID = resourceID;
  }

  public String getResourceCode()
  {
    return resourceCode;
  }

  public long getInstanceId()
  {
    return instanceID;
  }

  public void setInstanceId(long instanceID)
  {
    this.instanceID = instanceID;
  }

  public String getInstanceCode()
  {
    return instanceCode;
  }

  public String getSerialNumber()
  {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber)
  {
    this.serialNumber = serialNumber;
  }

  public String getResourceDescription()
  {
    return resourceDescription;
  }

  public String toString()
  {
    // Prints every field except resourceDescription, with each field after the first on its own
    // line; a default-built object shows deptID = 0 and deptCode = null.
    return "ResourceContext[deptID = " + departmentID +
           "\ndeptCode = " + departmentCode + "\nresourceID = " + resourceID +
           "\nresCode = " + resourceCode + "\ninstanceID = " + instanceID +
           "\ninstanceCode = " + instanceCode + "\nserialNum = " +
           serialNumber + "]";
  }
}
