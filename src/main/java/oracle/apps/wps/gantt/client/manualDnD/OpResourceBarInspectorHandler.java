/*
 * Bar inspector handler for operation resource bars. It labels the entity as a resource and adds a
 * sequence label and value as extra columns, which subclasses fill through setResourceSeqValue.
 * updateData fetches nothing and returns progress that is already complete.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.awt.Component;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.LWLabel;

class OpResourceBarInspectorHandler implements BarInspectorHandler
{
   public OpResourceBarInspectorHandler(SchedulerWorkbench workbench)
   {
      this.workbench = workbench;

      if (!workbench.isFakeData())
         initMessageStrings();
      // The label is built after the message strings are loaded, so it shows the translated
      // SEQ_LABEL; built earlier, it would keep the English default.
      resSeqLabel = new LWLabel(SEQ_LABEL);      
   }

   private void initMessageStrings()
   {
      MessageDictionary md = workbench.getUserContext().getMessageDictionary();
      RESOURCE_LABEL = md.getMessageText("WIP", "RESOURCE_CODE_PROMPT");
      SEQ_LABEL = md.getMessageText("FND","FS_SEQUENCE");
      FETCHING_ENTITY = md.getMessageText("WPS","FETCHING_RESOURCE_PROMPT");
      ENTITY_FETCHED = md.getMessageText("WPS","RESOURCE_FETCHED_PROMPT");            
   }



   public Progress updateData(BarInspectorUserInterface biui)
   {
      // Each call creates a new progress and marks it completed at step 1 of 1, with the fetched
      // message, before returning it.
      progress = new ProgressImpl(500);
      progress.setTotalSteps(1);
      progress.setStep(1);
      progress.setCompleted(true);
      progress.setProgressMessage(ENTITY_FETCHED);
      return progress;
   }

   public void relayoutUserInterface(BarInspectorUserInterface biui)
   {
      biui.setEntityNameLabel(RESOURCE_LABEL);
      // The sequence label is drawn in the normal font and its value in bold.
      Component[][] cc = new Component[][] {{resSeqLabel}, {resSeqValue}};
      resSeqLabel.setFont(biui.getNormalFont());
      resSeqValue.setFont(biui.getBoldFont());
      biui.setAdditionalColumns(cc);
   }

   private LWLabel resSeqValue = new LWLabel();

   /**
    * The sequence is shown as plain decimal text.
    */
   protected void setResourceSeqValue(long seq)
   {
      resSeqValue.setText(Long.toString(seq));
   }



   protected String RESOURCE_LABEL = "Resource <untranslated>:  ";
   protected String SEQ_LABEL = "Sequence <untranslated>:  ";
   private LWLabel resSeqLabel;

   protected String FETCHING_ENTITY = "Fetching resource... <untranslated>";
   protected String ENTITY_FETCHED = "Resource fetched. <untranslated>";


   private SchedulerWorkbench workbench;
   private ProgressImpl progress;

   public static final String RCS_ID = "$Header: OpResourceBarInspectorHandler.java 120.0 2005/05/24 17:48:34 appldev noship $";
}
