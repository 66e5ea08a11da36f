/*
 * ViewBy holds one set of Gantt filter criteria: job status flags, text criteria such as job,
 * department and resource, date bounds with offsets, and discrete or maintenance job flags. It
 * also carries a sort order and customer and sales-order names that the comparisons do not read.
 * The text setters turn an empty string into null, so an empty entry and an unset value compare
 * alike. filterEquals compares almost every criterion with another ViewBy, and isBasicFilter
 * compares a smaller subset. The constructors choose the job kind and the starting sort order, and
 * toString lists the instance fields by reflection.
 */
package oracle.apps.wps.gantt.common.data;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;

import oracle.apps.fnd.promise.discovery.Filter;
import oracle.apps.fnd.util.Duplicable;

/**
 * This object represents the filters for the Gantt
 *
 */
public class ViewBy implements Serializable, Filter, Duplicable
{
    /**
     * Static, so toString, which prints only instance fields, leaves this value out.
     */
    public static final String RCS_ID =
        "$Header: ViewBy.java 120.0 2005/05/24 17:34:33 builder noship $";

    // Filtering values, used for both viewing units
    private String name;
    /**
     * The name is never compared by filterEquals or isBasicFilter, so two filters with different
     * names but the same criteria count as equal.
     */
    public String getName ()
    {
        return name;
    }
    /**
     * Released, unreleased and hold jobs are included by default, and both complete variants are
     * excluded until their setters turn them on.
     */
    private boolean released = true;
    private boolean unreleased = true;
    private boolean hold = true;
    private boolean completeCharges = false;
    private boolean completeNoCharges = false;
    private boolean hideJobsWithMissingChildren = false;
    /**
     * A null text criterion means no restriction. The setters below store null in place of an
     * empty string.
     */
    private String department;
    private String job;
    private String assembly;
    private String componentUsed;
    private String project;
    private String task;
    private boolean immediateDispatch = false;
    private boolean upstreamDispatch = false;
    private String resource;
    private String activityTypeCode;
    /**
     * Neither comparison reads the descriptive fields activityType, activityCause or
     * workOrderType. Only their code counterparts are compared.
     */
    private String activityType;
    private String activityCauseCode;
    private String activityCause;
    private String workOrderTypeCode;
    private String workOrderType;
    private String owningDepartment;
    private String assetGroup;
    private String assetNumber;
    private boolean assetNumberChildOption;
    /**
     * Neither date setter normalizes anything. Each stores the Timestamp reference it is given,
     * and the comparisons use Timestamp.equals.
     */
    private Timestamp afterDate;
    private Timestamp beforeDate;
    /**
     * These are compared by reference and then by equals, so two distinct Integer objects holding
     * the same value, such as 500, still compare equal.
     */
    private Integer afterOffset = null;
    private Integer beforeOffset = null;
    /**
     * The one-argument constructor turns discrete on. The two-argument constructor sets only the
     * flag its job filter selects.
     */
    private boolean maintenance = false;
    private boolean discrete = false;

    /*
     * Non-filter attributes, so the ViewBy which is the current filter knows
     * the customer name and sales order name.
     */
    private String customerName;
    /**
     * Both names are still printed by toString because they are instance fields.
     */
    private String salesOrderName;

    // Controling and display values
    private int[] sortOrder = { 2, 3 };

    /// @return a flag to hide jobs with missing children.
    public boolean doWeHideJobsWithMissingChildren ()
    {
        return hideJobsWithMissingChildren;
    }

    /**
     *  Set a flag to hide jobs with missing children.
     */
    public void setHideJobsWithMissingChildren (boolean hideJobsWithMissingChildren)
    {
        this.hideJobsWithMissingChildren = hideJobsWithMissingChildren;
    }

    public String getDepartment ()
    {
        return department;
    }

