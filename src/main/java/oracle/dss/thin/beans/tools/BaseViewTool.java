package oracle.dss.thin.beans.tools;

import java.util.Vector;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * Common state of the view tools: the view, the name shown in the toolbar, whether the tool is
 * enabled and visible, partial page rendering, the advanced link, and the tool listeners.
 */
public abstract class BaseViewTool extends BaseThinBeanUI implements ViewTool
{
  protected ThinDataviewCommon m_view;
  protected String m_displayName;
  protected String m_destination;
  protected boolean m_enabled = true;
  protected boolean m_visible = false;
  protected boolean m_partialRenderEnabled = true;
  protected String[] m_partialTargets;
  protected boolean m_advancedLinksDisplayed = false;
  protected String m_advancedLinkLabel;
  protected Vector m_listeners = new Vector();

  public ThinDataviewCommon getView() { return m_view; }
  public void setView(ThinDataviewCommon view) { m_view = view; }

  /** The name in the toolbar: the one set, else the tool's resource string under its key. */
  public String getDisplayName()
  {
    return m_displayName != null ? m_displayName : getResourceString(getDisplayNameKey());
  }

  public void setDisplayName(String name) { m_displayName = name; }

  protected abstract String getDisplayNameKey();

  public String getDestination() { return m_destination; }
  public void setDestination(String destination) { m_destination = destination; }

  public boolean isEnabled() { return m_enabled; }
  public void setEnabled(boolean enabled) { m_enabled = enabled; }
  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }

  public boolean isPartialRenderEnabled() { return m_partialRenderEnabled; }
  public void setPartialRenderEnabled(boolean enabled) { m_partialRenderEnabled = enabled; }
  public String[] getPartialTargets() { return m_partialTargets; }
  public void setPartialTargets(String[] targets) { m_partialTargets = targets; }

  public boolean isAdvancedLinksDisplayed() { return m_advancedLinksDisplayed; }
  public void setAdvancedLinksDisplayed(boolean displayed) { m_advancedLinksDisplayed = displayed; }
  public String getAdvancedLinkLabel() { return m_advancedLinkLabel; }
  public void setAdvancedLinkLabel(String label) { m_advancedLinkLabel = label; }

  public UINode getContentUINode()
  {
    return getContentUINode(null);
  }

  public void addViewToolListener(ViewToolListener l)
  {
    if (l != null && !m_listeners.contains(l))
      m_listeners.addElement(l);
  }

  public void removeViewToolListener(ViewToolListener l)
  {
    m_listeners.removeElement(l);
  }

  protected void fireViewToolEvent(ViewToolEvent evt)
  {
    Vector listeners = (Vector)m_listeners.clone();
    for (int i = 0; i < listeners.size(); i++)
      ((ViewToolListener)listeners.elementAt(i)).handleViewToolEvent(evt);
  }

  /**
   * The ids that a partial page request from the tool redraws: the targets set on the tool and
   * the tool itself; null where the agent or the tool does not use partial page rendering.
   */
  public static String[] getPartialTargets(RenderingContext context, BaseViewTool tool)
  {
    if (!CaboUtils.supportsPartialPage(context) || !tool.isPartialRenderEnabled())
      return null;
    String[] pts = tool.getPartialTargets();
    int n = pts == null ? 0 : pts.length;
    String[] targets = new String[n + 1];
    for (int i = 0; i < n; i++)
      targets[i] = pts[i];
    targets[n] = tool.getEventOrigin();
    return targets;
  }

  /** The name of the hidden field that marks this tool as rendered. */
  public String getProcessInputName()
  {
    return getEventOrigin() + "_pi";
  }

  /** The hidden field that marks this tool as rendered on the page. */
  public UINode getProcessInputField()
  {
    return new oracle.cabo.ui.beans.form.FormValueBean(getProcessInputName(), "y");
  }

  /** Whether the request comes from a page that showed this tool. */
  protected boolean isRendered(oracle.dss.thin.beans.QueryParameterProvider provider)
  {
    return provider.getQueryParameter(getProcessInputName()) != null;
  }
}
