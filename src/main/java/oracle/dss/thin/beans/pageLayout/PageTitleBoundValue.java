package oracle.dss.thin.beans.pageLayout;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * PageTitleBoundValue is a custom BoundValue class that returns the
 * PageTitle for binding to the localized jsp value.
 */
public class PageTitleBoundValue implements BoundValue
{
    /**
     * This may be null, and then getValue returns null.
     */
    PageThinBeanUI m_thinBean;

    /**
     * Constructor.
     */
    public PageTitleBoundValue() 
    { 
      this.m_thinBean = null;
    }

    /**
     * Constructor.
     */
    public PageTitleBoundValue(PageThinBeanUI thinBean) 
    { 
      // The title is fetched at render time through getValue, so later changes to the page are
      // shown.
      setPageThinBeanUI(thinBean);
    }    
    
    /**
     * Set PageThinBeanUI
     */
    public final void setPageThinBeanUI(PageThinBeanUI thinBean)
    { 
      m_thinBean = thinBean;
    }
      
  /**
   * Get PageThinBean 
   */
  public final PageThinBeanUI getPageThinBeanUI()
  { 
    return m_thinBean;
  }

  /**
     * Implementation of BoundValue.getValue()
     *
     * @return page title
     */
    public Object getValue(RenderingContext cxt)
    {
      // With no thin bean, null is returned and the layout renders no title.
      if( m_thinBean!= null )
        return m_thinBean.getPageTitle(cxt);
      else
        return null;
    }
}
