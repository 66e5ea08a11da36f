package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a GraphWizard; the GraphWizard is stored under GRAPH_CUSTOMIZER_ATTR.
 */
public class GraphWizardBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "graphWizard",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.GraphWizardRenderer());
  }

  public GraphWizardBean()
  {
    super("http://xmlns.oracle.com/bibeans", "graphWizard", null);
  }

  public GraphWizardBean(GraphWizard graphWizard)
  {
    this();
    setAttributeValue(GRAPH_CUSTOMIZER_ATTR, graphWizard);
  }

  public static final AttributeKey GRAPH_CUSTOMIZER_ATTR = AttributeKey.getAttributeKey("graphWizard");
}
