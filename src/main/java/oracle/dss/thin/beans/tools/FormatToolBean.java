package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a FormatTool; the FormatTool is stored under FORMAT_TOOL_ATTR.
 */
public class FormatToolBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "formatTool",
                                      new oracle.dss.thin.laf.browser.tools.FormatToolRenderer());
  }

  public FormatToolBean()
  {
    super("http://xmlns.oracle.com/bibeans", "formatTool", null);
  }

  public FormatToolBean(FormatTool formatTool)
  {
    this();
    setAttributeValue(FORMAT_TOOL_ATTR, formatTool);
  }

  public static final AttributeKey FORMAT_TOOL_ATTR = AttributeKey.getAttributeKey("formatTool");
}
