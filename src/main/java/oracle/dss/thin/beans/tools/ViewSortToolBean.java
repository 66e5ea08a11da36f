package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a ViewSortTool; the ViewSortTool is stored under VIEW_SORT_TOOL_ATTR.
 */
public class ViewSortToolBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "viewSortTool",
                                      new oracle.dss.thin.laf.browser.tools.ViewSortToolRenderer());
  }

  public ViewSortToolBean()
  {
    super("http://xmlns.oracle.com/bibeans", "viewSortTool", null);
  }

  public ViewSortToolBean(ViewSortTool viewSortTool)
  {
    this();
    setAttributeValue(VIEW_SORT_TOOL_ATTR, viewSortTool);
  }

  public static final AttributeKey VIEW_SORT_TOOL_ATTR = AttributeKey.getAttributeKey("viewSortTool");
}
