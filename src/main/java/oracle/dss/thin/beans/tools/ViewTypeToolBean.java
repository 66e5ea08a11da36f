package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a view type tool; the tool is stored under VIEW_TYPE_TOOL_ATTR.
 */
public class ViewTypeToolBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "viewTypeTool",
                                      new oracle.dss.thin.laf.browser.tools.ViewTypeToolRenderer());
  }

  public ViewTypeToolBean()
  {
    super("http://xmlns.oracle.com/bibeans", "viewTypeTool", null);
  }

  public ViewTypeToolBean(ViewTypeTool tool)
  {
    this();
    setAttributeValue(VIEW_TYPE_TOOL_ATTR, tool);
  }

  public static final AttributeKey VIEW_TYPE_TOOL_ATTR = AttributeKey.getAttributeKey("viewTypeTool");
}
