package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a GraphTool; the GraphTool is stored under GRAPH_TOOL_ATTR.
 */
public class GraphToolBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "graphTool",
                                      new oracle.dss.thin.laf.browser.tools.GraphToolRenderer());
  }

  public GraphToolBean()
  {
    super("http://xmlns.oracle.com/bibeans", "graphTool", null);
  }

  public GraphToolBean(GraphTool graphTool)
  {
    this();
    setAttributeValue(GRAPH_TOOL_ATTR, graphTool);
  }

  public static final AttributeKey GRAPH_TOOL_ATTR = AttributeKey.getAttributeKey("graphTool");
}