    /**
     * An empty string becomes null and any other value, null included, is stored as given. For
     * example, setDepartment("") followed by getDepartment() returns null.
     */
    public void setDepartment (String department)
    {
        // The normalization matters to filterEquals. A filter holding null and one holding an
        // empty string would otherwise compare unequal, so every text setter here does the same.
        if ("".equals (department))
          {
            this.department = null;
          }
        else
          {
            this.department = department;
          }
    }

    public String getResource ()
    {
        return resource;
    }

    public void setResource (String resource)
    {
        if ("".equals (resource))
          {
            this.resource = null;
          }
        else
          {
            this.resource = resource;
          }
    }

    public String getJob ()
    {
        return job;
    }

    public void setJob (String job)
    {
        if ("".equals (job))
          {
            this.job = null;
          }
        else
          {
            this.job = job;
          }
    }

    public String getAssembly ()
    {
        return assembly;
    }

    public void setAssembly (String assembly)
    {
        if ("".equals (assembly))
          {
            this.assembly = null;
          }
        else
          {
            this.assembly = assembly;
          }
    }

   public String getComponentUsed()
   {
      return componentUsed;
   }

   public void setComponentUsed (String componentUsed)
   {
      if ("".equals (componentUsed))
      {
         this.componentUsed = null;
      }
      else
      {
         this.componentUsed = componentUsed;
      }
   }

   public String getProject ()
   {
        return project;
   }

    public void setProject (String project)
    {
        if ("".equals (project))
          {
            this.project = null;
          }
        else
          {
            this.project = project;
          }
    }

   public String getTask ()
   {
        return task;
   }

    public void setTask (String task)
    {
        if ("".equals (task))
          {
            this.task = null;
          }
        else
          {
            this.task = task;
          }
   }

    public boolean getReleased ()
    {
        return released;
    }

    /**
     * The status flags have no empty-value handling. Each setter stores its argument directly, and
     * both comparisons read all five flags.
     */
    public void setReleased (boolean released)
    {
        this.released = released;
    }

    public boolean getUnreleased ()
    {
        return unreleased;
    }

    public void setUnreleased (boolean unreleased)
    {
        this.unreleased = unreleased;
    }

    public boolean getHold ()
    {
        return hold;
    }

    public void setHold (boolean onHold)
    {
        this.hold = onHold;
    }

    public boolean getCompleteCharges ()
    {
        return completeCharges;
    }

    public void setCompleteCharges (boolean completeCharges)
    {
        this.completeCharges = completeCharges;
    }

    public boolean getCompleteNoCharges ()
    {
        return completeNoCharges;
    }

    public void setCompleteNoCharges (boolean completeNoCharges)
    {
        this.completeNoCharges = completeNoCharges;
    }


   /**
    * Both dispatch flags start false and are compared in filterEquals and isBasicFilter.
    */
   public boolean getImmediateDispatch ()
   {
        return immediateDispatch;
   }

   public void setImmediateDispatch (boolean immediateDispatch)
   {
        this.immediateDispatch = immediateDispatch;
   }

   public boolean getUpstreamDispatch ()
   {
        return upstreamDispatch;
   }

   public void setUpstreamDispatch (boolean upstreamDispatch)
   {
        this.upstreamDispatch = upstreamDispatch;
   }

    /**
     * Object.clone copies field references, so the copy shares its sortOrder array and Timestamp
     * objects with this instance. Any exception from super.clone surfaces as an InternalError.
     */
    public Object clone ()
    {
        try {
            return super.clone ();
        } catch (Exception e) {
            throw new InternalError ("No exceptions here");
        }
    }

