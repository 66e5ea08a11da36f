/*
 * Fills the hover tooltip for an operation resource node in the workbench time browser by
 * overriding the hooks of TooltipEventHandler. The constructor replaces the default prompts with
 * message-dictionary text unless the workbench runs on fake data, then builds the fixed prompt
 * labels. The property columns depend on entity type: three pairs for DISCRETE and five for EAM.
 * fillInTooltip reads the node's OpResourceDataIterator, adds the batch for DISCRETE and assigned
 * and required units for EAM, and shows or hides the setup row. A ReferenceException replaces the
 * value texts with referenceExceptionDisplay.
 */
package oracle.apps.wps.gantt.client.events;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Event handling for tool tip for operation resources in the workbench.
 */
public class OpResourceTooltipEventHandler extends TooltipEventHandler {
   
   public static final String RCS_ID =
               "$Header: OpResourceTooltipEventHandler.java 120.0 2005/05/24 17:35:55 appldev noship $";
              
   /**
    * Used for the entity type, which sets both the column layout and the extra fields, and for the
    * data iterator factory in fillInTooltip.
    */
   SchedulerWorkbench workbench;

   /**
    * Field initializers run after super returns and before this body, so initMessageStrings
    * overwrites the default prompts before any prompt label is built from them.
    */
   public OpResourceTooltipEventHandler(SchedulerWorkbench workbench,
      DataUnblocker dataUnblocker)
   {
      super(workbench, dataUnblocker);
      // With fake data the English defaults declared on the fields stay in use.
      if(!workbench.isFakeData())
      {
         initMessageStrings(workbench.getUserContext().getMessageDictionary());
      }
      this.workbench = workbench;

      // RESOURCE_LABEL gets no fixed label; fillInTooltip passes it to setEntityNameLabel on each
      // call.
      descLabel = new LWLabel(RESOURCE_DESC);

      seqLabel = new LWLabel(SEQ_LABEL);

      schedSeqLabel = new LWLabel(SCHEDULING_SEQUENCE_LABEL);

      repGroupLabel = new LWLabel(REPLACEMENT_GROUP_LABEL);
         
      setupLabel = new LWLabel(SETUP_FOR_RESOURCE_LABEL);

      assignedUnitsLabel = new LWLabel(ASSIGNED_UNITS_LABEL);                                                        
      requiredResourceUnitsLabel = new LWLabel(REQUIRED_RESOURCE_UNITS_LABEL);
   }
   /**
    * Gets the prompts from the message dictionary
    */
   private void initMessageStrings(MessageDictionary dictionary)
   {
      // Each prompt is the dictionary text with ": " appended.
      RESOURCE_LABEL = dictionary.getMessageText("WIP","RESOURCE_CODE_PROMPT")+": ";
      SEQ_LABEL = dictionary.getMessageText("FND","FS_SEQUENCE")+": ";
      RESOURCE_DESC = dictionary.getMessageText("WIP","RESOURCE_DESCRIPTION_PROMPT")+": ";
      SCHEDULING_SEQUENCE_LABEL = dictionary.getMessageText("WPS","SCHEDULING_SEQ_PROMPT")+": ";
      SUBSTITUTE_GROUP_LABEL = dictionary.getMessageText("WPS","SUBSTITUTE_GROUP_PROMPT")+": ";
      REPLACEMENT_GROUP_LABEL = dictionary.getMessageText("WPS","REPLACEMENT_GROUP_PROMPT")+": ";
      SETUP_FOR_RESOURCE_LABEL = dictionary.getMessageText("WPS","SETUP_FOR_RESOURCE_PROMPT")+": ";
      ASSIGNED_UNITS_LABEL = dictionary.getMessageText("WPS","ASSIGNED_UNITS_PROMPT")+": ";
      REQUIRED_RESOURCE_UNITS_LABEL = dictionary.getMessageText("WPS","REQUIRED_RESOURCE_UNITS")+": ";
   }

