package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.dss.thin.beans.BasePageThinBeanUI;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * Base of the customizer sections and pages: a page thin bean that holds the controls of one
 * part of a customizer. Its renderer writes a hidden process-input field; a request without that
 * field comes from a page that did not show the container, which then takes no input. A
 * container is valid when the containers in it are.
 */
public abstract class FormatContainer extends BasePageThinBeanUI
{
  protected boolean m_visible = true;

  public boolean isVisible()
  {
    return m_visible;
  }

  public void setVisible(boolean visible)
  {
    m_visible = visible;
  }

  /** The name of the hidden field that marks this container as rendered. */
  public String getProcessInputName()
  {
    return getEventOrigin() + "_pi";
  }

  /** The hidden field that marks this container as rendered on the page. */
  public UINode getProcessInputField()
  {
    return new FormValueBean(getProcessInputName(), "y");
  }

  /** True when this container was not on the page the request comes from. */
  protected boolean notRendered(QueryParameterProvider provider)
  {
    return !isVisible() || provider.getQueryParameter(getProcessInputName()) == null;
  }

  /** Whether the values entered in this container can be applied. */
  public boolean isValid()
  {
    for (int i = 0; i < getChildCount(); i++)
    {
      ChildThinBeanUI child = getChild(i);
      if (child instanceof FormatContainer && !((FormatContainer)child).isValid())
        return false;
    }
    return true;
  }
}
