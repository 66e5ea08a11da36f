package oracle.dss.thin.beans.tools;

/**
 * Sent by the view type tool when the user picks another type of view: "crosstab", "table" or
 * "graph". For a graph the chosen graph type and subtype come with it.
 */
public class ViewTypeChangedEvent extends ViewToolEvent
{
  private String m_viewType;
  private int m_graphType = -1;
  private int m_graphSubtype = -1;

  public ViewTypeChangedEvent(Object source, String viewType)
  {
    super(source);
    m_viewType = viewType;
  }

  public ViewTypeChangedEvent(Object source, String viewType, int graphType, int graphSubtype)
  {
    this(source, viewType);
    m_graphType = graphType;
    m_graphSubtype = graphSubtype;
  }

  public String getViewType() { return m_viewType; }
  public int getGraphType() { return m_graphType; }
  public int getGraphSubtype() { return m_graphSubtype; }

  public String toString()
  {
    return getClass().getName() + "[viewType=" + m_viewType + "]";
  }
}
