package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewOptionPage;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * The options page of the graph customizer: the titles, general (legend, data labels, grid
 * lines), X axis, Y1 and Y2 axis scale, series and size sections.
 */
public class GraphOptionPage extends DataviewOptionPage
{
  public GraphOptionPage()
  {
    setThinBeanName("GraphOptionPage");
    addChild(new TitlesSection());
    addChild(new GeneralSection());
    addChild(new XAxisLabelsSection());
    addChild(new YAxisScaleSection(false));
    addChild(new YAxisScaleSection(true));
    addChild(new SeriesSection());
    addChild(new SizeSection());
  }

  public GraphCustomizerContext getGraphCustomizerContext()
  {
    if (!(getDataviewPageContext() instanceof GraphCustomizerContext))
      setDataviewPageContext(new GraphCustomizerContext(getView()));
    return (GraphCustomizerContext)getDataviewPageContext();
  }

  /** The graph of the page, or a new one to render an empty page with. */
  public ThinGraph getGraph(RenderingContext context)
  {
    if (getView() instanceof ThinGraph)
      return (ThinGraph)getView();
    ThinGraph graph = new ThinGraph();
    if (context != null)
      graph.setLocale(context.getLocaleContext().getLocale());
    return graph;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new GraphOptionPageBean(this);
  }
}
