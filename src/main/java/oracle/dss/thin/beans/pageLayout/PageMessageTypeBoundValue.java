package oracle.dss.thin.beans.pageLayout;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * PageMessageTypeBoundValue is a custom BoundValue class that returns the
 * PageMessageType for binding to the localized jsp value.
 */
public class PageMessageTypeBoundValue implements BoundValue
{
    /**
     * This may be null, and then getValue returns null.
     */
    PageThinBeanUI m_thinBean;

    /**
     * Constructor.
     */
    public PageMessageTypeBoundValue() 
    { 
      this.m_thinBean = null;
    }

    /**
     * Constructor.
     */
    public PageMessageTypeBoundValue(PageThinBeanUI thinBean) 
    { 
      // The value is read only when getValue runs, so the message type follows the page's state at
      // render time.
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
     * @return message type
     */
    public Object getValue(RenderingContext cxt)
    {
      // With no thin bean, null is returned and the layout has no message type.
      if( m_thinBean!= null )
        return m_thinBean.getPageMessageType(cxt);
      else
        return null;
    }
}
