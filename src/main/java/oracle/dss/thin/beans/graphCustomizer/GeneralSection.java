package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;

/**
 * The general section of the graph customizer: whether the graph shows its legend, its data
 * labels, and horizontal and vertical grid lines. Each check box is offered only where the
 * graph type has the item; applying (validateNext) sets them on the graph.
 */
public class GeneralSection extends BaseGraphPage
{
  public GeneralSection()
  {
    setThinBeanName("gs");
    m_legendObj = box("gsLeg", "gc_ShowLegend");
    m_dataLabelsObj = box("gsDL", "gc_ShowDataLabels");
    m_hGridObj = box("gsHG", "gc_HorizontalGridLines");
    m_vGridObj = box("gsVG", "gc_VerticalGridLines");
  }

  private ThinCheckBox box(String name, String textKey)
  {
    ThinCheckBox box = new ThinCheckBox(name, this);
    box.setText(textKey);
    addChild(box);
    return box;
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("gc_General");
  }

  public void setDataviewPageContext(DataviewPageContext context)
  {
    super.setDataviewPageContext(context);
    init();
  }

  /** Sets the check boxes from the graph. */
  public void init()
  {
    ThinGraph graph = getGraph();
    if (graph == null)
      return;
    m_legendObj.setChecked(graph.getLegendArea().isVisible());
    m_dataLabelsObj.setChecked(graph.getMarkerText().isVisible());
    m_hGridObj.setChecked(graph.getY1MajorTick().isVisible());
    m_vGridObj.setChecked(graph.isO1AxisSupported() ? graph.getO1MajorTick().isVisible() : graph.getX1MajorTick().isVisible());
  }

  /** Which items the graph type has: pie graphs have no grid lines, every type has a legend and labels. */
  public void determineVisibility(ThinGraph graph)
  {
    int type = graph.getGraphType();
    m_gridLineVisible = !((type >= ThinGraph.PIE && type <= ThinGraph.RING_MULTI_PROP) || type == ThinGraph.PIE_BAR
                          || type == ThinGraph.RING_BAR);
    setVisible(true);
  }

  public boolean isLegendVisible() { return true; }
  public boolean isDataLabelsVisible() { return true; }
  public boolean isGridLineVisible() { return m_gridLineVisible; }

  public ThinCheckBox getLegendObj() { return m_legendObj; }
  public ThinCheckBox getDataLabelsObj() { return m_dataLabelsObj; }
  public ThinCheckBox getHGridObj() { return m_hGridObj; }
  public ThinCheckBox getVGridObj() { return m_vGridObj; }

  public boolean validateNext(QueryParameterProvider provider)
  {
    ThinGraph graph = getGraph();
    if (graph == null || !isVisible())
      return true;
    graph.getLegendArea().setVisible(m_legendObj.isChecked());
    graph.getMarkerText().setVisible(m_dataLabelsObj.isChecked());
    if (m_gridLineVisible)
    {
      graph.getY1MajorTick().setVisible(m_hGridObj.isChecked());
      if (graph.isO1AxisSupported())
        graph.getO1MajorTick().setVisible(m_vGridObj.isChecked());
      else
        graph.getX1MajorTick().setVisible(m_vGridObj.isChecked());
    }
    return true;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new GeneralSectionBean(this);
  }

  private ThinCheckBox m_legendObj, m_dataLabelsObj, m_hGridObj, m_vGridObj;
  private boolean m_gridLineVisible = true;
}
