package oracle.dss.thin.beans.pageLayout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * PageButtonsBean contains application specific Buttons and is specified
 * as the "buttons" facet of PageLayoutBean. The facet is rendered inline
 * with the PageLayotuBean title. Buttons must be of bi:actionButton type.
 *
 */
public class PageButtonsBean
extends BaseWebBean
{
  /**
   * Default constructor
   */
  public PageButtonsBean()
  {
    // Both constructors pass the same namespace and local name, and that pair is what selects this
    // bean's renderer, so the two must stay identical.
    super("http://xmlns.oracle.com/bibeans", "pageButtons", null);
  }

  /**
   * @param thinBean PageThinBeanUI instance, Object used for immediate setup or
   *         a BoundValue to setup to be used for lazy initialization.
   *         PageThinBeanUI instance is set as a property
   */
  public PageButtonsBean(Object thinBean)
  {
    super("http://xmlns.oracle.com/bibeans", "pageButtons", null);
    // The value may be a PageThinBeanUI or a BoundValue; both are stored under the same key and
    // left for the renderer to resolve.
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
   * Get PageThinBean attribute
   */
  public final Object getPageThinBeanUI()
    { return getAttributeValue(PAGETHINBEANUI_ATTR); }

  /**
   * The key name "biThinBean" is shared with the other page layout beans, so one renderer lookup
   * serves all of them.
   */
  public static final AttributeKey PAGETHINBEANUI_ATTR = 
      AttributeKey.getAttributeKey("biThinBean");
}
