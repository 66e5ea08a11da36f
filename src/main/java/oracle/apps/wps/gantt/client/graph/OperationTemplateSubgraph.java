package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.TemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * A MaterialTemplateSubgraph for representing job operations in the timeline
 * viewing area.
 * 
 * <P>
 * Data iterators for the operations are created from the primary key of the
 * enclosing job's data iterator.
 * 
 */
public class OperationTemplateSubgraph 
extends MaterialTemplateSubgraph 
{
    public static final String RCS_ID =
        "$Header: OperationTemplateSubgraph.java 120.0 2005/05/24 17:40:31 builder noship $";


  
  public OperationTemplateSubgraph(Graph graph, SchedulerWorkbench workbench)
  {
    super(graph);
    // Kept so the data iterator factory can be reached each time a job's operations are iterated.
    this.workbench = workbench;
  }
  
  
  /***********************************************************
  Message Dictionary
  ***********************************************************/
  private void initMessageStrings(final MessageDictionary dictionary)
  {
     // These lookups overwrite the English defaults below. Nothing in this class calls this
     // method, so the defaults stay in effect unless it is invoked.
     OPERATION_TEXT = dictionary.getMessageText("WIP", "OPERATION_PROMPT");
     OPERATION_NAME_LABEL = dictionary.getMessageText("WPS"
                                                     ,"OPERATION_CODE_PROMPT");
     START_DATE_LABEL = dictionary.getMessageText(
       "WIP", "START_DATE_PROMPT");
     END_DATE_LABEL = dictionary.getMessageText(
       "WIP", "END_DATE_PROMPT");
  }

  /***********************************************************
  Instance variables
  ***********************************************************/
  protected String OPERATION_NAME_LABEL   = "Operation: <u>";
  /**
   * The defaults end in an opening underline tag. Whoever appends the value is expected to close
   * it.
   */
  protected String START_DATE_LABEL       = "Start date: <u>";
  protected String END_DATE_LABEL         = "End date: <u>";
  protected String OPERATION_TEXT         = "Operation: <u>";
  
  
  /***************************************************************
  Overriding TemplateSubgraph methods
  ***************************************************************/
  
  
  public DataIterator createDataIterator(TemplateWalker templateWalker)
  {
    /*--------------------------------------------------------------------------
     * Call the walker to get the JobDataIterator and then use
     * the workbench's data iterator factory to create an operation data iterator
     *--------------------------------------------------------------------------*/
    JobDataIterator jdi = (JobDataIterator)templateWalker.getDataIterator( (TemplateSubgraph)getGraph() );
    // The operation iterator is keyed on the enclosing job's primary key, so the walker must
    // already be positioned on a job row when this runs. A walker over any other iterator type
    // fails the cast above with ClassCastException.
    return workbench.getDataIteratorFactory().createOperationDataIterator(
                                          (JobPrimaryKey) jdi.getPrimaryKey() );
  }
  
  /**
   * Return the scheduler workbench that is associated with this
   * operation template subgraph.
   */
  public SchedulerWorkbench getWorkbench()
  {
    return workbench;
  }
  
  private SchedulerWorkbench workbench;
}
