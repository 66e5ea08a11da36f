package oracle.dss.thin.beans.graph;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a thin graph as an image; the graph is stored under GRAPH_ATTR.
 * INMEMORY_ATTR (Boolean) keeps the image in memory instead of on disk, RENDERMAP_ATTR
 * (Boolean, default true) writes the image map of the graph.
 */
public class GraphBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "graph",
                                      new oracle.dss.thin.laf.browser.graph.GraphBeanRenderer());
  }

  public GraphBean()
  {
    super("http://xmlns.oracle.com/bibeans", "graph", null);
  }

  public GraphBean(oracle.dss.thin.beans.dataView.ThinDataviewCommon graph)
  {
    this();
    setAttributeValue(GRAPH_ATTR, graph);
  }

  public void setInMemory(boolean inMemory) { setAttributeValue(INMEMORY_ATTR, Boolean.valueOf(inMemory)); }
  public void setRenderImageMap(boolean render) { setAttributeValue(RENDERMAP_ATTR, Boolean.valueOf(render)); }

  public static final AttributeKey GRAPH_ATTR = AttributeKey.getAttributeKey("graph");
  public static final AttributeKey INMEMORY_ATTR = AttributeKey.getAttributeKey("inMemory");
  public static final AttributeKey RENDERMAP_ATTR = AttributeKey.getAttributeKey("renderMap");
}
