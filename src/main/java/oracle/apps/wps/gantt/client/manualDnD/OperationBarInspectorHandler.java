package oracle.apps.wps.gantt.client.manualDnD;

import java.awt.Component;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Bar inspector handler for operation entities.
 */

class OperationBarInspectorHandler
    implements BarInspectorHandler
{

  /**
   * The rcs id for versioning
   */
  public static final String RCS_ID = "$Header: OperationBarInspectorHandler.java 120.0 2005/05/24 17:43:07 builder noship $";

  /**
   * Label for operation code
   */
  protected String OPERATION_LABEL = "Code <untranslated>:  ";


  /**
   * Label for operation sequence value
   */
  protected String SEQ_LABEL = "Operation <untranslated>:  ";


  /**
   * Message for fetching operation
   */
  protected String FETCHING_ENTITY = "Fetching operation... <untranslated>";


  /**
   * Message for fetched operation
   */
  protected String ENTITY_FETCHED = "Operation fetched. <untranslated>";


  /**
   * Gui accessor
   */
  private SchedulerWorkbench workbench;


  /**
   * Progress to return
   */
  private ProgressImpl progress;


  /**
   * Label for operation sequence prompt
   */
  private LWLabel opSeqLabel;


  /**
   * Public constructor.
   */

  public OperationBarInspectorHandler(SchedulerWorkbench workbench)
  {
    this.workbench = workbench;
    // With fake data no user context is assumed, so the untranslated default labels are kept.
    if (!workbench.isFakeData())
      initMessageStrings();
    // The label is built after the message strings are loaded, so it shows the translated prompt
    // when one is available.
    opSeqLabel = new LWLabel(SEQ_LABEL);
  }


  /**
   * Initializes the labels with proper translated strings (if available).
   */

  private void initMessageStrings()
  {
    MessageDictionary dictionary = workbench.getUserContext().getMessageDictionary();
    OPERATION_LABEL = dictionary.getMessageText("AS", "CODE");
    SEQ_LABEL = dictionary.getMessageText("WIP", "OPERATION_PROMPT");
    FETCHING_ENTITY = dictionary.getMessageText("WPS", "FETCHING_OPERATION_PROMPT");
    ENTITY_FETCHED = dictionary.getMessageText("WPS", "OPERATION_FETCHED_PROMPT");
  }


  /**
   * Returns an already completed progress for the entity data.
   */

  public Progress updateData(BarInspectorUserInterface ui)
  {
    // No fetch is needed for an operation, so a fresh progress object is returned already
    // completed on its only step.
    progress = new ProgressImpl(500);
    progress.setTotalSteps(1);
    progress.setStep(1);
    progress.setCompleted(true);
    progress.setProgressMessage(ENTITY_FETCHED);
    return progress;
  }


  /**
   * Lays out a bar inspector given an interface to the user interface.
   */

  public void relayoutUserInterface(BarInspectorUserInterface ui)
  {
    ui.setEntityNameLabel(OPERATION_LABEL);
    // The layout uses two columns: the prompt label, then the value label filled by
    // setOperationSeqValue.
    Component[][] components = new Component[][]
                               {{opSeqLabel}, {opSeqValue}};
    opSeqLabel.setFont(ui.getNormalFont());
    opSeqValue.setFont(ui.getBoldFont());
    ui.setAdditionalColumns(components);
  }


  /**
   * Label containing operation sequence value
   */
  private LWLabel opSeqValue = new LWLabel();


  /**
   * Sets the operation sequence value
   */

  protected void setOperationSeqValue(long seq)
  {
    opSeqValue.setText(Long.toString(seq));
  }
}
