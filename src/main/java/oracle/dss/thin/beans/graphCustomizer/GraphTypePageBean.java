package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a GraphTypePage; the GraphTypePage is stored under GRAPH_TYPE_ATTR.
 */
public class GraphTypePageBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "graphTypePage",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.GraphTypePageRenderer());
  }

  public GraphTypePageBean()
  {
    super("http://xmlns.oracle.com/bibeans", "graphTypePage", null);
  }

  public GraphTypePageBean(GraphTypePage graphTypePage)
  {
    this();
    setAttributeValue(GRAPH_TYPE_ATTR, graphTypePage);
  }

  public static final AttributeKey GRAPH_TYPE_ATTR = AttributeKey.getAttributeKey("graphTypePage");
}
