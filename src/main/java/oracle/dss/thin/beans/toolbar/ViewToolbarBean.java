package oracle.dss.thin.beans.toolbar;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a view toolbar; the toolbar is stored under VIEW_TOOLBAR_ATTR.
 */
public class ViewToolbarBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "viewToolbar",
                                      new oracle.dss.thin.laf.browser.toolbar.ViewToolbarRenderer());
  }

  public ViewToolbarBean()
  {
    super("http://xmlns.oracle.com/bibeans", "viewToolbar", null);
  }

  public ViewToolbarBean(ViewToolbar toolbar)
  {
    this();
    setAttributeValue(VIEW_TOOLBAR_ATTR, toolbar);
    if (toolbar != null)
      setID(toolbar.getThinBeanName());
  }

  public static final AttributeKey VIEW_TOOLBAR_ATTR = AttributeKey.getAttributeKey("viewToolbar");
}
