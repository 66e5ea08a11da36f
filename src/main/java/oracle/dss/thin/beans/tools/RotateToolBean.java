package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a RotateTool; the RotateTool is stored under ROTATE_TOOL_ATTR.
 */
public class RotateToolBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "rotateTool",
                                      new oracle.dss.thin.laf.browser.tools.RotateToolRenderer());
  }

  public RotateToolBean()
  {
    super("http://xmlns.oracle.com/bibeans", "rotateTool", null);
  }

  public RotateToolBean(RotateTool rotateTool)
  {
    this();
    setAttributeValue(ROTATE_TOOL_ATTR, rotateTool);
  }

  public static final AttributeKey ROTATE_TOOL_ATTR = AttributeKey.getAttributeKey("rotateTool");
}