    /**
     * The result is true only when every listed criterion matches vb. The fields left out are
     * name, the three descriptive type and cause fields, customerName, salesOrderName and
     * sortOrder.
     */
    public boolean filterEquals (ViewBy vb)
    {
        try {
          // Each reference term tests == first, which covers both sides being null or the same
          // object, and then calls equals. If this side is null and vb's is not, equals throws
          // NullPointerException, which the catch turns into false. For example, job null against
          // "J1" gives false that way, while "J1" against null gives false directly. The
          // non-short-circuit & evaluates every term even after one is false.
          return  (job == vb.job || job.equals(vb.job)) &
                  discrete == vb.discrete &
                  maintenance == vb.maintenance &
                  (assembly == vb.assembly || assembly.equals(vb.assembly)) &
                  (project == vb.project || project.equals(vb.project)) &
                  (task == vb.task || task.equals(vb.task)) &
                  released == vb.released &
                  unreleased == vb.unreleased &
                  hold == vb.hold &
                  completeCharges == vb.completeCharges &
                  completeNoCharges == vb.completeNoCharges &
                  hideJobsWithMissingChildren == vb.hideJobsWithMissingChildren &
                  (department == vb.department || department.equals(vb.department)) &
                  (componentUsed == vb.componentUsed || componentUsed.equals(vb.componentUsed)) &
                  immediateDispatch == vb.immediateDispatch &
                  upstreamDispatch == vb.upstreamDispatch &
                  (resource == vb.resource || resource.equals(vb.resource)) &
                  (activityTypeCode == vb.activityTypeCode || activityTypeCode.equals(vb.activityTypeCode)) &
                  (activityCauseCode == vb.activityCauseCode || activityCauseCode.equals(vb.activityCauseCode)) &
                  (workOrderTypeCode == vb.workOrderTypeCode || workOrderTypeCode.equals(vb.workOrderTypeCode)) &
                  (owningDepartment == vb.owningDepartment || owningDepartment.equals(vb.owningDepartment)) &
                  (assetGroup == vb.assetGroup || assetGroup.equals(vb.assetGroup)) &
                  (assetNumber == vb.assetNumber || assetNumber.equals(vb.assetNumber)) &
                  assetNumberChildOption == vb.assetNumberChildOption &
                  (afterDate == vb.afterDate || afterDate.equals(vb.afterDate)) &
                  (beforeDate == vb.beforeDate || beforeDate.equals(vb.beforeDate)) &
                  (afterOffset == vb.afterOffset || afterOffset.equals(vb.afterOffset)) &
                  (beforeOffset == vb.beforeOffset || beforeOffset.equals(vb.beforeOffset));
        } catch (Exception e) {
            // Reached on any exception, including a null vb, so a failed comparison always reports
            // the filters as different.
            return false;
        }
    }

    /**
     * Same comparison as filterEquals but without job, assembly, department, resource and the
     * discrete and maintenance flags. It is true when vb differs from this filter only in those
     * values or in the fields filterEquals also ignores.
     */
    public boolean isBasicFilter (ViewBy vb)
    {
        try {
          // The same == then equals pattern and the same exception-to-false rule apply here as in
          // filterEquals.
          return
                (project == vb.project || project.equals(vb.project)) &
                (task == vb.task || task.equals(vb.task)) &
                released == vb.released &
                unreleased == vb.unreleased &
                hold == vb.hold &
                completeCharges == vb.completeCharges &
                completeNoCharges == vb.completeNoCharges &
                hideJobsWithMissingChildren == vb.hideJobsWithMissingChildren &
                (componentUsed == vb.componentUsed || componentUsed.equals(vb.componentUsed)) &
                immediateDispatch == vb.immediateDispatch &
                upstreamDispatch == vb.upstreamDispatch &
                (activityTypeCode == vb.activityTypeCode || activityTypeCode.equals(vb.activityTypeCode)) &
                (activityCauseCode == vb.activityCauseCode || activityCauseCode.equals(vb.activityCauseCode)) &
                (workOrderTypeCode == vb.workOrderTypeCode || workOrderTypeCode.equals(vb.workOrderTypeCode)) &
                (owningDepartment == vb.owningDepartment || owningDepartment.equals(vb.owningDepartment)) &
                (assetGroup == vb.assetGroup || assetGroup.equals(vb.assetGroup)) &
                (assetNumber == vb.assetNumber || assetNumber.equals(vb.assetNumber)) &
                assetNumberChildOption == vb.assetNumberChildOption &
                (afterDate == vb.afterDate || afterDate.equals(vb.afterDate)) &
                (beforeDate == vb.beforeDate || beforeDate.equals(vb.beforeDate)) &
                (afterOffset == vb.afterOffset || afterOffset.equals(vb.afterOffset)) &
                (beforeOffset == vb.beforeOffset || beforeOffset.equals(vb.beforeOffset));
        } catch (Exception e) {
            // A null vb or a field that is null here but set in vb ends up here as false.
            return false;
        }
    }

