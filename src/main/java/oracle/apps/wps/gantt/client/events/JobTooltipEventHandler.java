/*
 * Fills the hover tooltip for a job bar in the workbench time browser by overriding the hooks of
 * TooltipEventHandler. The constructor replaces the English default prompts with
 * message-dictionary text unless the workbench runs on fake data, and only then builds the fixed
 * prompt labels, so they carry the dictionary text. The column hooks return parallel rows of
 * prompt labels and value labels. fillInTooltip reads the hovered job through its JobDataIterator
 * into those value labels, choosing shutdown type or customer and sales order by entity type, and
 * a ReferenceException puts referenceExceptionDisplay in every value.
 */
package oracle.apps.wps.gantt.client.events;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Event handling for tool tip for job-based workbench.
 */
public class JobTooltipEventHandler extends TooltipEventHandler 
{
   public static final String RCS_ID =
         "$Header: JobTooltipEventHandler.java 120.0 2005/05/24 17:36:19 appldev noship $";

   /**
    * Customer names at least this long are cut to this many characters and get "..." appended: a
    * 35-character name keeps its first 30 characters, and a name of exactly 30 also gets "...".
    */
   protected static int MAX_VALUE_LENGTH = 30;
   //Used to query the entity type
   SchedulerWorkbench workbench;

   /**
    * Field initializers run after super returns and before this body, so initMessageStrings
    * overwrites the default prompts, and the labels built below see the final text.
    */
   public JobTooltipEventHandler(SchedulerWorkbench workbench,
                                 DataUnblocker dataUnblocker) {
      super(workbench , dataUnblocker);
      // With fake data no dictionary is read and the English defaults declared on the fields stay
      // in use.
      if((!workbench.isFakeData())){
         initMessageStrings(workbench.getUserContext().getMessageDictionary());
      }

      // Kept so fillInTooltip can cast it to SchedulerWorkbenchImpl and read the entity type.
      this.workbench = workbench;
      //CreateFixed Labels
      assemblyDescLabel = new LWLabel(ASSEMBLY_DESC);
      priorityLabel = new LWLabel(PRIORITY);
      progressLabel = new LWLabel(PROGRESS);
      jobdescLabel = new LWLabel(JOB_DESC_LABEL);
   }
   /**
    * @function  initMessageStrings
    * This method gets all the message dictionary requests from the messages dictionary
    */
   private void initMessageStrings(MessageDictionary dictionary){
      // JOB_LABEL gets no fixed label here; fillInTooltip passes it to setEntityNameLabel on every
      // call instead.
      JOB_LABEL = dictionary.getMessageText("WPS","WORK_ORDER")+ ": ";
      JOB_DESC_LABEL = dictionary.getMessageText("WIP","JOB_DESCRIPTION_PROMPT")+ ": ";
      PRIORITY = dictionary.getMessageText("WIP","PRIORITY_PROMPT")+":";
      PROGRESS = dictionary.getMessageText("WPS","PROMPT_PROGRESS")+":";
      ASSEMBLY_DESC =dictionary.getMessageText("WIP","ASSEMBLY_DESCRIPTION_PROMPT")+ ": ";

   }
   //Strings that correspond to field labels
   protected String JOB_LABEL= "Work Order <u>:  ";
   /**
    * Defaults, shown only when the constructor skips the dictionary because of fake data.
    */
   protected String JOB_DESC_LABEL= "Work Order Description<u>:  ";
   protected String ASSEMBLY_DESC= "Assembly Desc <u>:  ";
   protected String PRIORITY= "Priority <u>: ";
   protected String PROGRESS= "Progress <u>: ";

   /**
    * Entity type value compared with getEntityType in fillInTooltip; a match shows shutdown type,
    * and any other value shows customer and sales order.
    */
   private static int EAM = 6;
   private static int DISCRETE= 1;

   private LWLabel jobdescLabel;
   @Override
   protected Component getAdditionalDescription()
   {
      // Builds a one-row grid: the normal-font prompt in column 0 and the bold, wrapping
      // description in column 1, both anchored west and not stretched; the same constraints object
      // is reused with only gridx changed.
      LWContainer additionalDescriptionLabel = new LWContainer(new GridBagLayout());
      GridBagConstraints rowOneConstraints = new GridBagConstraints();
      rowOneConstraints.gridx=0;
      rowOneConstraints.gridy=0;
      rowOneConstraints.gridwidth=1;
      rowOneConstraints.gridheight=1;
      rowOneConstraints.fill  = GridBagConstraints.NONE;
      rowOneConstraints.anchor= GridBagConstraints.WEST;
      jobdescLabel.setFont(getNormalFont());
      additionalDescriptionLabel.add(jobdescLabel, rowOneConstraints);

      rowOneConstraints.gridx=1;
      rowOneConstraints.gridy=0;
      rowOneConstraints.gridwidth=1;
      rowOneConstraints.gridheight=1;
      rowOneConstraints.fill  = GridBagConstraints.NONE;
      rowOneConstraints.anchor= GridBagConstraints.WEST;
      jobDescription.setFont(getBoldFont());
      additionalDescriptionLabel.add(jobDescription, rowOneConstraints);

      return additionalDescriptionLabel;
   }
  
  /** Set the max width of the description */
   @Override
   protected void setDescriptionWidth(int width){
     // The wrap width is 10 less than the given width, so a width of 300 wraps the description at
     // 290.
     jobDescription.setWrapWidth(width-10);
   }
   
