package oracle.dss.thin.beans.dataViewCustomizer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.DataDirector;

/**
 * What the pages of a view customizer share: the view they edit, partial page rendering, and
 * the property changes (such as "GraphType") that one page makes and the others follow.
 */
public class DataviewPageContext
{
  protected ThinDataviewCommon m_view;
  protected boolean m_partialRenderEnabled = true;
  protected PropertyChangeSupport m_changes = new PropertyChangeSupport(this);

  public DataviewPageContext()
  {
  }

  public DataviewPageContext(ThinDataviewCommon view)
  {
    m_view = view;
  }

  public ThinDataviewCommon getView() { return m_view; }
  public void setView(ThinDataviewCommon view) { m_view = view; }

  /** The data director of the view, or null when the view has none. */
  public DataDirector getDataDirector()
  {
    return (m_view instanceof ThinDataview) ? ((ThinDataview)m_view).getDataDirector() : null;
  }

  public boolean isPartialRenderEnabled() { return m_partialRenderEnabled; }
  public void setPartialRenderEnabled(boolean enabled) { m_partialRenderEnabled = enabled; }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    m_changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    m_changes.removePropertyChangeListener(l);
  }

  public void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    m_changes.firePropertyChange(name, oldValue, newValue);
  }
}
