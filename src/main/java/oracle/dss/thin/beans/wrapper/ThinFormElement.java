package oracle.dss.thin.beans.wrapper;

import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;

/**
 * Base of the thin form controls (text field, check box, choice, list). A control is a child
 * thin bean whose request parameter is its event origin path; it keeps its value between
 * requests, remembers whether the user changed it, and can be hidden or disabled.
 */
public abstract class ThinFormElement extends BaseThinBeanUI
{
  protected boolean m_visible = true;
  protected boolean m_disabled = false;
  protected boolean m_modified = false;
  /** The bean whose resource strings label this control, if any. */
  protected ThinBeanUI m_resourceOwner;
  protected java.beans.PropertyChangeSupport m_changes = new java.beans.PropertyChangeSupport(this);

  protected ThinFormElement(String name)
  {
    setThinBeanName(name);
  }

  protected ThinFormElement(String name, ThinBeanUI resourceOwner)
  {
    this(name);
    m_resourceOwner = resourceOwner;
  }

  /** Resets the status of the control before it is filled from the model. */
  public void init()
  {
    m_modified = false;
  }

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }
  public boolean isDisabled() { return m_disabled; }
  public void setDisabled(boolean disabled) { m_disabled = disabled; }
  public boolean isModified() { return m_modified; }
  public void setModified(boolean modified) { m_modified = modified; }

  /** The request parameter (and HTML name and id) of this control. */
  public String getParameterName()
  {
    return getEventOrigin();
  }

  /** The HTML name of the control: its parameter name, encoded for the page. */
  public String getName(oracle.cabo.ui.RenderingContext context)
  {
    return context == null ? getParameterName()
                           : oracle.dss.thin.beans.CaboUtils.getURLEncoder(context).encodeParameter(getParameterName());
  }

  public void addPropertyChangeListener(java.beans.PropertyChangeListener l)
  {
    m_changes.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(java.beans.PropertyChangeListener l)
  {
    m_changes.removePropertyChangeListener(l);
  }

  /** Tells the listeners that the value of the control changed. */
  protected void fireValueChanged(Object oldValue, Object newValue)
  {
    m_changes.firePropertyChange("value", oldValue, newValue);
  }

  public String getResourceString(String key)
  {
    if (m_resourceOwner != null)
      return m_resourceOwner.getResourceString(key);
    ThinBeanUI parent = getParentThinBean();
    if (parent != null)
      return parent.getResourceString(key);
    return super.getResourceString(key);
  }

  /** Takes the posted value of this control; a disabled or hidden control posts nothing. */
  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    if (!isVisible() || isDisabled())
      return;
    String value = provider.getQueryParameter(getParameterName());
    setPostedValue(value);
  }

  /** Applies the posted value (null when the browser sent none) and marks a change. */
  protected abstract void setPostedValue(String value);
}
