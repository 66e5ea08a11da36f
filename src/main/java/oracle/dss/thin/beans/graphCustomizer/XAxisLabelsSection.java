package oracle.dss.thin.beans.graphCustomizer;

import oracle.dss.graph.UIDataAxis;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * The X axis section of the graph customizer. On a graph with an ordinal (O1) axis it says
 * whether tick labels may be skipped: the renderer posts "1" under getParameterName() for never
 * skipping (skip mode 0) and "0" for automatic skipping (skip mode 1). On a graph with a numeric
 * X axis (scatter, bubble) it is the scale section of the X1 axis.
 */
public class XAxisLabelsSection extends YAxisScaleSection
{
  public XAxisLabelsSection()
  {
    super(false);
    setThinBeanName("xls");
  }

  /** The request parameter of the skip choice. */
  public String getParameterName()
  {
    return getEventOrigin() + "_skip";
  }

  /** The skip mode chosen, else the graph's. */
  public int getTickLabelSkipMode()
  {
    if (m_skipMode >= 0)
      return m_skipMode;
    ThinGraph graph = getGraph();
    return graph != null ? graph.getO1TickLabel().getTickLabelSkipMode() : 0;
  }

  protected UIDataAxis getDataAxis(ThinGraph graph)
  {
    return graph.getUIX1Axis();
  }

  /** Hidden on the graphs that have no X axis (pie, radar, polar). */
  public void determineVisibility()
  {
    ThinGraph graph = getGraph();
    if (graph == null)
    {
      setVisible(false);
      return;
    }
    int type = graph.getGraphType();
    boolean noXAxis = (type >= ThinGraph.PIE && type <= ThinGraph.RING_MULTI_PROP) || type == ThinGraph.PIE_BAR
      || type == ThinGraph.RING_BAR || (type >= ThinGraph.POLAR && type <= ThinGraph.RADAR_LINE_2Y);
    setVisible(!noXAxis);
    if (!noXAxis && !graph.isO1AxisSupported())
      setComponentDisabled();
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    super.processComponentInput(provider);
    String skip = provider.getQueryParameter(getParameterName());
    if ("1".equals(skip))
      m_skipMode = 0;
    else if ("0".equals(skip))
      m_skipMode = 1;
  }

  public boolean validateNext(QueryParameterProvider provider)
  {
    if (!isVisible())
      return true;
    ThinGraph graph = getGraph();
    if (graph.isO1AxisSupported())
    {
      if (m_skipMode >= 0)
        graph.getO1TickLabel().setTickLabelSkipMode(m_skipMode);
      return true;
    }
    return super.validateNext(provider);
  }

  private int m_skipMode = -1;
}