   private TooltipMultiLineLabel jobDescription = new TooltipMultiLineLabel();
   private LWLabel priorityLabel;
   /** priority is always there */
   @Override
   protected Component[][] getEntityAdditionalColumns()
   {
      // Row 0 holds prompt labels and row 1 the matching value labels, with one column per pair;
      // here the single pair is priority.
      Component[][] components;
      components = new Component[2][];

      components[0] = new Component[1];
      components[1] = new Component[1];
      components[0][0] = priorityLabel;
      components[1][0] = priority;

      priorityLabel.setFont(getNormalFont());
      priority.setFont(getBoldFont());

      return components;
   }

   private LWLabel priority = new LWLabel();

   private LWLabel progressLabel;
   private LWLabel progress = new LWLabel();
   private LWLabel assemblyDescLabel;
   private LWLabel assemblyDesc = new LWLabel();


   @Override
   protected Component[][] getPropertyAdditionalColumns()
   {
      // Two pairs at matching indexes: progress in column 0 and assembly description in column 1.
      Component[][] components;
      components = new Component[2][];

      components[0] = new Component[2];
      components[1] = new Component[2];

      components[0][0] = progressLabel;
      components[1][0] = progress;
      components[0][1] = assemblyDescLabel;
      components[1][1] = assemblyDesc;
      assemblyDescLabel.setFont(getNormalFont());
      assemblyDesc.setFont(getBoldFont());

      progressLabel.setFont(getNormalFont());
      progress.setFont(getBoldFont());

      return components;
   }

   @Override
   protected void fillInTooltip(TimeBrowserMouseEvent e, TimeBrowserAttache itemAttache)
   {
      // Assumes the hovered item's container object is a JobBrowserObject; any other object throws
      // ClassCastException here.
      JobBrowserObject browserObject = (JobBrowserObject)
                                       itemAttache.getContainer().getObject();
      JobDataIterator jdi = browserObject.getJobDI();

	  // Set before the try, so the prompt appears even when reading the job fails.
	  setEntityNameLabel(JOB_LABEL);

      try
      {
         String jobDescription = jdi.getJobDescription(false);
         String jobName = jdi.getJobName(false);
         String asmDESC = jdi.getAssemblyDescription(false);

         long requestedStartDate;
         long requestedDueDate;
         long startingTime;
         long endingTime;
         int priority;
         double  progress;



         startingTime = jdi.getStartingTime(false);
         endingTime = jdi.getEndingTime(false);
         requestedStartDate = jdi.getRequestedStartDate(false);

         requestedDueDate = jdi.getRequestedDueDate(false);
         priority = jdi.getPriority(false);

         // Turns the progress fraction into a whole percentage, rounded down: 0.456 gives 45.0.
         progress = Math.floor(jdi.getProgress(false)*100) ;

         

         // Only the fields of the chosen branch are refreshed, and the catch block below follows
         // the same split.
         if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
         {
            String shutdownType = jdi.getShutdownType(false);
            setShutdownType(shutdownType);
         }
         else
         {
            String customerName = jdi.getCustomerName(false);
            int customerCount = jdi.getCustomerCount(false);
            String salesOrder = jdi.getSalesOrderName(false);
            int salesCount = jdi.getSalesOrderCount(false);

            // Truncation runs before the count check, so the ", ..." suffix is appended after any
            // "...".
            if(customerName.length() >= MAX_VALUE_LENGTH)
            {
               customerName = customerName.substring(0, MAX_VALUE_LENGTH) + "...";
            }
            // More than one customer appends ", ..."; for example, "ABC" with a count of 3 shows
            // "ABC, ...".
            if(customerCount > 1)
            {
               customerName = customerName + ", ...";
            }
            if(salesCount > 1)
            {
               salesOrder = salesOrder + ", ...";
            }
            setCustomer(customerName);
            setSalesOrder(salesOrder);
         }

         // The local String shadows the field of the same name, so the field is reached through
         // this.
         this.jobDescription.setText(jobDescription);
         assemblyDesc.setText(asmDESC);
         setEntityName(jobName);
         setStartingDate(startingTime);
         setEndingDate(endingTime);
         // Long.MIN_VALUE marks a missing requested date and is shown as an empty string instead
         // of a date.
         if(requestedStartDate != Long.MIN_VALUE)
            setReqStartingDate(requestedStartDate);
         else
            setReqStartingDate("");
         if(requestedDueDate != Long.MIN_VALUE)
            setReqEndingDate(requestedDueDate);
         else
            setReqEndingDate("");

         // this.priority and this.progress are the value labels; the unqualified names are the
         // locals read above.
         setDecimalText(this.priority, priority);
         setPercentageText(this.progress, progress);

      }
      catch(ReferenceException re)
      {
         // Outside the try the local description is out of scope, so jobDescription here is the
         // label field.
         jobDescription.setText(referenceExceptionDisplay);
         setEntityName(referenceExceptionDisplay);
         setStartingDate(referenceExceptionDisplay);
         setEndingDate(referenceExceptionDisplay);
         setReqStartingDate(referenceExceptionDisplay);
         setReqEndingDate(referenceExceptionDisplay);
         assemblyDesc.setText(referenceExceptionDisplay);
         this.priority.setText(referenceExceptionDisplay);
         this.progress.setText(referenceExceptionDisplay);
         if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
         {
            setShutdownType(referenceExceptionDisplay);
         }
         else
         {
            setCustomer(referenceExceptionDisplay);
            setSalesOrder(referenceExceptionDisplay);
         }
      }

      //trick to pack correctly
      jobDescription.setVisible(false);
      // The description is hidden while the tooltip's preferred width is measured, then wrapped to
      // that width and shown again, so the measured width need not include the unwrapped text.
      setDescriptionWidth(tooltip.getPreferredSize().width);
      jobDescription.setVisible(true);
   }

}
