package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a PageItemLOV; the PageItemLOV is stored under PAGE_ITEM_LOV_ATTR.
 */
public class PageItemLOVBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "pageItemLOV",
                                      new oracle.dss.thin.laf.browser.dataView.PageItemLOVRenderer());
  }

  public PageItemLOVBean()
  {
    super("http://xmlns.oracle.com/bibeans", "pageItemLOV", null);
  }

  public PageItemLOVBean(PageItemLOV pageItemLOV)
  {
    this();
    setAttributeValue(PAGE_ITEM_LOV_ATTR, pageItemLOV);
  }

  public static final AttributeKey PAGE_ITEM_LOV_ATTR = AttributeKey.getAttributeKey("pageItemLOV");
}
