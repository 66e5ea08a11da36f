package oracle.dss.thin.beans.graphCustomizer;

import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;

/**
 * Page context of the graph customizer. The shared client script of the axis sections is
 * written once a page, which the context remembers; apply tells the pages that the settings
 * went to the graph.
 */
public class GraphCustomizerContext extends DataviewPageContext
{
  protected boolean m_axisJavaScriptRendered = false;

  public GraphCustomizerContext()
  {
  }

  public GraphCustomizerContext(ThinDataviewCommon graph)
  {
    super(graph);
  }

  public boolean isAxisJavaScriptRendered() { return m_axisJavaScriptRendered; }
  public void setAxisJavaScriptRendered(boolean rendered) { m_axisJavaScriptRendered = rendered; }

  public void apply()
  {
    firePropertyChange("Apply", null, getView());
  }
}
