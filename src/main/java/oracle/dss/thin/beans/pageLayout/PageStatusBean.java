package oracle.dss.thin.beans.pageLayout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * PageStatusBean is an internal UI component that contains a BI page status.
 * It is used by PageLayoutBean to render page error indicator.
 *
 */
public class PageStatusBean
  extends BaseWebBean
{
  /**
   * Default constructor
   */
  public PageStatusBean()
  {
    // The namespace and the name "pageStatus" select the renderer that draws the page error
    // indicator.
    super("http://xmlns.oracle.com/bibeans", "pageStatus", null);
  }


  /**
   * Constructor
  * @param thinBean PageThinBeanUI instance or a boundValue to setup. PageThinBaeUI
  *        instance is set as a property
   */
  public PageStatusBean(Object thinBean)
  {
    super("http://xmlns.oracle.com/bibeans", "pageStatus", null);
    // The argument is stored unchanged; it may be a PageThinBeanUI or a BoundValue.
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
   * This key name is shared with the sibling page beans.
   */
  public static final AttributeKey PAGETHINBEANUI_ATTR = 
      AttributeKey.getAttributeKey("biThinBean");
}
