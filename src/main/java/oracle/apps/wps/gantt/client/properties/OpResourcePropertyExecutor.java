/*
 * Loads the properties of one operation resource into an OpResourcePropertyUserInterface on a
 * background thread and reports the outcome through a Progress object. prepare resets the progress
 * and starts a daemon Preparor that runs _getData. _getData reads job, operation and
 * operation-resource iterators keyed by the same primary key and fills the fields. It derives
 * required units, adjusted time and touch time from usage, assigned units, utilization and
 * efficiency. For discrete entities it adds batch data and a capped load percentage; for EAM
 * entities it adds a duration in days. isResBatchable answers a single batchability query
 * synchronously.
 */
package oracle.apps.wps.gantt.client.properties;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.common.data.CalculationUtils;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.ResourceInstance;

public class OpResourcePropertyExecutor implements Executor
{
  public static final String RCS_ID="$Header: OpResourcePropertyExecutor.java 120.0 2005/05/24 17:44:37 appldev noship $";

  /**
   * Kept in fake-data mode; otherwise all four are replaced by initMessageStrings.
   */
  protected String FETCHING_PROPERTIES = "Loading job properties... <untranslated>";
  protected String PROPERTIES_FETCHED = "Loaded job properties.  <untranslated>";
  protected String ERROR_MESSAGE = "Error in fetching properties. <untranslated>";
  protected String NOT_CONSIDERED_PROMPT = "Not Considered <u>";

  private static int EAM = 6;
  private static int DISCRETE = 1;

  private SchedulerWorkbench workbench;
  private ProgressImpl preparingProgress;
  private OpResourcePropertyUserInterface pui;

  public OpResourcePropertyExecutor(SchedulerWorkbench workbench)
  {
    this.workbench = workbench;
    if(!this.workbench.isFakeData())    // we are not generating fake data
      initMessageStrings();
  }

  private void initMessageStrings()
  {
    // The cast to FndMessageDictionary is needed for loadResources, which loads the prompt
    // resource before the lookups below read it.
    Vector resourceNames = new Vector();
    FndMessageDictionary dictionary = (FndMessageDictionary)workbench.getUserContext().getMessageDictionary();
    resourceNames.addElement(new Resource("WPS", "NOT_CONSIDERED_PROMPT"));
    dictionary.loadResources(resourceNames);
    FETCHING_PROPERTIES       = dictionary.getMessageText("WPS", "LOADING_JOB_PROPERTIES");
    PROPERTIES_FETCHED        = dictionary.getMessageText("WPS", "LOADED_JOB_PROPERTIES");
    ERROR_MESSAGE             = dictionary.getMessageText("WPS", "ERROR_FETCHING_PROPERTIES");
    NOT_CONSIDERED_PROMPT     = dictionary.getMessageText("WPS", "NOT_CONSIDERED_PROMPT");
  }

  /**
   * Same contract as the job executor: it returns immediately, and completion or failure arrives
   * later on the returned progress.
   */
  public Progress prepare(OpResourcePropertyUserInterface pui)
  {
    preparingProgress = new ProgressImpl(2000);
    this.pui = pui;
    preparingProgress.setTotalSteps(1);
    preparingProgress.setStep(0);
    preparingProgress.setPercentage(0);
    preparingProgress.setProgressMessage(FETCHING_PROPERTIES);
    preparingProgress.setCompleted(false);
    Preparor p = new Preparor();
    p.start();
    return preparingProgress;
  }

  private DateFormat getDateFormat()
  {
    return workbench.getUserContext().getDateTimeFormat();
  }
  private NumberFormat getNumberFormat()
  {
    return workbench.getUserContext().getNumberFormat();
  }

  /**
   * Runs on the caller's thread; the answer comes only from the operation-resource iterator, and
   * any ReferenceException yields false.
   */
  public boolean isResBatchable(OpResourcePrimaryKey key)
  {
    try
    {
      JobDataIterator jIt = workbench.getDataIteratorFactory().createJobDataIterator();
      jIt.setPrimaryKey(key);

      OpResourceDataIterator orIt
        = workbench.getDataIteratorFactory().createOpResourceDataIterator(key);
      orIt.setPrimaryKey(key);
      return orIt.isBatchable(true);
    }
    catch (ReferenceException ee)
    {
      return false;
    }
  }

