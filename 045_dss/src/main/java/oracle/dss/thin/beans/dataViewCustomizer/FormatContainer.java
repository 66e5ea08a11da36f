package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.dss.thin.beans.BasePageThinBeanUI;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * Base of the customizer sections and pages: a page thin bean that holds the controls of one
 * part of a customizer. A hidden container is not rendered and so takes no input; a container
 * is valid when the containers in it are.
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

  /** True when this container was not on the page the request comes from. */
  protected boolean notRendered(QueryParameterProvider provider)
  {
    return !isVisible();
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
