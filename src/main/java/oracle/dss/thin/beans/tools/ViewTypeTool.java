package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * Tool that switches the view among crosstab, table and graph (with a graph type and subtype).
 * The choice is posted as bi_vt, bi_gt and bi_gst followed by the tool's event origin; the
 * bi_viewType event sends a ViewTypeChangedEvent to the listeners.
 */
public class ViewTypeTool extends BaseViewTool
{
  public static final String CROSSTAB = "crosstab";
  public static final String TABLE = "table";
  public static final String GRAPH = "graph";

  protected String[] m_viewTypes = { CROSSTAB, TABLE, GRAPH };
  protected GraphTypeConverter m_graphTypeConverter;
  protected String m_postedViewType;
  protected int m_postedGraphType = -1;
  protected int m_postedGraphSubtype = -1;

  public ViewTypeTool()
  {
    setThinBeanName("ViewTypeTool");
  }

  protected String getDisplayNameKey()
  {
    return "viewType";
  }

  public String[] getViewTypes() { return m_viewTypes; }
  public void setViewTypes(String[] viewTypes) { m_viewTypes = viewTypes; }

  public GraphTypeConverter getGraphTypeConverter() { return m_graphTypeConverter; }
  public void setGraphTypeConverter(GraphTypeConverter converter) { m_graphTypeConverter = converter; }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String origin = getEventOrigin();
    String type = provider.getQueryParameter("bi_vt" + origin);
    if (type != null)
      m_postedViewType = type;
    m_postedGraphType = toInt(provider.getQueryParameter("bi_gt" + origin), m_postedGraphType);
    m_postedGraphSubtype = toInt(provider.getQueryParameter("bi_gst" + origin), m_postedGraphSubtype);
  }

  private static int toInt(String value, int dflt)
  {
    if (value == null || value.length() == 0)
      return dflt;
    try
    {
      return Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return dflt;
    }
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_viewType".equals(event))
    {
      if (m_postedViewType != null)
        fireViewToolEvent(new ViewTypeChangedEvent(this, m_postedViewType, m_postedGraphType, m_postedGraphSubtype));
      return 0;
    }
    return 1;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new ViewTypeToolBean(this);
  }
}