  // get data about the given OpResource
  void _getData()
  {
    // Runs on the Preparor thread; all three iterators share the key from pui.getOpResource().
    try
    {
      JobDataIterator jIt =
        workbench.getDataIteratorFactory().createJobDataIterator();
      jIt.setPrimaryKey(pui.getOpResource());

      OperationDataIterator oIt = workbench.getDataIteratorFactory().
        createOperationDataIterator(pui.getOpResource());
      oIt.setPrimaryKey(pui.getOpResource());

      OpResourceDataIterator orIt = workbench.
        getDataIteratorFactory().createOpResourceDataIterator(pui.getOpResource());
      orIt.setPrimaryKey(pui.getOpResource());

      // Appends the job name, operation sequence and resource sequence, for example
      // "Title:J1:10:20".
      pui.window.setTitle(pui.window.getTitle() +
                             ":" + jIt.getJobName(true) + ":" +
                             pui.getOpResource().getOperationSeqNum() + ":" +
                             pui.getOpResource().getResourceSeqNum());

      // Negative sequence and group numbers are shown as an empty field.
      long schedulingSeqNum = orIt.getSchedulingSeqNum(true);
      pui.dataSchedSeq.setText(schedulingSeqNum < 0 ? "" : Long.toString(schedulingSeqNum));

      long replacementGroupNum = orIt.getReplacementGroupNum(true);
      pui.dataRepGroup.setText(replacementGroupNum < 0 ? "" : Long.toString(replacementGroupNum));

      pui.dataName.setText(orIt.getName(true));
      pui.dataResourceDescription.setText(orIt.getResourceDescription(true));
      pui.dataDepartment.setText(oIt.getDepartment(true));

      pui.dataAssignedUnits.setText(getNumberFormat().format(Double.valueOf(orIt.getAssignedUnits(true)).doubleValue()));
      pui.dataUom.setText(orIt.getUom(true));
      // Both factors stay 1 unless the matching feature is enabled and the iterator returns a
      // positive value, so the divisors below never become zero or negative.
      double utilization = 1;
      double efficiency = 1;

      if (workbench.getBootstrap().getUtilizationEnabled())
      {
        if (orIt.getUtilization(true) > 0)
          utilization = orIt.getUtilization(true);
          // This runs whenever utilization is enabled, not only for a positive value, so it shows
          // the percentage of the default 1 when none is set.
          pui.dataUtilization.setText("" + CalculationUtils.getPercentage(utilization) + "%");
      }
      else
      {
          pui.dataUtilization.setText(NOT_CONSIDERED_PROMPT);
      }

      if (workbench.getBootstrap().getEfficiencyEnabled())
      {
        if (orIt.getEfficiency(true) > 0)
          efficiency = orIt.getEfficiency(true);
        pui.dataEfficiency.setText("" + CalculationUtils.getPercentage(efficiency) + "%");
      }
      else
      {
        pui.dataEfficiency.setText(NOT_CONSIDERED_PROMPT);
      }

      // The basis and resource type codes are translated to display text through
      // Property.getDefinition.
      pui.dataBasisType.setText(oracle.apps.wps.components.client.properties.Property.getDefinition(orIt.getBasisType(true), oracle.apps.wps.components.client.properties.Property.basisType));
      pui.dataResourceType.setText(oracle.apps.wps.components.client.properties.Property.getDefinition(orIt.getResourceType(true), oracle.apps.wps.components.client.properties.Property.resourceType));
      Date d = new Date();
      d.setTime(orIt.getStartDate(true));
      pui.dataStartDate.setText(getDateFormat().format(d));

      d.setTime(orIt.getEndDate(true));
      pui.dataEndDate.setText(getDateFormat().format(d));

      ResourceInstance [] instances = orIt.getInstances(true);
      pui.setInstances(instances);
      double usageRateOrAmount;
      usageRateOrAmount =  new Double(orIt.getUsageRateOrAmount(true)).doubleValue();

      pui.dataUsageRateOrAmount.setText(getNumberFormat().format(usageRateOrAmount));

      double requiredResourceUnits;

      // With basis type 1, required units = job quantity × usage / assigned units, for example 50
      // × 0.2 / 2 = 5; otherwise usage / assigned, for example 3 / 2 = 1.5. Zero assigned units
      // gives Infinity or NaN rather than an exception.
      if (orIt.getBasisType(true) == 1)
      {
        double quantity = new Double(jIt.getQuantity(true)).doubleValue();
        double assignedUnits  = new Double(orIt.getAssignedUnits(true)).doubleValue();

        requiredResourceUnits
          = quantity * orIt.getUsageRateOrAmount(true) / assignedUnits;

      }
      else
      {
        double assignedUnits  = new Double(orIt.getAssignedUnits(true)).doubleValue();
        requiredResourceUnits = orIt.getUsageRateOrAmount(true) / assignedUnits;

      }
      pui.dataRequiredResourceUnits.setText(getNumberFormat().format(requiredResourceUnits));

      // Adjusted time divides by both factors and touch time by efficiency only: with 5 units, 0.8
      // utilization and 0.5 efficiency, these give 12.5 and 10.
      pui.dataAdjustedTime.setText(getNumberFormat().format(requiredResourceUnits / (utilization * efficiency)));

      pui.dataTouchTime.setText(getNumberFormat().format(requiredResourceUnits / efficiency));

      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE){
          long batch = orIt.getBatch(true);
          // A batch of zero or less clears the field.
          if (batch<= 0){
              pui.dataBatch.setText(null);
          } else {
              pui.dataBatch.setText(getNumberFormat().format(batch));
          }
          boolean isBatchable = orIt.isBatchable(true);
          if (isBatchable) {
            double quantity = new Double(jIt.getQuantity(true)).doubleValue();
            long batchCapacity = orIt.getBatchCapacity(true);
            double batchConversion = orIt.getBatchConversion(true);

            // For example, quantity 30, conversion 1 and capacity 40 give round(75.0) = 75%, while
            // quantity 60 gives 150, which is capped to 100. A zero capacity yields Infinity,
            // which rounds to Long.MAX_VALUE and is then capped.
            long number = Math.round(quantity * batchConversion / batchCapacity * 100);
            if (number > 100)
                number = 100;
            // For a setup resource this overrides the computed value.
            if (orIt.isSetupResource(true)) // if setup resource always show 100% load
                number = 100;
            pui.dataLoad.setText(getNumberFormat().format(number) + "%");
          }
      }

      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM) {
        // Round duration to 2 decimal places.
        double dur = (orIt.getEndDate(true)-orIt.getStartDate(true))/(24.0*60.0*60.0*1000.0);

        try {
            DecimalFormat duration = (DecimalFormat) NumberFormat.getInstance();
            duration.applyPattern("0.0#");
            pui.dataDuration.setText(duration.format(dur));
        }
        catch (Exception e) {
            pui.dataDuration.setText((new Double(dur)).toString());
        }
      }

      // Listeners are notified once here, after every field is set.
      preparingProgress.setStep(1);
      preparingProgress.setPercentage(1);
      preparingProgress.setCompleted(true);
      preparingProgress.setProgressMessage(PROPERTIES_FETCHED);
      preparingProgress.notifyProgressListeners();
    }
    catch (ReferenceException e)
    {
      // On failure the progress is still completed, with the exception attached and the error
      // text.
      preparingProgress.setStep(1);
      preparingProgress.setPercentage(1);
      preparingProgress.setCompleted(true);
      preparingProgress.setThrowable(e);
      preparingProgress.setProgressMessage(ERROR_MESSAGE);
      preparingProgress.notifyProgressListeners();
    }
  }

  /**
   * A daemon worker; exceptions other than ReferenceException go to the exception handler and
   * leave the progress incomplete.
   */
  protected class Preparor extends Thread
  {
    public Preparor()
    {
      setDaemon(true);
    }

    @Override
    public void run()
    {
      try {_getData();}
      catch(Exception e) {workbench.getExceptionHandler().displayException(true, e);}
    }
  }
};