    public String toString ()
    {
        try {
            StringBuffer sb = new StringBuffer ("ViewBy[");
            // getClass() gives the runtime class, and getDeclaredFields returns only fields
            // declared by that class, in no guaranteed order. The printed order can therefore
            // vary.
            Field[] f = getClass().getDeclaredFields();
            boolean first = true;
            for (int i = 0; i < f.length; ++i) {
                // Skipping static fields keeps RCS_ID out of the output.
                if (!Modifier.isStatic (f[i].getModifiers()))
                  {
                    // The comma is left out only for the first instance field printed.
                    if (!first) sb.append (',');
                    first = false;
                    sb.append ("\n    ");
                    sb.append (f[i].getName());
                    sb.append (" = ");
                    // StringBuffer.append(Object) uses String.valueOf, so null fields print as
                    // "null" and the sortOrder array prints as an identity string rather than its
                    // elements.
                    sb.append (f[i].get (this));
                  }
            }
            sb.append (']');
            return sb.toString();
        } catch (Exception e) {
            // Any reflection failure, such as an IllegalAccessException, yields this fixed text
            // instead of propagating.
            return "ViewBy[exception happened while stringifying]";
        }
    }

    /**
     * Only discrete is turned on here. maintenance stays false and sortOrder keeps its initial
     * two-element value.
     */
    public ViewBy (String name)
    {
        this.name = name;
        discrete = true;
    }

    /**
     * The code fields feed both filterEquals and isBasicFilter, so the empty-to-null rule keeps an
     * empty code equal to an unset one.
     */
    public void setActivityTypeCode(String activityTypeCode) {

      if ("".equals (activityTypeCode))
      {
         this.activityTypeCode = null;
      }
      else
      {
         this.activityTypeCode = activityTypeCode;
      }

    }

    public String getActivityTypeCode() {
      return activityTypeCode;
    }

    /**
     * Normalized like the code fields but never compared, so changing it alone leaves filterEquals
     * unaffected.
     */
    public void setActivityType(String activityType) {

    if ("".equals (activityType))
    {
       this.activityType = null;
    }
    else
    {
      this.activityType = activityType;
    }

    }

    public String getActivityType() {
      return activityType;
    }

    public void setActivityCauseCode(String activityCauseCode) {

      if ("".equals (activityCauseCode))
      {
         this.activityCauseCode = null;
      }
      else
      {
         this.activityCauseCode = activityCauseCode;
      }

    }

    public String getActivityCauseCode() {
      return activityCauseCode;
    }

    public void setActivityCause(String activityCause) {

    if ("".equals (activityCause))
    {
       this.activityCause = null;
    }
    else
    {
      this.activityCause = activityCause;
    }

    }

    public String getActivityCause() {
      return activityCause;
    }

    public void setWorkOrderTypeCode(String workOrderTypeCode) {

      if ("".equals (workOrderTypeCode))
      {
         this.workOrderTypeCode = null;
      }
      else
      {
         this.workOrderTypeCode = workOrderTypeCode;
      }
    }

    public String getWorkOrderTypeCode() {
      return workOrderTypeCode;
    }

    public void setWorkOrderType(String workOrderType) {

    if ("".equals (workOrderType))
    {
       this.workOrderType = null;
    }
    else
    {
      this.workOrderType = workOrderType;
    }
    }

    public String getWorkOrderType() {
      return workOrderType;
    }

    public void setOwningDepartment(String owningDepartment) {

      if ("".equals (owningDepartment))
      {
         this.owningDepartment = null;
      }
      else
      {
         this.owningDepartment = owningDepartment;
      }
    }