   //Strings that correspond to field labels
   protected String RESOURCE_LABEL= "Resource <u>:  ";
   protected String SEQ_LABEL="Sequence <u>:  ";

   protected String SCHEDULING_SEQUENCE_LABEL="Scheduling Sequence <u>: ";
   protected String SUBSTITUTE_GROUP_LABEL="Substitute Group <u>: ";
   protected String REPLACEMENT_GROUP_LABEL="Replacement Group <u>: ";
   protected String SETUP_FOR_RESOURCE_LABEL="Setup for Resource <u>: ";
  
   /**
    * Entity type values compared with getEntityType: DISCRETE selects the three-pair layout and
    * the batch field, and EAM selects the five-pair layout and the unit fields.
    */
   private static int EAM = 6;
   private static int DISCRETE= 1;

   protected String ASSIGNED_UNITS_LABEL="Assigned Units <u>: ";
   protected String REQUIRED_RESOURCE_UNITS_LABEL="Required Resource Units <u>: ";

   protected String RESOURCE_DESC="Description<u>: ";

   private LWLabel descLabel;
   @Override
   protected Component getAdditionalDescription()
   {
      // Builds a one-row grid: the normal-font description prompt in column 0 and the bold,
      // wrapping resource description in column 1, both anchored west and not stretched.
      LWContainer additionalDescriptionLabel = new LWContainer(new GridBagLayout());
      GridBagConstraints rowOneConstraints = new GridBagConstraints();
      rowOneConstraints.gridx=0;
      rowOneConstraints.gridy=0;
      rowOneConstraints.gridwidth=1;
      rowOneConstraints.gridheight=1;
      rowOneConstraints.fill  = GridBagConstraints.NONE;
      rowOneConstraints.anchor= GridBagConstraints.WEST;
      descLabel.setFont(getNormalFont());
      additionalDescriptionLabel.add(descLabel, rowOneConstraints);

      rowOneConstraints.gridx=1;
      rowOneConstraints.gridy=0;
      rowOneConstraints.gridwidth=1;
      rowOneConstraints.gridheight=1;
      rowOneConstraints.fill  = GridBagConstraints.NONE;
      rowOneConstraints.anchor= GridBagConstraints.WEST;
      resourceDescription.setFont(getBoldFont());
      additionalDescriptionLabel.add(resourceDescription, rowOneConstraints);

      return additionalDescriptionLabel;
   }
 
  /** Set the max width of the description */
   @Override
   protected void setDescriptionWidth(int width){
     // The wrap width is 10 less than the given width: 250 wraps at 240.
     resourceDescription.setWrapWidth(width-10);
   }
   
   private TooltipMultiLineLabel resourceDescription = new TooltipMultiLineLabel();
   private LWLabel seqLabel;
   /** sequence is always there */
   @Override
   protected Component[][] getEntityAdditionalColumns()
   {
      // Row 0 holds prompt labels and row 1 the value labels; the single pair shows the resource
      // sequence number taken from the primary key.
      Component[][] components;
      components = new Component[2][];

      components[0] = new Component[1];
      components[1] = new Component[1];
      components[0][0] = seqLabel;
      components[1][0] = seq;

      seqLabel.setFont(getNormalFont());
      seq.setFont(getBoldFont());

      return components;
   }

   private LWLabel seq = new LWLabel();
   private LWLabel schedSeqLabel;
   private LWLabel schedSeq = new LWLabel();
   private LWLabel repGroupLabel;
   private LWLabel repGroup = new LWLabel();
   private LWLabel setupLabel;
   private LWLabel setup = new LWLabel();
   private LWLabel assignedUnitsLabel;
   private LWLabel assignedUnits = new LWLabel();
   private LWLabel requiredResourceUnitsLabel;
   private LWLabel requiredResourceUnits = new LWLabel();


