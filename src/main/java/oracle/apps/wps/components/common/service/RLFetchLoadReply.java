/*
 * Brings back load data for the resources and resource instances that were requested, one record
 * for each, together with a flag telling whether the result is finite. Each record describes
 * availability and assignments as separate arrays of starts, ends and quantities, and it also
 * holds the sharing, aggregation, rate and batch settings of that resource. The two record classes
 * are set up in parallel but are not related by inheritance.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

/**
* @see oracle.apps.wps.components.server.service.RLFetchLoadService
*/
public class RLFetchLoadReply implements Serializable
{
  public static final String RCS_ID =
    "$Header: RLFetchLoadReply.java 120.0 2005/05/24 17:41:41 appldev noship $";

  /**
   * Groups a department's id with its code and its description.
   */
  public static class AssignedDeptInfo implements Serializable
  {
    public long deptId;
    public String deptCode;
    public String deptDesc;
  }


  /**
   * One record for a resource as a whole; its department is given both as an id and as a code.
   */
  public static class ResourceData implements Serializable
  {
    public long departmentID;
    public String departmentCode;

    public String resourceCode;
    public String resourceDescription;
    public String resourceType;
    public String uom;
    public String basis;
    public String batchable;
    public String outProcessing;
    public long resourceID;

    /**
     * Availability and assignment are each split over three arrays, but this class does not
     * require the three arrays to have the same length.
     */
    public long[] availableStart;
    public long[] availableEnd;
    public double[] availableQty;
    public long[] assignedStart;
    public long[] assignedEnd;
    public double[] assignedQty;

    public long shareFromDeptID;
    public int shareCapacityFlag;
    public String shareFromDeptCode;
    public boolean aggregateFlag;
    public double utilization;
    public double efficiency;

    public long batchCapacity;
    public String batchUOM;
    public long batchWindow;
    public String batchWindowUOM;

    /**
     * These are held as ints rather than booleans, so the values are passed through exactly as the
     * service sets them.
     */
    public int available24hours;
    public int scheduledByIns;
  }


  /**
   * One record for a single instance of a resource; it keeps the sharing and batch fields of the
   * resource record but has no type, unit, basis or outside-processing fields.
   */
  public static class ResInstanceData implements Serializable
  {
    public long departmentID;
    public String departmentCode;

    public  String instanceName;
    public  String resourceDescription;
    public  String insDescription;
    public  long instanceNum;
    public  String serialNum;
    public  String type;
    public  long resourceID;

    public  String resourceCode;
    public  long[] availableStart;
    public  long[] availableEnd;
    public  double[] availableQty;
    public  long[] assignedStart;
    public  long[] assignedEnd;
    public  double[] assignedQty;

    /**
     * This field exists only on instance records and has no match in the resource record.
     */
    public long assignedInstance;
    public long shareFromDeptID;
    public int    shareCapacityFlag;
    public String shareFromDeptCode;
    public boolean aggregateFlag;
    public double utilization;
    public double efficiency;

    public String batchable;
    public long batchCapacity;
    public String batchUOM;
    public long batchWindow;
    public String batchWindowUOM;

    public int available24hours;
    public int scheduledByIns;
  }

  public ResourceData[] resourceData;
  public ResInstanceData[] resInstanceData;
  /**
   * Applies to the whole reply and not to any single record.
   */
  public boolean isFinite;
} // RLFetchLoadReply
