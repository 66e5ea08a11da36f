package oracle.dss.thin.beans.pageLayout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * PageLocationBean is a UI component that contains a BI page location
 *
 * PageLocationBean is specified as the "Location" attribute on PageLayoutBean
 */
public class PageLocationBean
extends BaseWebBean
{
  /**
   * Default constructor
   */
  public PageLocationBean()
  {
    // The namespace and the local name "pageLocation" pick the renderer, so they must match in
    // both constructors.
    super("http://xmlns.oracle.com/bibeans", "pageLocation", null);
  }


  /**
   * PageLocationBean constructor
   * @param thinBean PageThinBeanUI instance or a BoundValue to setup.
   *         PageThinBeanUI instance is set as a property
   */
  public PageLocationBean(Object thinBean)
  {
    super("http://xmlns.oracle.com/bibeans", "pageLocation", null);
    // Either a PageThinBeanUI or a BoundValue may be stored here; the renderer sees the value only
    // through this key.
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
   * The same "biThinBean" key name is used by the sibling page beans.
   */
  public static final AttributeKey PAGETHINBEANUI_ATTR =
      AttributeKey.getAttributeKey("biThinBean");
}
