/*
 * Builds the resource level beneath operations in a template graph. For each walk it asks the
 * workbench's iterator factory for resource rows keyed by the primary key of the current operation
 * row. Label fields start with default text that initMessageStrings can replace with dictionary
 * prompts.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.TemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

public class OpResourceTemplateSubgraph extends MaterialTemplateSubgraph
{
  public OpResourceTemplateSubgraph(Graph graph, SchedulerWorkbench workbench)
  {
    super(graph);
    this.workbench =  workbench;
  }

  /**
   * Both resource labels receive the same prompt.
   */
  private void initMessageStrings(MessageDictionary msgDict)
  {
    RESOURCE_TEXT = msgDict.getMessageText("WIP", "RESOURCE_CODE_PROMPT");
    RESOURCE_NAME_LABEL = msgDict.getMessageText("WIP", "RESOURCE_CODE_PROMPT");
    START_DATE_LABEL = msgDict.getMessageText("WIP", "START_DATE_PROMPT");
    END_DATE_LABEL =  msgDict.getMessageText("WIP", "END_DATE_PROMPT");
  }
  protected String RESOURCE_NAME_LABEL = "Resource: <u>";
  protected String START_DATE_LABEL = "Start date: <u>";
  protected String END_DATE_LABEL =  "End date: <u>";
  protected String RESOURCE_TEXT = "Resource: <u>";
  
 
  public SchedulerWorkbench getWorkbench() {
      return workbench;
  }  

  /**
   * The walker's iterator for the parent graph must be an OperationDataIterator positioned on an
   * operation, otherwise the cast or key lookup fails.
   */
  public DataIterator createDataIterator(TemplateWalker walker)
  {
    // We need Operation assigned to resources.
    // Get the parent's data iterator (Operations).
     OperationDataIterator parentIter = ((OperationDataIterator)
                                         walker.getDataIterator((TemplateSubgraph)this.getGraph()));
     return  workbench.getDataIteratorFactory().createOpResourceDataIterator(((OperationPrimaryKey)parentIter.getPrimaryKey()));    
  }
  /**
   * Supplies the data iterator factory; set once by the constructor.
   */
  private SchedulerWorkbench workbench;
  
  public static final String RCS_ID = "$Header: OpResourceTemplateSubgraph.java 120.0 2005/05/24 17:35:58 appldev noship $";      
}
