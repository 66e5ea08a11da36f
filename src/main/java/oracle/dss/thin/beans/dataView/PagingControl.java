package oracle.dss.thin.beans.dataView;

import oracle.dss.dataView.DataviewDefaultValues;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.xml.NoSuchPropertyException;
import oracle.dss.util.xml.ObjectNode;

/**
 * The paging control of a thin view: the choices of the page items above (or below) the view.
 * Whether it is shown is the state kept between requests; it can submit on change
 * (autosubmit), be disabled, and has a width and a style.
 */
public class PagingControl
{
  protected ThinDataview m_view;
  protected boolean m_visible = DataviewDefaultValues.isPagingControlVisible();
  protected boolean m_enabled = true;
  protected boolean m_autosubmit = DataviewDefaultValues.isHTMLPagingControlAutosubmit();
  protected int m_width = DataviewDefaultValues.getHTMLPagingControlWidth();
  protected ViewStyle m_viewStyle = new ViewStyle();
  private boolean m_baseVisible = m_visible;
  private boolean m_checkpointVisible = m_visible;

  public PagingControl(ThinDataview view)
  {
    m_view = view;
  }

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }
  public boolean isEnabled() { return m_enabled; }
  public void setEnabled(boolean enabled) { m_enabled = enabled; }
  public boolean isAutosubmit() { return m_autosubmit; }
  public void setAutosubmit(boolean autosubmit) { m_autosubmit = autosubmit; }
  public int getWidth() { return m_width; }
  public void setWidth(int width) { m_width = width; }
  public ViewStyle getViewStyle() { return m_viewStyle; }
  public void setViewStyle(ViewStyle viewStyle) { m_viewStyle = viewStyle; }

  public void resetToDefault(int reset)
  {
    m_visible = DataviewDefaultValues.isPagingControlVisible();
    m_autosubmit = DataviewDefaultValues.isHTMLPagingControlAutosubmit();
    m_width = DataviewDefaultValues.getHTMLPagingControlWidth();
    m_viewStyle = new ViewStyle();
  }

  public void establishBaseState() throws ThinException
  {
    m_baseVisible = m_visible;
  }

  public void establishCheckpointState() throws ThinException
  {
    m_checkpointVisible = m_visible;
  }

  /** The visibility where it differs from the base state, or null. */
  public ObjectNode getStateAsObjectNode(String nodeName, boolean isCheckpoint) throws ThinException
  {
    boolean visible = isCheckpoint ? m_checkpointVisible : m_visible;
    if (visible == m_baseVisible)
      return null;
    ObjectNode node = new ObjectNode(nodeName);
    node.addProperty("visible", visible);
    return node;
  }

  public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint) throws ThinException
  {
    boolean visible = m_baseVisible;
    if (node != null && node.getProperty("visible") != null)
    {
      try
      {
        visible = node.getPropertyValueAsBoolean("visible");
      }
      catch (NoSuchPropertyException e)
      {
        // checked above
      }
    }
    if (isCheckpoint)
      m_checkpointVisible = visible;
    m_visible = visible;
  }
}
