package oracle.dss.thin.beans.pageLayout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * PageMessagesBean is a UI component that contains a BI page messages 
 * 
 * PageMessagesBean is specified as the "Messages" attribute on PageLayoutBean 
 */
public class PageMessagesBean 
extends BaseWebBean
{
  /**
   * Default constructor
   */
  public PageMessagesBean()
  {
    // The namespace and the name "pageMessages" choose the renderer and must match in both
    // constructors.
    super("http://xmlns.oracle.com/bibeans", "pageMessages", null);
  }
  
  
  /**
   * Constructor
  * @param thinBean PageThinBeanUI instance or a boundValue to setup. PageThinBaeUI
  *        instance is set as a property
   */
  public PageMessagesBean(Object thinBean)
  {
    super("http://xmlns.oracle.com/bibeans", "pageMessages", null);
    // A PageThinBeanUI or a BoundValue is accepted and stored unchanged under the shared key.
    setAttributeValue(PAGETHINBEANUI_ATTR, thinBean);
  }


  /**
   * Set PageThinBeanUI or BoundValue representing PageThinBeanUI
   */
  public final void setPageThinBeanUI(BoundValue thinBean)
  { setAttributeValue(PAGETHINBEANUI_ATTR, thinBean); }
  
  /**
   * Set PageThinBeanUI
   */
  public final void setPageThinBeanUI(PageThinBeanUI thinBean)
  { setAttributeValue(PAGETHINBEANUI_ATTR, thinBean); }

  /**
   * Get PageThinBean 
   */
  public final Object getPageThinBeanUI()
    { return getAttributeValue(PAGETHINBEANUI_ATTR); }

    /**
     * This uses the same key name as the other page layout beans, "biThinBean".
     */
    public static final AttributeKey PAGETHINBEANUI_ATTR = 
        AttributeKey.getAttributeKey("biThinBean");
}
