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

  /** The graph of the page, or a new one to render an empty page with. */
  public ThinGraph getGraph(oracle.cabo.ui.RenderingContext context)
  {
    if (getView() instanceof ThinGraph)
      return (ThinGraph)getView();
    ThinGraph graph = new ThinGraph();
    if (context != null)
      graph.setLocale(context.getLocaleContext().getLocale());
    return graph;
  }

  public GraphCustomizerContext getGraphCustomizerContext()
  {
    return (GraphCustomizerContext)getDataviewPageContext();
  }
}