    public String getOwningDepartment() {
      return owningDepartment;
    }

    /**
     * Asset group and asset number, with the child option below, are compared in both comparisons.
     */
    public void setAssetGroup(String assetGroup) {
    if ("".equals (assetGroup))
    {
       this.assetGroup = null;
    }
    else
    {
       this.assetGroup = assetGroup;
    }
    }

    public String getAssetGroup() {
        return assetGroup;
    }

    public void setAssetNumber(String assetNumber) {
    if ("".equals (assetNumber))
    {
       this.assetNumber = null;
    }
    else
    {
       this.assetNumber = assetNumber;
    }
    }

    public String getAssetNumber() {
    return assetNumber;
    }

    public void setAssetNumberChildOption(boolean assetNumberChildOption) {
       this.assetNumberChildOption = assetNumberChildOption;
    }

    public boolean getAssetNumberChildOption() {
       return assetNumberChildOption;
    }

    public void setAfterDate(Timestamp afterDate) {
       this.afterDate = afterDate;
    }

    public Timestamp getAfterDate() {
       return afterDate;
    }

    public void setBeforeDate(Timestamp beforeDate) {
       this.beforeDate = beforeDate;
    }

    public Timestamp getBeforeDate() {
       return beforeDate;
    }
    /**
     * Offsets are stored as given. A null offset equals only another null offset in the
     * comparisons.
     */
    public void setBeforeOffset(Integer beforeOffset) {
       this.beforeOffset = beforeOffset;
    }

    public Integer getBeforeOffset() {
       return beforeOffset;
    }

    public void setAfterOffset(Integer afterOffset) {
       this.afterOffset = afterOffset;
    }

    public Integer getAfterOffset() {
       return afterOffset;
    }

    /**
     * These accessors read and write the discrete field. filterEquals compares it, while
     * isBasicFilter ignores both discrete and maintenance.
     */
    public void setDiscreteJob(boolean discrete)
    {
      this.discrete = discrete;
    }

    public boolean getDiscreteJobs()
    {
       return discrete;
    }

    public void setMaintenanceJobs(boolean maintenance)
    {
      this.maintenance = maintenance;
    }

    public boolean getMaintenanceJobs()
    {
      return maintenance;
    }

    /**
     * Any jobFilter other than 1 or 6 leaves both discrete and maintenance false and keeps the
     * initial sort order. For example, ViewBy("x", 3) selects neither job kind.
     */
    public ViewBy (String name, int jobFilter)
    {
      this.name = name;
      // 1 selects discrete jobs, 6 selects maintenance jobs
      switch (jobFilter)
        {
        case 1:
          discrete = true;
          // setSortOrder stores the new array itself, replacing the initial two-element default.
          setSortOrder (new int[] { 2, 3, 4 });
        break;
        case 6:
          maintenance = true;
          setSortOrder (new int[] { 5, 2, 3, 4 });
          break;
        }
    }

    /**
     * Returns the stored array rather than a copy, so a caller that edits its elements changes
     * this filter's sort order.
     */
    public int[] getSortOrder ()
    {
        return sortOrder;
    }

    /**
     * The array is kept by reference. A later change to it by the caller is seen here, and a null
     * value is accepted unchanged.
     */
    public void setSortOrder (int[] sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public String getCustomerName()
    {
      return customerName;
    }

    /**
     * An empty name becomes null, as in the filter setters, even though this field is not part of
     * either comparison.
     */
    public void setCustomerName(String customerName)
    {
      if ("".equals (customerName))
        this.customerName = null;
      else
        this.customerName = customerName;
    }

    public String getSalesOrderName()
    {
      return salesOrderName;
    }

    /**
     * The same empty-to-null rule applies here. A null argument is stored as null.
     */
    public void setSalesOrderName(String salesOrderName)
    {
      if ("".equals (salesOrderName))
        this.salesOrderName = null;
      else
        this.salesOrderName = salesOrderName;
    }


}