   @Override
   protected Component[][] getPropertyAdditionalColumns()
   {
      Component[][] components;
      components = new Component[2][];

      // DISCRETE: scheduling sequence, replacement group and setup resource, in columns 0 to 2.
      if(((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
      {
         // A fresh outer array replaces the one allocated above, so that one is returned only when
         // neither branch matches.
         components = new Component[2][];

         components[0] = new Component[3];
         components[1] = new Component[3];

         components[0][0] = schedSeqLabel;
         components[1][0] = schedSeq;
         components[0][1] = repGroupLabel;
         components[1][1] = repGroup;
         components[0][2] = setupLabel;
         components[1][2] = setup;

         schedSeqLabel.setFont(getNormalFont());
         schedSeq.setFont(getBoldFont());

         repGroupLabel.setFont(getNormalFont());
         repGroup.setFont(getBoldFont());

         setupLabel.setFont(getNormalFont());
         setup.setFont(getBoldFont());

      }
      else if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
      {
         // EAM keeps the same first three pairs and adds assigned units and required resource
         // units as columns 3 and 4.
         components = new Component[2][];

         components[0] = new Component[5];
         components[1] = new Component[5];

         components[0][0] = schedSeqLabel;
         components[1][0] = schedSeq;
         components[0][1] = repGroupLabel;
         components[1][1] = repGroup;
         components[0][2] = setupLabel;
         components[1][2] = setup;
         components[0][3] = assignedUnitsLabel;
         components[1][3] = assignedUnits;
         components[0][4] = requiredResourceUnitsLabel;
         components[1][4] = requiredResourceUnits;

         schedSeqLabel.setFont(getNormalFont());
         schedSeq.setFont(getBoldFont());

         repGroupLabel.setFont(getNormalFont());
         repGroup.setFont(getBoldFont());

         setupLabel.setFont(getNormalFont());
         setup.setFont(getBoldFont());

         assignedUnitsLabel.setFont(getNormalFont());
         assignedUnits.setFont(getBoldFont());

         requiredResourceUnitsLabel.setFont(getNormalFont());
         requiredResourceUnits.setFont(getBoldFont());

      }

      // For any entity type other than DISCRETE or EAM, both rows of the returned array are null.
      return components;
   }

   @Override
   protected void fillInTooltip(TimeBrowserMouseEvent e, TimeBrowserAttache itemAttache)
   {
      // Assumes the hovered item's container object is a TemplatedNodePromise whose data iterator
      // is an OpResourceDataIterator; anything else throws ClassCastException.
      TemplatedNodePromise nodePromise = (TemplatedNodePromise)
                                         itemAttache.getContainer().getObject();
      OpResourceDataIterator ordi = (OpResourceDataIterator) nodePromise.getDataIterator();

      try{
         JobDataIterator jdi = workbench.getDataIteratorFactory().createJobDataIterator();
         jdi.setPrimaryKey((OpResourcePrimaryKey)ordi.getPrimaryKey());   
         
      }
      catch(Exception ex){}

      // The prompt texts are set again on every call, before any data is read, so they appear even
      // when the data read fails.
      setEntityNameLabel(RESOURCE_LABEL);
      schedSeqLabel.setText(SCHEDULING_SEQUENCE_LABEL);
      repGroupLabel.setText(REPLACEMENT_GROUP_LABEL);
      setupLabel.setText(SETUP_FOR_RESOURCE_LABEL);
      
      try
      {
         String resourceName = ordi.getName(false);
         String resourceDesc = ordi.getResourceDescription(false);
         long startDate = ordi.getStartDate(false);
         long endDate = ordi.getEndDate(false);

         long schedSeqNum = ordi.getSchedulingSeqNum(false);
         long repGroupNum = ordi.getReplacementGroupNum(false);
         long setupWIPEntityID = ordi.getResourceToSetup(false);
         OpResourcePrimaryKey orpk = (OpResourcePrimaryKey)ordi.getPrimaryKey();

         // The sequence comes from the primary key rather than from a getter.
         seq.setText(Long.toString(orpk.getResourceSeqNum()));

         // Long.MIN_VALUE marks a missing number and shows as an empty string, for both the
         // scheduling sequence and the replacement group.
         schedSeq.setText(schedSeqNum == Long.MIN_VALUE ? "":Long.toString(schedSeqNum));

         repGroup.setText(repGroupNum == Long.MIN_VALUE ? "":Long.toString(repGroupNum));

         setEntityName(resourceName);
         resourceDescription.setText(resourceDesc);
         setStartingDate(startDate);
         setEndingDate(endDate);

         // The batch number is converted without a check for Long.MIN_VALUE, so every value is
         // shown as its decimal digits.
         if(((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
         {
            long batchNum = ordi.getBatch(false);
            this.setBatch(new Long(batchNum).toString());
         }
         if(((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
         {
            /* Basis type 1: required units scale with the job quantity */
            if(ordi.getBasisType(true)==1)
            {
               // Any failure here, including a lookup on the job, shows the reference exception
               // text in both unit labels.
               try{              
               // The job iterator is keyed with the operation resource's primary key to read the
               // job quantity, and required units = quantity × usage / assigned; for example,
               // quantity 4, usage 2.5 and assigned 2 give 5.0.
               JobDataIterator jdi = workbench.getDataIteratorFactory().createJobDataIterator();
               orpk = (OpResourcePrimaryKey)ordi.getPrimaryKey();
               jdi.setPrimaryKey(orpk);
               double quantity = new Double(jdi.getQuantity(true)).doubleValue();
               double assignedUnits = new Double(ordi.getAssignedUnits(true)).doubleValue();
               double requiredUnits = quantity*ordi.getUsageRateOrAmount(true)/assignedUnits;
               // Double.toString gives text such as "2.0" for 2 and "5.0" for 5.
               this.assignedUnits.setText(new Double(assignedUnits).toString());
               requiredResourceUnits.setText(new Double(requiredUnits).toString());
              }
              catch(Exception e1){
               this.assignedUnits.setText(referenceExceptionDisplay);
               requiredResourceUnits.setText(referenceExceptionDisplay);
              }
            }
            else{
               // Other basis types leave out the job quantity: usage 6 over 3 assigned units gives
               // 2.0; with 0 assigned units the double division gives "Infinity", or "NaN" when
               // usage is also 0.
               double assignedUnits = new Double(ordi.getAssignedUnits(true)).doubleValue();
               double requiredUnits = ordi.getUsageRateOrAmount(true)/assignedUnits;
               this.assignedUnits.setText(new Double(assignedUnits).toString());
               requiredResourceUnits.setText(new Double(requiredUnits).toString());
            }
         }

         // A non-negative id shows the setup row with that id, and a negative id hides both the
         // prompt and the value.
         if(setupWIPEntityID >= 0)
         {
            setup.setVisible(true);
            setupLabel.setVisible(true);
            setup.setText(Long.toString(setupWIPEntityID));
         }
         else
         {
            setup.setVisible(false);
            setupLabel.setVisible(false);
         }
      }
      catch(ReferenceException re)
      {
         // Every value text is replaced here, but the batch text and the setup row's visibility
         // keep whatever the previous call set.
         resourceDescription.setText(referenceExceptionDisplay);
         seq.setText(referenceExceptionDisplay);
         schedSeq.setText(referenceExceptionDisplay);
         repGroup.setText(referenceExceptionDisplay);
         setup.setText(referenceExceptionDisplay);
         assignedUnits.setText(referenceExceptionDisplay);
         requiredResourceUnits.setText(referenceExceptionDisplay);
         setEntityName(referenceExceptionDisplay);
         setStartingDate(referenceExceptionDisplay);
         setEndingDate(referenceExceptionDisplay);
      }

      //trick to pack correctly
      resourceDescription.setVisible(false);
      // The description is hidden while the tooltip's preferred width is measured, then wrapped to
      // that width and shown again, so the measured width need not include the unwrapped text.
      setDescriptionWidth(tooltip.getPreferredSize().width);
      resourceDescription.setVisible(true);

   }

}
