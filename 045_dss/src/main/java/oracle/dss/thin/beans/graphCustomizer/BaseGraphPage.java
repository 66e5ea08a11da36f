package oracle.dss.thin.beans.graphCustomizer;

import oracle.dss.thin.beans.dataViewCustomizer.BaseDataviewPage;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * Base of the pages and sections of the graph customizer: the view they edit is a graph.
 */
public abstract class BaseGraphPage extends BaseDataviewPage
{
  public ThinGraph getGraph()
  {
    return (ThinGraph)getView();
  }

  public GraphCustomizerContext getGraphCustomizerContext()
  {
    return (GraphCustomizerContext)getDataviewPageContext();
  }
}
