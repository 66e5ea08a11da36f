package oracle.dss.thin.beans.toolbar;

import java.util.Locale;
import java.util.Vector;

import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.tools.FormatTool;
import oracle.dss.thin.beans.tools.GraphTool;
import oracle.dss.thin.beans.tools.StoplightTool;
import oracle.dss.thin.beans.tools.ViewSortTool;
import oracle.dss.thin.beans.tools.RotateTool;
import oracle.dss.thin.beans.tools.ViewTool;
import oracle.dss.thin.beans.tools.ViewToolEvent;
import oracle.dss.thin.beans.tools.ViewToolListener;
import oracle.dss.thin.beans.tools.ViewTypeTool;

/**
 * The toolbar above a view: a row with the names of its tools, of which at most one is shown.
 * The bi_showTool event (with bi_tool, the tool's thin bean name) shows a tool, bi_hideTools
 * hides them. The toolbar's view is handed to every tool, and the tools' events are passed on
 * to the toolbar's listeners.
 */
public class ViewToolbar extends BaseThinBeanUI
{
  protected ThinDataviewCommon m_view;
  protected Vector m_viewTools = new Vector();
  protected String m_lastVisibleTool;
  protected boolean m_partialRenderEnabled = true;
  protected String[] m_partialTargets;
  protected Vector m_listeners = new Vector();

  private final ViewToolListener m_relay = new ViewToolListener()
  {
    public void handleViewToolEvent(ViewToolEvent evt)
    {
      Vector listeners = (Vector)m_listeners.clone();
      for (int i = 0; i < listeners.size(); i++)
        ((ViewToolListener)listeners.elementAt(i)).handleViewToolEvent(evt);
    }
  };

  public ViewToolbar()
  {
    setThinBeanName("ViewToolbar");
    addViewTool(new ViewTypeTool());
    addViewTool(new RotateTool());
    addViewTool(new GraphTool());
    // the grid view tools; each shows an empty placeholder on another view
    addViewTool(new FormatTool());
    addViewTool(new StoplightTool());
    addViewTool(new ViewSortTool());
  }

  public void addViewTool(ViewTool tool)
  {
    m_viewTools.addElement(tool);
    addChild(tool);
    tool.setView(m_view);
    tool.addViewToolListener(m_relay);
  }

  public Vector getViewTools() { return m_viewTools; }

  public ThinDataviewCommon getView() { return m_view; }

  public void setView(ThinDataviewCommon view)
  {
    m_view = view;
    for (int i = 0; i < m_viewTools.size(); i++)
      ((ViewTool)m_viewTools.elementAt(i)).setView(view);
  }

  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    for (int i = 0; i < m_viewTools.size(); i++)
      ((ViewTool)m_viewTools.elementAt(i)).setLocale(locale);
  }

  /** The tool shown, or null when the tools are hidden. */
  public ViewTool getVisibleTool()
  {
    for (int i = 0; i < m_viewTools.size(); i++)
    {
      ViewTool tool = (ViewTool)m_viewTools.elementAt(i);
      if (tool.isVisible())
        return tool;
    }
    return null;
  }

  /** The thin bean name of the tool last shown, or null. */
  public String getLastVisibleTool() { return m_lastVisibleTool; }

  public void showTool(String name)
  {
    for (int i = 0; i < m_viewTools.size(); i++)
    {
      ViewTool tool = (ViewTool)m_viewTools.elementAt(i);
      boolean show = tool.getThinBeanName().equals(name) && tool.isEnabled();
      tool.setVisible(show);
      if (show)
        m_lastVisibleTool = name;
    }
  }

  public void hideTools()
  {
    for (int i = 0; i < m_viewTools.size(); i++)
      ((ViewTool)m_viewTools.elementAt(i)).setVisible(false);
  }

  public boolean isPartialRenderEnabled() { return m_partialRenderEnabled; }
  public void setPartialRenderEnabled(boolean enabled) { m_partialRenderEnabled = enabled; }
  public String[] getPartialTargets() { return m_partialTargets; }
  public void setPartialTargets(String[] targets) { m_partialTargets = targets; }

  public void addViewToolListener(ViewToolListener l)
  {
    if (l != null && !m_listeners.contains(l))
      m_listeners.addElement(l);
  }

  public void removeViewToolListener(ViewToolListener l)
  {
    m_listeners.removeElement(l);
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_showTool".equals(event))
    {
      showTool(provider.getQueryParameter("bi_tool"));
      return 0;
    }
    if ("bi_hideTools".equals(event))
    {
      hideTools();
      return 0;
    }
    return 1;
  }

  /** Only the visible tool takes input. */
  protected Vector getVisibleChildren()
  {
    Vector visible = new Vector();
    ChildThinBeanUI tool = getVisibleTool();
    if (tool != null)
      visible.addElement(tool);
    return visible;
  }
}
