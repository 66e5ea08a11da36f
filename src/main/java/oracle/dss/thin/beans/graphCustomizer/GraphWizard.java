package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.dataViewCustomizer.BaseDataviewPage;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wizard.Wizard;

/**
 * The graph customizer as a wizard: the graph type page, the style page and the options page,
 * sharing one graph customizer context that holds the graph.
 */
public class GraphWizard extends Wizard
{
  public GraphWizard()
  {
    this(null);
  }

  public GraphWizard(ThinGraph graph)
  {
    setThinBeanName("GraphWizard");
    m_context = new GraphCustomizerContext(graph);
    addPage(new GraphTypePage());
    addPage(new GraphStylePage());
    addPage(new GraphOptionPage());
  }

  /** Adds a page at the end and gives it the context of this wizard. */
  public void addPage(BaseDataviewPage page)
  {
    addChild(page);
    page.setDataviewPageContext(m_context);
  }

  public GraphCustomizerContext getGraphCustomizerContext() { return m_context; }

  public ThinGraph getGraph() { return (ThinGraph)m_context.getView(); }

  public UINode getContentUINode(RenderingContext context)
  {
    return new GraphWizardBean(this);
  }

  protected GraphCustomizerContext m_context;
}
