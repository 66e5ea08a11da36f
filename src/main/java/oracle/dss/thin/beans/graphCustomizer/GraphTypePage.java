package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.dss.graph.Graph;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * The graph type page of the graph customizer: a tree of graph type groups and their types, one
 * of which is selected (the graph's type to begin with). The grid posts the row chosen as
 * "&lt;grid origin&gt;:selected"; apply (bi_applyDlg) sets that type on the graph, tells the
 * other pages ("GraphType" on the page context) and the dialog listeners.
 */
public class GraphTypePage extends BaseGraphPage
{
  public GraphTypePage()
  {
    setThinBeanName("GraphTypePage");
    m_hGrid = new HGrid();
    addChild(m_hGrid);
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("gc_GraphType");
  }

  /** The child that stands for the grid of graph types (its event origin names the grid). */
  public BaseThinBeanUI getHGrid() { return m_hGrid; }

  /** The rows of the tree: a group row ("gtDisabledKey" true) before the types of the group. */
  public DataObjectList getAllGraphTypes()
  {
    DataObject[] rows = new DataObject[ROWS.length];
    for (int i = 0; i < ROWS.length; i++)
    {
      boolean group = ROWS[i][1] < 0;
      String name = NAMES[i];
      DictionaryData row = new DictionaryData("text", getResourceString(name));
      row.put("description", getResourceString(name + "Desc"));
      row.put("gtTooltipKey", getResourceString(name));
      row.put("gtDisabledKey", Boolean.valueOf(group));
      row.put("graphType", new Integer(ROWS[i][1]));
      rows[i] = row;
    }
    return new ArrayDataSet(rows);
  }

  /** Keeps the groups of the grid open between requests. */
  public HGridDataProxy getHGridDataProxy(String parentFormName)
  {
    if (m_proxy == null)
    {
      m_proxy = new HGridDataProxy();
      for (int i = 0; i < ROWS.length; i++)
        if (ROWS[i][1] < 0)
          m_proxy.setExpanded(String.valueOf(i), true);
    }
    return m_proxy;
  }

  /** The row of the type chosen, else of the graph's type; -1 when the list does not hold it. */
  public int getSelectedIndex(RenderingContext context)
  {
    if (m_selectedRow >= 0)
      return m_selectedRow;
    return rowOf(getGraph(context).getGraphType());
  }

  /** The graph type of the row chosen, or -1 when none was chosen. */
  public int getSelectedGraphType()
  {
    return m_selectedRow >= 0 ? ROWS[m_selectedRow][1] : -1;
  }

  static int rowOf(int graphType)
  {
    for (int i = 0; i < ROWS.length; i++)
      if (ROWS[i][1] == graphType)
        return i;
    return -1;
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String row = provider.getQueryParameter(m_hGrid.getEventOrigin() + ":selected");
    if (row == null)
      return;
    try
    {
      int i = Integer.parseInt(row);
      if (i >= 0 && i < ROWS.length && ROWS[i][1] >= 0)
        m_selectedRow = i;
    }
    catch (NumberFormatException e)
    {
      // not a row: keep the choice
    }
  }

  /** Sets the chosen type on the graph; true when there was one to set. */
  public boolean apply()
  {
    ThinGraph graph = getGraph();
    int type = getSelectedGraphType();
    if (graph == null || type < 0 || type == graph.getGraphType())
      return false;
    int old = graph.getGraphType();
    graph.setGraphType(type);
    if (getDataviewPageContext() != null)
      getDataviewPageContext().firePropertyChange("GraphType", new Integer(old), new Integer(type));
    return true;
  }

  public boolean validateNext(QueryParameterProvider provider)
  {
    apply();
    return true;
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_applyDlg".equals(event))
    {
      apply();
      fireDialogEvent(new DialogEvent(this, DialogEvent.DIALOG_COMPLETED, provider));
      return 0;
    }
    if ("bi_cancel".equals(event))
    {
      m_selectedRow = -1;
      fireDialogEvent(new DialogEvent(this, DialogEvent.DIALOG_CANCELED, provider));
      return 0;
    }
    return 1;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new GraphTypePageBean(this);
  }

  /** The grid as a child bean: it gives the grid its name; the page reads what it posts. */
  private static class HGrid extends BaseThinBeanUI
  {
    HGrid()
    {
      setThinBeanName("gt");
    }
  }

  /** { group index, graph type }; a group row has type -1. */
  private static final int[][] ROWS = {
    { 0, -1 }, { 0, Graph.BAR_VERT_CLUST }, { 0, Graph.BAR_VERT_STACK }, { 0, Graph.BAR_HORIZ_CLUST }, { 0, Graph.BAR_VERT_PERCENT },
    { 1, -1 }, { 1, Graph.LINE_VERT_ABS }, { 1, Graph.LINE_VERT_STACK }, { 1, Graph.LINE_VERT_ABS_2Y },
    { 2, -1 }, { 2, Graph.AREA_VERT_ABS }, { 2, Graph.AREA_VERT_STACK },
    { 3, -1 }, { 3, Graph.PIE }, { 3, Graph.RING },
    { 4, -1 }, { 4, Graph.SCATTER }, { 4, Graph.BUBBLE },
    { 5, -1 }, { 5, Graph.THREED_BAR }, { 5, Graph.THREED_AREA_SERIES },
  };
  private static final String[] NAMES = {
    "gt_Bar", "gt_BarVertClust", "gt_BarVertStack", "gt_BarHorizClust", "gt_BarVertPercent",
    "gt_Line", "gt_LineVertAbs", "gt_LineVertStack", "gt_LineVertAbs2Y",
    "gt_Area", "gt_AreaVertAbs", "gt_AreaVertStack",
    "gt_Pie", "gt_Pie1", "gt_Ring",
    "gt_Scatter", "gt_Scatter1", "gt_Bubble",
    "gt_3D", "gt_3DBar", "gt_3DArea",
  };

  private HGrid m_hGrid;
  private HGridDataProxy m_proxy;
  private int m_selectedRow = -1;
}
