package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a StoplightTool; the StoplightTool is stored under STOPLIGHT_TOOL_ATTR.
 */
public class StoplightToolBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "stoplightTool",
                                      new oracle.dss.thin.laf.browser.tools.StoplightToolRenderer());
  }

  public StoplightToolBean()
  {
    super("http://xmlns.oracle.com/bibeans", "stoplightTool", null);
  }

  public StoplightToolBean(StoplightTool stoplightTool)
  {
    this();
    setAttributeValue(STOPLIGHT_TOOL_ATTR, stoplightTool);
  }

  public static final AttributeKey STOPLIGHT_TOOL_ATTR = AttributeKey.getAttributeKey("stoplightTool");
}
